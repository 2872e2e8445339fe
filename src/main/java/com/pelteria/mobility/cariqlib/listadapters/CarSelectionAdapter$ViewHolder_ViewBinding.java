/*
 * Finds the picture, name and detail views of a car-selection row inside a source view and assigns
 * them to the matching fields of a CarSelectionAdapter.ViewHolder. unbind sets all three fields
 * back to null. It can run once per binding: the target reference is cleared before the fields, so
 * a repeated call throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class CarSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarSelectionAdapter.ViewHolder target;

  public CarSelectionAdapter$ViewHolder_ViewBinding(CarSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'mIvCarPic'", CircleImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'mTvCarName'", TextView.class);
    target.mTvCarDetail = Utils.findRequiredViewAsType(source, R.id.tvItemDetail, "field 'mTvCarDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSelectionAdapter.ViewHolder target = this.target;
    // Fails fast on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarPic = null;
    target.mTvCarName = null;
    target.mTvCarDetail = null;
  }
}
