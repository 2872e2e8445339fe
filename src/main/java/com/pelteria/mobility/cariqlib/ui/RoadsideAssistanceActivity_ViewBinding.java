/*
 * Connects RoadsideAssistanceActivity's annotated fields and its subscribe button to the views
 * under a given root. The constructor looks up each required view by id, stores it on the target
 * and sets a debouncing click listener that calls buySubscription. unbind reverses this by nulling
 * those fields and removing the listener, and it may run once per binding.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RoadsideAssistanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RoadsideAssistanceActivity target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View btnBuySubscriptionView;

  @UiThread
  public RoadsideAssistanceActivity_ViewBinding(final RoadsideAssistanceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout missing any of these views fails here rather than
    // at first use.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", NestedScrollView.class);
    target.llRSABlocked = Utils.findRequiredViewAsType(source, R.id.llRSABlocked, "field 'llRSABlocked'", LinearLayout.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'", TextView.class);
    target.tvBatteryValue = Utils.findRequiredViewAsType(source, R.id.tvBatteryValue, "field 'tvBatteryValue'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvErrors = Utils.findRequiredViewAsType(source, R.id.tvErrors, "field 'tvErrors'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txtCall, "field 'txtCall'", TextView.class);
    target.txtComingSoon = Utils.findRequiredViewAsType(source, R.id.txtComingSoon, "field 'txtComingSoon'", TextView.class);
    target.llBatteryErrorContainer = Utils.findRequiredViewAsType(source, R.id.llBatteryErrorContainer, "field 'llBatteryErrorContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBuySubscription, "method 'buySubscription'");
    btnBuySubscriptionView = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run, so a quick double tap opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buySubscription();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadsideAssistanceActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.svContainer = null;
    target.llRSABlocked = null;
    target.tvCurrentLocation = null;
    target.tvBatteryValue = null;
    target.tvErrorCount = null;
    target.tvErrors = null;
    target.txtCall = null;
    target.txtComingSoon = null;
    target.llBatteryErrorContainer = null;

    btnBuySubscriptionView.setOnClickListener(null);
    btnBuySubscriptionView = null;
  }
}
