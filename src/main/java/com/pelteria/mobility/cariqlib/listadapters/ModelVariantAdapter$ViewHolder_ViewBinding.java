/*
 * Binds the single text view of a model-variant spinner row onto the holder's tvListItem field by
 * id, throwing with the field name if the view is missing. unbind sets the field to null, and a
 * second unbind throws because target is already cleared.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ModelVariantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelVariantAdapter.ViewHolder target;

  public ModelVariantAdapter$ViewHolder_ViewBinding(ModelVariantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelVariantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
