/*
 * Assigns three required views from a source view to CarErrorDetailsActivity's list, error view
 * and progress bar fields. unbind nulls those fields and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class CarErrorDetailsActivity_ViewBinding implements Unbinder {
  private CarErrorDetailsActivity target;

  public CarErrorDetailsActivity_ViewBinding(CarErrorDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.rvErrorDetails = Utils.findRequiredViewAsType(source, R.id.rvErrorDetails, "field 'rvErrorDetails'", RecyclerView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CarErrorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind hits the exception instead of clearing the fields
    // again.
    this.target = null;

    target.rvErrorDetails = null;
    target.evError = null;
    target.pbLoading = null;
  }
}
