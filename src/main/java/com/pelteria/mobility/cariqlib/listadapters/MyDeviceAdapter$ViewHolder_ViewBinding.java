/*
 * Fills the three text fields of a MyDeviceAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks each view up by id and casts it to PelteRiaTextView. unbind nulls
 * the fields and drops the holder, and a second call throws.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class MyDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MyDeviceAdapter.ViewHolder target;

  public MyDeviceAdapter$ViewHolder_ViewBinding(MyDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSmartPlugType = Utils.findRequiredViewAsType(source, R.id.tvSmartPlugType, "field 'tvSmartPlugType'", PelteRiaTextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", PelteRiaTextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", PelteRiaTextView.class);
  }

  @Override
  public void unbind() {
    MyDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmartPlugType = null;
    target.tvDeviceName = null;
    target.tvCarName = null;
  }
}
