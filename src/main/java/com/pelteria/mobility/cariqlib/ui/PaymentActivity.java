/*
 * Shows a payment page in a WebView. onCreate sets up the layout and web settings, and the page
 * address then arrives through a PaymentEvent handled on the main thread. That handler installs a
 * WebViewClient and loads the page. The client shows an alert when the main document fails to
 * load, and a short message when a finished page's URL marks the payment as failed or successful.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.PaymentEvent;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.web_view) WebView webView;

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_payment);
        // webView is read right after setContentView, so it must already be bound by then.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // The mixed content and third-party cookie calls exist only from Lollipop on; on older
        // versions the WebView keeps its defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS payment page may not load any HTTP subresource.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);

            WebView.enableSlowWholeDocumentDraw();

        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.payment_activity);
    }

    /**
     * Each event builds a new client, and it is set before loadUrl so its callbacks cover this
     * load.
     */
    public void onEventMainThread(PaymentEvent mPaymentEvent)
    {
        String paymentUrl = mPaymentEvent.getPaymentURL();
        WebViewClient client = new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // This overload reports failures for any request on the page, not only the main
                // document. Only errors for the main document show an alert.
                if (req.isForMainFrame()) {
                    showAlert(rerr.getDescription().toString());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogUtils.LOGD("PaymentActivity", "URL " + url);
                // failed is tested first; a URL ending in /2fr/success shows the success message,
                // and one matching neither shows nothing.
                if(url.contains("2fr/failed"))
                {
                    CustomMessage.showMessage(mContext, "Payment transaction has failed");
                }else if(url.contains("2fr/success"))
                {
                    CustomMessage.showMessage(mContext, "Payment transaction is successful");
                }
            }
        };
        webView.setWebViewClient(client);
        webView.loadUrl(paymentUrl);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {

    }


}
