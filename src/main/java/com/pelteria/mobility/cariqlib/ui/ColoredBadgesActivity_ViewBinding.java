/*
 * Attaches a ColoredBadgesActivity to its inflated views. The constructor looks up the badge grid,
 * the error view and the progress bar by id in the given root view and stores them in the
 * activity's fields. unbind later sets those fields and the stored target to null.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class ColoredBadgesActivity_ViewBinding implements Unbinder {
  private ColoredBadgesActivity target;

  public ColoredBadgesActivity_ViewBinding(ColoredBadgesActivity target, View source) {
    this.target = target;

    target.gvBadges = Utils.findRequiredViewAsType(source, R.id.gvBadges, "field 'gvBadges'", GridView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.evError, "field 'errorView'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ColoredBadgesActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvBadges = null;
    target.errorView = null;
    target.pbLoading = null;
  }
}
