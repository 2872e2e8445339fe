/*
 * Binds and releases the single badge view of a badge-list row holder. The constructor looks the
 * view up in the row by id and stores it on the holder. Unbind clears it and can run only once,
 * because a second call finds the holder reference already dropped and throws.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.badgeview.BadgeCustomView;

public class DetailBadgesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailBadgesAdapter.ViewHolder target;

  public DetailBadgesAdapter$ViewHolder_ViewBinding(DetailBadgesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.detailBadgeView = Utils.findRequiredViewAsType(source, R.id.detailBadgeView, "field 'detailBadgeView'", BadgeCustomView.class);
  }

  @Override
  public void unbind() {
    DetailBadgesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailBadgeView = null;
  }
}
