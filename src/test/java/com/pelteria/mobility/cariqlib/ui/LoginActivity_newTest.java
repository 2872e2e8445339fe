package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLib;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibContext;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import start.AppHost;

/** Log in with user name and password; the form's checks; auto-login; the onboarding redirections. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivity_newTest {

    public static final String USER = "demo@pelteria.example";
    public static final String PASSWORD = "demo1234";

    @Before
    public void setUp() throws Exception {
        newPhone();
    }

    /**
     * The stand-in started, the app's permissions allowed, and the libraries' static state as a new
     * process has it: a new event bus (screens of earlier tests, on another Application of this JVM,
     * must not get this test's events), ButterKnife's click debouncing enabled, no snackbar queued.
     */
    public static void newPhone() throws Exception {
        AppHost.backend();
        reset(EventBus.class, "defaultInstance", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
        reset(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static void reset(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The app server the splash screen picks at every start, for screens a test opens by intent without a session. */
    public static void appStarted() {
        Preferences.saveString(AppConstants.SERVER.name(), SERVER.getServers().get(CQConfigurator.getInstance().getDefaultServerIndex()));
    }

    /** A session as LoginFragment makes it, through the library surface; throws if the stand-in refuses. */
    public static void logIn(String user, String password) throws Exception {
        PelteRiaLibContext ctx = new PelteRiaLibContext();
        ctx.put("com.pelteria.mobility.cariqlib.APPCONTEXT", RuntimeEnvironment.getApplication());
        ctx.put("com.pelteria.mobility.cariqlib.USERNAME", user);
        ctx.put("com.pelteria.mobility.cariqlib.PASSWORD", password);
        ctx.put("com.pelteria.mobility.cariqlib.SERVER", SERVER.getServers().get(6));
        PelteRiaLib.createOrGetInstance(ctx);
    }

    /** The login form, Google's "needs Play services" dialog dismissed as a person would. */
    static Activity openLogin() throws Exception {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_new.class));
        Dialog playServices = AppHost.dialog();
        if (playServices != null) {
            playServices.cancel();
        }
        return AppHost.settle(login, 600);
    }

    /** Types the user name and password, taps Sign in and follows the app for a few seconds. */
    static Activity signIn(String user, String password, boolean rememberMe) throws Exception {
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(rememberMe);
        login.findViewById(R.id.btnSignIn).performClick();
        return follow(login, 3000, LoginAuthenticationService.class);
    }

    /** AppHost.settle that also runs the given intent services when the app starts them, as the phone would. */
    @SafeVarargs
    static Activity follow(Activity top, long millis, Class<? extends IntentService>... services) throws Exception {
        for (long t = 0; t < millis; t += 500) {
            top = AppHost.settle(top, 500);
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                for (Class<? extends IntentService> service : services) {
                    if (service.getName().equals(started.getComponent().getClassName())) {
                        Robolectric.buildIntentService(service, started).create().handleIntent();
                    }
                }
            }
        }
        return top;
    }

    @Test
    public void signInOpensDashboardOfTheUsersCar() throws Exception {
        Activity screen = signIn(USER, PASSWORD, true);

        assertEquals(AppHost.describe(screen), DashboardActivityUpdated.class, screen.getClass());
        assertTrue(AppHost.describe(screen).contains("MH12AB1234"));
        assertEquals("1", Preferences.getString(UserSessionEnum.USER_ID.name()));
        assertEquals("101", Preferences.getString(UserSessionEnum.CAR_ID.name()));
        assertTrue(Preferences.getBoolean(UserSessionEnum.REMEMBER_ME.name()));
        assertTrue(Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name()));
        assertTrue(AppHost.backend().store().user(USER).has("lastLoginOn"));
        // the car has a SmartPlug: the phone records nothing and arms no trigger
        assertEquals(View.GONE, screen.findViewById(R.id.fab).getVisibility());
        assertEquals(0, ((JobScheduler) screen.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
    }

    @Test
    public void signingInWritesNeitherPasswordNorAuthorizationToTheDeviceLog() throws Exception {
        signIn(USER, PASSWORD, true);

        // the password goes out hashed, in the sign-in body and in each later request's Authorization
        String password = Preferences.getString(UserSessionEnum.PASSWORD.name());
        String header = Utils.getAuthHeader().substring("Basic ".length());
        assertFalse(password.isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains(password) || String.valueOf(item.msg).contains(header));
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        Activity screen = signIn(USER, "not-my-password", false);

        assertEquals(LoginActivity_new.class, screen.getClass());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Invalid username or password"));
        assertEquals("", Preferences.getString(UserSessionEnum.USER_ID.name()));
    }

    @Test
    public void emptyFieldsAreCheckedOnTheFormBeforeAnyRequest() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.btnSignIn).performClick();
        login = AddDeviceActivityTest.settleUntil(login, 3000, a -> AppHost.describe(a).contains(a.getString(R.string.error_uname)));
        assertTrue(AppHost.describe(login), AppHost.describe(login).contains(login.getString(R.string.error_uname)));
        // the form takes one tap in half a second
        login = AppHost.settle(login, 600);

        ((EditText) login.findViewById(R.id.etUserName)).setText(USER);
        login.findViewById(R.id.btnSignIn).performClick();
        login = AddDeviceActivityTest.settleUntil(login, 3000, a -> AppHost.describe(a).contains(a.getString(R.string.error_pass)));
        assertTrue(AppHost.describe(login), AppHost.describe(login).contains(login.getString(R.string.error_pass)));
        assertEquals(LoginActivity_new.class, login.getClass());
        assertFalse(Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name()));
    }

    @Test
    public void aLoggedInUserIsSignedInAgainWithoutTyping() throws Exception {
        signIn(USER, PASSWORD, false);

        Activity screen = follow(openLogin(), 3000, LoginAuthenticationService.class);

        assertEquals(AppHost.describe(screen), DashboardActivityUpdated.class, screen.getClass());
    }

    @Test
    public void notActivatedUserIsSentToActivation() throws Exception {
        JsonObject user = AppHost.backend().store().user(USER);
        user.addProperty("isActivated", false);
        try {
            Activity screen = signIn(USER, PASSWORD, false);
            assertEquals(AppHost.describe(screen), ActivateAccountActivity.class, screen.getClass());
        } finally {
            user.addProperty("isActivated", true);
        }
    }

    @Test
    public void userWhoseDeviceIsNotRequestedAgreesToTermsThenConfirmsShipment() throws Exception {
        JsonObject user = AppHost.backend().store().user(USER);
        user.addProperty("isDeviceRequested", false);
        try {
            Activity screen = signIn(USER, PASSWORD, false);
            assertEquals(AppHost.describe(screen), TermsNConditionsActivity.class, screen.getClass());

            ((CheckBox) screen.findViewById(R.id.cbAgree)).setChecked(true);
            screen.findViewById(R.id.btnAgree).performClick();
            screen = AppHost.settle(screen, 1500);
            assertEquals(ConfirmShipmentActivity.class, screen.getClass());
        } finally {
            user.addProperty("isDeviceRequested", true);
        }
    }

    @Test
    public void userWhoMustChangeThePasswordGoesFromTermsToAccount() throws Exception {
        JsonObject user = AppHost.backend().store().user(USER);
        user.addProperty("isPasswordChanged", false);
        try {
            Activity screen = signIn(USER, PASSWORD, false);
            assertEquals(AppHost.describe(screen), TermsNConditionsActivity.class, screen.getClass());

            ((CheckBox) screen.findViewById(R.id.cbAgree)).setChecked(true);
            screen.findViewById(R.id.btnAgree).performClick();
            screen = AppHost.settle(screen, 1000);
            assertEquals(AccountActivity.class, screen.getClass());
        } finally {
            user.addProperty("isPasswordChanged", true);
        }
    }
}
