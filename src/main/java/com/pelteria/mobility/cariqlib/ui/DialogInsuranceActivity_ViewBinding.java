/*
 * Connects each @BindView field of DialogInsuranceActivity to its view inside a given root view.
 * The constructor looks up every id and assigns the matching field, and unbind later clears those
 * fields exactly once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.ToggleButton;

public class DialogInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live. It is set to null by unbind.
   */
  private DialogInsuranceActivity target;

  public DialogInsuranceActivity_ViewBinding(DialogInsuranceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view has another
    // type. The quoted field name is used in that error message.
    target.etProvider = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'etProvider'", EditText.class);
    target.etPolicyNumber = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'etPolicyNumber'", EditText.class);
    target.etSumInsured = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'etSumInsured'", EditText.class);
    target.tbCoverType = Utils.findRequiredViewAsType(source, R.id.tbCoverType, "field 'tbCoverType'", ToggleButton.class);
    target.tbRegistered = Utils.findRequiredViewAsType(source, R.id.tbRegistered, "field 'tbRegistered'", ToggleButton.class);
    target.tbClaims = Utils.findRequiredViewAsType(source, R.id.tbClaims, "field 'tbClaims'", ToggleButton.class);
    target.tbOwnership = Utils.findRequiredViewAsType(source, R.id.tbOwnership, "field 'tbOwnership'", ToggleButton.class);
    target.tbUsage = Utils.findRequiredViewAsType(source, R.id.tbUsage, "field 'tbUsage'", ToggleButton.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogInsuranceActivity target = this.target;
    // The reference is cleared before the fields, so a second call to unbind fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity keeps no references to views after unbind.
    target.etProvider = null;
    target.etPolicyNumber = null;
    target.etSumInsured = null;
    target.tbCoverType = null;
    target.tbRegistered = null;
    target.tbClaims = null;
    target.tbOwnership = null;
    target.tbUsage = null;
    target.spinner = null;
    target.tvExpiryDate = null;
  }
}
