package com.pelteria.mobility.cariqlib.utils.ui;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelteria.mobility.cariqlib.enums.AppConstants;

/**
 * Shows the page whose URL comes in the AppConstants.REPORT_URL extra (reports, weekly summaries).
 * Links open inside the same WebView.
 */
public class WebviewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // setContentView(View) skips the layout binding of the base, so the base fields are set here.
        setContentView(webView);
        mContext = this;
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(getScreenName());
        }

        String url = getIntent().getStringExtra(AppConstants.REPORT_URL.name());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected String getScreenName() {
        return "Report";
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
