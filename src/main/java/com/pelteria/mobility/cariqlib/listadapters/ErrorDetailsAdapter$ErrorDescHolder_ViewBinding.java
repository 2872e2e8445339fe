/*
 * Looks up the five text views of an error description row by id and stores them on the holder.
 * unbind sets all five back to null and releases the holder, and a second unbind throws.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class ErrorDetailsAdapter$ErrorDescHolder_ViewBinding implements Unbinder {
  private ErrorDetailsAdapter.ErrorDescHolder target;

  public ErrorDetailsAdapter$ErrorDescHolder_ViewBinding(ErrorDetailsAdapter.ErrorDescHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a PelteRiaTextView. The message
    // names the field, so a layout that lacks one of these five ids fails when the holder is
    // created, not later when a row is bound.
    target.tvErrorName = Utils.findRequiredViewAsType(source, R.id.tvErrorName, "field 'tvErrorName'", PelteRiaTextView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tvErrorDesc, "field 'tvErrorDesc'", PelteRiaTextView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'tvErrorInfo'", PelteRiaTextView.class);
    target.tvErrorSolutions = Utils.findRequiredViewAsType(source, R.id.tvErrorSolutions, "field 'tvErrorSolutions'", PelteRiaTextView.class);
    target.tvErrorDescSolTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorDescSolTitle, "field 'tvErrorDescSolTitle'", PelteRiaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDetailsAdapter.ErrorDescHolder target = this.target;
    // Only the first unbind gets past this check, because the field is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder no longer keeps the row's views alive.
    target.tvErrorName = null;
    target.tvErrorDesc = null;
    target.tvErrorInfo = null;
    target.tvErrorSolutions = null;
    target.tvErrorDescSolTitle = null;
  }
}
