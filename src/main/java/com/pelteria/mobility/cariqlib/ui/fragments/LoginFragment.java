/*
 * Runs the sign-in screen: it binds the login form, can sign in again with a saved session, and
 * turns the sign-in, forgot-password and new-account taps into actions only once the
 * external-storage permission is seen in a granted list. Each tap passes a string token through
 * askPermissions, and then possibly a Dexter listener, to onPermissionGranted, which dispatches on
 * that token. Credentials and the server are kept in fields and in Preferences, and initLogin
 * reads them to build a library instance and open the dashboard. For the FLEETIQ flavour a service
 * authenticates first. Its reply arrives as an EventBus ResponseEvent that calls initLogin on the
 * main thread, while other flavours run initLogin on a background thread behind a progress dialog.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbezo.let.AskPermission;
import com.obbezo.let.DeniedPermission;
import com.obbezo.let.Let;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.EditTextContainer;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.Permissions;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.GCMToken;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseUserProperties;
import com.pelteria.mobility.cariqlib.firebase.FirebaseUserPropertiesManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseUserType;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.implementations.video.Video;
import com.pelteria.mobility.cariqlib.implementations.video.VideoFactory;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLib;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibContext;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Admin;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.services.FleetAuthenticationService;
import com.pelteria.mobility.cariqlib.services.PolicyDetailsService;
import com.pelteria.mobility.cariqlib.ui.ForgotPasswordActivity;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.ui.TermsNConditionsActivity;
import com.pelteria.mobility.cariqlib.utils.AESBasedCrypto;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dormelor.pelteria.cariqutilities.profilepoint.ProfilePoint;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives rationale and denial callbacks from the Let library through onRequestPermissionsResult;
 * grants from the tap handlers go through the Dexter listener below instead.
 */
public class LoginFragment extends Fragment implements RuntimePermissionListener {

    /**
     * Static, so the value from the latest newInstance call is shared by every instance; initLogin
     * passes it to launchDashboard.
     */
    private static boolean isNotification;

    @BindView(R2.id.et_username)
    EditTextContainer etUserName;

    @BindView(R2.id.et_password)
    EditTextContainer etPassword;

    @BindView(R2.id.cb_remember_me)
    CheckBox cbRememberMe;

    @BindView(R2.id.btn_signIn)
    Button btnSignIn;

    @BindView(R2.id.tv_version_name)
    TextView tvVersionName;

    Video video;

    @BindView(R2.id.tv_create_new_account)
    TextView tvCreateNewAccFragment;

    @BindView(R2.id.sp_server)
    Spinner spServers;

    private Unbinder unbinder;
    /**
     * When true, validate stores REMEMBER_ME as false even if the box is ticked.
     */
    private boolean isDemoUser = false;

    /**
     * Library instance from createOrGetInstance; the dashboard is launched only when this is
     * non-null.
     */
    private PelteRiaLib mLib = null;
    /**
     * Shared login state: filled by validate, by the saved session during auto-login, or by a
     * fleet demo-user reply, and read by initLogin.
     */
    private String userName = "";
    private String password = "";
    private String selectedServer = "";

    /**
     * Length cap for both text fields, applied through input filters in onCreateView.
     */
    private static int INPUT_MAX_LENGTH = 100;
    /**
     * Elapsed-realtime of the last accepted sign-in tap, used by the 500 ms debounce in doOnClick.
     */
    private long lastClickTime = 0;

