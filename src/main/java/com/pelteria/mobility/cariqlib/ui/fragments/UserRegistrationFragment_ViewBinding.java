/*
 * Connects the registration fragment to its layout. The constructor finds each required view by id
 * in the given root, assigns it to the matching fragment field, and wires the register button to
 * onRegisterClick. unbind reverses all of this and may run only once, since a second call throws.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class UserRegistrationFragment_ViewBinding implements Unbinder {
  private UserRegistrationFragment target;

  /**
   * Holds the register button so that unbind can detach its click listener.
   */
  private View view2131427513;

  public UserRegistrationFragment_ViewBinding(final UserRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etRePass = Utils.findRequiredViewAsType(source, R.id.etRePass, "field 'etRePass'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.spTimeZone = Utils.findRequiredViewAsType(source, R.id.spTimeZone, "field 'spTimeZone'", Spinner.class);
    target.llFleetContainer = Utils.findRequiredViewAsType(source, R.id.llFleetContainer, "field 'llFleetContainer'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etGSTNumber = Utils.findRequiredViewAsType(source, R.id.etGSTNumber, "field 'etGSTNumber'", EditText.class);
    target.etPanNumber = Utils.findRequiredViewAsType(source, R.id.etPanNumber, "field 'etPanNumber'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onRegisterClick'");
    view2131427513 = view;
    // The debouncing listener ignores repeated taps that arrive together, which limits duplicate
    // registration attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserRegistrationFragment target = this.target;
    // target doubles as the bound flag. It is cleared first, so a repeated call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmailId = null;
    target.etMobileNo = null;
    target.etPassword = null;
    target.etRePass = null;
    target.etCode = null;
    target.spTimeZone = null;
    target.llFleetContainer = null;
    target.etCompanyName = null;
    target.etGSTNumber = null;
    target.etPanNumber = null;
    target.etCity = null;
    target.etState = null;
    target.etCountry = null;
    target.etDescription = null;

    // Removing the listener drops the button's reference to the anonymous listener, which captures
    // the fragment.
    view2131427513.setOnClickListener(null);
    view2131427513 = null;
  }
}
