/*
 * Connects FotaSuccessFragment to its layout for ButterKnife. The constructor looks up the image
 * view, text view and success button in the given root view and wires the button's click to
 * onSuccess, and unbind releases all of them. Construction must come first, and unbind may run
 * only once.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class FotaSuccessFragment_ViewBinding implements Unbinder {
  private FotaSuccessFragment target;

  private View view7f0b00ca;

  @UiThread
  public FotaSuccessFragment_ViewBinding(final FotaSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.ivConnectionStatus = Utils.findRequiredViewAsType(source, R.id.ivConnectionStatus, "field 'ivConnectionStatus'", ImageView.class);
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tvSuccessMsg, "field 'tvSuccessMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSuccess, "method 'onSuccess'");
    view7f0b00ca = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onSuccess once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FotaSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConnectionStatus = null;
    target.tvSuccessMsg = null;

    // The listener is removed from the stored button so the button no longer holds a reference to
    // the fragment through it.
    view7f0b00ca.setOnClickListener(null);
    view7f0b00ca = null;
  }
}