    /**
     * Writes the static flag before constructing, so the value affects every fragment, not only
     * the one returned.
     */
    public static LoginFragment newInstance(boolean isNotif) {
        isNotification = isNotif;
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The @BindView fields are null until this binding runs, so every view access below must
        // come after it.
        unbinder = ButterKnife.bind(this, view);

        // Subscribes onEventMainThread and onEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        tvVersionName.setVisibility(View.GONE);
        spServers.setVisibility(View.GONE);

        FirebaseUserPropertiesManager.setUserProperty(getContext(), FirebaseUserProperties.USER_TYPE.name(), FirebaseUserType.REAL_USER.name());
        // Resolves the configured default server index to a server entry and persists it, so
        // Preferences holds a server before any login path reads it.
        int selectedServerIndex = CQConfigurator.getInstance().getDefaultServerIndex();
        selectedServer = SERVER.getServers().get(selectedServerIndex);
        Preferences.saveString(AppConstants.SERVER.name(), selectedServer);
        etUserName.setText("");
        etPassword.setText("");
        /* encrypted policy number */
        String ep = AESBasedCrypto.getInstance().encrypt("123456789");

        /* encrypted email */
        String ee = AESBasedCrypto.getInstance().encrypt("tester@example.com");

        /* decrypted email */
        String de = AESBasedCrypto.getInstance().decrypt("bpR+NfDi3IWMll/BKtPTHgNdY3jneWnd4faQ6amfph0=");


        // Auto-login: IS_LOGGED is set by initLogin when auto-login is configured, and the stored
        // user ID, password and server are replayed here.
        boolean isLogged = Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name(), false);
        if (isLogged) {
            userName = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());
            password = Preferences.getString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name());
            selectedServer = Preferences.getString(AppConstants.SERVER.name());

            etUserName.setText(userName);
            etPassword.setText(password);

            // All three values must be non-empty and the device online; hasNetwork(false) reports
            // offline in a dialog, not a snackbar. Here initLogin runs on this thread with no
            // progress dialog, while the fleet flavour goes through the service first.
            if (!userName.isEmpty() && !password.isEmpty() && !selectedServer.isEmpty() && hasNetwork(false)) {
                if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
                    initFleetLogin();
                } else {
                    initLogin();
                }

            }
        }


        etUserName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(INPUT_MAX_LENGTH)});
        etPassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(INPUT_MAX_LENGTH)});

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only hides the keyboard and does not submit; returning true consumes every
                // editor action, not just Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(getActivity());
                }
                return true;
            }
        });

        initializeViews();

        return view;
    }

    private void initializeViews() {
        // The link is made visible only when the sub-option is enabled; otherwise it keeps its
        // layout visibility.
        if (CQConfigurator.getInstance().getSubOptionVisibility()) {
            tvCreateNewAccFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The token tvCreateNewAccFragment is mapped by onPermissionGranted to doCreateNewAccount.
     */
    @AskPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @OnClick(R2.id.tv_create_new_account)
    public void createNewAccount() {
        askPermissions("tvCreateNewAccFragment", Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Opens the terms screen as the first sign-up step; reached only after the storage permission
     * is in the granted list.
     */
    public void doCreateNewAccount() {


        Intent signUpIntent = new Intent();
        signUpIntent.setClass(getActivity(), TermsNConditionsActivity.class);
        startActivity(signUpIntent);

    }

    /**
     * Copies trimmed input into the shared fields and reports the first missing value in a
     * snackbar, returning false. Example: user " bob " with an empty password stores "bob" as
     * ENTERED_USER_ID, focuses the password field and returns false. On success both branches
     * store the user ID and password, and only REMEMBER_ME differs.
     */
    private boolean validate() {
        userName = etUserName.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        if (userName.isEmpty()) {
            etUserName.requestFocus();
            CustomMessage.showSnackBar(etUserName, getString(R.string.error_uname));
            return false;
        } else if (password.isEmpty()) {
            Utils.getUsername(userName);
            Preferences.saveString(UserSessionEnum.ENTERED_USER_ID.name(), userName);
            etPassword.requestFocus();
            CustomMessage.showSnackBar(etUserName, getString(R.string.error_pass));
            return false;
        }

        if (cbRememberMe.isChecked() && !isDemoUser) {
            Preferences.saveBoolean(UserSessionEnum.REMEMBER_ME.name(), true);
            Utils.getUsername(userName);
            Preferences.saveString(UserSessionEnum.ENTERED_USER_ID.name(), userName);
            Preferences.saveString(UserSessionEnum.ENTERED_PASSWORD.name(), password);
        } else {
            Preferences.saveBoolean(UserSessionEnum.REMEMBER_ME.name(), false);
            Utils.getUsername(userName);
            Preferences.saveString(UserSessionEnum.ENTERED_USER_ID.name(), userName);
            Preferences.saveString(UserSessionEnum.ENTERED_PASSWORD.name(), password);
        }
        return true;
    }

    /**
     * The token btnSignIn is mapped to doOnClick once storage is in the granted list.
     */
    @AskPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @OnClick(R2.id.btn_signIn)
    void onClick() {
        askPermissions("btnSignIn", Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Runs four steps in order: debounce, connectivity check, preference reset, then validation
     * before the service call.
     */
    public void doOnClick() {

        // Ignores taps within 500 ms of the last accepted one. Example: accepted at 10000 ms, a
        // tap at 10300 returns here, and one at 10600 proceeds and becomes the new reference.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();


        // When offline this shows a snackbar and stops before Preferences is touched.
        if (!hasNetwork(true)) return;

        // Preferences.clear wipes every stored value, including any earlier session flags, so the
        // push ID is read first and written back; without this it would be lost on each attempt.
        String gcmId = Preferences.getString(UserSessionEnum.GCMID.name());

        Preferences.clear();
        Preferences.saveString(UserSessionEnum.GCMID.name(), gcmId);

        if (validate()) {
            callValidateService();
        }
    }

    private boolean hasNetwork(boolean snackBar) {
        if (!ConnectivityUtil.isOnline(getActivity())) {
            if (snackBar) {
                CustomMessage.showSnackBar(btnSignIn, getString(R.string.no_internet));
            } else {
                showError(getString(R.string.no_internet));
            }
            return false;
        }

        return true;
    }

    /**
     * The fleet flavour pins the default server and starts the authentication service, whose reply
     * comes back as a ResponseEvent. Other flavours show the progress dialog and start initLogin
     * on a background thread.
     */
    private void callValidateService() {
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
            /* Set fixed server */
            Preferences.saveString(AppConstants.SERVER.name(), SERVER.getServers().get(CQConfigurator.getInstance().getDefaultServerIndex()));

            initFleetLogin();
        } else {
            openProgressdialog();
        }

    }


    /**
     * Shown by openProgressdialog or initFleetLogin, and dismissed by onEventMainThread, initLogin
     * or the background error path.
     */
    private ProgressDialog mProgress;

    /**
     * The token tvForgotPassword is mapped to doForgotPassword.
     */
    @AskPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @OnClick(R2.id.tv_forgot_password)
    public void forgotPassword() {
        askPermissions("tvForgotPassword", Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    public void doForgotPassword() {


        Intent forgetPasswordIntent = new Intent();
        forgetPasswordIntent.setClass(getActivity(), ForgotPasswordActivity.class);
        startActivity(forgetPasswordIntent);
    }

    /**
     * EventBus delivers this on the main thread. It first dismisses the progress dialog, then
     * handles either a fleet authentication reply or a registration-state result; a failed event
     * shows its error message in the dialog.
     */
    public void onEventMainThread(ResponseEvent event) {
        boolean isSuccessFull = event.isStatus();
        if (mProgress != null) mProgress.dismiss();
        if (isSuccessFull) {
            try {
                // A fleet reply leads to the real login. For the demo role the fleet admin's
                // username and password replace the typed ones, so initLogin signs in with the
                // admin account.
                if (event.getSuccessResponse() instanceof FleetAuthResponseModel) {
                    FleetAuthResponseModel fleetAuthResponseModel = (FleetAuthResponseModel) event.getSuccessResponse();
                    String message = "onEventMainThread: FLEET AUTH RESPONSE : =========>>>>>>>>>>>>>>>>> " + new Gson().toJson(fleetAuthResponseModel);
                    // A null role or admin throws NullPointerException, which the catch below
                    // turns into the generic sign-in error.
                    if (fleetAuthResponseModel.getRole().equals("ROLE_DEMO_USER")) {
                        Admin admin = fleetAuthResponseModel.getFleetAdmin();
                        userName = admin.getUsername();
                        password = admin.getPassword();
                    }
                    initLogin();
                } else {

                    // Any other success payload is cast to UserRegProcess, and its name goes to
                    // the hosting LoginActivity_new, so the fragment must be attached to that
                    // activity.
                    UserRegProcess regProcess = (UserRegProcess) event.getSuccessResponse();
                    ((LoginActivity_new) getActivity()).processRedirection(regProcess.name());

                    // For these flavours the policy details service also starts after the
                    // redirection.
                    if (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa() || FlavorHelper.isLOGIC()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PolicyDetailsService.class);
                        getActivity().startService(intent);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                showError("Unable to sign in. Please try again.");
            }
        } else {
            showError(event.getErrorMessage());
        }
    }

    public void onEvent(GCMToken token) {
        String gcmToken = token.token;

    }

    /**
     * Builds the library context from the shared fields, creates or reuses the library instance,
     * then launches the dashboard. The nested ProfilePoint timers are closed in finally blocks on
     * every path. It runs on the main thread for auto-login and fleet replies, and on a worker
     * thread from openProgressdialog.
     */
    private void initLogin() {
        // Runs before the context is built, because it may strip '$' from userName.
        checkRecord();

        PelteRiaLibContext cqlContext = new PelteRiaLibContext();
        // The literal key strings name the entries in the context passed to createOrGetInstance;
        // the activity goes in as the app context.
        cqlContext.put("com.pelteria.mobility.cariqlib.APPCONTEXT", getActivity());
        cqlContext.put("com.pelteria.mobility.cariqlib.USERNAME", userName);
        cqlContext.put("com.pelteria.mobility.cariqlib.PASSWORD", password);
        cqlContext.put("com.pelteria.mobility.cariqlib.SERVER", selectedServer);

        ProfilePoint loginPP = ProfilePoint.profileActivity("LoginFragment.initLogin");
        try {
            ProfilePoint createInstancePP = ProfilePoint.profileAction("LoginFragment.initLogin.createOrGetInstance");
            try {
                // On failure the error dialog is shown and mLib keeps its earlier value, which is
                // null on a first attempt, so the launch below is skipped.
                mLib = PelteRiaLib.createOrGetInstance(cqlContext);
            } catch (Exception e) {
                Log.e("LoginFragmentMain", "initLogin: " + e.getMessage());
                showError("Invalid username or password");
            } finally {
                createInstancePP.close();
            }

            ProfilePoint launchDashboard = ProfilePoint.profileAction("LoginFragment.initLogin.launchDashboard");
            try {
                // Dismissed here as well because the direct login path has no event handler to
                // close the dialog.
                if (mProgress != null) mProgress.dismiss();
                if (mLib != null) {

                    // With auto-login configured, the session flag and password are saved so that
                    // onCreateView can sign in again next time.
                    if (CQConfigurator.getInstance().isAutoLogin()) {
                        Preferences.saveBoolean(UserSessionEnum.IS_LOGGED.name(), true);
                        Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), password);
                    }
                    mLib.launchDashboard(getActivity(), getActivity().getClass(), isNotification);
                    boolean carRegistered = Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name());

                    // The login activity is finished only if a car is registered or the flavour is
                    // FLEETIQ; otherwise it is left open under the dashboard launch.
                    if (carRegistered || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
                        getActivity().finish();
                    }

                }
            } finally {
                launchDashboard.close();
            }


        } finally {
            loginPP.close();
        }

    }

    /* a user name wrapped in '$' turns on screen recording */
    private void checkRecord() {
        // Example: "$ann$" becomes "ann". replace removes every '$', so "$a$b$" becomes "ab".
        // Recording is flagged only when the factory has no video yet.
        if (userName.startsWith("$") && userName.endsWith("$")) {
            userName = userName.replace("$", "");
            VideoFactory videoFactory = VideoFactory.getInstance();
            if (!videoFactory.hasVideo()) {
                videoFactory.setRecord(true);
            }
        }
    }

    /**
     * Posts to the UI thread so the background login thread can call it. The dialog, titled
     * Authentication, cannot be cancelled.
     */
    private void showError(final String errorMessage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PelteRiaDialogFragV4 dialogFragment = PelteRiaDialogFragV4.newInstance("Authentication", errorMessage, true);

                dialogFragment.setCancelable(false);
                dialogFragment.show(getFragmentManager(), "LoginFragmentMain");

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // ButterKnife's Unbinder throws IllegalStateException when the bindings are already
        // cleared, so that case is printed instead of propagated.
        try {
            unbinder.unbind();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Unregisters only if still registered, matching the register call in onCreateView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled here. A non-OK result shows a toast and returns before
        // super is called, and an OK result passes the Intent to the recorder.
        if (1 == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(getActivity(),
                                "permission denied",
                                Toast.LENGTH_LONG).show();
                return;
            }

            startScreenRecorder(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prepares a Video from the result Intent and starts it. Each step has its own try, so an
     * exception is printed and the method still returns normally; if prepare throws, start runs on
     * the previous value of video.
     */
    private void startScreenRecorder(int resultCode, Intent data) {
        VideoFactory videoFactory = VideoFactory.getInstance();
        try {
            video = videoFactory.prepare(data, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            video.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes raw permission results to Let, which serves the @AskPermission-annotated
        // handlers.
        Let.handle(this, requestCode, permissions, grantResults);

    }

    /**
     * Answers any rationale request with the informational dialog and does not use the pending
     * request object.
     */
    @Override
    public void onShowPermissionRationale(final List<String> permissionNames, final RuntimePermissionRequest request) {
        forceRequestPermissions();
    }

    /**
     * Shows a dialog naming the app. Its OK button only closes the dialog and requests nothing; it
     * is also shown when onPermissionGranted finds storage missing.
     */
    public void forceRequestPermissions() {
        String message = getResources().getString(R.string.app_name)
                + " needs a set of permissions for the app to function properly.";

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Permission Required!");
        builder.setMessage(message + "\n");
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.show();
    }


    /**
     * Only permissions denied with never-ask-again are collected, and ordinary denials show
     * nothing. If any are found, the ok button opens this app's system settings page through a
     * package URI.
     */
    @Override
    public void onPermissionDenied(List<DeniedPermission> permissionNames) {

        StringBuilder allPermissions = new StringBuilder();
        ArrayList<String> deniedPermissions = new ArrayList<>();

        for (DeniedPermission permission : permissionNames) {
            if (permission.isNeverAskAgainChecked()) {
                deniedPermissions.add(permission.getPermission());
                String message = "onPermissionDenied: " + deniedPermissions;
            }
        }
        if (deniedPermissions.size() != 0) {
            allPermissions.append(Permissions.getPermissionMessage(deniedPermissions));
            String message = "onPermissionDenied: " + Permissions.getPermissionMessage(deniedPermissions);

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Go to Settings and Grant Permission");
            builder.setMessage(allPermissions.toString());
            builder.setCancelable(true);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.show();
        }


    }

    /**
     * Shows a non-cancelable progress dialog unless the activity is finishing, then runs initLogin
     * on a new thread. An exception from initLogin dismisses the dialog and, if the fragment is
     * still attached, shows a generic error.
     */
    private void openProgressdialog() {

        if (!getActivity().isFinishing()) {
            mProgress = ProgressDialog.show(getActivity(),
                                            "",
                                            getString(R.string.pd_authenticating),
                                            true,
                                            false);
        }


        new Thread() {
            @Override
            public void run() {
                try {
                    initLogin();
                } catch (Exception e) {
                    Log.e("LoginFragmentMain", "initLogin: " + e.getMessage());
                    if (mProgress != null) mProgress.dismiss();
                    if (getActivity() != null) showError("Unable to sign in. Please try again.");
                }
            }
        }.start();

    }

    /**
     * Shows the progress dialog and starts the fleet authentication service; the reply arrives
     * later in onEventMainThread, which dismisses the dialog.
     */
    private void initFleetLogin() {

        mProgress = ProgressDialog.show(getActivity(),
                "",
                getString(R.string.pd_authenticating),
                true,
                false);

        Intent intent = new Intent();
        intent.setClass(getActivity(), FleetAuthenticationService.class);
        getActivity().startService(intent);


    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, whatever the arguments, and every caller here passes
     * just that permission. If it is already held, dispatch happens at once with a list containing
     * it; otherwise Dexter asks, and the listener reports back with the token.
     */
    protected void askPermissions(String token, String... permissions) {
        if (!Utils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Dexter.withActivity(getActivity())
                    .withPermissions(Arrays.asList(permissions))
                    .withListener(new PermissionListener(token)).check();
        } else {
            onPermissionGranted(token, Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    /**
     * Keeps only the names of granted responses, so a refused request gives a list without the
     * storage permission.
     */
    private List<String> getGrantedPermissionsList(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> permissionGrantedResponses = report.getGrantedPermissionResponses();
        List<String> grantedPermissions = new ArrayList<>();
        for (PermissionGrantedResponse permissionGrantedResponse : permissionGrantedResponses) {
            grantedPermissions.add(permissionGrantedResponse.getPermissionName());
        }

        return grantedPermissions;
    }

    /**
     * Carries the token through the Dexter request so that the result reaches the right action.
     */
    private class PermissionListener implements MultiplePermissionsListener {

        private String token;

        public PermissionListener(String token) {
            this.token = token;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            onPermissionGranted("", token);
            // The list overload does the dispatch and goes ahead only if storage is among the
            // granted names.
            onPermissionGranted(token, getGrantedPermissionsList(report));

        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // Continues the request at once without showing any rationale.
            token.continuePermissionRequest();
        }
    }

    protected void onPermissionGranted(String token, String permissions) {

    }

    /**
     * Dispatch point for all three taps. If storage is missing from the list, the informational
     * dialog appears and nothing runs; otherwise the token selects the action, and an unknown
     * token does nothing.
     */
    protected void onPermissionGranted(String token, List<String> permissions) {
        String message = "onPermissionGranted: token: " + token;

        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {
            forceRequestPermissions();
            return;
        }

        if ("btnSignIn".equals(token)) {
            doOnClick();
        } else if ("tvForgotPassword".equals(token)) {
            doForgotPassword();
        } else if ("tvCreateNewAccFragment".equals(token)) {
            doCreateNewAccount();
        }

    }

    /**
     * Exact string match of the permission name against the list.
     */
    protected final boolean hasPermission(final String permission, List<String> permissions) {
        return permissions.contains(permission);
    }

}
