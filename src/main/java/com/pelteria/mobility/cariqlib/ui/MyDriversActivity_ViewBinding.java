/*
 * Binds the driver list screen's list view, error view and progress bar by id into
 * MyDriversActivity's fields, and nulls them on unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class MyDriversActivity_ViewBinding implements Unbinder {
  private MyDriversActivity target;

  public MyDriversActivity_ViewBinding(MyDriversActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.lvMyDrivers = Utils.findRequiredViewAsType(source, R.id.lvMyDrivers, "field 'lvMyDrivers'", ListView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyDriversActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyDrivers = null;
    target.evError = null;
    target.pbLoading = null;
  }
}
