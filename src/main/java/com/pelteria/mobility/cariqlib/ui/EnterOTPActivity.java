package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.SecureReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.SecureServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import java.util.HashMap;

/**
 * OTP check after an OTP login request (OTPLoginFragment) or a sign-up (UserRegistrationFragmentV2).
 * The extras "securedActionId" (the id of the OTP request) and "userData" (the e-mail or mobile
 * number it went to) come from the caller. A correct OTP executes the secured action, which answers
 * with the user's credentials; they are stored for the login screen's auto-login, which then
 * opens the dashboard.
 */
public class EnterOTPActivity extends BaseActivity {

    @BindView(R.id.tvOtpSentTo)
    TextView tvOtpSentTo;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.btnVerifyOtp)
    Button btnVerifyOtp;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private String securedActionId;
    private String userData;
    /**
     * The user is not logged in yet, so the OTP calls carry the same client header as the OTP
     * request in OTPLoginFragment.
     */
    private final String clientAuthHeader = Utils.getAuthHeader("YOUR_CLIENT_ID", "YOUR_AUTH_TOKEN");

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_otp_entry);
        securedActionId = getIntent().getStringExtra("securedActionId");
        userData = getIntent().getStringExtra("userData");
        tvOtpSentTo.setText(getString(R.string.otp_sent_to, userData));
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.USER_VERIFICATION_PAGE_VIEWED.name(), new Bundle());
    }

    @OnClick(R.id.btnVerifyOtp)
    public void verifyOtp() {
        String otp = etOtp.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(otp)) {
            etOtp.setError(getString(R.string.otp_hint));
            return;
        }
        new AsyncVerifyOtp(otp).execute();
    }

    @OnClick(R.id.tvResendOtp)
    public void resendOtp() {
        new AsyncResendOtp().execute();
    }

    private class AsyncVerifyOtp extends PelteRiaAsyncTask {
        private final String otp;
        private LoginAccessModel loginAccess;

        AsyncVerifyOtp(String otp) {
            this.otp = otp;
        }

        @Override
        protected void preExecuteBackgroundTask() {
            hideKeyboard();
            pbLoading.setVisibility(View.VISIBLE);
            btnVerifyOtp.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            SecureReqPojo request = new SecureReqPojo();
            request.setSecuredActionId(securedActionId);
            request.setSecurityKey(otp);
            loginAccess = new SecureServiceImpl().actionExecuteLogin(clientAuthHeader, request);
            return loginAccess != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            btnVerifyOtp.setEnabled(true);
            if (!(Boolean) result) {
                showAlert(errorMessage);
                return;
            }
            String password = loginAccess.getPassword() != null ? loginAccess.getPassword() : loginAccess.getTempPassword();
            if (StringUtils.isNullOrEmpty(password)) {
                showAlert(getString(R.string.otp_invalid));
                return;
            }
            String userName = loginAccess.getUserName() != null ? loginAccess.getUserName() : userData;
            FirebaseEventManager.logFirebaseEvent(EnterOTPActivity.this, FirebaseEvents.USER_VERIFICATION_COMPLETED.name(), new Bundle());
            // The login screen signs in with these on its next start.
            Preferences.saveString(UserSessionEnum.ENTERED_USER_ID.name(), userName);
            Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), password);
            Preferences.saveBoolean(UserSessionEnum.IS_LOGGED.name(), true);
            Intent intent = new Intent(mContext, LoginActivity_new.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        @Override
        protected String getTaskName() {
            return AsyncVerifyOtp.class.getName();
        }
    }

    private class AsyncResendOtp extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            HashMap<String, String> body = new HashMap<>();
            body.put("securedActionId", securedActionId);
            ResponseJsonModel response = new SecureServiceImpl().resendOTPLogin(clientAuthHeader, body);
            return response != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result)
                CustomMessage.showMessage(mContext, getString(R.string.otp_sent_again));
            else
                showAlert(errorMessage);
        }

        @Override
        protected String getTaskName() {
            return AsyncResendOtp.class.getName();
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_enter_otp);
    }
}
