/*
 * Binds the name, description and icon views of a badge row into a BadgesListAdapter.ViewHolder by
 * resource id, and clears them on unbind. Each lookup throws when the id is missing or the view is
 * not of the given class. Unbind may run only once; afterwards the holder's three fields are null.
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

public class BadgesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BadgesListAdapter.ViewHolder target;

  @UiThread
  public BadgesListAdapter$ViewHolder_ViewBinding(BadgesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted label only names the field in the error thrown when this lookup fails.
    target.badgeName = Utils.findRequiredViewAsType(source, R.id.badgeName, "field 'badgeName'", TextView.class);
    target.badgeDescription = Utils.findRequiredViewAsType(source, R.id.badgeDescription, "field 'badgeDescription'", TextView.class);
    target.ivBadgeIcon = Utils.findRequiredViewAsType(source, R.id.ivBadgeIcon, "field 'ivBadgeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgesListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeName = null;
    target.badgeDescription = null;
    target.ivBadgeIcon = null;
  }
}
