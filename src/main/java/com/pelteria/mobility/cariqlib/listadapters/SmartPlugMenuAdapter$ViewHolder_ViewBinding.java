/*
 * Ties a SmartPlugMenuAdapter.ViewHolder to its row. The constructor finds the label TextView
 * under the id tvMenuItem and the icon ImageView in the source view, and unbind sets both back to
 * null.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class SmartPlugMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartPlugMenuAdapter.ViewHolder target;

  public SmartPlugMenuAdapter$ViewHolder_ViewBinding(SmartPlugMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field tvLabel is bound to the view id tvMenuItem, so the layout must use that id.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvMenuItem, "field 'tvLabel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmartPlugMenuAdapter.ViewHolder target = this.target;
    // Once target is null, a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivIcon = null;
  }
}
