/*
 * Shows the login screen: it stores or clears a share-expiry value, asks for runtime permissions,
 * fills a ViewPager with login fragments chosen by the app flavour, and starts GCM registration
 * when Google Play services are available. Permission outcomes arrive in the onPermissionGranted,
 * onShowPermissionRationale and onPermissionDenied callbacks. onPermissionGranted uses the action
 * label passed when asking to decide what follows. After a login outcome, processRedirection maps
 * a registration-state name to the next screen, or initLogin builds the library context from
 * stored credentials and hands off to the dashboard. The keyboard-hiding page listener is detached
 * in onStop and attached again in onResumeActivity.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbezo.let.AskPermission;
import com.obbezo.let.DeniedPermission;
import com.obbezo.let.Let;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.CirclePageIndicator;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.Permissions;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.gcm.GcmRegistrationService;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLib;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibContext;
import com.pelteria.mobility.cariqlib.ui.fragments.LoginFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.LoginWithMobileFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.SneakPeekFragment;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.profile.ProfilePoint;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity_new extends BaseActivity implements RuntimePermissionListener {


    /**
     * Set only in initLogin. It stays null until createOrGetInstance returns, and initLogin checks
     * it before launching the dashboard.
     */
    private PelteRiaLib mLib = null;
    @BindView(R.id.llBtmBar)
    LinearLayout llBtmBar;
    @BindView(R.id.viewPagerIndicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.pbProgressBar)
    ProgressBar mProgressBar;

    /**
     * Read from the launching intent in onCreate, then passed to the login fragments the adapter
     * builds and to launchDashboard.
     */
    boolean isNotification = false;
    public String userName = "";
    private ViewPagerListener viewPagerListener;
    private Unbinder unbinder;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private String shareExpiry;
    String additionalInfo;
    @Override
    protected void onResumeActivity() {
        // Re-attaches the keyboard-hiding page listener that onStop detached.
        if (mViewPager != null && viewPagerListener != null) {
            // Removing before adding keeps exactly one registration, even when two resumes come
            // without an onStop between them.
            mViewPager.removeOnPageChangeListener(viewPagerListener);
            mViewPager.addOnPageChangeListener(viewPagerListener);
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onCreate() {
        // Both the window flag and the theme are set before setContentView so that the inflated
        // layout uses the fullscreen window and the login theme.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(R.style.AppTheme_Login);
        boolean isLogged = Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name(), false);
        boolean isDeviceRegistered = Preferences.getBoolean(UserSessionEnum.DEVICE_REGISTRATION.name(), false);
        shareExpiry = getIntent().getStringExtra("shareExpiry");

        // A missing extra writes null to IS_SHARABLE_TIME rather than leaving an earlier value in
        // place.
        if (shareExpiry != null) {
            Preferences.saveString(UserSessionEnum.IS_SHARABLE_TIME.name(), shareExpiry);
        } else {
            Preferences.saveString(UserSessionEnum.IS_SHARABLE_TIME.name(), null);
        }
        // Permissions are asked when the user is not logged in, or when the device is registered
        // and the flavour is not FleetIQ. A logged-in user with no registered device, or any
        // logged-in FleetIQ user, is not asked here.
        if ((isDeviceRegistered && !FlavorHelper.isFleetIQ()) || !isLogged) {
            initPermissions();

        }
        setContentView(R.layout.activity_login_activity_new);
        unbinder = ButterKnife.bind(this);
        // These extras must be read before initView, because the adapter's getItem passes
        // isNotification and additionalInfo into the fragments it creates.
        isNotification = getIntent().getBooleanExtra("isNotification", false);
        additionalInfo = getIntent().getStringExtra("additionalInfo");
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        // Only the DRIVEN and DIALOG flavours log a session-start event; other flavours log
        // nothing here.
        CQConfiguratorIf.FLAVOUR flavour = CQConfigurator.getInstance().getFlavour();
        if (flavour.equals(CQConfiguratorIf.FLAVOUR.DRIVEN))
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DRIVEN_APP_SESSION_STARTED.name(), new Bundle());
        else if (flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG))
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DIALOG_APP_SESSION_STARTED.name(), new Bundle());


        initView();
        // When this returns false, checkPlayServices has already shown an error dialog or finished
        // the activity, and the GCM service is not started.
        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent();
            intent.setClass(this, GcmRegistrationService.class);
            startService(intent);
        }
    }

    /**
     * Requests all permissions from the user.
     */
    @AskPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})
    private void initPermissions() {
        // The TAGIC list leaves out WRITE_EXTERNAL_STORAGE, which onPermissionGranted requires
        // only for the other flavours. The "initPermissions" label opens nothing there, since
        // onPermissionGranted acts only on "onClickCreateAccount".
        if (FlavorHelper.isTAGIC())
            askPermissions("initPermissions", Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.READ_SMS
                    , Manifest.permission.READ_CONTACTS
                    , Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.PROCESS_OUTGOING_CALLS
                    , Manifest.permission.SEND_SMS
                    , Manifest.permission.READ_CALL_LOG
            );
        else
            askPermissions("initPermissions", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    , Manifest.permission.CALL_PHONE
                    , Manifest.permission.READ_SMS
                    , Manifest.permission.READ_CONTACTS
                    , Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.PROCESS_OUTGOING_CALLS
                    , Manifest.permission.SEND_SMS
                    , Manifest.permission.READ_CALL_LOG
            );


    }

    private void initView() {
        // Create the adapter that will return a fragment for each section of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        viewPagerListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(viewPagerListener);
        mIndicator.setViewPager(mViewPager);
        if (FlavorHelper.hideIndicator())
            mIndicator.setVisibility(View.GONE);

        LinearLayout llLoginFooter = CQConfigurator.getInstance().getLoginFooter(this);
        // The view id comes from an integer resource. The footer a flavour supplies may lack that
        // view; in that case the null check below leaves no create-account click wired.
        TextView tvCreateNewAccount = llLoginFooter.findViewById(R.integer.createNewAccountTextId);
        if (tvCreateNewAccount != null) {
            tvCreateNewAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickCreateAccount();
                }
            });
        }

        // The footer is built above even when the bar is hidden, and it is attached only when the
        // flavour shows the bar.
        if (FlavorHelper.hideLoginBottomBar())
            llBtmBar.setVisibility(View.GONE);
        else
            llBtmBar.addView(llLoginFooter);
    }

    @AskPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void onClickCreateAccount() {
        // The "onClickCreateAccount" label is what makes onPermissionGranted open the terms screen
        // once the grant comes back.
        askPermissions("onClickCreateAccount", Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    protected void onPermissionGranted(String action, String perm) {

        super.onPermissionGranted(action, perm);
    }

    @Override
    protected void onPermissionGranted(String action, List<String> perms) {
        super.onPermissionGranted(action, perms);
        // For every flavour except TAGIC, a grant list without WRITE_EXTERNAL_STORAGE calls
        // forceRequestPermissions and stops. For example, if only CAMERA is granted after
        // create-account, the terms screen does not open.
        if (!FlavorHelper.isTAGIC() && !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, perms)) {
            forceRequestPermissions();
            return;
        }


        // Only the create-account action starts a screen; grants for "initPermissions" end here
        // with nothing started.
        if ("onClickCreateAccount".equals(action)) {
            startActivity(new Intent(this, TermsNConditionsActivity.class));

        }

    }



    @Override
    protected void onStop() {
        super.onStop();
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(viewPagerListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected String getScreenName() {
        return "Login";
    }


    /**
     * Provides the login pages according to the app flavour.
     */

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Flavour is checked before position. BIKEIQ gets the mobile-number login, and Driven or
         * TAGIC get the OTP login carrying isNotification and additionalInfo. The next check
         * (TAGIC flavour value, BhartiAxa or LOGIC) gives the password LoginFragment. For any
         * other flavour, position 1 is SneakPeekFragment, and position 0 or any other position is
         * LoginFragment.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BIKEIQ)){
                return new LoginWithMobileFragment();
            } else {
                if (FlavorHelper.isDriven() || FlavorHelper.isTAGIC()) {
                    return OTPLoginFragment.newInstance(isNotification, additionalInfo);
                }
                if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) || FlavorHelper.isBhartiAxa()
                    || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)) {
                return LoginFragment.newInstance(isNotification);
            }
            switch (position) {
                case 1:
                    return SneakPeekFragment.newInstance();
                case 0:
                default:
                    return LoginFragment.newInstance(isNotification);
            }
            }
        }


        @Override
        public int getCount() {

            // Each listed flavour shows a single page. For example, FLEETIQ gets one page,
            // position 0, which is a LoginFragment; unlisted flavours get two pages, login and
            // sneak peek.
            if (FlavorHelper.isFlavorIn(CQConfiguratorIf.FLAVOUR.TAGIC, CQConfiguratorIf.FLAVOUR.LOGIC, CQConfiguratorIf.FLAVOUR.BIKEIQ, CQConfiguratorIf.FLAVOUR.FLEETIQ,CQConfiguratorIf.FLAVOUR.DRIVEN,CQConfiguratorIf.FLAVOUR.BHARTIAXA)) {

                return 1;
            }
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount returns at most 2, so the pager asks for titles only at positions 0 and 1;
            // a position outside 0 to 3 yields null.
            switch (position) {
                case 0:
                    return "LOGIN";
                case 1:
                    return  "SNEAK PEEK";
                case 2:
                    return "ADVANTAGES";
                case 3:
                    return "TOUR";
            }
            return null;
        }
    }

    private class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Runs on every scroll callback, so a keyboard opened by a login field closes as soon
            // as the user starts swiping between pages.
            Utils.hideKeyboard(LoginActivity_new.this);

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, final RuntimePermissionRequest permissionRequest) {
        String message = getResources().getString(R.string.app_name) + " needs a set of permissions for the app to function properly.";
        AlertDialog.Builder permissionBuilder = new AlertDialog.Builder(this);
        permissionBuilder.setTitle("Permission Required!");
        permissionBuilder.setMessage(message + "\n");
        // Because the dialog is cancelable, dismissing it without pressing OK leaves the request
        // without a retry.
        permissionBuilder.setCancelable(true);
        permissionBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionRequest.retry();

            }
        });

        permissionBuilder.show();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        StringBuilder deniedPermissionsStr = new StringBuilder();
        List<String> neverAskAgainPermissions = new ArrayList<>();
        // Only denials marked never-ask-again are collected, since those can no longer be
        // requested from inside the app.
        for (DeniedPermission deniedPermission : deniedPermissions) {
            if (deniedPermission.isNeverAskAgainChecked()) {
                neverAskAgainPermissions.add(deniedPermission.getPermission());
            }

        }
        // When every denial was a plain one, no dialog is shown here. For example, CAMERA denied
        // with never-ask-again plus READ_SMS denied plainly gives a message built from CAMERA
        // alone.
        if (neverAskAgainPermissions.size() != 0) {
            deniedPermissionsStr.append(Permissions.getPermissionMessage(neverAskAgainPermissions));

            AlertDialog.Builder permissionBuilder = new AlertDialog.Builder(this);
            permissionBuilder.setTitle("Go to Settings and Grant Permission");
            permissionBuilder.setMessage(deniedPermissionsStr.toString());
            permissionBuilder.setCancelable(true);
            permissionBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system details page for this package so the user can grant the
                    // permissions by hand; it is started with request code 1.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            });


            permissionBuilder.show();

        }

    }

    /**
     * processStr must be non-null, since equals is called on it; a name that matches no branch
     * starts nothing.
     */
    public void processRedirection(String processStr) {
        boolean isCarRegistered;
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK clears the current task, so the started screen becomes
        // its root. The REGISTERED and ACTIVATE_DEVICE branch does not use this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (processStr.equals(UserRegProcess.REGISTERED.name()) || processStr.equals(UserRegProcess.ACTIVATE_DEVICE.name())) {
            isCarRegistered = Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name());
            // CAR_REGISTERED is stored as true, and login proceeds in every case.
            if (!isCarRegistered) {
                Preferences.saveBoolean(UserSessionEnum.CAR_REGISTERED.name(), true);
            }
            initLogin();
        } else if (processStr.equals(UserRegProcess.ACTIVATE_USER.name())) {
            intent.setClass(this, ActivateAccountActivity.class);
            startActivity(intent);
        } else if (processStr.equals(UserRegProcess.ADD_CAR.name())) {
            // A Driven user who has accepted the terms goes straight to car registration; everyone
            // else is sent to the terms screen first.
            if ((FlavorHelper.isDriven() && Preferences.getBoolean(UserSessionEnum.IS_TERM_CONDITION.name(), false))) {
                intent.setClass(mContext, CarRegistrationActivity.class);
            } else {
                intent.setClass(mContext, TermsNConditionsActivity.class);
            }
            // Posted as sticky so that a subscriber registering after the next screen starts still
            // receives FROM_ONBOARDING.
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
        } else if (processStr.equals(UserRegProcess.IS_PASSWORD_CHANGED.name())) {
            intent.setClass(this, TermsNConditionsActivity.class);
            startActivity(intent);
        } else if (processStr.equals(UserRegProcess.IS_DEVICE_REQUESTED.name())) {
            // A TAGIC user who has accepted the terms goes to shipment confirmation; otherwise the
            // terms screen opens.
            if (FlavorHelper.isTAGIC() && (Preferences.getBoolean(UserSessionEnum.IS_TERM_CONDITION.name(), false))) {
                intent.setClass(this, ConfirmShipmentActivity.class);

            } else {
                intent.setClass(mContext, TermsNConditionsActivity.class);
            }

            startActivity(intent);
        }
    }

    private void initLogin() {
        // Each profile point is closed in a finally block, so the timing ends even when an
        // exception leaves the block.
        ProfilePoint loginActivityLoadTime = ProfilePoint.profileActivity("LoginActivity_new.initLogin");
        try {
            // The context carries this activity and the stored user id, password and server under
            // fixed keys for createOrGetInstance.
            PelteRiaLibContext pelteRiaLibContext = new PelteRiaLibContext();
            pelteRiaLibContext.put("com.pelteria.mobility.cariqlib.APPCONTEXT", this);
            pelteRiaLibContext.put("com.pelteria.mobility.cariqlib.USERNAME", Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name()));
            pelteRiaLibContext.put("com.pelteria.mobility.cariqlib.PASSWORD", Preferences.getString(UserSessionEnum.ENTERED_PASSWORD.name()));
            pelteRiaLibContext.put("com.pelteria.mobility.cariqlib.SERVER", Preferences.getString(AppConstants.SERVER.name()));


            ProfilePoint pp = ProfilePoint.profileAction("LoginActivity_new.initLogin.createOrGetInstance");
            try {
                mLib = PelteRiaLib.createOrGetInstance(pelteRiaLibContext);
            } catch (Exception e) {
                Utils.showAlert(getFragmentManager(), e.getMessage());
            } finally {
                pp.close();
            }


            pp = ProfilePoint.profileAction("LoginActivity_new.initLogin.launchDashboard");
            try {
                if (mLib != null) {
                    mLib.launchDashboard(this, getClass(), isNotification);
                    // Finishing after the launch keeps the login screen out of the back stack.
                    finish();
                } else {
                    Utils.showAlert(getFragmentManager(), "Error while launching Dashboard");
                }
            } finally {
                pp.close();
            }

        } finally {
            loginActivityLoadTime.close();
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A user-resolvable error shows Google's dialog with request code 9000; any other
            // error finishes the activity. In both cases the method returns false.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000)
                        .show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to Let.handle along with this activity, after the superclass has
        // seen it.
        Let.handle(this, requestCode, permissions, grantResults);
    }

}
