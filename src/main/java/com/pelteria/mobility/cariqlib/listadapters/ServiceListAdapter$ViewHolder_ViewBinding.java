/*
 * Ties a ServiceListAdapter.ViewHolder to its row view. The constructor finds the service date,
 * kilometre and service type TextViews in the source view and stores them in the holder, and
 * unbind sets them back to null. The stored target records whether the binding is still live.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ServiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListAdapter.ViewHolder target;

  public ServiceListAdapter$ViewHolder_ViewBinding(ServiceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is not a TextView.
    target.tvServicedOn = Utils.findRequiredViewAsType(source, R.id.tvServicedOn, "field 'tvServicedOn'", TextView.class);
    target.tvServiceKms = Utils.findRequiredViewAsType(source, R.id.tvServiceKms, "field 'tvServiceKms'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServicedOn = null;
    target.tvServiceKms = null;
    target.tvServiceType = null;
  }
}
