/*
 * Ties a SubMenuListAdapter.ViewAdapter to its item view. The constructor finds the icon, the two
 * texts and the card in the source view and stores them in the holder, and unbind nulls all four.
 * The stored target records whether unbind has already run.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class SubMenuListAdapter$ViewAdapter_ViewBinding implements Unbinder {
  private SubMenuListAdapter.ViewAdapter target;

  public SubMenuListAdapter$ViewAdapter_ViewBinding(SubMenuListAdapter.ViewAdapter target,
      View source) {
    this.target = target;

    target.ivMenuIcon = Utils.findRequiredViewAsType(source, R.id.ivMenuIcon, "field 'ivMenuIcon'", ImageView.class);
    target.tvSubMenuName = Utils.findRequiredViewAsType(source, R.id.tvSubMenuName, "field 'tvSubMenuName'", TextView.class);
    target.tvSubMenuSubText = Utils.findRequiredViewAsType(source, R.id.tvSubMenuSubText, "field 'tvSubMenuSubText'", TextView.class);
    // The field cardView maps to the layout id card_view, and it must be a CardView or the lookup
    // fails with an exception naming the field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SubMenuListAdapter.ViewAdapter target = this.target;
    // Calling unbind a second time throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared so that the holder stops referencing views of the unbound item.
    target.ivMenuIcon = null;
    target.tvSubMenuName = null;
    target.tvSubMenuSubText = null;
    target.cardView = null;
  }
}
