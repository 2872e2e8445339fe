package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** Sign up with user name and password, then activate the account with the code. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private static final String NEW_USER = "newdriver1";

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    @After
    public void forgetNewUser() throws Exception {
        JsonObject user = AppHost.backend().store().user(NEW_USER);
        if (user != null) {
            AppHost.backend().store().list("users").remove(user);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Activity signUp(String email, String password) throws Exception {
        LoginActivity_newTest.appStarted();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class)), 1500);
        type(screen, R.id.etUserName, NEW_USER);
        type(screen, R.id.etFirstName, "Asha");
        type(screen, R.id.etLastName, "Kale");
        type(screen, R.id.etEmailId, email);
        type(screen, R.id.etMobileNo, "9812345678");
        type(screen, R.id.etPassword, password);
        type(screen, R.id.etRePass, password);
        screen.findViewById(R.id.btnRegister).performClick();
        return AppHost.settle(screen, 1500);
    }

    @Test
    public void newUserActivatesWithTheCodeCanLogInAndIsAskedToAddACar() throws Exception {
        Activity screen = signUp("asha@pelteria.example", "secret12");
        assertEquals(AppHost.describe(screen), ActivateAccountActivity.class, screen.getClass());
        JsonObject user = AppHost.backend().store().user(NEW_USER);
        assertFalse(user.get("isActivated").getAsBoolean());
        assertEquals(NEW_USER, ((EditText) screen.findViewById(R.id.etUserName)).getText().toString());

        type(screen, R.id.etActivationCode, user.get("verificationCode").getAsString());
        screen.findViewById(R.id.btnActivate).performClick();
        screen = LoginActivity_newTest.follow(screen, 2000, LoginAuthenticationService.class);

        assertEquals(AppHost.describe(screen), CarRegistrationActivity.class, screen.getClass());
        assertTrue(user.get("isActivated").getAsBoolean());
        LoginActivity_newTest.logIn(NEW_USER, "secret12");
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndResendGivesANewCode() throws Exception {
        Activity screen = signUp("asha@pelteria.example", "secret12");
        assertEquals(AppHost.describe(screen), ActivateAccountActivity.class, screen.getClass());
        JsonObject user = AppHost.backend().store().user(NEW_USER);
        String code = user.get("verificationCode").getAsString();

        type(screen, R.id.etActivationCode, "999999x");
        screen.findViewById(R.id.btnActivate).performClick();
        screen = AppHost.settle(screen, 1000);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Invalid verification code"));
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        screen = AppHost.settle(screen, 500);

        screen.findViewById(R.id.tvResendActivation).performClick();
        screen = AppHost.settle(screen, 1000);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("A new verification code has been sent to asha@pelteria.example."));
        assertNotEquals(code, user.get("verificationCode").getAsString());
        assertFalse(user.get("isActivated").getAsBoolean());
    }

    @Test
    public void emailOfAnExistingUserShowsTheServersMessage() throws Exception {
        Activity screen = signUp(LoginActivity_newTest.USER, "secret12");

        assertEquals(RegistrationActivity.class, screen.getClass());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("is already registered"));
    }

    @Test
    public void shortPasswordIsCheckedOnTheForm() throws Exception {
        Activity screen = signUp("asha@pelteria.example", "abc");

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Password should be between 6 to 15 characters long."));
        assertEquals(null, AppHost.backend().store().user(NEW_USER));
    }
}
