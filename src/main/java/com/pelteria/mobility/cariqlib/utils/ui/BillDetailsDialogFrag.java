/*
 * Dialog for bill details. Its title, message, amount and payment-status views are filled in by
 * view binding, and clicks on the pay-now and view buttons go to the two handlers.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;

public class BillDetailsDialogFrag extends DialogFragment {
    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvBillAmount)
    TextView tvBillAmount;
    @BindView(R.id.btnPaymentStatus)
    Button btnPaymentStatus;

    @OnClick(R.id.btnPayNow)
    protected void onPayNowClicked() {
        throw null;
    }

    @OnClick(R.id.btnView)
    protected void onViewClicked() {
        throw null;
    }
}
