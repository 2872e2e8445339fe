/*
 * Binds the four row views of a live-location share list item onto the holder's fields, and clears
 * them again. The constructor looks up each view by id in the given row. findRequiredViewAsType
 * throws if a view is missing or has the wrong type, and the message includes the quoted field
 * name.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class LiveLocationShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveLocationShareAdapter.ViewHolder target;

  public LiveLocationShareAdapter$ViewHolder_ViewBinding(LiveLocationShareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    target.tvActiveStatus = Utils.findRequiredViewAsType(source, R.id.tvActiveStatus, "field 'tvActiveStatus'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveLocationShareAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareName = null;
    target.tvActiveStatus = null;
    target.radioButton = null;
    target.rlContainer = null;
  }
}
