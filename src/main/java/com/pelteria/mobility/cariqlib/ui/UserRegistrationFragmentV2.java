/*
 * Collects a new user's first name, last name, email and mobile number, checks them when sign-up
 * is tapped, then runs two background tasks in sequence. AsyncRegisterUser copies the fields into
 * a request, sends the registration and, on a non-null response, logs an analytics event and
 * starts AsyncRequestOTP. That second task asks for a one-time password using the email, or the
 * mobile number when email is empty. It stores the response in the shared responseWithIdModel
 * field and, on success, opens EnterOTPActivity with the returned id and the chosen contact value,
 * then finishes the host activity. A null response at either step shows the inherited errorMessage
 * instead.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterUserRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.LoginAccessServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.RegisterUserServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.RegisterUserInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.google.firebase.analytics.FirebaseAnalytics;

public class UserRegistrationFragmentV2 extends BaseFragmentv4 {

    @BindView(R.id.btnSignUp)
    Button btnSignUp;

    @BindView(R.id.edtFistName)
    EditText edtFistName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtMobile)
    EditText edtMobile;

    /**
     * Registration service used by AsyncRegisterUser; it is created in initView, so onCreateView
     * must have run before any sign-up click reaches the task.
     */
    private RegisterUserInterface mRegUserInf;
    /**
     * Written by AsyncRequestOTP in executeBackgroundTask and read in its
     * postExecuteBackgroundTask for the secured action id; it stays null after a failed request.
     */
    ResponseWithIdModel responseWithIdModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_registration_v2;
    }


    @Override
    protected void onCreateView(View view) {
        initView();
    }

    /**
     * Caps both name fields at 25 characters and applies the name filter to them, caps email at
     * 50, and takes the mobile filters from the configurator so the allowed length can differ per
     * configuration. setFilters replaces any filters declared in the layout.
     */
    private void initView()
    {
        mRegUserInf = new RegisterUserServiceImpl();
        edtFistName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(25),ValidationUtility.getNameFilter()});
        edtLastName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(25),ValidationUtility.getNameFilter()});
        edtEmail.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(50) });
        edtMobile.setFilters(CQConfigurator.getInstance().getMobileLengthFilter());
    }

    @OnClick(R.id.btnSignUp)
    public void clickSignUp() {
        if (isValid()) {
            new AsyncRegisterUser().execute();
        }
    }

    /**
     * Checks first name, last name, email and mobile in that order and stops at the first failure,
     * so only one error appears at a time. For example, a blank last name together with a bad
     * email reports only the last name.
     */
    private boolean isValid() {
        boolean isValid;
        if (edtFistName.getText().toString().isEmpty()) {
            isValid = setError("Please enter first name", edtFistName);
        } else if (edtLastName.getText().toString().isEmpty()) {
            isValid = setError("Please enter last name", edtLastName);
        } else if (!ValidationUtility.isEmailIdValid(edtEmail.getText().toString())) {
            isValid = setError("Please enter valid Email ID", edtEmail);
        } else if (!ValidationUtility.isPhoneValid(edtMobile.getText().toString())) {
            isValid = setError("Please enter valid Mobile number", edtMobile);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Shows the message in a snackbar anchored to the field and moves focus there. It always
     * returns false, so callers can assign its result directly as the validity flag.
     */
    private boolean setError(String errorMsg, EditText defaultFocus) {
        CustomMessage.showSnackBar(defaultFocus, errorMsg);
        defaultFocus.requestFocus();
        return false;
    }

    /**
     * Second step of sign-up, started only after registration succeeds; userInput keeps whichever
     * contact value was sent so it can be passed on as userData.
     */
    class AsyncRequestOTP extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;
        String userInput;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.registering_user), true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... objects) throws Exception {

            LoginAccessServiceImpl loginAccessServiceIml = new LoginAccessServiceImpl();
            LoginAccessModel loginAccessModel = new LoginAccessModel();
            // Email takes priority: the mobile number is sent only when the email field is empty.
            if (!edtEmail.getText().toString().isEmpty()) {
                loginAccessModel.setEmail(edtEmail.getText().toString());
                userInput = edtEmail.getText().toString();

            } else {
                userInput = edtMobile.getText().toString();
                loginAccessModel.setMobileNo(edtMobile.getText().toString());

            }

            String headers = Utils.getAuthHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

            // Any non-null response counts as success, and its id is later passed on as
            // securedActionId.
            responseWithIdModel = loginAccessServiceIml.requestOTPV2(headers, loginAccessModel);


            if (responseWithIdModel != null) {
                return true;
            } else
                return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {

            mProgress.dismiss();
            // result is the Boolean returned by executeBackgroundTask; the dialog has already been
            // dismissed on both paths.
            if (!((Boolean) result)) {
                showAlert(errorMessage);
            } else {
                Intent intent = new Intent(getActivity(), EnterOTPActivity.class);
                intent.putExtra("securedActionId", responseWithIdModel.getId());
                intent.putExtra("userData", userInput);
                startActivity(intent);
                // Finishing the host activity keeps the registration screen off the back stack
                // behind the OTP screen.
                getActivity().finish();
            }

        }

        @Override
        protected String getTaskName() {
            return null;
        }
    }

    /**
     * First step of sign-up. preExecuteBackgroundTask builds the request from the fields, so
     * executeBackgroundTask works from that copy rather than reading the views.
     */
    private class AsyncRegisterUser extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;
        RegisterUserRequestImpl mRegUser;

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.registering_user), true, false);
            hideKeyboard();
            mRegUser = new RegisterUserRequestImpl(edtFistName.getText().toString(), edtLastName.getText().toString(),
                    edtEmail.getText().toString(), edtMobile.getText().toString());
        }


        @Override
        protected Object executeBackgroundTask(Object... objects) {
            String headers = Utils.getAuthHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // Only null versus non-null is checked; the response content is not inspected.
            ResponseJsonModel responseJsonModel = mRegUserInf.registerUserV2(headers, mRegUser);
            if (responseJsonModel != null) {
                return true;
            } else
                return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            Boolean isSuccess = (Boolean) result;
            mProgress.dismiss();
            // The completion event is logged with an empty bundle before the OTP request starts,
            // so it is recorded even if that request later fails.
            if (isSuccess) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle firebaseBundle = new Bundle();
                mFirebaseAnalytics.logEvent(FirebaseEvents.USER_REGISTRATION_COMPLETED.name(), firebaseBundle);

                new AsyncRequestOTP().execute();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return "AsyncRegisterUser ";
        }
    }

}
