/*
 * Binds BadgesActivity's error view, spinner and list from an inflated layout by id, and unbind
 * clears them. A required lookup throws if an id is missing or the view has the wrong type.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class BadgesActivity_ViewBinding implements Unbinder {
  private BadgesActivity target;

  public BadgesActivity_ViewBinding(BadgesActivity target, View source) {
    this.target = target;

    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.lvBadges = Utils.findRequiredViewAsType(source, R.id.lvBadges, "field 'lvBadges'", ListView.class);
  }

  @Override
  public void unbind() {
    BadgesActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evError = null;
    target.pbLoading = null;
    target.lvBadges = null;
  }
}
