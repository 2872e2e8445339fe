/*
 * Binds the three views of a vehicle row into the fields of an AllVehiclesListAdapter.ViewHolder
 * by resource id, and clears them again on unbind. The constructor fills every field or throws.
 * After unbind has run once, the holder's fields are null and this binding no longer refers to the
 * holder.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class AllVehiclesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllVehiclesListAdapter.ViewHolder target;

  @UiThread
  public AllVehiclesListAdapter$ViewHolder_ViewBinding(AllVehiclesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class. The quoted text names the field in that error.
    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'mIvCarPic'", CircleImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'mTvCarName'", TextView.class);
    target.mTvCarDetail = Utils.findRequiredViewAsType(source, R.id.tvItemDetail, "field 'mTvCarDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVehiclesListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarPic = null;
    target.mTvCarName = null;
    target.mTvCarDetail = null;
  }
}
