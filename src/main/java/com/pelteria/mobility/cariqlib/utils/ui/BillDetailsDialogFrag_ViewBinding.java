/*
 * Binding for the bill details dialog. The constructor looks up four required views and writes
 * them into the dialog's fields, then attaches click listeners to the view and pay-now buttons.
 * unbind() undoes all of this. It must be called at most once, and the second call throws.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class BillDetailsDialogFrag_ViewBinding implements Unbinder {
  private BillDetailsDialogFrag target;

  /**
   * The two button views are kept so unbind() can detach their listeners.
   */
  private View view7f0a01de;

  private View view7f0a01ff;

  @UiThread
  public BillDetailsDialogFrag_ViewBinding(final BillDetailsDialogFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source layout or the view has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tvBillAmount, "field 'tvBillAmount'", TextView.class);
    target.btnPaymentStatus = Utils.findRequiredViewAsType(source, R.id.btnPaymentStatus, "field 'btnPaymentStatus'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnView, "method 'onViewClicked'");
    view7f0a01de = view;
    // DebouncingOnClickListener ignores a repeat click that arrives while an earlier click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPayNow, "method 'onPayNowClicked'");
    view7f0a01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsDialogFrag target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvBillAmount = null;
    target.btnPaymentStatus = null;

    // Removing the listeners drops their references to the dialog, so a view that outlives it does
    // not hold it.
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
  }
}
