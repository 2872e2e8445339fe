/*
 * Looks up the five views of a share row by id and stores them on the holder, then clears them
 * again in unbind. Every lookup is required, so a row layout missing any of these ids fails during
 * binding instead of leaving a null field. Unbind can run only once, because it drops the holder
 * reference first and a second call sees that and throws.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class DynamicShareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicShareListAdapter$ViewHolder target;

  public DynamicShareListAdapter$ViewHolder_ViewBinding(DynamicShareListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tvValidity, "field 'tvValidity'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DynamicShareListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared; the local copy keeps access
    // to them.
    this.target = null;

    target.tvShareName = null;
    target.tvValidity = null;
    target.tvStatus = null;
    target.ivShare = null;
    target.rlContainer = null;
  }
}
