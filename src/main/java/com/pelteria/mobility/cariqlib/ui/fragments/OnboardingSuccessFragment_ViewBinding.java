/*
 * Binds OnboardingSuccessFragment's status image field and sends clicks on the success button
 * through a debouncing listener to onSuccess. unbind clears the field and detaches the listener,
 * and it throws if the bindings were already cleared.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class OnboardingSuccessFragment_ViewBinding implements Unbinder {
  private OnboardingSuccessFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View btnSuccessView;

  public OnboardingSuccessFragment_ViewBinding(final OnboardingSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivConnectionStatus = Utils.findRequiredViewAsType(source, R.id.ivConnectionStatus, "field 'ivConnectionStatus'", ImageView.class);
    // The description string names onSuccess and appears in the failure message if the button id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.btnSuccess, "method 'onSuccess'");
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail the check above instead of
    // touching cleared views.
    this.target = null;

    target.ivConnectionStatus = null;

    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
  }
}
