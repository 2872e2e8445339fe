/*
 * Binds SyncSuccessFragment's status image and message label, and sends success-button clicks to
 * onSuccess through a debouncing listener. The button view is kept in a field so unbind can detach
 * its listener. unbind clears both fields and throws IllegalStateException on a second call.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class SyncSuccessFragment_ViewBinding implements Unbinder {
  private SyncSuccessFragment target;

  /**
   * Used only to remove the listener during unbind.
   */
  private View btnSuccessView;

  public SyncSuccessFragment_ViewBinding(final SyncSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.ivConnectionStatus = Utils.findRequiredViewAsType(source, R.id.ivConnectionStatus, "field 'ivConnectionStatus'", ImageView.class);
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tvSuccessMsg, "field 'tvSuccessMsg'", TextView.class);
    // The description string names onSuccess and appears in the failure message if the button id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.btnSuccess, "method 'onSuccess'");
    btnSuccessView = view;
    // Debouncing keeps a quick double tap from finishing the activity and starting the dashboard
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    SyncSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails fast at the check above.
    this.target = null;

    target.ivConnectionStatus = null;
    target.tvSuccessMsg = null;

    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
  }
}
