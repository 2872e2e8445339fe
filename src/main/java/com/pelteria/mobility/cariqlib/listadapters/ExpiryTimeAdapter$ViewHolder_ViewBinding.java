/*
 * Finds the spinner row's single text view for ExpiryTimeAdapter's holder and nulls it again on
 * unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ExpiryTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpiryTimeAdapter.ViewHolder target;

  public ExpiryTimeAdapter$ViewHolder_ViewBinding(ExpiryTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tvListItem is missing from the row or is not a TextView.
    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiryTimeAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the target is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
