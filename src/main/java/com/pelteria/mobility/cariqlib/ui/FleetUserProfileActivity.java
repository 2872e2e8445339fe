package com.pelteria.mobility.cariqlib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetUserProfileResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.FleetUserProfileImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.FleetUserProfileInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import tr.xip.errorview.ErrorView;

/**
 * Profile of the logged-in fleet admin (fleet drawer PROFILE). The profile is read from the fleet
 * server; the names and the mobile number can be edited and are sent back as the same model.
 */
public class FleetUserProfileActivity extends BaseActivity {

    @BindView(R.id.svProfile)
    ScrollView svProfile;
    @BindView(R.id.tvProfileUserName)
    TextView tvProfileUserName;
    @BindView(R.id.etProfileFirstName)
    EditText etProfileFirstName;
    @BindView(R.id.etProfileLastName)
    EditText etProfileLastName;
    @BindView(R.id.etProfileEmail)
    EditText etProfileEmail;
    @BindView(R.id.etProfileMobile)
    EditText etProfileMobile;
    @BindView(R.id.btnSaveProfile)
    Button btnSaveProfile;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.evError)
    ErrorView evError;

    private FleetUserProfileInterface mService;
    private String authHeader;
    private FleetUserProfileResponseModel profile;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_fleet_user_profile);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.FLEET_USER_PROFILE_VIEWED.name(), new Bundle());
        mService = new FleetUserProfileImpl();
        authHeader = Utils.getAuthHeader();
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                new AsyncGetProfile().execute();
            }
        });
        new AsyncGetProfile().execute();
    }

    private void showProfile() {
        tvProfileUserName.setText(profile.getUserName());
        etProfileFirstName.setText(profile.getFirstName());
        etProfileLastName.setText(profile.getLastName());
        etProfileEmail.setText(profile.getEmail());
        etProfileMobile.setText(profile.getCellNumber());
    }

    @OnClick(R.id.btnSaveProfile)
    public void saveProfile() {
        String firstName = etProfileFirstName.getText().toString().trim();
        String lastName = etProfileLastName.getText().toString().trim();
        String mobile = etProfileMobile.getText().toString().trim();
        if (firstName.isEmpty()) {
            etProfileFirstName.setError(getString(R.string.profile_first_name));
            return;
        }
        if (lastName.isEmpty()) {
            etProfileLastName.setError(getString(R.string.profile_last_name));
            return;
        }
        if (!mobile.isEmpty() && !ValidationUtility.isPhoneValid(mobile)) {
            etProfileMobile.setError(getString(R.string.profile_mobile));
            return;
        }
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        profile.setCellNumber(mobile);
        new AsyncUpdateProfile().execute();
    }

    private class AsyncGetProfile extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            svProfile.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            profile = mService.getAdminUserDetails(authHeader);
            return profile != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result) {
                svProfile.setVisibility(View.VISIBLE);
                showProfile();
            } else {
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetProfile.class.getName();
        }
    }

    private class AsyncUpdateProfile extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            hideKeyboard();
            pbLoading.setVisibility(View.VISIBLE);
            btnSaveProfile.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            ResponseWithIdModel response = mService.updateUserProfile(authHeader, profile);
            return response != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            btnSaveProfile.setEnabled(true);
            if ((Boolean) result) {
                // The greeting elsewhere reads the stored names.
                Preferences.saveString(UserSessionEnum.FIRST_NAME.name(), profile.getFirstName());
                Preferences.saveString(UserSessionEnum.LAST_NAME.name(), profile.getLastName());
                CustomMessage.showMessage(mContext, getString(R.string.profile_saved));
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncUpdateProfile.class.getName();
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
        return getString(R.string.title_activity_fleet_user_profile);
    }
}
