/*
 * Binds ReportsListActivity's list, error view and progress bar to the views of its inflated
 * layout, and sets them back to null on unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class ReportsListActivity_ViewBinding implements Unbinder {
  private ReportsListActivity target;

  public ReportsListActivity_ViewBinding(ReportsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is missing or has another type, so the layout
    // must contain all three views.
    target.lvReports = Utils.findRequiredViewAsType(source, R.id.lvReports, "field 'lvReports'", CustomListView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReportsListActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReports = null;
    target.evError = null;
    target.pbLoading = null;
  }
}
