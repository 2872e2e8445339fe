/*
 * Binds the connect screen's five views by id into the fragment's fields and clears them again on
 * unbind. Each lookup is required and typed, and unbind may be called only once.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ConnectFragment_ViewBinding implements Unbinder {
  private ConnectFragment target;

  public ConnectFragment_ViewBinding(ConnectFragment target, View source) {
    this.target = target;

    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.tvScanningStatus = Utils.findRequiredViewAsType(source, R.id.tvScanningStatus, "field 'tvScanningStatus'", TextView.class);
    target.ivConnectionStatus = Utils.findRequiredViewAsType(source, R.id.ivConnectionStatus, "field 'ivConnectionStatus'", ImageView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", ScrollView.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvTermOp, "field 'tvLog'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these nulled, the fragment's isShown check returns false instead of touching a released
    // view.
    target.pbProgress = null;
    target.tvScanningStatus = null;
    target.ivConnectionStatus = null;
    target.svContainer = null;
    target.tvLog = null;
  }
}
