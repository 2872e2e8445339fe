/*
 * Drives a mobile-number login screen that requires the terms checkbox before it does anything.
 * When the view is created, it prefills the number from the host activity. If a session flag and
 * stored credentials and server exist, it signs in at once through initLogin. A tap on login
 * stores the server, initializes the app, validates the number, then opens the OTP screen and
 * closes the host. initLogin builds a context map, creates or gets the library instance and
 * launches the dashboard. Response events either swap in demo credentials and call initLogin
 * again, or pass a registration step to the host activity. Errors appear in a dialog that cannot
 * be dismissed by cancelling.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLib;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibContext;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Admin;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.ui.ProcessOTPActivity;
import com.pelteria.mobility.cariqlib.ui.TermsNConditionsActivity;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.profilepoint.ProfilePoint;

public class LoginWithMobileFragment extends BaseFragmentv4 {
    CheckBox chkTermsCondition;
    TextView txtTermsConditions;
    private EditText textContainer;
    private String userName = "";
    private String password = "";
    private String selectedServer = "";
    /**
     * Stays null until createOrGetInstance succeeds. initLogin launches the dashboard only when
     * this is set.
     */
    private PelteRiaLib mLib = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bikeiq_login;
    }

    @Override
    protected void onCreateView(View view) {
        Preferences.getString(AppConstants.SERVER.name());
        textContainer = view.findViewById(R.id.etUserName);
        chkTermsCondition = view.findViewById(R.id.chkTermsCondition);
        txtTermsConditions = view.findViewById(R.id.txtTermsConditions);

        // This cast requires the host to be LoginActivity_new. A null or empty name leaves the
        // field blank.
        userName = ((LoginActivity_new)getActivity()).userName;
        if(userName!=null && !userName.equalsIgnoreCase("")){
            textContainer.setText(userName);
        }

        SpannableString content = new SpannableString(
                getResources().getString(R.string.i_accept_terms_amp_conditions));
        // The underline covers the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtTermsConditions.setText(content);

        selectedServer = Preferences.getString(AppConstants.SERVER.name());


        // Auto-login runs only when the flag is set and all three of user id, saved password and
        // server are non-empty. If any one is empty, the screen simply waits for input.
        boolean isAlreadyLogged = Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name(), false);
        if(isAlreadyLogged) { /*check for already logged earlier*/
            userName = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());
            password = Preferences.getString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name());
            selectedServer = Preferences.getString(AppConstants.SERVER.name());

            if (!userName.isEmpty() && !password.isEmpty() && !selectedServer.isEmpty()) {
               initLogin();
            }
        }
    }

    @OnClick(R.id.txtTermsConditions)
    public void termsConditions(){
        if(chkTermsCondition.isChecked()){
            Intent intent=new Intent(getActivity(), TermsNConditionsActivity.class);
            startActivity(intent);
        }else {
            showAlert(  "Please accept Terms & Conditions");
        }
    }
    @OnClick(R.id.btLogin)
    public void login() {

        if(chkTermsCondition.isChecked()){
            String mobileNumber = textContainer.getText().toString();
// The server preference is overwritten with a fixed address on every login tap, before the app is
// initialized with it.
Preferences.saveString(AppConstants.SERVER.name(),"https://ecu.vendor.example:443/app");
        PelteRiaApp.getInstance().init(getActivity().getApplication());

            if ( isValid() ) {


                Intent intent =new Intent(getActivity(), ProcessOTPActivity.class);
                intent.putExtra("username",textContainer.getText().toString());
                // The OTP screen gets the typed number under the "username" extra.
                // onActivityResult reads that same key back.
                startActivityForResult(intent, 101);
                getActivity().finish();

            }

        }else {
            showAlert( "Please accept Terms & Conditions");

        }
    }

    public boolean isValid(){
        String mobileNumber = textContainer.getText().toString();
        // An empty number fails here before the phone validator is called. For example, "" shows
        // the alert and returns false.
        if(!mobileNumber.isEmpty()&& ValidationUtility.isPhoneValid(mobileNumber)){
            return true;
        }else {
            showAlert( "Please enter valid mobile number");
            return false;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

                 // The "username" extra is read whatever the request or result code. A null value
                 // leaves the field unchanged.
                 userName = data.getStringExtra("username");
                   if(userName!=null){
                           textContainer.setText(userName);
                          }
                }

    private void initLogin() {
        // The library reads the activity, credentials and server from these keys in this context
        // map.
        PelteRiaLibContext pelteRiaContext = new PelteRiaLibContext();
        pelteRiaContext.put("com.pelteria.mobility.cariqlib.APPCONTEXT", getActivity());
        pelteRiaContext.put("com.pelteria.mobility.cariqlib.USERNAME", userName);
        pelteRiaContext.put("com.pelteria.mobility.cariqlib.PASSWORD", password);
        pelteRiaContext.put("com.pelteria.mobility.cariqlib.SERVER", selectedServer);

        // Each profile point is closed in a finally block, so its timing ends even when a step
        // throws.
        ProfilePoint profilePoint = ProfilePoint.profileActivity("LoginWithMobileFragment.initLogin");
        try {
            ProfilePoint profileAction = ProfilePoint.profileAction("LoginWithMobileFragment.initLogin.createOrGetInstance");
            try {
                mLib = PelteRiaLib.createOrGetInstance(pelteRiaContext);

            } catch (Exception e) {
                Log.e("LoginWithMobileFragment", "initLogin: " + e.getMessage());
                // After a failure, mLib keeps its earlier value. On a first attempt it stays null,
                // so the dashboard step below is skipped.
                showError("Invalid username or password");
            } finally {
                profileAction.close();
            }

            ProfilePoint profileAction1 = ProfilePoint.profileAction("LoginWithMobileFragment.initLogin.launchDashboard");
            try {
                if (mLib != null) {
                    // With auto-login on, the flag and password saved here are exactly what
                    // onCreateView checks the next time it runs.
                    if (CQConfigurator.getInstance().isAutoLogin()) {
                        Preferences.saveBoolean(UserSessionEnum.IS_LOGGED.name(), true);
                        Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), password);
                    }

                    mLib.launchDashboard(getActivity(), getActivity().getClass(), false);

                    // The host activity is finished only when a car is already registered or the
                    // flavour is FLEETIQ. In any other case it stays on the back stack.
                    if (Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name()) || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
                        getActivity().finish();
                    }
                }
            } finally {
                profileAction1.close();
            }
        } finally {
            profilePoint.close();
        }
    }


    /**
     * A fleet auth response with role ROLE_DEMO_USER replaces the typed credentials with the fleet
     * admin's before initLogin runs. Any other success payload is cast to UserRegProcess, and its
     * name is passed to the host's redirection. A NullPointerException along the way shows a
     * generic sign-in error. A failed event shows its own error message.
     */
    public void onEventMainThread(ResponseEvent responseEvent) {
        String msg = "Test Event received " + responseEvent.toString();
        if (responseEvent.isStatus()) {
            try {
                if(responseEvent.getSuccessResponse() instanceof FleetAuthResponseModel)
                {
                    FleetAuthResponseModel responseModel = (FleetAuthResponseModel)responseEvent.getSuccessResponse();

                    String msgJson = "onEventMainThread: FLEET AUTH RESPONSE : =========>>>>>>>>>>>>>>>>> " + new Gson().toJson(responseModel);

                    if(responseModel.getRole().equals("ROLE_DEMO_USER"))
                    {
                        Admin fleetAdmin = responseModel.getFleetAdmin();

                        userName = fleetAdmin.getUsername();
                        password = fleetAdmin.getPassword();
                    }

                    initLogin();

                }
                else{
                    UserRegProcess userRegProcess = (UserRegProcess) responseEvent.getSuccessResponse();
                    ((LoginActivity_new)getActivity()).processRedirection(userRegProcess.name());

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                showError("Unable to sign in. Please try again.");
            }
        } else {
            showError(responseEvent.getErrorMessage());
        }
    }




    /**
     * Posts to the UI thread so that it can be called from any thread. The dialog is titled
     * "Authentication" and cannot be cancelled.
     */
    private void showError(final String errorMessage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PelteRiaDialogFragV4 fragment = PelteRiaDialogFragV4.newInstance("Authentication", errorMessage, true);
                fragment.setCancelable(false);
                fragment.show(getFragmentManager(), "LoginWithMobileFragment");
            }
        });
    }


}
