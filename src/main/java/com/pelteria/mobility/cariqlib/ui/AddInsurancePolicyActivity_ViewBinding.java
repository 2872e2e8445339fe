/*
 * Wires AddInsurancePolicyActivity's layout to its fields and click handlers through ButterKnife's
 * Unbinder contract. The constructor looks up each required view in the given source view and
 * assigns it to the activity. It also attaches debounced click listeners that forward to
 * selectIssueDate, selectExpiryDate, addNewPolicy and uploadPolicy. The four clickable views are
 * kept here so unbind can detach their listeners, after which the activity's view fields are
 * nulled. The constructor must run before the activity touches those fields, and unbind may run
 * only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class AddInsurancePolicyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddInsurancePolicyActivity target;

  /**
   * Each of the four view fields holds one clickable view and exists so that unbind can remove
   * that view's listener.
   */
  private View view7f0b04c1;

  private View view7f0b02a7;

  private View view7f0b04e8;

  private View view7f0b0091;

  public AddInsurancePolicyActivity_ViewBinding(final AddInsurancePolicyActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, naming the field, if the id is missing from the layout
    // or has the wrong type, so a layout change fails here at bind time.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.ivPolicyImage = Utils.findRequiredViewAsType(source, R.id.ivPolicyImage, "field 'ivPolicyImage'", ImageView.class);
    target.etPolicyProvider = Utils.findRequiredViewAsType(source, R.id.etPolicyProvider, "field 'etPolicyProvider'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etPremiumPaid = Utils.findRequiredViewAsType(source, R.id.etPremiumPaid, "field 'etPremiumPaid'", EditText.class);
    target.etPolicyNumber = Utils.findRequiredViewAsType(source, R.id.etPolicyNumber, "field 'etPolicyNumber'", EditText.class);
    // A view that is both a field and a click target is fetched once as a plain View, cast for the
    // field, and kept in a member for unbinding.
    view = Utils.findRequiredView(source, R.id.tvIssueDate, "field 'tvIssueDate' and method 'selectIssueDate'");
    target.tvIssueDate = Utils.castView(view, R.id.tvIssueDate, "field 'tvIssueDate'", TextView.class);
    view7f0b04e8 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIssueDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExpiryDate, "field 'tvExpiryDate' and method 'selectExpiryDate'");
    target.tvExpiryDate = Utils.castView(view, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
    view7f0b04c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpiryDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPolicy, "field 'btnAddPolicy' and method 'addNewPolicy'");
    target.btnAddPolicy = Utils.castView(view, R.id.btnAddPolicy, "field 'btnAddPolicy'", Button.class);
    view7f0b0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPolicyDocumentContainer, "field 'llPolicyDocumentContainer' and method 'uploadPolicy'");
    target.llPolicyDocumentContainer = Utils.castView(view, R.id.llPolicyDocumentContainer, "field 'llPolicyDocumentContainer'", LinearLayout.class);
    view7f0b02a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPolicy();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddInsurancePolicyActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetLayout = null;
    target.ivPolicyImage = null;
    target.etPolicyProvider = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etPremiumPaid = null;
    target.etPolicyNumber = null;
    target.tvIssueDate = null;
    target.tvExpiryDate = null;
    target.btnAddPolicy = null;
    target.llPolicyDocumentContainer = null;
    target.progressBar = null;

    // Removing the listeners stops the retained views from holding the anonymous handlers that
    // point back to the activity.
    view7f0b04e8.setOnClickListener(null);
    view7f0b04e8 = null;
    view7f0b04c1.setOnClickListener(null);
    view7f0b04c1 = null;
    view7f0b0091.setOnClickListener(null);
    view7f0b0091 = null;
    view7f0b02a7.setOnClickListener(null);
    view7f0b02a7 = null;
  }
}
