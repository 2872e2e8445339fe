/*
 * Binds the label and icon of a menu row into a BagicMenuListAdapter.ViewHolder by resource id,
 * and clears them on unbind. Each lookup throws if its id is absent or has the wrong view class.
 * Unbind may be called only once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class BagicMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BagicMenuListAdapter.ViewHolder target;

  @UiThread
  public BagicMenuListAdapter$ViewHolder_ViewBinding(BagicMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The tvLabel field is bound from the tvMenuTitle id, and ivIcon from ivMenuImg.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvMenuTitle, "field 'tvLabel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivMenuImg, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagicMenuListAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivIcon = null;
  }
}
