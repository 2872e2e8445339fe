/*
 * Shows the current vehicle's insurance policy and lets the user edit it, add one, report a claim
 * or send an insurance enquiry. onCreate reads the auth header and car id, logs a page view, and
 * starts one of two background fetches depending on the flavour. Each fetch fills policyList off
 * the main thread, then binds its first element on the main thread and keeps it in policyModel.
 * The menu, buttons and mail intents read those two fields, so they only have a policy once a
 * fetch has finished. Edit hands policyModel to AddInsurancePolicyActivity as a sticky EventBus
 * event; the claim and enquiry actions build prefilled mail intents.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.InsurancePolicyInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

/**
 * The no-argument onCreate, onResumeActivity, onBackPressedActivity and getScreenName are hooks of
 * BaseActivity; the resume and back hooks do nothing here.
 */
public class InsuranceActivity extends BaseActivity {

    /**
     * Spinner made visible in each task's pre-execute step and hidden again in its post-execute
     * step.
     */
    @BindView(R.id.pb_insurance_spinner)
    ProgressBar pbLoading;

    /**
     * Its checked state becomes " Yes" or " No" at the end of the enquiry mail body built in
     * requestEnquiry.
     */
    @BindView(R.id.lbl_car_insurance_enquiry)
    CheckBox cbInsurance;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * Shown by AsyncGetPolicyList when the fetch fails or finds no policy, and hidden whenever a
     * policy is bound.
     */
    @BindView(R.id.error_view)
    ErrorView evError;

    @BindView(R.id.tv_policy_issue_date)
    TextView tvPolicyIssue;

    @BindView(R.id.tv_policy_expiry_date)
    TextView tvPolicyExpiry;

    @BindView(R.id.tv_insurance_provider)
    TextView tvPolicyProvider;

    @BindView(R.id.tv_premium_paid)
    TextView tvPremiumPaid;

    /**
     * Holds the policy card; it is made visible only after a policy has been bound to its views.
     */
    @BindView(R.id.ll_policy_container)
    LinearLayout llPolicyContainer;

    @BindView(R.id.ll_premium_paid)
    LinearLayout layoutPremiumPaid;

    @BindView(R.id.tv_insurance_policy_number)
    TextView tvPolicyNumber;

    @BindView(R.id.btn_report_claim)
    Button btnReportClaim;

    /**
     * Enquiry section shown by the car-policy task when the list it gets back is empty.
     */
    @BindView(R.id.ll_insurance_enquiry_container)
    LinearLayout llInsuranceEnquiryContainer;

    @BindView(R.id.iv_image_header)
    ImageView ivPolicyHeader;

    private InsurancePolicyInterface policyService;
    /**
     * Assigned from a background thread by whichever fetch task runs, then read on the main thread
     * in post-execute and by the edit menu action, which treats null or empty as "no policy".
     */
    private List<InsurancePolicyResponseModel> policyList;
    /**
     * First element of policyList once a task has bound it; null until then, which reportClaim
     * checks before building the claim mail.
     */
    private InsurancePolicyResponseModel policyModel;
    /**
     * Set only for DRIVEN and FLEETIQ when the options menu is created, and stays null otherwise,
     * so showHideMenu does nothing for other flavours.
     */
    private Menu menu;
    @BindView(R.id.lblPolicyName)
    TextView lblPolicyName;

    @BindView(R.id.lblCustomerName)
    TextView lblCustomerName;

    @BindView(R.id.lblIssueDate)
    TextView lblIssueDate;

    @BindView(R.id.txtKmPurchased)
    TextView lblKmPurchased;

    @BindView(R.id.lblExpiryDate)
    TextView lblExpiryDate;

    @BindView(R.id.lblKmBalance)
    TextView lblKmBalance;

    @BindView(R.id.btn_top_up)
    Button btnTopUp;

    @BindView(R.id.layout_policy_provider)
    LinearLayout layoutPolicyProvider;


    @BindView(R.id.layout_policy_km_balance)
    LinearLayout layoutKMBalance;

    @BindView(R.id.layout_policy_km_topup)
    LinearLayout layoutKMTopup;

