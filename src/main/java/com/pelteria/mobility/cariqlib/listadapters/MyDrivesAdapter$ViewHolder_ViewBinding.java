/*
 * Binds a MyDrivesAdapter.ViewHolder to a row view. The constructor finds the circular image and
 * two text views by id, and unbind nulls all three fields and releases the holder, throwing if
 * called twice.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class MyDrivesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDrivesAdapter.ViewHolder target;

  public MyDrivesAdapter$ViewHolder_ViewBinding(MyDrivesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view ids differ from the field names: ivItemPic fills mIvCarPic, tvItemName fills
    // mTvDriverName and tvItemDetail fills mTvDriverContact.
    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'mIvCarPic'", CircleImageView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'mTvDriverName'", TextView.class);
    target.mTvDriverContact = Utils.findRequiredViewAsType(source, R.id.tvItemDetail, "field 'mTvDriverContact'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDrivesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarPic = null;
    target.mTvDriverName = null;
    target.mTvDriverContact = null;
  }
}
