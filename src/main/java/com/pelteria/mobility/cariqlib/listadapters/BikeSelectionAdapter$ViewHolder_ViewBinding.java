/*
 * Binds and clears the three views of a bike row's holder. The constructor looks up each view by
 * id in the row view and stores it on the holder. unbind nulls those fields, and it works only
 * once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class BikeSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BikeSelectionAdapter.ViewHolder target;

  public BikeSelectionAdapter$ViewHolder_ViewBinding(BikeSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row lacks the id or the view
    // there is of another type.
    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'mIvCarPic'", CircleImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'mTvCarName'", TextView.class);
    target.mTvCarDetail = Utils.findRequiredViewAsType(source, R.id.tvItemDetail, "field 'mTvCarDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    BikeSelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the holder's fields, so a second unbind throws at the check
    // above.
    this.target = null;

    target.mIvCarPic = null;
    target.mTvCarName = null;
    target.mTvCarDetail = null;
  }
}
