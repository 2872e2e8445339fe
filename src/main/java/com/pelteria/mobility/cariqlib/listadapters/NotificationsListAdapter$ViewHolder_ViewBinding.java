/*
 * Binds a NotificationsListAdapter.ViewHolder to a row view by finding two text views, an image
 * view and a CheckableRelativeLayout by id. unbind reverses this by nulling the four fields and
 * dropping the holder, and its null check makes a second call throw.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CheckableRelativeLayout;

public class NotificationsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsListAdapter.ViewHolder target;

  public NotificationsListAdapter$ViewHolder_ViewBinding(NotificationsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPrimaryLabel = Utils.findRequiredViewAsType(source, R.id.tvPrimaryLabel, "field 'tvPrimaryLabel'", TextView.class);
    target.tvSecLabel = Utils.findRequiredViewAsType(source, R.id.tvSecLabel, "field 'tvSecLabel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // A missing or wrongly typed view fails here with the field name in the message, since
    // findRequiredViewAsType does not return null.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", CheckableRelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrimaryLabel = null;
    target.tvSecLabel = null;
    target.ivIcon = null;
    target.rlContainer = null;
  }
}
