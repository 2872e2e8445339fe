/*
 * Wires the fragment's begin view so that a click calls onSuccess through a debouncing listener.
 * unbind detaches that listener and drops both references, and a second unbind throws.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class FragmentOnboardSuccessNew_ViewBinding implements Unbinder {
  private FragmentOnboardSuccessNew target;

  private View view7f0b05bb;

  public FragmentOnboardSuccessNew_ViewBinding(final FragmentOnboardSuccessNew target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtLetsBegin, "method 'onSuccess'");
    view7f0b05bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind fail fast instead of touching a view that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0b05bb.setOnClickListener(null);
    view7f0b05bb = null;
  }
}
