/*
 * Finds the list-item text view in a source view and assigns it to a
 * CountryCodeAdapter$ViewHolder. unbind nulls that field. A binding can be unbound only once,
 * because its target reference is cleared first and a second call throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CountryCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as spent.
   */
  private CountryCodeAdapter$ViewHolder target;

  public CountryCodeAdapter$ViewHolder_ViewBinding(CountryCodeAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryCodeAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
