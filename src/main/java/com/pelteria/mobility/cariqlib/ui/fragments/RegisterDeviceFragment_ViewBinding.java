/*
 * Finds RegisterDeviceFragment's message label and error view in the source view and assigns them
 * to its fields. unbind sets both back to null and throws if the bindings were already cleared. No
 * click listeners are bound here; the fragment sets its own retry listener.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class RegisterDeviceFragment_ViewBinding implements Unbinder {
  private RegisterDeviceFragment target;

  public RegisterDeviceFragment_ViewBinding(RegisterDeviceFragment target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
  }

  @Override
  public void unbind() {
    RegisterDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail the check above.
    this.target = null;

    target.tvMessage = null;
    target.evError = null;
  }
}
