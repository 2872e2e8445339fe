/*
 * Looks up the insurance screen's views in a source view by resource id, stores them in the given
 * InsuranceActivity's fields and wires three debounced click listeners to the activity's
 * reportClaim, addPolicy and enquire methods. The constructor does every lookup at once, so the
 * layout must contain each id listed. unbind() reverses the work by nulling each field and
 * detaching the listeners. The three private View fields exist so unbind() can still reach the
 * clickable views after the activity's own fields are cleared, and each instance binds one target
 * and can be unbound once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private InsuranceActivity target;

  /**
   * Kept so unbind() can remove the report-claim listener; the same button is also in
   * target.btnReportClaim, but unbind() clears that field before it detaches listeners.
   */
  private View reportClaimView;

  /**
   * The add button has no field on the activity, so this reference is the only way unbind() can
   * reach it.
   */
  private View addPolicyView;

  private View enquireView;

  /**
   * Each lookup throws IllegalStateException when the id is missing from source or the view has
   * the wrong class, with the quoted text naming the field or method in the message; a failure
   * aborts construction part-way and leaves the fields assigned before it set.
   */
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.cbInsurance = Utils.findRequiredViewAsType(source, R.id.cbInsurance, "field 'cbInsurance'", CheckBox.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPolicyNumber = Utils.findRequiredViewAsType(source, R.id.tvPolicyNumber, "field 'tvPolicyNumber'", TextView.class);
    target.tvPolicyIssue = Utils.findRequiredViewAsType(source, R.id.tvPolicyIssue, "field 'tvPolicyIssue'", TextView.class);
    target.tvPolicyExpiry = Utils.findRequiredViewAsType(source, R.id.tvPolicyExpiry, "field 'tvPolicyExpiry'", TextView.class);
    target.tvPremiumPaid = Utils.findRequiredViewAsType(source, R.id.tvPremiumPaid, "field 'tvPremiumPaid'", TextView.class);
    target.tvPolicyProvider = Utils.findRequiredViewAsType(source, R.id.tvPolicyProvider, "field 'tvPolicyProvider'", TextView.class);
    target.llPolicyContainer = Utils.findRequiredViewAsType(source, R.id.llPolicyContainer, "field 'llPolicyContainer'", LinearLayout.class);
    target.llInsuranceEnquiryContainer = Utils.findRequiredViewAsType(source, R.id.llInsuranceEnquiryContainer, "field 'llInsuranceEnquiryContainer'", LinearLayout.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.ivPolicyHeader = Utils.findRequiredViewAsType(source, R.id.ivPolicyHeader, "field 'ivPolicyHeader'", ImageView.class);
    // btnReportClaim is both a field and a click target, so it is found once as a plain View, cast
    // to Button for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnReportClaim, "field 'btnReportClaim' and method 'reportClaim'");
    target.btnReportClaim = Utils.castView(view, R.id.btnReportClaim, "field 'btnReportClaim'", Button.class);
    reportClaimView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable it
    // posts to the main thread has run, so a fast double tap calls reportClaim() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClaim();
      }
    });
    target.layoutPolicyPlan = Utils.findRequiredViewAsType(source, R.id.layoutPolicyPlan, "field 'layoutPolicyPlan'", LinearLayout.class);
    target.layoutPremiumPaid = Utils.findRequiredViewAsType(source, R.id.layoutPremiumPaid, "field 'layoutPremiumPaid'", LinearLayout.class);
    target.layoutKMPurchased = Utils.findRequiredViewAsType(source, R.id.layoutKMPurchased, "field 'layoutKMPurchased'", LinearLayout.class);
    target.layoutKMBalance = Utils.findRequiredViewAsType(source, R.id.layoutKMBalance, "field 'layoutKMBalance'", LinearLayout.class);
    target.layoutPolicyProvider = Utils.findRequiredViewAsType(source, R.id.layoutPolicyProvider, "field 'layoutPolicyProvider'", LinearLayout.class);
    target.layoutKMTopup = Utils.findRequiredViewAsType(source, R.id.layoutKMTopup, "field 'layoutKMTopup'", LinearLayout.class);
    target.layoutKmsTillDate = Utils.findRequiredViewAsType(source, R.id.layoutKmsTillDate, "field 'layoutKmsTillDate'", LinearLayout.class);
    target.txtPolicyPlan = Utils.findRequiredViewAsType(source, R.id.txtPolicyPlan, "field 'txtPolicyPlan'", TextView.class);
    target.txtKMSPurchased = Utils.findRequiredViewAsType(source, R.id.txtKMSPurchased, "field 'txtKMSPurchased'", TextView.class);
    target.txtKMSBalance = Utils.findRequiredViewAsType(source, R.id.txtKMSBalance, "field 'txtKMSBalance'", TextView.class);
    target.txtKMTopup = Utils.findRequiredViewAsType(source, R.id.txtKMTopup, "field 'txtKMTopup'", TextView.class);
    // btnTopUp is only bound as a field; no listener is attached here, so any click handling for
    // it has to be set up by the activity.
    target.btnTopUp = Utils.findRequiredViewAsType(source, R.id.btnTopUp, "field 'btnTopUp'", Button.class);
    target.lblPolicyName = Utils.findRequiredViewAsType(source, R.id.lblPolicyName, "field 'lblPolicyName'", TextView.class);
    target.lblCustomerName = Utils.findRequiredViewAsType(source, R.id.lblCustomerName, "field 'lblCustomerName'", TextView.class);
    target.lblIssueDate = Utils.findRequiredViewAsType(source, R.id.lblIssueDate, "field 'lblIssueDate'", TextView.class);
    target.lblExpiryDate = Utils.findRequiredViewAsType(source, R.id.lblExpiryDate, "field 'lblExpiryDate'", TextView.class);
    target.lblKmPurchased = Utils.findRequiredViewAsType(source, R.id.lblKmPurchased, "field 'lblKmPurchased'", TextView.class);
    target.lblKmBalance = Utils.findRequiredViewAsType(source, R.id.lblKmBalance, "field 'lblKmBalance'", TextView.class);
    target.tvKmsTillDate = Utils.findRequiredViewAsType(source, R.id.tvKmsTillDate, "field 'tvKmsTillDate'", TextView.class);
    target.layoutTopUpContact = Utils.findRequiredViewAsType(source, R.id.layoutTopUpContact, "field 'layoutTopUpContact'", LinearLayout.class);
    // btnAdd and btnEnquire have no activity fields; they are looked up only to attach listeners,
    // and the views are kept in addPolicyView and enquireView.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'addPolicy'");
    addPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnquire, "method 'enquire'");
    enquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enquire();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceActivity target = this.target;
    // A second unbind() throws instead of running again; target is nulled before the fields are
    // cleared, so the check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbInsurance = null;
    target.tvUserName = null;
    target.tvPolicyNumber = null;
    target.tvPolicyIssue = null;
    target.tvPolicyExpiry = null;
    target.tvPremiumPaid = null;
    target.tvPolicyProvider = null;
    target.llPolicyContainer = null;
    target.llInsuranceEnquiryContainer = null;
    target.evError = null;
    target.pbLoading = null;
    target.ivPolicyHeader = null;
    target.btnReportClaim = null;
    target.layoutPolicyPlan = null;
    target.layoutPremiumPaid = null;
    target.layoutKMPurchased = null;
    target.layoutKMBalance = null;
    target.layoutPolicyProvider = null;
    target.layoutKMTopup = null;
    target.layoutKmsTillDate = null;
    target.txtPolicyPlan = null;
    target.txtKMSPurchased = null;
    target.txtKMSBalance = null;
    target.txtKMTopup = null;
    target.btnTopUp = null;
    target.lblPolicyName = null;
    target.lblCustomerName = null;
    target.lblIssueDate = null;
    target.lblExpiryDate = null;
    target.lblKmPurchased = null;
    target.lblKmBalance = null;
    target.tvKmsTillDate = null;
    target.layoutTopUpContact = null;

    // Listeners are removed through the saved views because each anonymous listener holds the
    // activity; left in place, they would keep the activity reachable from the views.
    reportClaimView.setOnClickListener(null);
    reportClaimView = null;
    addPolicyView.setOnClickListener(null);
    addPolicyView = null;
    enquireView.setOnClickListener(null);
    enquireView = null;
  }
}
