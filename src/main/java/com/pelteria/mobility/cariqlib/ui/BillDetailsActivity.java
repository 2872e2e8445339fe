/*
 * Shows one bill's amount, number, date and paid status, filled in when a BillInfo event arrives,
 * and lets the user view or pay it. Viewing an image bill opens FullScreenImage and posts a sticky
 * BillImageEvent carrying the bill id. Paying runs a background task that fetches a payment link;
 * on success it posts a sticky PaymentEvent and opens PaymentActivity, otherwise it shows an alert
 * with the reason. The billInfo field is set only by the event handler, so both button actions
 * depend on an event having arrived first.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.BillStatus;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.BillImageEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.PaymentEvent;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaymentRequestResponse;
import com.pelteria.mobility.cariqlib.rest.impl.GarageConnectServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.GarageConnectInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class BillDetailsActivity extends BaseActivity {

    /**
     * Recomputed on each BillInfo event.
     */
    boolean isPaid = false;
    private BillInfo billInfo;
    private GarageConnectInterface mService;
    @BindView(R2.id.tvBill)
    TextView tvBill;
    @BindView(R2.id.tvBillStatus)
    TextView tvBillStatus;
    @BindView(R2.id.btnPay)
    Button btnPay;
    @BindView(R2.id.tvBillNo)
    TextView tvBillNo;
    @BindView(R2.id.tvBillDate)
    TextView tvBillDate;

    @Override
    protected void onCreate() {
        // Asks the base class for sticky event delivery before the layout is set.
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_bill_details);
    }

    @Override
    protected void onResumeActivity() {
        //Do nothing
    }

    @Override
    protected void onBackPressedActivity() {
        //Do nothing
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_bill_details);
    }

    @OnClick(R2.id.btnView)
    public void viewBill() {
        LogUtils.LOGD("BillDetailsActivity", "View Bill");
        // Three cases: no content type shows "No details available", a type containing "image"
        // opens the image screen, and any other type only shows a message.
        if (billInfo.getContentType() == null) {
            CustomMessage.showMessage(mContext, "No details available.");
        } else {
            if (billInfo.getContentType().contains("image")) {
                Intent intent = new Intent();
                intent.setClass(mContext, FullScreenImage.class);
                startActivity(intent);
                // Posted as sticky after startActivity, so the image screen still receives the
                // bill id if it subscribes later.
                EventBus.getDefault().postSticky(new BillImageEvent(billInfo.getBillId()));
            } else {
                CustomMessage.showMessage(mContext, "Download pdf");
            }
        }


    }

    @OnClick(R2.id.btnPay)
    public void payBill() {
        new AsyncGetPaymentUrl().execute();
    }

    /**
     * Under greenrobot EventBus naming, this handler runs on the main thread. The pay button is
     * hidden for a paid bill, and this method never shows it again.
     */
    public void onEventMainThread(BillInfo billInfo) {
        isPaid = billInfo.getStatus() == BillStatus.PAID;
        this.billInfo = billInfo;
        if (isPaid) {
            btnPay.setVisibility(View.GONE);
            tvBillStatus.setText(R.string.paid);
            tvBillStatus.setTextColor(getResources().getColor(R.color.green_normal));
        } else {
            tvBillStatus.setText(R.string.unpaid);
            tvBillStatus.setTextColor(getResources().getColor(R.color.Red));
        }
        // The integer amount is turned into a string and then formatted with grouping commas and
        // decimals by the shared Utils helper.
        String amount = Utils.doubleToStringWithCommaAndDecimal(Integer.toString(billInfo.getAmount()));
        String billText = String.format(getString(R.string.bill_value), amount);
        tvBill.setText(billText);

        String billnoText = String.format(getString(R.string.billno), billInfo.getBillId());
        tvBillNo.setText(billnoText);

        // Parses the bill date using the pattern "yyyy-MM-dd HH:mm:ss" and shows it as month
        // abbreviation, day and year.
        String date = DateUtil.getDisplayDateFromString(billInfo.getBillDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        tvBillDate.setText(String.format(getString(R.string.billdate), date));
    }

    /**
     * Fetches the payment link off the main thread. A true result means a link was received and
     * the payment screen should open.
     */
    private class AsyncGetPaymentUrl extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog mProgress;
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate dialog that the user cannot cancel; it stays up until onPostExecute.
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_initializing_payment), true, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String authHeader;
            try {
                authHeader = Utils.getAuthHeader();
                // The service is created on the background thread and stored in the activity's
                // mService field.
                mService = new GarageConnectServiceImpl();
                PaymentRequestResponse paymentRequestResponse = mService.getPaymentLink(authHeader, billInfo.getBillId());
                // A null response or missing data counts as failure, using the server's failure
                // message when there is one and a fixed support message otherwise.
                if (paymentRequestResponse != null && paymentRequestResponse.getData() != null) {
                    EventBus.getDefault().postSticky(new PaymentEvent(paymentRequestResponse.getData()));
                    return true;
                } else {
                    if (paymentRequestResponse != null && paymentRequestResponse.getFailureMessage() != null) {
                        errorMessage = paymentRequestResponse.getFailureMessage();
                    } else {
                        errorMessage = "Payment information not found. Please contact support.";
                    }
                    return false;
                }
            } catch (UnauthorizedException ue) {
                // Every catch branch sets errorMessage and then falls through to return false. In
                // the generic branch the message can be null.
                errorMessage = ExceptionUtil.getException(ue);
                LogUtility.NoteLog(ue);
            } catch (RetrofitError re) {
                re.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(re);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed before either outcome is handled.
            mProgress.dismiss();
            if (!result) {
                showAlert(errorMessage);
            } else {
                startActivity(new Intent(mContext, PaymentActivity.class));
            }
        }
    }

}
