/*
 * Looks up tvCarName, tvUserName and ivUserProfilePic in the row view, stores them on a
 * LeadershipBoardListAdapter$ViewAdapter, and clears all three on unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class LeadershipBoardListAdapter$ViewAdapter_ViewBinding implements Unbinder {
  private LeadershipBoardListAdapter$ViewAdapter target;

  public LeadershipBoardListAdapter$ViewAdapter_ViewBinding(
      LeadershipBoardListAdapter$ViewAdapter target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message, so a mismatched layout fails at construction.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivUserProfilePic = Utils.findRequiredViewAsType(source, R.id.ivUserProfilePic, "field 'ivUserProfilePic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    LeadershipBoardListAdapter$ViewAdapter target = this.target;
    // Only one unbind is allowed per binding; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarName = null;
    target.tvUserName = null;
    target.ivUserProfilePic = null;
  }
}
