/*
 * Signs a user in by one-time password. The entered mobile number or email is validated, an OTP is
 * requested in the background, and the returned action id is handed to EnterOTPActivity. When a
 * logged-in flag and stored credentials exist, initView skips the OTP step and calls initLogin,
 * which builds or reuses the library instance and then launches the dashboard. Authentication
 * results arrive through onEventMainThread, which either runs initLogin again (with fleet admin
 * credentials for demo users) or passes a registration step to the hosting LoginActivity_new. The
 * two values given to newInstance are kept in static fields and forwarded when the dashboard is
 * launched.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseUserProperties;
import com.pelteria.mobility.cariqlib.firebase.FirebaseUserPropertiesManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseUserType;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLib;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibContext;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Admin;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.LoginAccessServiceImpl;
import com.pelteria.mobility.cariqlib.services.PolicyDetailsService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.profilepoint.ProfilePoint;

public class OTPLoginFragment extends BaseFragmentv4 {

    Button btnSignUp,btnSendOTP;
    EditText edtMobMail;
    ProgressBar pbLoading;
    Spinner spServers;

    private PelteRiaLib mLib = null;

    private String userName="";
    private String password="";
    private String selectedServer ="";

    /**
     * Static, so every instance shares these two values, and the last newInstance call overwrites
     * them for all instances.
     */
    private static boolean isNotification;
    private static String additionalInfo;

    FragmentManager fm;
    ResponseWithIdModel responseWithIdModel;
    /**
     * The arguments go into static fields rather than the fragment, and launchDashboard reads them
     * later.
     */
    public static OTPLoginFragment newInstance(boolean isFromNotification, String additionalInfoString) {

        isNotification = isFromNotification;
        additionalInfo = additionalInfoString;
        return new OTPLoginFragment();
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_o_t_p_login;
    }

    @Override
    protected void onCreateView(View rootView) {
        PelteRiaApp.setContext(getContext());
        // initView must run first because initListener attaches handlers to the buttons it finds;
        // the reverse order would dereference null fields.
        initView(rootView);
        initListener();
    }

    private void initListener() {
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(), RegistrationActivity.class);
                startActivity(intent);
            }
        });

        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid())
                    new AsyncRequestOTP().execute();
            }
        });

    }

    private void initView(View rootView) {
        btnSignUp=(Button)rootView.findViewById(R.id.btnSignUp);
        btnSendOTP=(Button)rootView.findViewById(R.id.btnSendOTP);
        edtMobMail=(EditText)rootView.findViewById(R.id.edtMobMail);
        spServers=(Spinner)rootView.findViewById(R.id.spServers);
        pbLoading=(ProgressBar)rootView.findViewById(R.id.pbLoading);

        // The server picker stays hidden, and the server comes from the configurator's default
        // index instead.
        spServers.setVisibility(View.GONE);

        fm =getActivity().getSupportFragmentManager();
        fm.beginTransaction();

        FirebaseUserPropertiesManager.setUserProperty(getContext(), FirebaseUserProperties.USER_TYPE.name(), FirebaseUserType.REAL_USER.name());

        int selectedServerIndex = CQConfigurator.getInstance().getDefaultServerIndex();
        selectedServer = SERVER.getServers().get(selectedServerIndex);
        // The default server is written to preferences on every view creation, so the auto-login
        // branch below reads back this same value.
        Preferences.saveString(AppConstants.SERVER.name(),selectedServer);

        // Auto-login runs only when the logged-in flag is set and the stored user id, password and
        // server are all non-empty; otherwise the user goes through the OTP screen.
        if (Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name(),false)) {
            userName = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());
            password = Preferences.getString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name());
            selectedServer = Preferences.getString(AppConstants.SERVER.name());
            if (!userName.isEmpty() && !password.isEmpty() && !selectedServer.isEmpty()) {
                initLogin();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public Boolean isValid() {
        String mobMail=edtMobMail.getText().toString();

        if (StringUtils.isNullOrEmpty(mobMail)) {
            showAlert("Please enter valid Mobile number or Email ID");
            return false;
        }

        if (mobMail.length() > 50) {
            showAlert("Please enter valid Mobile number or Email ID");
            return false;
        }

        if (StringUtils.containsSpace(mobMail)) {
            showAlert("Please enter valid Mobile number or Email ID");
            return false;
        }

        if (StringUtils.containsGivenChars(mobMail, StringUtils.SPECIAL_CHARS)) {
            showAlert("Please enter valid Mobile number or Email ID");
            return false;
        }

        if (!ValidationUtility.isPhoneValid(mobMail) && !ValidationUtility.isEmailIdValid(mobMail)){
            showAlert("Please enter valid Mobile number or Email ID");
            return false;
        }
        return true;
    }

    /**
     * Packs the activity, credentials and server into a context under the library's key names,
     * then creates or reuses the library instance. If creation throws, an error dialog is shown
     * and mLib keeps its previous value.
     */
    private boolean doLogin() {

        PelteRiaLibContext ctx = new PelteRiaLibContext();
        ctx.put("com.pelteria.mobility.cariqlib.APPCONTEXT", getActivity());
        ctx.put("com.pelteria.mobility.cariqlib.USERNAME", userName);
        ctx.put("com.pelteria.mobility.cariqlib.PASSWORD", password);
        ctx.put("com.pelteria.mobility.cariqlib.SERVER", selectedServer);

        // Both profile points are closed in finally blocks, so timings end even when instance
        // creation throws. The inner point measures only createOrGetInstance.
        ProfilePoint loginProfile=ProfilePoint.profileActivity("LoginWithMobileFragment.initLogin");
        try {
            ProfilePoint createInstanceProfile=ProfilePoint.profileAction("LoginWithMobileFragment.initLogin.createOrGetInstance");
            try {
                mLib = PelteRiaLib.createOrGetInstance(ctx);
            }
            catch (Exception e)
            {
                showError("Invalid username or password..");
            }
            finally {
                createInstanceProfile.close();
            }
        }
        finally {
            loginProfile.close();
        }


        return true;
    }


    /**
     * Proceeds only if doLogin left a library instance in mLib. With auto-login configured, the
     * flag and password are saved so the next initView can log in without an OTP.
     */
    private void launchDashboard() {
        ProfilePoint launchProfile=ProfilePoint.profileAction("LoginWithMobileFragment.initLogin.launchDashboard");
        try {
            if (mLib != null)
            {
                if (CQConfigurator.getInstance().isAutoLogin()) {
                    Preferences.saveBoolean(UserSessionEnum.IS_LOGGED.name(), true);
                    Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), password);
                }

                mLib.launchDashboard(getActivity(),getActivity().getClass(),isNotification,additionalInfo);

                // The host activity is finished only when a car is registered or the flavour is
                // FLEETIQ; otherwise the login screen remains behind the dashboard.
                if (Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name())||CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ))
                    getActivity().finish();
            }
        }
        finally {
            launchProfile.close();
        }

    }


    /**
     * The order is required, because launchDashboard depends on the mLib that doLogin assigns.
     */
    private void initLogin(){

        doLogin();
        launchDashboard();
    }


    /**
     * A successful FleetAuthResponseModel leads to initLogin. Any other success payload is cast to
     * UserRegProcess, and its name drives redirection in the host activity. A NullPointerException
     * while reading the payload becomes a generic error dialog, and a failed event shows the
     * event's own error message.
     */
    public void onEventMainThread(ResponseEvent responseEvent){
        if (responseEvent.isStatus()) {
            try {
                if(responseEvent.getSuccessResponse() instanceof FleetAuthResponseModel){
                    FleetAuthResponseModel responseModel = (FleetAuthResponseModel) responseEvent.getSuccessResponse();

                    // Only a demo role replaces the credentials with the fleet admin's; otherwise
                    // userName and password keep whatever initView loaded.
                    if (responseModel.getRole().equals("ROLE_DEMO_USER")) {
                            Admin admin = responseModel.getFleetAdmin();
                            userName = admin.getUsername();
                            password = admin.getPassword();
                    }
                    initLogin();
                } else {
                    UserRegProcess userRegProcess = (UserRegProcess) responseEvent.getSuccessResponse();
                    ((LoginActivity_new) getActivity()).processRedirection(userRegProcess.name());

                    // For these flavours only, PolicyDetailsService is also started after
                    // redirection.
                    if (FlavorHelper.isTAGIC()||FlavorHelper.isBhartiAxa()||FlavorHelper.isLOGIC()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PolicyDetailsService.class);
                        getActivity().startService(intent);
                    }
                }
            }catch (NullPointerException ne )
            {
                ne.printStackTrace();
                showError("Unable to sign in. Please try again.");
            }
        } else {
            showError(responseEvent.getErrorMessage());
        }
    }


    private void showError(final String errorMessage)
    {

        // Posting to the UI thread lets callers on other threads show the dialog. Making it
        // non-cancelable forces the user to dismiss it explicitly.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                PelteRiaDialogFragV4 dialogFrag = PelteRiaDialogFragV4.newInstance("Authentication", errorMessage, true);
                dialogFrag.setCancelable(false);
                dialogFrag.show(getFragmentManager(), "OTPLoginFragment");
            }
        });
    }

    /**
     * The spinner is shown before the request and hidden after it. The background step stores the
     * server reply in the fragment's responseWithIdModel field, and the post step reads that field
     * to navigate.
     */
    class AsyncRequestOTP extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            LoginAccessServiceImpl loginAccessService = new LoginAccessServiceImpl();

            LoginAccessModel loginAccessModel = new LoginAccessModel();
            // Input that passes the phone check is sent as a mobile number; everything else is
            // sent as an email, since isValid already required one of the two formats.
            if (ValidationUtility.isPhoneValid(edtMobMail.getText().toString())) {
                loginAccessModel.setMobileNo(edtMobMail.getText().toString());
            } else {
                // Enter the email id
                loginAccessModel.setEmail(edtMobMail.getText().toString());
            }
            String authorization = Utils.getAuthHeader("YOUR_CLIENT_ID","YOUR_AUTH_TOKEN");

            responseWithIdModel =  loginAccessService.requestOTPV2(authorization,loginAccessModel);

            // A non-null reply counts as success; this Boolean becomes the data passed to
            // postExecuteBackgroundTask.
            if (responseWithIdModel!=null) {
                return true;
            }

            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object data) throws Exception {
            pbLoading.setVisibility(View.GONE);
            // data is the Boolean returned by executeBackgroundTask, so false means no reply
            // object came back.
            if (!(Boolean)data)
            {
                showAlert(errorMessage);
            }
            else {

                // Forwards the OTP action id and the entered identifier so the next screen can
                // verify the code against this request.
                Intent intent =new Intent(getActivity(), EnterOTPActivity.class);
                intent.putExtra("securedActionId",responseWithIdModel.getId());
                intent.putExtra("userData",edtMobMail.getText().toString());
                startActivity(intent);
            }
        }

        @Override
        protected String getTaskName() {
            return null;
        }
    }
}
