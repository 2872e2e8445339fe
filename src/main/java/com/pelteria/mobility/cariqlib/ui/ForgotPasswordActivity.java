/*
 * Lets the user ask for a password reset by email or by mobile number, with two icons that switch
 * between the two input panels. The isSms flag set by the icons decides which panel toggle() shows
 * and which validator runs when the OK icon or the keyboard's Done action fires. A passing
 * validator copies the entered value into the email, mobileNo and countryCode fields, which the
 * background tasks read when they build the request. If the device is online, requestPassword
 * starts one of two async tasks, chosen by whether the configured flavour is FLEETIQ. A non-null
 * service response opens ResetPasswordActivity and finishes this screen; a null one shows
 * errorMessage in an alert.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.requestmodel.ForgotPasswordRequestImpl;
import com.pelteria.mobility.cariqlib.rest.impl.FleetCommonServicesImpl;
import com.pelteria.mobility.cariqlib.rest.impl.ForgotPasswordServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.FleetCommonServiceInterface;
import com.pelteria.mobility.cariqlib.uiinterface.ForgotPasswordInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {
  @BindView(R.id.llSmsContainer)
  LinearLayout llSmsContainer;
  @BindView(R.id.etEmailId)
  EditText etEmailId;
  @BindView(R.id.etMobileNo)
  EditText etMobileNo;
  @BindView(R.id.llSMS)
  LinearLayout llSms;
  @BindView(R.id.llEmail)
  LinearLayout llEmail;
  @BindView(R.id.ivEmail)
  ImageView ivEmail;
  @BindView(R.id.ivSms)
  ImageView ivSms;
  @BindView(R.id.vEmailId)
  View vEmailId;
  @BindView(R.id.vSms)
  View vSms;
  @BindView(R.id.tvEmail)
  TextView tvEmail;
  @BindView(R.id.tvSms)
  TextView tvSms;

  /**
   * mPassService is created on every onCreate, but mFleetPassService only in the FLEETIQ flavour;
   * since isFleet is set in the same branch, the fleet task never runs without its service.
   */
  ForgotPasswordInterface mPassService;
  FleetCommonServiceInterface mFleetPassService;

  private String email = "";
  private String mobileNo = "";
  private String countryCode = "";
  private Boolean isFleet = false;
  /**
   * Starts as false, so the screen opens in email mode until the SMS icon is tapped.
   */
  private boolean isSms = false;

  @OnClick(R.id.ivClose)
  public void onClose() {
    ForgotPasswordActivity.this.onBackPressed();
  }

  /**
   * OK follows whichever mode the icons last selected, so only the visible field is validated and
   * sent.
   */
  @OnClick(R.id.ivOk)
  public void onOkClick() {
    if (isSms) {
      sendSms();
    } else {
      sendEmail();
    }
  }

  @Override
  protected String getScreenName() {
    return getString(R.string.forgot_pass);
  }

  @Override
  protected void onCreate() {
    setContentView(R.layout.activity_forgot_password_new);
    mActionBar.hide();
    countryCode = getString(R.string.country_code);
    mPassService = new ForgotPasswordServiceImpl();

    // With isSms still false here, this call sets up the initial email-mode appearance.
    toggle();
    //noinspection ConstantConditions
    if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
      isFleet = true;
      mFleetPassService = new FleetCommonServicesImpl();
    }

    // Caps the email at 64 characters; the mobile number is capped at 10 characters and also
    // passes through the phone-number character filter.
    etEmailId.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(64)});
    etMobileNo.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(10), ValidationUtility.getPhoneNoAllowedFilter()});

    ivEmail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isSms = false;
        toggle();
      }
    });

    ivSms.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isSms = true;
        toggle();
      }
    });

    //Handling email on keyboard
    etEmailId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
          sendEmail();
        }
        // Returning true consumes every editor action, not only Done, so the keyboard's default
        // handling never runs for these fields.
        return true;
      }
    });
    etEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Highlights the field's underline view while the field has focus; the null check skips
        // the update once the bindings have been cleared.
        if (vEmailId != null)
          vEmailId.setActivated(hasFocus);
      }
    });

    etMobileNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
          sendSms();
        }
        return true;
      }
    });
    etMobileNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (vSms != null)
          vSms.setActivated(hasFocus);
      }
    });
  }

  private void sendSms() {

    // Validation runs before the connectivity check, so an invalid entry shows a field error even
    // when offline. With no connection, an alert appears and no task starts.
    if (validateSMS()) {
      if (ConnectivityUtil.isOnline(mContext)) {
        requestPassword();
      } else {
        showAlert(getString(R.string.no_internet));
      }
    }
  }

  private void sendEmail() {
    if (validateEmail()) {
      if (ConnectivityUtil.isOnline(mContext)) {
        requestPassword();
      } else {
        showAlert(getString(R.string.no_internet));
      }
    }
  }

  @Override
  protected void onBackPressedActivity() {

  }

  @Override
  protected void onResumeActivity() {

  }

  /**
   * isFleet, fixed in onCreate, chooses the service. A new task object is created for each
   * request.
   */
  private void requestPassword() {
    if (isFleet) {
      new RequestFleetPassword().execute();
    } else {
      new RequestPassword().execute();
    }
  }

  //region Validation
  private boolean validateSMS() {
    // Reloaded on every SMS attempt because validateEmail clears countryCode; without this, an SMS
    // request sent after an email attempt would carry an empty country code.
    countryCode = getString(R.string.country_code);

    // When the configuration turns off mobile validation, any text, even an empty one, is accepted
    // and sent.
    if (CQConfigurator.getInstance().shouldValidateMobileNo()) {
      String mobile = etMobileNo.getText().toString();

      // An empty entry fails on isEmpty before isPhoneValid is called; a failure returns false
      // through setError and leaves the stored fields unchanged.
      if (mobile.isEmpty() || !ValidationUtility.isPhoneValid(mobile)) {
        return setError("Please enter a valid Mobile number", etMobileNo);
      }
      
      email = "";
      mobileNo = mobile;
      
      return true;

    } else {
      email = "";
      mobileNo = etMobileNo.getText().toString();
      return true;
    }
  }

  private boolean validateEmail() {

    // This local variable shadows the field, which is why the assignment below has to use
    // this.email.
    String email = etEmailId.getText().toString();

    if (email.isEmpty() || !ValidationUtility.isEmailIdValid(email)) {
      return setError("Please enter a valid email", etEmailId);
    }

    this.email = email;
    this.mobileNo = "";

    // Cleared so that an email request carries no country code.
    countryCode = "";
    return true;
  }
  //endregion

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_forgot_password, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /**
   * Puts the error on the field and focuses it so the message shows, then returns false so a
   * validator can return this call's result directly.
   */
  private boolean setError(String error, EditText et) {
    et.setError(error);
    et.requestFocus();
    return false;
  }

  /**
   * Sends the standard forgot-password request with an indeterminate progress dialog that cannot
   * be cancelled. The dialog is opened in the pre-execute step and dismissed in the post-execute
   * step.
   */
  private class RequestPassword extends PelteRiaAsyncTask {
    private ProgressDialog mProgress;

    @Override
    protected void preExecuteBackgroundTask() {
      mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
      //Hide Keyboard
      hideKeyboard();
    }

    @Override
    protected Boolean executeBackgroundTask(Object... params) {
      ForgotPasswordRequestImpl request = new ForgotPasswordRequestImpl(email, mobileNo, countryCode);
      Object response = mPassService.requestForForgotPassWord(request);
      // Only the nullness of the response is checked; its content is not read here.
      if (response != null) {
        return true;
      }
      return false;
    }

    @Override
    protected void postExecuteBackgroundTask(Object result) {
      // Unboxes the Boolean returned by executeBackgroundTask. The dialog is dismissed before the
      // branch so it closes on both success and failure.
      Boolean status = (Boolean) result;
      mProgress.dismiss();
      if (status) {
        Intent i = new Intent();
        i.setClass(mContext, ResetPasswordActivity.class);
        startActivity(i);
        finish();
      } else {
        showAlert(errorMessage);
      }
    }

    @Override
    protected String getTaskName() {
      return RequestPassword.class.getName();
    }

  }

  /**
   * Same flow as RequestPassword, but it goes through the fleet service with an auth header taken
   * from a string resource. The request is passed to requestForgotPasswordByEmail whether it
   * carries an email or a mobile number.
   */
  private class RequestFleetPassword extends PelteRiaAsyncTask {
    private ProgressDialog mProgress;

    @Override
    protected void preExecuteBackgroundTask() throws Exception {
      mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
      //Hide Keyboard
      hideKeyboard();
    }

    @Override
    protected Object executeBackgroundTask(Object... params) throws Exception {
      final ForgotPasswordRequestImpl forgotPasswordRequest = new ForgotPasswordRequestImpl(email, mobileNo, countryCode);
      final String authHeader = getString(R.string.fleet_auth_header);

      Object response = mFleetPassService.requestForgotPasswordByEmail(authHeader, forgotPasswordRequest);

      return response != null;
    }

    @Override
    protected void postExecuteBackgroundTask(Object result) throws Exception {
      mProgress.dismiss();
      if ((Boolean) result) {
        Intent i = new Intent();
        i.setClass(mContext, ResetPasswordActivity.class);
        startActivity(i);
        finish();
      } else {
        showAlert(errorMessage);
      }

    }

    @Override
    protected String getTaskName() {
      return RequestFleetPassword.class.getName();
    }
  }

  /**
   * Activates the icon and label of the selected mode and deactivates the other pair. Only the
   * selected input panel stays visible; the other is set to GONE, so it takes no layout space.
   */
  private void toggle() {
    if (isSms) {
      ivSms.setActivated(true);
      tvSms.setActivated(true);

      ivEmail.setActivated(false);
      tvEmail.setActivated(false);

      llSms.setVisibility(View.VISIBLE);
      llEmail.setVisibility(View.GONE);
    } else {
      tvSms.setActivated(false);
      ivSms.setActivated(false);
      ivEmail.setActivated(true);
      tvEmail.setActivated(true);

      llSms.setVisibility(View.GONE);
      llEmail.setVisibility(View.VISIBLE);
    }
  }
}
