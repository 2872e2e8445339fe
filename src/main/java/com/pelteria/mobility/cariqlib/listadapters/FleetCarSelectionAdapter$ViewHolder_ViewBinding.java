/*
 * Stores the car picture, name and detail views of a car selection row on
 * FleetCarSelectionAdapter's holder and clears them on unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class FleetCarSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FleetCarSelectionAdapter.ViewHolder target;

  public FleetCarSelectionAdapter$ViewHolder_ViewBinding(FleetCarSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field names differ from the layout ids: mIvCarPic comes from ivItemPic, mTvCarName from
    // tvItemName and mTvCarDetail from tvItemDetail. Each lookup throws if its view is missing or
    // of the wrong class.
    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'mIvCarPic'", CircleImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'mTvCarName'", TextView.class);
    target.mTvCarDetail = Utils.findRequiredViewAsType(source, R.id.tvItemDetail, "field 'mTvCarDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetCarSelectionAdapter.ViewHolder target = this.target;
    // unbind works only once; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all three views so the holder no longer refers to the row.
    target.mIvCarPic = null;
    target.mTvCarName = null;
    target.mTvCarDetail = null;
  }
}
