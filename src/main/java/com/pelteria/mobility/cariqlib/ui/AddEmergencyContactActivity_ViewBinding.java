/*
 * Connects an AddEmergencyContactActivity to its six views by id. The constructor looks up each
 * required view, casts it to the field's type, and throws if the view is missing. No click
 * listeners are attached here, so unbind only has to null the fields.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AddEmergencyContactActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private AddEmergencyContactActivity target;

  public AddEmergencyContactActivity_ViewBinding(AddEmergencyContactActivity target, View source) {
    this.target = target;

    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.edtPrimaryMobile = Utils.findRequiredViewAsType(source, R.id.edtPrimaryMobile, "field 'edtPrimaryMobile'", EditText.class);
    target.edtSecondaryMobile = Utils.findRequiredViewAsType(source, R.id.edtSecondaryMobile, "field 'edtSecondaryMobile'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    AddEmergencyContactActivity target = this.target;
    // Calling unbind a second time throws rather than silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtPrimaryMobile = null;
    target.edtSecondaryMobile = null;
    target.edtEmail = null;
    target.btnSave = null;
  }
}
