/*
 * Binds the full-screen activity's single scalable image view and clears it on unbind; the lookup
 * throws if the view is missing or of another type, and a second unbind throws because target is
 * already null.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.ScalableImageView;

public class FullScreenImage_ViewBinding implements Unbinder {
  private FullScreenImage target;

  public FullScreenImage_ViewBinding(FullScreenImage target, View source) {
    this.target = target;

    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.ivFullScreen, "field 'ivFullScreen'", ScalableImageView.class);
  }

  @Override
  public void unbind() {
    FullScreenImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFullScreen = null;
  }
}
