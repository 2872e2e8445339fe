/*
 * Connects LoginWithMobileFragment's terms text and login button to their click methods, and
 * detaches both in unbind. No view fields are injected, so the fragment looks up its own views.
 * The two stored view references exist only so that unbind can remove the listeners. unbind may
 * run once.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class LoginWithMobileFragment_ViewBinding implements Unbinder {
  private LoginWithMobileFragment target;

  private View view2131428816;

  private View view2131427457;

  public LoginWithMobileFragment_ViewBinding(final LoginWithMobileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtTermsConditions, "method 'termsConditions'");
    view2131428816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.termsConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'login'");
    view2131427457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Because there are no fields to null, the target is cleared directly,
    // with no local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131428816.setOnClickListener(null);
    view2131428816 = null;
    view2131427457.setOnClickListener(null);
    view2131427457 = null;
  }
}