    @BindView(R.id.layout_policy_km_purchased)
    LinearLayout layoutKMPurchased;

    @BindView(R.id.tv_kms_consumed)
    TextView txtKMSPurchased;

    @BindView(R.id.tv_km_balance)
    TextView txtKMSBalance;

    @BindView(R.id.tv_km_topup)
    TextView txtKMTopup;

    @BindView(R.id.tv_kms_till_date)
    TextView tvKmsTillDate;

    @BindView(R.id.layout_policy_km_tilldate)
    LinearLayout layoutKmsTillDate;

    @BindView(R.id.layout_policy_plan)
    LinearLayout layoutPolicyPlan;

    @BindView(R.id.txt_policy_plan)
    TextView txtPolicyPlan;

    @BindView(R.id.layout_top_up_contact)
    LinearLayout layoutTopUpContact;

    /**
     * Both are read once in onCreate and passed to every service call; vehicleId falls back to the
     * empty default when no car id is stored.
     */
    private String authHeader, vehicleId;


    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_insurance);
    }

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_insurance);


        // Read before either task is started, because the tasks' background work passes these
        // values to the service.
        authHeader = Utils.getAuthHeader();
        vehicleId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        // Created before any task runs; the list starts empty, so the edit action reports "no
        // policy" until a fetch replaces it.
        policyService = new InsurancePolicyImpl();
        policyList = new ArrayList<>();

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.INSURANCE_PAGE_VIEWED.name(), new Bundle());
        // Driven and FleetIQ flavours read the car's policy details; others fetch the policy list
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.DRIVEN)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
            new AsyncGetCarPolicyDetails().execute();
        } else {
            new AsyncGetPolicyList().execute();
        }

        // Hides the claim button for LOGIC; the flavour check below hides it for LOGIC again,
        // along with TAGIC and Bharti Axa.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)){
            btnReportClaim.setVisibility(View.GONE);
        }

        // These labels and visibility changes run right after the fetch starts, before its results
        // are bound, and the post-execute steps do not make these views visible again.
        if (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa() || FlavorHelper.isLOGIC()) {

            lblPolicyName.setText("Product Name");
            lblCustomerName.setText("Customer Name");
            lblIssueDate.setText("Policy Start Date and Time");
            lblExpiryDate.setText("Policy End Date and Time");
            lblKmPurchased.setText("Base Kilometre Purchased ");
            lblKmBalance.setText("Kilometer Balance");

            btnReportClaim.setVisibility(View.GONE);
            layoutPolicyProvider.setVisibility(View.GONE);
            btnTopUp.setVisibility(View.GONE);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only DRIVEN and FLEETIQ get the edit menu; returning false shows no menu and leaves the
        // menu field null.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.DRIVEN)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
            this.menu = menu;
            getMenuInflater().inflate(R.menu.menu_insurance, menu);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = new Intent();
        // Editing needs a fetched, non-empty list; the bound policy is posted as a sticky event so
        // the add screen can read it after it starts, and this screen is then closed.
        if (id == R.id.action_edit) {
            if (policyList != null && !policyList.isEmpty()) {
                intent.setClass(this, AddInsurancePolicyActivity.class);
                intent.putExtra("INSURANCE_EDIT", true);
                EventBus.getDefault().postSticky(policyModel);
                startActivity(intent);
                finish();
            } else {
                showAlert("Please Add Insurance Policy!");
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The null check covers flavours that never inflate the menu and calls made before
     * onCreateOptionsMenu has run.
     */
    private void showHideMenu(boolean visible) {
        if (null == menu) return;
        menu.setGroupVisible(R.id.menu_group, visible);
    }

    /**
     * Fetch used by DRIVEN and FLEETIQ; its background step reports success only when the service
     * returned a non-null list.
     */
    private class AsyncGetCarPolicyDetails extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            // Runs off the main thread and writes straight into the shared field that the
            // post-execute step then reads.
            policyList = policyService.getCarPolicyDetails(authHeader, vehicleId);
            String response = "processResponse: INSURANCE POLICY RESPONSE : " + new Gson().toJson(policyList);
            if (policyList != null) {
                return true;
            }

            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            pbLoading.setVisibility(View.GONE);

            // The result is the Boolean returned from executeBackgroundTask, unboxed here to
            // choose between the bound, empty and failed cases.
            if ((boolean) result) {

                // With at least one policy, the claim button is relabelled as an enquiry, which
                // matches reportClaim sending the enquiry mail for these flavours.
                if (policyList.size() > 0) {
                    btnReportClaim.setText(getResources().getString(R.string.enquire));
                    evError.setVisibility(View.GONE);
                    llPolicyContainer.setVisibility(View.VISIBLE);
                    llInsuranceEnquiryContainer.setVisibility(View.GONE);
                    policyModel = policyList.get(0);
                    String policyJson = "postExecuteBackgroundTask: POLICY MODEL LIST ============ >>>>>>>>>>>> " + new Gson().toJson(policyModel);
                    tvPolicyProvider.setText(policyModel.getProvider());
                    String userName = policyModel.getFirstName() + " " + policyModel.getLastName();
                    tvUserName.setText(userName);
                    tvPolicyNumber.setText(policyModel.getPolicyNo());
                    // Dates go from year-month-day digits to an abbreviated month name, a
                    // two-digit day and the year; if parsing throws, they stay null and the views
                    // receive null text.
                    String issueDate = null;
                    String expiryDate = null;
                    try {
                        issueDate = DateUtil.convertDateFormat(policyModel.getIssueDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                        expiryDate = DateUtil.convertDateFormat(policyModel.getExpiryDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvPolicyIssue.setText(issueDate);
                    tvPolicyExpiry.setText(expiryDate);
                    tvPremiumPaid.setText(String.valueOf(policyModel.getPremium()));
                } else {
                    // No policy means nothing to edit, so the edit menu group is hidden and the
                    // enquiry section replaces the policy card.
                    showHideMenu(false);
                    llPolicyContainer.setVisibility(View.GONE);
                    llInsuranceEnquiryContainer.setVisibility(View.VISIBLE);

                    showAlert(getString(R.string.empty_insurance_policy_msg));
                }
            } else {
                showAlert(errorMessage);
            }

        }

        @Override
        protected String getTaskName() {
            return AsyncGetCarPolicyDetails.class.getName();
        }
    }

    /**
     * Fetch used by every flavour except DRIVEN and FLEETIQ; it catches its own failures, records
     * a message and returns false instead of throwing.
     */
    private class AsyncGetPolicyList extends PelteRiaAsyncTask {
        /**
         * Text shown in the error view when the fetch fails; it is set only by the catch blocks of
         * executeBackgroundTask.
         */
        String errorMessage = "";

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // The error view and policy card are hidden before loading, so a stale state is not
            // shown while the request runs.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            llPolicyContainer.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            try {
                // A null list still returns true on this path. Null and empty are both handled in
                // postExecuteBackgroundTask as "no policy".
                policyList = policyService.getPolicyDetails(authHeader, vehicleId);

                return true;
            } catch (UnauthorizedException e) {
                errorMessage = e.getException();
                LogUtility.NoteLog(e);


            } catch (RetrofitError e) {
                e.printStackTrace();
                // Network failures always get this fixed message rather than the exception text.
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }

            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            // Guarded against a null spinner; the failure branch below hides it again without that
            // check.
            if (null != pbLoading) {

                pbLoading.setVisibility(View.GONE);
            }
            if ((boolean) result) {

                // Null and empty lists both lead to the "Nothing here" error view with no retry
                // button.
                if (policyList == null || policyList.size() <= 0) {
                    ivPolicyHeader.setVisibility(View.GONE);
                    llPolicyContainer.setVisibility(View.GONE);
                    evError.setVisibility(View.VISIBLE);
                    evError.setTitle("Nothing here");
                    evError.setSubtitle(getString(R.string.empty_insurance_policy_msg));
                    evError.setImage(R.drawable.ic_cloud_error);
                    evError.showRetryButton(false);
                    LogUtils.LOGD("InsuranceActivity", "Should be set..");
                    showAlert("No Policy data available!");
                } else {
                    evError.setVisibility(View.GONE);
                    llPolicyContainer.setVisibility(View.VISIBLE);
                    policyModel = policyList.get(0);
                    tvPolicyProvider.setText(policyModel.getProvider());
                    String userName = policyModel.getFirstName() + " " + policyModel.getLastName();
                    tvUserName.setText(userName);
                    tvPolicyNumber.setText(policyModel.getPolicyNo());
                    // Unlike the car-policy task, parse failures are not caught here; they leave
                    // postExecuteBackgroundTask, which declares throws Exception.
                    String issueDate = DateUtil.convertDateFormat(policyModel.getIssueDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                    String expiryDate = DateUtil.convertDateFormat(policyModel.getExpiryDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                    // Policy runs from the start of the issue day to the end of the expiry day
                    tvPolicyIssue.setText(issueDate + " 00:00:00");
                    tvPolicyExpiry.setText(expiryDate + " 23:59:00");
                    tvPremiumPaid.setText(String.valueOf(policyModel.getPremium()));
                    // A non-empty Program_Out switches the card to kilometre mode. All kilometre
                    // figures are read from its last element.
                    if (policyList.get(0).getProgram_Out() != null && policyList.get(0).getProgram_Out().size() > 0) {

                        // In kilometre mode the premium row is swapped for the plan, kilometres
                        // purchased, kilometre balance and kilometres-to-date rows, and the top-up
                        // row stays hidden.
                        layoutPremiumPaid.setVisibility(View.GONE);
                        layoutPolicyPlan.setVisibility(View.VISIBLE);
                        layoutKMPurchased.setVisibility(View.VISIBLE);
                        layoutKMBalance.setVisibility(View.VISIBLE);
                        layoutKmsTillDate.setVisibility(View.VISIBLE);
                        layoutKMTopup.setVisibility(View.GONE);
                        // Figures are rounded to whole kilometres with Math.round; with three
                        // Program_Out entries, index 2 is read, and a start balance of 1234.5 is
                        // shown as 1235.
                        txtKMSPurchased.setText("" + Math.round(policyList.get(0).getProgram_Out().get(policyList.get(0).getProgram_Out().size() - 1).getKmsStartBalance()));
                        // These three flavours show a fixed plan title; the others show the plan
                        // name from the server.
                        if(FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa() || FlavorHelper.isLOGIC()) {

                            txtPolicyPlan.setText("Usage Based Insurance \u2013 Private Car Policy");
                        }else {
                            txtPolicyPlan.setText("" + policyList.get(0).getPolicyPlan());

                        }
                        txtKMSBalance.setText("" + Math.round(policyList.get(0).getProgram_Out().get(policyList.get(0).getProgram_Out().size() - 1).getKmsBalance()));
                        tvKmsTillDate.setText("" + Math.round(policyList.get(0).getProgram_Out().get(policyList.get(0).getProgram_Out().size() - 1).getKmsConsumed()));
                        // In kilometre mode the top-up and claim buttons are greyed out, and the
                        // claim button is also disabled.
                        btnTopUp.setBackgroundColor(getResources().getColor(R.color.gray_background));
                        btnTopUp.setTextColor(getResources().getColor(R.color.black));
                        btnReportClaim.setBackgroundColor(getResources().getColor(R.color.gray_background));
                        btnReportClaim.setTextColor(getResources().getColor(R.color.black));
                        btnReportClaim.setEnabled(false);

                        // The top-up contact row is hidden only for TAGIC and Bharti Axa; every
                        // other flavour, LOGIC included, shows it.
                        if (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa()) {
                            layoutTopUpContact.setVisibility(View.GONE);
                        }else {

                        layoutTopUpContact.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without kilometre data there is nothing to top up, so the top-up button
                        // is hidden.
                        btnTopUp.setVisibility(View.GONE);
                    }
                }

            } else {
                // On failure the header and card are hidden, and the error view shows the message
                // recorded by the matching catch block.
                ivPolicyHeader.setVisibility(View.GONE);
                llPolicyContainer.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                showAlert("No Policy Associated!");
            }

        }

        @Override
        protected String getTaskName() {
            return AsyncGetPolicyList.class.getName();
        }
    }

    /**
     * Opens the add screen without the edit flag and closes this one.
     */
    @OnClick(R.id.fab_add_insurance)
    public void addPolicy() {
        Intent addPolicyIntent = new Intent(this, AddInsurancePolicyActivity.class);
        startActivity(addPolicyIntent);
        finish();
    }

    @OnClick(R.id.btn_insurance_enquire)
    public void enquire() {
       requestEnquiry();
    }

    @OnClick(R.id.btn_report_claim)
    public void reportClaim() {

        // For these flavours the claim button is labelled as an enquiry (see
        // AsyncGetCarPolicyDetails.postExecuteBackgroundTask), so it sends the enquiry mail instead.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.DRIVEN)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {

            requestEnquiry();


        } else {
            // For other flavours a claim press logs the same enquiry event, then builds a claim
            // mail from the bound policy.
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.INSURANCE_ENQUERY_BUTTON_CLICKED.name(), new Bundle());
            // policyModel is null until a fetch has bound a policy, and stays null when none was
            // found; the snackbar is then anchored on the premium view.
            if (null != policyModel) {
                // Subject ends with an en dash followed by the policy number.
                String subject = "AutoSafe Telematics Claim Intimation " + "\u2013" + " " + policyModel.getPolicyNo();
                String firsLine = "Dear Sir/ Ma'am," + "\n\n" + "This email is an indication that I am planning to claim the insurance. " + "\n" + "Please call me back at " + policyModel.getCellNumber() + "." + "\n\n";
                String policyLine1 = "Policy Provider : " + policyModel.getProvider() + "\n\n";
                String policyLine2 = "Policy Holder Name : " + policyModel.getFirstName() + " " + policyModel.getLastName() + "\n\n";
                String policyLine3 = "Policy Number : " + policyModel.getPolicyNo() + "\n\n";
                // Issue and expiry dates are sent as stored on the model, without the display
                // format used on screen.
                String policyLine4 = "Issue Date : " + policyModel.getIssueDate() + "\n\n";
                String policyLine5 = "Expiry Date : " + policyModel.getExpiryDate() + "\n\n";
                String policyLine6 = "Premium Paid : " + "Rs " + policyModel.getPremium() + "/-" + "\n\n";
                // The current time, as year-month-day and 24-hour time, is stamped as the time of
                // the loss intimation.
                String policyLine7 = "Date/ Time of Loss Intimation : " + DateUtil.getCurrentRequiredFormatDate("yyyy-MM-dd HH:mm:ss") + "\n\n";
                String lastLine1 = policyModel.getFirstName() + " " + policyModel.getLastName() + "\n" + policyModel.getCellNumber();

                String policyDetailLine = "Here are my Insurance Policy Details:" + "\n\n";

                // ACTION_SENDTO with a bare mailto: URI offers only mail apps; recipient, subject
                // and body are prefilled through extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"claims@insurer.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, firsLine + policyDetailLine + policyLine1 + policyLine2 + policyLine3 + policyLine4 + policyLine5 + policyLine6 + policyLine7 + "Thanks," + "\n" + lastLine1);
                startActivity(intent);
            } else {
                CustomMessage.showSnackBar(tvPremiumPaid, getString(R.string.empty_insurance_policy_msg));

            }
        }
    }

    /**
     * Shared by the enquiry button and, for DRIVEN and FLEETIQ, by the claim button. The subject
     * gains "from" and the saved user name only when that name is non-empty. The body is the
     * insured_previously string followed by " Yes" or " No", taken from the checkbox.
     */
    private void requestEnquiry() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.INSURANCE_ENQUERY_BUTTON_CLICKED.name(), new Bundle());
        String checkMsg = getString(R.string.insured_previously);

        String customerName = Preferences.getString(UserSessionEnum.USER_NAME.name(), "");
        String subject = customerName.isEmpty() ? "Insurance Enquiry" : "Insurance Enquiry" + " " + "from" + " " + customerName;
        String selected = cbInsurance.isChecked() ? " Yes" : " No";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"enquiry@company.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, checkMsg + selected + "\n");
        startActivity(intent);
    }

}
