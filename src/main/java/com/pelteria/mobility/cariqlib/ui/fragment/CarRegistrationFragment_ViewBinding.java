/*
 * Binds CarRegistrationFragment's make, model and variant spinners, its text inputs for nickname,
 * registration number, VIN, kilometres covered and typed make, model and variant, and its
 * purchase-date view. It also connects the register button to onClickRegister through a debouncing
 * listener. Each lookup requires the view to exist with the expected type, so the constructor
 * fails at once on a layout mismatch. unbind clears all eleven fields and the listener, and throws
 * if called again.
 */
package com.pelteria.mobility.cariqlib.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class CarRegistrationFragment_ViewBinding implements Unbinder {
  private CarRegistrationFragment target;

  /**
   * The register button has no field in the fragment, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View btnRegisterView;

  public CarRegistrationFragment_ViewBinding(final CarRegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.mSpMake = Utils.findRequiredViewAsType(source, R.id.spMake, "field 'mSpMake'", Spinner.class);
    target.mSpModel = Utils.findRequiredViewAsType(source, R.id.spModel, "field 'mSpModel'", Spinner.class);
    target.mSpVariant = Utils.findRequiredViewAsType(source, R.id.spVariant, "field 'mSpVariant'", Spinner.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.etCarNick, "field 'mEtNickname'", EditText.class);
    target.mEtRegNumber = Utils.findRequiredViewAsType(source, R.id.etRegNumber, "field 'mEtRegNumber'", EditText.class);
    target.mEtVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'mEtVin'", EditText.class);
    // tvPurchaseDate must be a PelteRiaTextView in the layout, or the cast fails.
    target.mBtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'mBtPurchaseDate'", PelteRiaTextView.class);
    target.mEtKmCovered = Utils.findRequiredViewAsType(source, R.id.etKmCovered, "field 'mEtKmCovered'", EditText.class);
    target.etMake = Utils.findRequiredViewAsType(source, R.id.etMake, "field 'etMake'", EditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.etModel, "field 'etModel'", EditText.class);
    target.etVariant = Utils.findRequiredViewAsType(source, R.id.etVariant, "field 'etVariant'", EditText.class);
    // Looked up only for its click handler; the description names the method, so a missing button
    // is reported against onClickRegister.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onClickRegister'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    CarRegistrationFragment target = this.target;
    // Guards against unbinding twice; target is nulled before the fragment's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpMake = null;
    target.mSpModel = null;
    target.mSpVariant = null;
    target.mEtNickname = null;
    target.mEtRegNumber = null;
    target.mEtVin = null;
    target.mBtPurchaseDate = null;
    target.mEtKmCovered = null;
    target.etMake = null;
    target.etModel = null;
    target.etVariant = null;

    // Removing the listener drops the button's hold on the anonymous listener, which refers to the
    // fragment.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
