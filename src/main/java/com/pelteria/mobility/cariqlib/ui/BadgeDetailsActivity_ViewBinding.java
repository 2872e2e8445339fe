/*
 * Connects BadgeDetailsActivity's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each view by id and casts it, and unbind sets the same fields
 * back to null.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class BadgeDetailsActivity_ViewBinding implements Unbinder {
  private BadgeDetailsActivity target;

  /**
   * Each required lookup throws if the layout lacks the id or holds a view of another type, so a
   * layout missing any of these six views fails right here.
   */
  public BadgeDetailsActivity_ViewBinding(BadgeDetailsActivity target, View source) {
    this.target = target;

    target.badgeCircleView = Utils.findRequiredViewAsType(source, R.id.badgeCircleView, "field 'badgeCircleView'", CircleImageView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tvBadgeName, "field 'tvBadgeName'", TextView.class);
    target.tvBadgeDesc = Utils.findRequiredViewAsType(source, R.id.tvBadgeDesc, "field 'tvBadgeDesc'", TextView.class);
    // The list field is bound from the lvLog id.
    target.lvDetailBadges = Utils.findRequiredViewAsType(source, R.id.lvLog, "field 'lvDetailBadges'", CustomListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
  }

  @Override
  public void unbind() {
    BadgeDetailsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeCircleView = null;
    target.tvBadgeName = null;
    target.tvBadgeDesc = null;
    target.lvDetailBadges = null;
    target.pbLoading = null;
    target.evError = null;
  }
}
