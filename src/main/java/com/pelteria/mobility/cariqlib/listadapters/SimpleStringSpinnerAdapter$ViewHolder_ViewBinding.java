/*
 * Ties a SimpleStringSpinnerAdapter.ViewHolder to its row by finding tvListItem in the source
 * view. unbind clears that field and may run only once per binding.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class SimpleStringSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleStringSpinnerAdapter.ViewHolder target;

  public SimpleStringSpinnerAdapter$ViewHolder_ViewBinding(SimpleStringSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if tvListItem is absent or not a TextView.
    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleStringSpinnerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
