/*
 * Connects GenerateShareLinkFragment to its layout for ButterKnife. The constructor fills in the
 * spinner and name field from the root view and sends clicks on the generate button to
 * generateLink, and unbind clears them again. Each lookup is required, so a layout missing one of
 * these views fails during binding rather than later.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class GenerateShareLinkFragment_ViewBinding implements Unbinder {
  private GenerateShareLinkFragment target;

  private View view7f0b00aa;

  @UiThread
  public GenerateShareLinkFragment_ViewBinding(final GenerateShareLinkFragment target, View source) {
    this.target = target;

    View view;
    target.spValidity = Utils.findRequiredViewAsType(source, R.id.spValidity, "field 'spValidity'", Spinner.class);
    target.etShareLinkName = Utils.findRequiredViewAsType(source, R.id.etShareLinkName, "field 'etShareLinkName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGenerateShareLink, "method 'generateLink'");
    view7f0b00aa = view;
    // Debounced, so a fast double tap on the button runs generateLink, and so sends the request,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateShareLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spValidity = null;
    target.etShareLinkName = null;

    // Removing the listener drops the button's hold on the fragment before the stored view
    // reference is cleared.
    view7f0b00aa.setOnClickListener(null);
    view7f0b00aa = null;
  }
}
