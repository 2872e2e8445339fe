/*
 * Fills the header holder's errors-found text view from a row view and clears it again on unbind,
 * so the holder stops referring to the view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ErrorDetailsAdapter$ErroHeaderHolder_ViewBinding implements Unbinder {
  private ErrorDetailsAdapter.ErroHeaderHolder target;

  public ErrorDetailsAdapter$ErroHeaderHolder_ViewBinding(ErrorDetailsAdapter.ErroHeaderHolder target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a TextView. The quoted field name goes
    // into the error message.
    target.tvErrorsFound = Utils.findRequiredViewAsType(source, R.id.tvErrorsFound, "field 'tvErrorsFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDetailsAdapter.ErroHeaderHolder target = this.target;
    // A second unbind call fails here instead of doing nothing. The target is cleared before its
    // field so the binding ends up released either way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorsFound = null;
  }
}
