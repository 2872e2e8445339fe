/*
 * Binds LoginFragment's view fields and click handlers to views in the inflated layout, and tears
 * them down again. The constructor looks up each view by id, fails if the view is missing or of
 * the wrong type, and assigns it to the target fragment. It keeps its own references to the three
 * clickable views so that unbind can detach their listeners. unbind works exactly once: it clears
 * the target reference, nulls every injected field and removes each listener.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.EditTextContainer;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Holds the sign-in button so unbind can clear its listener after the fragment's own field is
   * nulled.
   */
  private View view2131427525;

  private View view2131428495;

  private View view2131428547;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditTextContainer.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditTextContainer.class);
    // One lookup serves both the field injection and the click binding, so both always refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    view2131427525 = view;
    // The debouncing listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    target.spServers = Utils.findRequiredViewAsType(source, R.id.spServers, "field 'spServers'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tvCreateNewAccFragment, "field 'tvCreateNewAccFragment' and method 'createNewAccount'");
    target.tvCreateNewAccFragment = Utils.castView(view, R.id.tvCreateNewAccFragment, "field 'tvCreateNewAccFragment'", TextView.class);
    view2131428495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createNewAccount();
      }
    });
    // The forgot-password view is bound only to a method and has no fragment field, so this stored
    // reference is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'forgotPassword'");
    view2131428547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.tvVersionName = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnSignIn = null;
    target.cbRememberMe = null;
    target.spServers = null;
    target.tvCreateNewAccFragment = null;

    view2131427525.setOnClickListener(null);
    view2131427525 = null;
    view2131428495.setOnClickListener(null);
    view2131428495 = null;
    view2131428547.setOnClickListener(null);
    view2131428547 = null;
  }
}
