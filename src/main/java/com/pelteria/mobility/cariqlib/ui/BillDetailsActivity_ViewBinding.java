/*
 * ButterKnife binding for BillDetailsActivity: it looks up the four text and button fields plus
 * the view button and wires clicks on btnPay and btnView to payBill and viewBill through
 * debouncing listeners. Both clickable views are kept in fields so unbind can remove their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
    private BillDetailsActivity target;

    /**
     * Kept only so unbind can remove the listener.
     */
    private View payButtonView;
    private View btnViewView;

    @UiThread
    public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
        this.target = target;

        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
        target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
        View view;
        // btnPay is both a bound field and a click target, so it is looked up once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'payBill'");
        target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
        payButtonView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been processed, so a double tap starts only one payment task.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payBill();
            }
        });
        target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
        target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'tvBillDate'", TextView.class);
        // btnView has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btnView, "method 'viewBill'");
        btnViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewBill();
            }
        });
    }

    @Override
    public void unbind() {
        BillDetailsActivity target = this.target;
        // A repeated unbind throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBill = null;
        target.tvBillStatus = null;
        target.btnPay = null;
        target.tvBillNo = null;
        target.tvBillDate = null;

        // Removing the listeners stops the views from holding references back to the activity.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        btnViewView.setOnClickListener(null);
        btnViewView = null;
    }
}
