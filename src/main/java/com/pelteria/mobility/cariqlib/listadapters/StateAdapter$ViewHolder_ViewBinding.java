/*
 * Ties a StateAdapter.ViewHolder to its row by finding tvListItem in the source view. unbind nulls
 * that field and may run only once per binding.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class StateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StateAdapter.ViewHolder target;

  public StateAdapter$ViewHolder_ViewBinding(StateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if tvListItem is missing or is not a TextView.
    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    StateAdapter.ViewHolder target = this.target;
    // A second unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
