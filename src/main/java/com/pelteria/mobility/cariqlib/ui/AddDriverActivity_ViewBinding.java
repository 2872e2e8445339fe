/*
 * Connects an AddDriverActivity to the views in its layout. The constructor finds each required
 * view in source, casts it to the type of the matching field and stores it on the target. For the
 * four date buttons and the add button, it also attaches a debouncing click listener that calls
 * the matching method on the target. It keeps those five views in fields so that unbind can later
 * detach their listeners. unbind clears the target's view fields and the stored views, and any
 * call after the first throws.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AddDriverActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null marks the bindings as
   * cleared.
   */
  private AddDriverActivity target;

  /**
   * Holds the date-of-birth button so unbind can remove its click listener; the next four fields
   * do the same for the other clickable views.
   */
  private View view7f0b0493;

  private View view7f0b0494;

  private View view7f0b04f1;

  private View view7f0b04f0;

  private View view7f0b0090;

  public AddDriverActivity_ViewBinding(final AddDriverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source, so a layout missing this view
    // fails at bind time rather than later with a null field.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    // The view is looked up untyped once and then cast, because the same reference is needed both
    // for the field and for the listener field below.
    view = Utils.findRequiredView(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth' and method 'getDateOfBirth'");
    target.tvDateOfBirth = Utils.castView(view, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", Button.class);
    view7f0b0493 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread has
    // processed the first one, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDateOfBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateOfJoining, "field 'tvDateOfJoining' and method 'getDateOfJoining'");
    target.tvDateOfJoining = Utils.castView(view, R.id.tvDateOfJoining, "field 'tvDateOfJoining'", Button.class);
    view7f0b0494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDateOfJoining();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLicenseIssueDate, "field 'tvLicenseIssueDate' and method 'getLicenseIssueDate'");
    target.tvLicenseIssueDate = Utils.castView(view, R.id.tvLicenseIssueDate, "field 'tvLicenseIssueDate'", Button.class);
    view7f0b04f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLicenseIssueDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLicenseExpiryDate, "field 'tvLicenseExpiryDate' and method 'getLicenseExpiryDate'");
    target.tvLicenseExpiryDate = Utils.castView(view, R.id.tvLicenseExpiryDate, "field 'tvLicenseExpiryDate'", Button.class);
    view7f0b04f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLicenseExpiryDate();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etLicenceNo = Utils.findRequiredViewAsType(source, R.id.etLicenceNo, "field 'etLicenceNo'", EditText.class);
    // The add button is also kept in a field so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.btnAddDriver, "field 'btnAddDriver' and method 'addDriver'");
    target.btnAddDriver = Utils.castView(view, R.id.btnAddDriver, "field 'btnAddDriver'", Button.class);
    view7f0b0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDriver();
      }
    });
  }

  @Override
  public void unbind() {
    AddDriverActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etMobileNo = null;
    target.tvDateOfBirth = null;
    target.tvDateOfJoining = null;
    target.tvLicenseIssueDate = null;
    target.tvLicenseExpiryDate = null;
    target.etAddress = null;
    target.etLicenceNo = null;
    target.btnAddDriver = null;

    // Removing the listeners drops the anonymous classes' hold on the target, since each of them
    // captured it to call its methods.
    view7f0b0493.setOnClickListener(null);
    view7f0b0493 = null;
    view7f0b0494.setOnClickListener(null);
    view7f0b0494 = null;
    view7f0b04f1.setOnClickListener(null);
    view7f0b04f1 = null;
    view7f0b04f0.setOnClickListener(null);
    view7f0b04f0 = null;
    view7f0b0090.setOnClickListener(null);
    view7f0b0090 = null;
  }
}
