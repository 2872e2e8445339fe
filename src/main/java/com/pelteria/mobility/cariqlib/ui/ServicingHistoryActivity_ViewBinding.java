package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

/**
 * Wires the service history screen's views by id. Lookup throws if a required view is missing or
 * has the wrong type.
 */
public class ServicingHistoryActivity_ViewBinding implements Unbinder {
  private ServicingHistoryActivity target;

  private View fabAddServiceView;

  public ServicingHistoryActivity_ViewBinding(final ServicingHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.lvServiceHistory = Utils.findRequiredViewAsType(source, R.id.lvServiceHistory, "field 'lvServiceHistory'", ListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.fabAddService, "method 'addService'");
    fabAddServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addService();
      }
    });
  }

  @Override
  public void unbind() {
    ServicingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvServiceHistory = null;
    target.pbLoading = null;
    target.evError = null;

    fabAddServiceView.setOnClickListener(null);
    fabAddServiceView = null;
  }
}
