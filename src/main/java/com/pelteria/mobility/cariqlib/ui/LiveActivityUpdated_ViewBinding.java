/*
 * Wires a LiveActivityUpdated to its layout by looking up three views by id in the source view and
 * storing them in the activity's fields, then nulls those fields again on unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.tabs.TabLayout;

public class LiveActivityUpdated_ViewBinding implements Unbinder {
  private LiveActivityUpdated target;

  public LiveActivityUpdated_ViewBinding(LiveActivityUpdated target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not of the requested type; the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rlLiveButtonContainer = Utils.findRequiredViewAsType(source, R.id.rlLiveButtonContainer, "field 'rlLiveButtonContainer'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveActivityUpdated target = this.target;
    // Unbinding a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rlLiveButtonContainer = null;
    target.bottomLayout = null;
  }
}
