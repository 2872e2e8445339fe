/*
 * Assigns FotaFragment's progress bar and message view from the inflated layout by id, failing if
 * either is missing or of another type. unbind nulls both fields and the stored target, and throws
 * if it is called a second time.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class FotaFragment_ViewBinding implements Unbinder {
  private FotaFragment target;

  public FotaFragment_ViewBinding(FotaFragment target, View source) {
    this.target = target;

    target.pbSyncProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbSyncProgress'", ProgressBar.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", PelteRiaTextView.class);
  }

  @Override
  public void unbind() {
    FotaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbSyncProgress = null;
    target.tvMessage = null;
  }
}
