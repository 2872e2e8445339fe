/*
 * Activates a newly registered account from a username and an activation code, and can request a
 * new code. Tapping Activate, or pressing Done on the code field, validates both fields and checks
 * connectivity before the ActivateUser task sends the request in the background. That task's
 * post-execute step swaps the progress dialog for an "Authenticating…" one and starts
 * LoginAuthenticationService. A ResponseEvent from the event bus then closes the dialog and either
 * opens car registration or shows the server's error. Both tasks and the event handler share the
 * single mProgress dialog reference.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.EditTextContainer;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.reponsemodelif.ResponseJsonIf;
import com.pelteria.mobility.cariqlib.requestmodel.ActivateUserRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.ActivateUserRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.ActivateUserServiceImpl;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.ActivateUserInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

public class ActivateAccountActivity extends PelteRiaBaseActivity {

    /**
     * Length cap applied by input filters to both fields in onCreate.
     */
    private static int INPUT_MAX_LENGTH = 32;

    /**
     * Created in onCreate and called from the background step of both tasks.
     */
    ActivateUserInterface mActivateInf;
    /**
     * Replaced by each task's pre-execute step, and again by ActivateUser's post-execute step.
     * Stays null until one of those runs, which onEventMainThread uses as its guard.
     */
    private ProgressDialog mProgress;

    @BindView(R2.id.etUserName)
    EditTextContainer etUserName;
    @BindView(R2.id.etActivationCode)
    EditTextContainer etActivationCode;
    @BindView(R2.id.btnActivate)
    Button btnActivate;
    @BindView(R2.id.tvResendActivation)
    TextView tvResendActivationCode;

    /**
     * Validation runs before the connectivity check, so nothing is sent while a field is empty or
     * the device is offline.
     */
    @OnClick(R2.id.btnActivate)
    void onClick() {
        if (validate()) {
            if (ConnectivityUtil.isOnline(mContext)) {
                new ActivateUser().execute();
            } else {
                showAlert(getString(R.string.no_internet));
            }

        }
    }

    /**
     * Checks the username first, so only the first empty field gets focus and an error. The test
     * is isEmpty on untrimmed text, so a value of only spaces passes.
     */
    private boolean validate() {
        String username = etUserName.getText().toString();
        String activationCode = etActivationCode.getText().toString();
        if (username.isEmpty()) {
            etUserName.requestFocus();
            etUserName.setError(getString(R.string.error_uname));
            return false;
        }
        if (activationCode.isEmpty()) {
            etActivationCode.requestFocus();
            etActivationCode.setError(getString(R.string.enter_act_code));
            return false;
        }
        return true;
    }

    /**
     * Event-bus handler that fills the username field from a posted String.
     */
    public void onEvent(String username){
        etUserName.setText(username);
    }

    /**
     * Runs on the main thread because it touches dialogs and starts activities. Any exception is
     * printed and swallowed, so a failure here leaves the screen as it was.
     */
    public void onEventMainThread(ResponseEvent event) {
        LogUtils.LOGD("Activate account", "Event received " + event.toString());
        try{
            boolean response = event.isStatus();
            // No progress dialog means no request was made from this screen. Because the screen
            // uses sticky events, an older ResponseEvent delivered on registration is dropped
            // here.
            if(mProgress==null) return;
            mProgress.dismiss();
                if (response) {
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_VERIFICATION_COMPLETED.name(), new Bundle());
                    Intent i = new Intent();
                    i.setClass(mContext, CarRegistrationActivity.class);
                    // Posted sticky before startActivity, so the event is kept for subscribers
                    // that register after it is posted.
                    EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
                    startActivity(i);
                    finish();
                } else {
                    // The dialog cannot be cancelled, and it shows the error text carried by the
                    // event.
                    PelteRiaDialogFrag f = PelteRiaDialogFrag.newInstance("Authentication", event.getErrorMessage(), true);
                    f.setCancelable(false);
                    f.show(getFragmentManager(), "Activate account");
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_verify_account);
        setEventType(EventBusEventType.STICKY);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_VERIFICATION_PAGE_VIEWED.name(), new Bundle());
        mActivateInf = new ActivateUserServiceImpl();

        // A username stored in preferences pre-fills the field and moves focus to the code. An
        // empty value leaves both fields untouched.
        String usernameTrasferFromActivity = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());

        if(!usernameTrasferFromActivity.isEmpty()){
            etUserName.setText(usernameTrasferFromActivity);
            etActivationCode.requestFocus();
        }


        // The username gets both the length filter and the username character filter. The
        // activation code gets only the length filter.
        etUserName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(INPUT_MAX_LENGTH), ValidationUtility.getUsernameFilter()});
        etActivationCode.setFilters(new InputFilter[] {ValidationUtility.getLengthFilter(INPUT_MAX_LENGTH)});

        // Done on the keyboard takes the same path as the button. The listener returns true for
        // every action, so no editor action falls through to the default handling.
        etActivationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ActivateAccountActivity.this.onClick();
                }
                return true;
            }
        });

    }

    /**
     * Sends the activation request. The outcome of activation arrives later as a ResponseEvent,
     * not through this task's return value.
     */
    private class ActivateUser extends PelteRiaAsyncTask {

        private ActivateUserRequestIf mReq;
        @Override
        protected void preExecuteBackgroundTask() {
            // Indeterminate dialog that cannot be cancelled. The request is built from the field
            // text here, on the main thread, before the background step starts.
            mProgress = ProgressDialog.show(mContext, "", "Activating account…", true, false);
            mReq = new ActivateUserRequestImpl(etUserName.getText().toString(), etActivationCode.getText()
                    .toString());
            hideKeyboard();
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            String authHeader = getString(R.string.generic_auth_header);
            // The result is delivered through a ResponseEvent
            mActivateInf.activateAccount(authHeader, mReq);
            // Returns true on every path, so the post-execute step moves on to authentication.
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object obj) {
            // The activation dialog is dismissed and replaced by the "Authenticating…" one.
            // onEventMainThread dismisses that dialog when its event arrives.
            Boolean response = (Boolean) obj;
            mProgress.dismiss();
            if (response) {
                    mProgress = ProgressDialog.show(mContext, "", "Authenticating…", true, false);
                Intent intent = new Intent(mContext, LoginAuthenticationService.class);
                // FORCE_REFRESH is set to true in the intent given to LoginAuthenticationService.
                intent.putExtra(AppConstants.FORCE_REFRESH.name(), true);
                startService(intent);
            } else {
                    // The message comes from the base task's getErrorMessage.
                    showAlert(getErrorMessage());
            }
        }

        @Override
        protected String getTaskName() {
            return ActivateUser.class.getName();
        }

    }

    /**
     * Sends only the username, with no validation or connectivity check first, so an empty field
     * is sent as it stands.
     */
    private class ResendActivationCode extends PelteRiaAsyncTask {

        private SingleValueRequestIf mReq;
                @Override
        protected void preExecuteBackgroundTask() {

            mProgress = ProgressDialog.show(mContext, "", "Requesting activation code…", true, false);
            mReq = new SingleValueRequestImpl(etUserName.getText().toString());
            hideKeyboard();
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            String authHeader = getString(R.string.generic_auth_header);
            // On a non-null response, the first entry of its message list becomes the base task's
            // errorMessage, and that text is what gets shown.
            ResponseJsonIf response = mActivateInf.resendActivationCode(authHeader, mReq);
            if(response!=null){
                errorMessage = response.getMessages().get(0);
                return true;
            }else{
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object obj) {
            // Both branches show errorMessage. After a null response it holds whatever the field
            // already had.
            Boolean resposne = (Boolean) obj;
            mProgress.dismiss();
            if (resposne) {
                showAlert(errorMessage);
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return ResendActivationCode.class.getName();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_verify_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defers to the superclass, so this screen adds no item handling of its own.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResumeActivity() {

    }

    /**
     * Bound to the resend link by the generated view binding.
     */
    @OnClick(R2.id.tvResendActivation)
    public void resendActivationCode(){
        new ResendActivationCode().execute();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.activate);
    }
}
