/*
 * Binds the device screen's list view, error view and progress bar into MyDevicesActivity, and
 * routes clicks on tvAddMore to addMoreDevices. Toolbar bindings are left to the base binding
 * class, which is constructed first and unbound last.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.ui.ToolbarBaseActivity_ViewBinding;

import tr.xip.errorview.ErrorView;

public class MyDevicesActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private MyDevicesActivity target;

  private View tvAddMore;

  public MyDevicesActivity_ViewBinding(MyDevicesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvMyDevices = Utils.findRequiredViewAsType(source, R.id.lvMyDevices, "field 'lvMyDevices'", ListView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    // The view is kept in a field so unbind can detach its click listener.
    View view = Utils.findRequiredView(source, R.id.tvAddMore, "method 'addMoreDevices'");
    tvAddMore = view;
    // The debouncing listener ignores a click that closely follows another, so rapid taps call
    // addMoreDevices once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreDevices();
      }
    });
  }

  @Override
  public void unbind() {
    MyDevicesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyDevices = null;
    target.evError = null;
    target.pbLoading = null;

    tvAddMore.setOnClickListener(null);
    tvAddMore = null;

    // The base class unbinds after this class has cleared its own fields and listener.
    super.unbind();
  }
}
