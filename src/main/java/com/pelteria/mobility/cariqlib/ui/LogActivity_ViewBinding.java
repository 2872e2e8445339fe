package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

/**
 * Wires a LogActivity to its layout by looking up its list, progress bar and error view by id, and
 * nulls those fields on unbind.
 */
public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  public LogActivity_ViewBinding(LogActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not of the requested type; the quoted
    // text names the field.
    target.lvLog = Utils.findRequiredViewAsType(source, R.id.lvLog, "field 'lvLog'", CustomListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
  }

  @Override
  public void unbind() {
    LogActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLog = null;
    target.pbLoading = null;
    target.evError = null;
  }
}
