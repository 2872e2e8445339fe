/*
 * Binds four views from an inflated layout into fields of NotificationsActivity, and clears them
 * on unbind. The constructor must run once after the layout exists. unbind may be called only
 * once, because it drops its reference to the activity.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or has another
    // view type, so layout mistakes surface at once.
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.lvNotifications = Utils.findRequiredViewAsType(source, R.id.lvNotifications, "field 'lvNotifications'", CustomListView.class);
    target.spTypes = Utils.findRequiredViewAsType(source, R.id.spTypes, "field 'spTypes'", Spinner.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // running silently, and the activity no longer holds view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evError = null;
    target.pbLoading = null;
    target.lvNotifications = null;
    target.spTypes = null;
  }
}
