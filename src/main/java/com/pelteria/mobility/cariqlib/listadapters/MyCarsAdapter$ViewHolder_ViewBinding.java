/*
 * Binds the four views of a car list row onto the holder's fields: the round car picture, the name
 * and detail texts, and the status circle. The ids ivItemPic, tvItemName and tvItemDetail fill the
 * fields mIvCarPic, mTvCarName and mTvCarDetail. A missing or mistyped view throws with the field
 * name. unbind clears the fields and throws on a second call.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CircleView;

public class MyCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCarsAdapter.ViewHolder target;

  public MyCarsAdapter$ViewHolder_ViewBinding(MyCarsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'mIvCarPic'", CircleImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'mTvCarName'", TextView.class);
    target.mTvCarDetail = Utils.findRequiredViewAsType(source, R.id.tvItemDetail, "field 'mTvCarDetail'", TextView.class);
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cvStatus, "field 'cvStatus'", CircleView.class);
  }

  @Override
  public void unbind() {
    MyCarsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarPic = null;
    target.mTvCarName = null;
    target.mTvCarDetail = null;
    target.cvStatus = null;
  }
}
