/*
 * Binds SuccessView's image and text fields to required, type-checked views under a source view,
 * and clears them on unbind. Unbinding twice throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class SuccessView_ViewBinding implements Unbinder {
  private SuccessView target;

  public SuccessView_ViewBinding(SuccessView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class.
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuccess = null;
    target.tvSuccess = null;
  }
}
