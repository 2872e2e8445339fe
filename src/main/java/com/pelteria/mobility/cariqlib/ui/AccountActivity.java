/*
 * Lets the signed-in user change their password. Three length-capped, character-filtered fields
 * are checked locally, then AsyncAccount sends the request and on success stores the new password
 * in Preferences. onCreate reads the flavour flags once from CQConfigurator and derives
 * isOnBoarding from the saved IS_PASSWORD_CHANGED flag. Those flags choose the request type (fleet
 * or not), what back does, and where success leads. The save menu item and the Done or Enter key
 * on the retype field both call resetPassword, which validates before starting the task.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.requestmodel.UpdatePasswordRequestImpl;
import com.pelteria.mobility.cariqlib.rest.impl.AccountServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.FleetCommonServicesImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.AccountInterface;
import com.pelteria.mobility.cariqlib.uiinterface.FleetCommonServiceInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.etNewPassword)
    protected EditText mNewPassword;
    @BindView(R.id.etRePassword)
    protected EditText mRePassword;
    @BindView(R.id.etOldPassword)
    protected EditText mOldPassword;

    /**
     * Holds the most recently started task so back navigation can cancel it. Each resetPassword
     * call that passes validation replaces it.
     */
    private AsyncAccount mAccountTask;
    private String authHeader;
    private AccountInterface accountInterface;
    private FleetCommonServiceInterface fleetCommonService;
    private boolean isTagic = false;
    private boolean isBhartiAXA = false;

    private boolean isLogic = false;
    private boolean isFleet = false;
    /**
     * Combined with isLogic, isTagic or isBhartiAXA, this switches the screen into first-password
     * mode: a different hint, back leads to login, and success leads to ConfirmShipmentActivity.
     */
    private boolean isOnBoarding = false;//Get set from preference on if password is changed

    @Override
    protected void onCreate() {

        setContentView(R.layout.activity_account);
        setEventType(EventBusEventType.STICKY);
        authHeader = Utils.getAuthHeader();
        isTagic = CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC);
        isBhartiAXA = FlavorHelper.isBhartiAxa();
        isLogic = CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC);
        isFleet = CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ);
        // The stored flag is inverted, so a user whose password is not marked changed counts as
        // onboarding.
        isOnBoarding = !Preferences.getBoolean(UserSessionEnum.IS_PASSWORD_CHANGED.name());

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.ACCOUNT_PAGE_VIEWED.name(), new Bundle());

        // All three fields get the same two filters: a 30-character cap and ValidationUtility's
        // allowed-character filter. Input is filtered as it is typed, before isValid sees it.
        mOldPassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});
        mNewPassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});
        mRePassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});

        mRePassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // A hardware Enter key arrives as a KeyEvent, while an IME Done action arrives
                // with a null event. Accepting only ACTION_DOWN keeps one Enter press, which sends
                // both down and up, from submitting twice.
                boolean isEnterDown = event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if ((actionId == EditorInfo.IME_ACTION_DONE && event == null) || isEnterDown) {
                    hideKeyboard();
                    resetPassword();
                }
                // Returning true for every action consumes it, so default handling of other editor
                // actions is skipped as well.
                return true;
            }
        });
    }

    @Override
    protected void onResumeActivity() {
        if ((isLogic || isTagic || isBhartiAXA) && isOnBoarding) {
            mOldPassword.setHint(R.string.current_password_hint);
        }
    }

    @Override
    protected void onBackPressedActivity() {
        // Outside onboarding, back cancels any running task and opens the fleet dashboard or
        // settings. During onboarding, IS_LOGGED is cleared and the login screen opens instead, so
        // the session cannot continue without a password change.
        if (!((isLogic || isTagic || isBhartiAXA) && isOnBoarding)) {
            if (mAccountTask != null)
                mAccountTask.cancel(true);
            hideKeyboard();
            Intent intent = new Intent();
            if (isFleet) {
                intent.setClass(mContext, FleetIQDashboardActivity.class);
            } else {
                intent.setClass(mContext, SettingActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            Preferences.saveBoolean(UserSessionEnum.IS_LOGGED.name(), false);
            startActivity(new Intent(mContext, LoginActivity_new.class));
            finish();
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_account);
    }

    /**
     * Creates Option Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            resetPassword();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and stop at the first failure, which puts the error and the focus on
     * that field. For example, old "a", new "b", retype "c" passes the three empty checks and
     * fails on the mismatch, marking the retype field.
     */
    private boolean isValid() {
        String oldPassword = mOldPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String rePass = mRePassword.getText().toString();

        if (oldPassword.isEmpty())
            return setError("Please enter Old password", mOldPassword);
        if (newPassword.isEmpty())
            return setError("Please enter New password", mNewPassword);
        if (rePass.isEmpty())
            return setError("Please retype password", mRePassword);
        if (!newPassword.equals(rePass))
            return setError("Passwords don't match!", mRePassword);

        return true;
    }

    /**
     * Always returns false so each isValid check can return its result in one line.
     */
    private boolean setError(String errorMessage, EditText editText) {
        editText.setError(errorMessage);
        editText.requestFocus();
        return false;
    }

    /**
     * Shared by the menu item and the keyboard action. A new task starts only when isValid passes.
     */
    public void resetPassword() {

        if (isValid()) {
            hideKeyboard();
            mAccountTask = new AsyncAccount();
            mAccountTask.execute();
        }
    }

    public void emptyTextFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRePassword.setText("");
    }

    private class AsyncAccount extends PelteRiaAsyncTask {
        /**
         * Passing false as the last show argument makes the dialog non-cancelable.
         * postExecuteBackgroundTask dismisses it.
         */
        private ProgressDialog mProgress;
        private String newPass;
        private String mRePass;
        private String mOldPass;

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
            // The field values are captured here so the request and the later Preferences writes
            // use the values from submit time.
            newPass = mNewPassword.getText().toString();
            mRePass = mRePassword.getText().toString();
            mOldPass = mOldPassword.getText().toString();
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            accountInterface = new AccountServiceImpl();
            fleetCommonService = new FleetCommonServicesImpl();

            // Non-fleet requests pass new, retyped and old passwords to the three-argument
            // constructor. Fleet requests pass old then new to the two-argument one, and mixing up
            // the orders would send the wrong value as the old password.
            if (!isFleet) {
                UpdatePasswordRequestImpl resetPasswordRequest = new UpdatePasswordRequestImpl(newPass,
                        mRePass, mOldPass);
                accountInterface.updateUserPassword(authHeader, resetPasswordRequest);
            } else {
                UpdatePasswordRequestImpl resetPasswordRequest = new UpdatePasswordRequestImpl(mOldPass,
                        newPass);
                fleetCommonService.updateFleetPassword(authHeader, resetPasswordRequest);
            }
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            Boolean status = (Boolean) result;
            mProgress.dismiss();

            if (status) {

                // On success, the new password is saved as typed under ENTERED_PASSWORD and
                // AUTO_LOGIN_PASSWORD, and its MD5 string under PASSWORD. Any later read of these
                // keys therefore sees the new value.
                Preferences.saveString(UserSessionEnum.ENTERED_PASSWORD.name(), newPass);
                Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), newPass);

                String password = Utils.getMd5String(newPass);
                // Update password
                Preferences.saveString(UserSessionEnum.PASSWORD.name(), password);
                if ((isLogic || isTagic || isBhartiAXA) && isOnBoarding) {
                    //Redirect to Shipment page during onboarding and later normal password update process can happen
                    Intent intent = new Intent(mContext, ConfirmShipmentActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Outside onboarding the screen stays open, and the fields are cleared before
                    // the confirmation alert.
                    emptyTextFields();
                    showAlert("Password reset Successfully!", newPass);
                }

            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncAccount.class.getName();
        }
    }


}
