/*
 * Binds UserRegistrationFragmentV2's sign-up button and four text fields from the inflated view,
 * and routes sign-up clicks to clickSignUp through a debouncing listener. The constructor does
 * every lookup and fails if a required view is missing or has the wrong type. unbind clears each
 * bound field and the click listener, and may succeed only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class UserRegistrationFragmentV2_ViewBinding implements Unbinder {
  private UserRegistrationFragmentV2 target;

  /**
   * Kept apart from target.btnSignUp so unbind can still remove the listener after the fragment's
   * field has been nulled.
   */
  private View btnSignUpView;

  public UserRegistrationFragmentV2_ViewBinding(final UserRegistrationFragmentV2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'clickSignUp'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignUp();
      }
    });
    target.edtFistName = Utils.findRequiredViewAsType(source, R.id.edtFistName, "field 'edtFistName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
  }

  @Override
  public void unbind() {
    UserRegistrationFragmentV2 target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignUp = null;
    target.edtFistName = null;
    target.edtLastName = null;
    target.edtEmail = null;
    target.edtMobile = null;

    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
  }
}
