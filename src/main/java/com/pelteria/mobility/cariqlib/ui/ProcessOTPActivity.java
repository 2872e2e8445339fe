package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.LoginAccessServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

/**
 * OTP login by mobile number (LoginWithMobileFragment, request 101). The extra "username" is the
 * mobile number: an OTP is requested for it on arrival, and the entered OTP is processed into the
 * user's credentials. They are stored for the login screen's auto-login, the number goes back as
 * the result's "username", and the login screen is started again because the caller has closed.
 */
public class ProcessOTPActivity extends BaseActivity {

    @BindView(R.id.tvOtpSentTo)
    TextView tvOtpSentTo;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.btnVerifyOtp)
    Button btnVerifyOtp;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private String mobileNumber;
    /**
     * No user is logged in yet; the OTP calls carry the client header of the OTP login.
     */
    private final String clientAuthHeader = Utils.getAuthHeader("YOUR_CLIENT_ID", "YOUR_AUTH_TOKEN");

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_otp_entry);
        mobileNumber = getIntent().getStringExtra("username");
        tvOtpSentTo.setText(getString(R.string.otp_sent_to, mobileNumber));
        new AsyncRequestOtp().execute();
    }

    @OnClick(R.id.btnVerifyOtp)
    public void verifyOtp() {
        String otp = etOtp.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(otp)) {
            etOtp.setError(getString(R.string.otp_hint));
            return;
        }
        new AsyncProcessOtp(otp).execute();
    }

    @OnClick(R.id.tvResendOtp)
    public void resendOtp() {
        new AsyncRequestOtp().execute();
    }

    private class AsyncRequestOtp extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            LoginAccessModel request = new LoginAccessModel();
            request.setMobileNo(mobileNumber);
            ResponseJsonModel response = new LoginAccessServiceImpl().requestOTP(clientAuthHeader, request);
            return response != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result)
                CustomMessage.showMessage(mContext, getString(R.string.otp_sent_to, mobileNumber));
            else
                showAlert(errorMessage);
        }

        @Override
        protected String getTaskName() {
            return AsyncRequestOtp.class.getName();
        }
    }

    private class AsyncProcessOtp extends PelteRiaAsyncTask {
        private final String otp;
        private LoginAccessModel loginAccess;

        AsyncProcessOtp(String otp) {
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
            LoginAccessModel request = new LoginAccessModel();
            request.setMobileNo(mobileNumber);
            request.setOtp(otp);
            loginAccess = new LoginAccessServiceImpl().processOTP(clientAuthHeader, request);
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
            String userName = loginAccess.getUserName() != null ? loginAccess.getUserName() : mobileNumber;
            Preferences.saveString(UserSessionEnum.ENTERED_USER_ID.name(), userName);
            Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), password);
            Preferences.saveBoolean(UserSessionEnum.IS_LOGGED.name(), true);

            Intent data = new Intent();
            data.putExtra("username", mobileNumber);
            setResult(RESULT_OK, data);
            Intent intent = new Intent(mContext, LoginActivity_new.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        @Override
        protected String getTaskName() {
            return AsyncProcessOtp.class.getName();
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    /**
     * The login screen was closed when this one opened, so back reopens it.
     */
    @Override
    protected void onBackPressedActivity() {
        startActivity(new Intent(mContext, LoginActivity_new.class));
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_enter_otp);
    }
}
