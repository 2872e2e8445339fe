/*
 * Injects OBDLocationImageFragment's image view and binds the OK view to onClickNext, then
 * reverses both in unbind. The OK view is stored only so that its listener can be removed, and
 * unbind may run once.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class OBDLocationImageFragment_ViewBinding implements Unbinder {
  private OBDLocationImageFragment target;

  private View view2131427870;

  public OBDLocationImageFragment_ViewBinding(final OBDLocationImageFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivObdLocation = Utils.findRequiredViewAsType(source, R.id.ivObdLocation, "field 'ivObdLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivOk, "method 'onClickNext'");
    view2131427870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    OBDLocationImageFragment target = this.target;
    // A second call throws, because this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivObdLocation = null;

    view2131427870.setOnClickListener(null);
    view2131427870 = null;
  }
}
