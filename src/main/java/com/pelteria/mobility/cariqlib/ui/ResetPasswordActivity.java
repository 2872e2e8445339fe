/*
 * Lets a user set a new password from an email and an activation code, checking the four fields
 * locally before sending the request in the background. resetPass runs isValid, then picks the
 * fleet or generic service, auth header and request form from the configured flavour, and starts
 * AsyncResetPassword, which reads those fields in its worker method. On success, stored
 * preferences are cleared and the user is sent to LoginActivity_new; otherwise an alert is shown.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.EditTextContainer;
import com.pelteria.mobility.cariqlib.reponsemodelif.ResponseJsonIf;
import com.pelteria.mobility.cariqlib.requestmodel.ResetPasswordRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.FleetCommonServicesImpl;
import com.pelteria.mobility.cariqlib.rest.impl.ForgotPasswordServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.FleetCommonServiceInterface;
import com.pelteria.mobility.cariqlib.uiinterface.ForgotPasswordInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R2.id.etEmail)
    EditTextContainer etEmail;
    @BindView(R2.id.etActivationCode)
    EditTextContainer etActivationCode;
    @BindView(R2.id.etPassword)
    EditTextContainer etPassword;
    @BindView(R2.id.etRePass)
    EditTextContainer etRePass;


    private ForgotPasswordInterface mPassService;
    private String authPass;
    private Boolean isFleet = false;
    private FleetCommonServiceInterface mFleetPassService;
    private ResetPasswordRequestIf mRequest;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_reset_password);
        // isFleet is set once here, and both resetPass and the background task branch on it.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
            isFleet = true;
        }
        // The activation code is capped at 32 characters, and both passwords at 30 with an
        // allowed-character filter. With isValid's minimum, a valid password is therefore 6 to 30
        // characters long.
        etActivationCode.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(32)});
        etPassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});
        etRePass.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});

        etRePass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing done on the last field submits the same way as the OK button. Returning
                // true consumes every editor action from this field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    resetPass();
                }
                return true;
            }
        });

    }

    /**
     * The services and mRequest are assigned here before execute, because executeBackgroundTask
     * reads them and uses whichever branch's fields were set.
     */
    private void resetPass() {
        if (isValid()) {
            if (isFleet) {
                mFleetPassService = new FleetCommonServicesImpl();
                authPass = getString(R.string.fleet_auth_header);
                // The fleet request takes three values in the order password, email, code. The
                // generic request at 481 takes four values, including the repeated password,
                // starting with the code. Each call must keep its own constructor's argument
                // order.
                mRequest =
                        new ResetPasswordRequestImpl(
                                etPassword.getText().toString(),
                                etEmail.getText().toString(),
                                etActivationCode.getText().toString());

            } else {
                mPassService = new ForgotPasswordServiceImpl();
                authPass = getString(R.string.generic_auth_header);
                mRequest =
                        new ResetPasswordRequestImpl(etActivationCode.getText().toString(), etPassword.getText().toString(), etRePass.getText().toString(), etEmail.getText().toString());

            }
            new AsyncResetPassword().execute();
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_reset_password);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {

    }

    /**
     * The checks run in a fixed order and stop at the first failure, marking and focusing that
     * field: email, activation code, empty password, password shorter than 6, empty repeat, then
     * mismatch. For example, the password "abc" fails the length check before the repeat field is
     * looked at.
     */
    private boolean isValid() {

        String pass = etPassword.getText().toString();
        String rePass = etRePass.getText().toString();
        if (etEmail.getText().toString().isEmpty()) {
            return setError(getString(R.string.error_empty_email), etEmail);
        }

        if (etActivationCode.getText().toString().isEmpty()) {
            return setError(getString(R.string.error_empty_activation_code), etActivationCode);
        }
        if (pass.isEmpty()) {
            return setError(getString(R.string.error_empty_password), etPassword);
        }
        if (!pass.isEmpty() && pass.length() < 6) {
            return setError(getString(R.string.error_invalid_password_length), etPassword);
        }
        if (rePass.isEmpty()) {
            return setError(getString(R.string.error_empty_password), etRePass);
        }
        if (!pass.equals(rePass)) {
            return setError(getString(R.string.error_password_mismatch), etRePass);
        }
        return true;
    }

    /**
     * Always returns false, so isValid can return its result directly.
     */
    private boolean setError(String error, EditTextContainer editText) {
        editText.setError(error);
        editText.requestFocus();
        return false;
    }

    @OnClick(R2.id.ivOk)
    public void resetPassword() {
        resetPass();
    }

    /**
     * Shows a blocking progress dialog, calls the fleet or generic reset service on the worker
     * side, and treats any non-null response as success.
     */
    private class AsyncResetPassword extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;
        private ResponseJsonIf mResponse;


        @Override
        protected void preExecuteBackgroundTask() {

            // The dialog is indeterminate and cannot be cancelled, so it stays until
            // postExecuteBackgroundTask dismisses it.
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
            hideKeyboard();
        }

        @Override
        protected Boolean executeBackgroundTask(Object... objects) {

            if(isFleet){
                mResponse = mFleetPassService.resetFleetPassword(authPass, mRequest);
            }else{
                mResponse = mPassService.resetPassword(authPass, mRequest);
            }
            // Only a null response counts as failure; the contents of the response are not
            // inspected.
            return mResponse != null;
        }

        @Override
        protected String getTaskName() {
            return AsyncResetPassword.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {

            Boolean success = (Boolean) result;
            mProgress.dismiss();
            if (success) {
                // Stored preferences are cleared before moving to the login screen, so the user
                // has to sign in with the new password.
                Preferences.clear();
                Intent i = new Intent();
                i.setClass(mContext, LoginActivity_new.class);
                startActivity(i);
                ResetPasswordActivity.this.finish();


            } else {
                showAlert(errorMessage);
            }
        }

    }
}
