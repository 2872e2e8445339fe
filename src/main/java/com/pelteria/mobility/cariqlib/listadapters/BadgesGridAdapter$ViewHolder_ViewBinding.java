/*
 * Binds the badge image, name and share icon of a grid cell into a BadgesGridAdapter.ViewHolder by
 * resource id, and clears them on unbind. Each lookup throws if its id is missing or has the wrong
 * view class. Unbind may be called only once and leaves the holder's fields null.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class BadgesGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BadgesGridAdapter.ViewHolder target;

  @UiThread
  public BadgesGridAdapter$ViewHolder_ViewBinding(BadgesGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ivBadgeGrid and ivBadgeShare are both ImageViews, but they come from different ids.
    target.ivBadgeGrid = Utils.findRequiredViewAsType(source, R.id.ivBadgeGrid, "field 'ivBadgeGrid'", ImageView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tvBadgeName, "field 'tvBadgeName'", TextView.class);
    target.ivBadgeShare = Utils.findRequiredViewAsType(source, R.id.ivBadgeShare, "field 'ivBadgeShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgesGridAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBadgeGrid = null;
    target.tvBadgeName = null;
    target.ivBadgeShare = null;
  }
}
