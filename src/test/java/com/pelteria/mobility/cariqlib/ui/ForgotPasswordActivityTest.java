package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** Forgot password from the login form, then reset with the code the stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private static final String DEMO_HASH = "6e9bece1914809fb8493146417e722f6";

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    private static Activity forgotPassword() throws Exception {
        Activity login = LoginActivity_newTest.openLogin();
        login.findViewById(R.id.tvForgotPassword).performClick();
        Activity screen = AppHost.settle(login, 500);
        assertEquals(ForgotPasswordActivity.class, screen.getClass());
        return screen;
    }

    private static Activity requestCodeFor(String email) throws Exception {
        Activity screen = forgotPassword();
        ((EditText) screen.findViewById(R.id.etEmailId)).setText(email);
        screen.findViewById(R.id.ivOk).performClick();
        return AppHost.settle(screen, 1500);
    }

    private static Activity reset(Activity screen, String code, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.etEmail)).setText(LoginActivity_newTest.USER);
        ((EditText) screen.findViewById(R.id.etActivationCode)).setText(code);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etRePass)).setText(password);
        screen.findViewById(R.id.ivOk).performClick();
        return AppHost.settle(screen, 1500);
    }

    @Test
    public void codeSentByEmailResetsThePasswordAndTheUserLogsInWithIt() throws Exception {
        JsonObject user = AppHost.backend().store().user(LoginActivity_newTest.USER);
        try {
            Activity screen = requestCodeFor(LoginActivity_newTest.USER);
            assertEquals(AppHost.describe(screen), ResetPasswordActivity.class, screen.getClass());

            screen = reset(screen, user.get("resetCode").getAsString(), "newpass77");

            assertEquals(LoginActivity_new.class, screen.getClass());
            LoginActivity_newTest.logIn(LoginActivity_newTest.USER, "newpass77");
        } finally {
            user.addProperty("password", DEMO_HASH);
        }
    }

    @Test
    public void unknownEmailShowsTheServersMessage() throws Exception {
        Activity screen = requestCodeFor("nobody@pelteria.example");

        assertEquals(ForgotPasswordActivity.class, screen.getClass());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("No account found for the details given"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndKeepsThePassword() throws Exception {
        Activity screen = reset(requestCodeFor(LoginActivity_newTest.USER), "000000x", "newpass77");

        assertEquals(ResetPasswordActivity.class, screen.getClass());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Invalid verification code"));
        assertEquals(DEMO_HASH, AppHost.backend().store().user(LoginActivity_newTest.USER).get("password").getAsString());
    }

    @Test
    public void formChecksTheEmailAndThePasswordLength() throws Exception {
        Activity screen = forgotPassword();
        ((EditText) screen.findViewById(R.id.etEmailId)).setText("not-an-email");
        screen.findViewById(R.id.ivOk).performClick();
        assertEquals("Please enter a valid email", ((EditText) screen.findViewById(R.id.etEmailId)).getError().toString());

        screen = reset(requestCodeFor(LoginActivity_newTest.USER), "123456", "abc12");
        EditText password = screen.findViewById(R.id.etPassword);
        assertEquals(screen.getString(R.string.error_invalid_password_length), password.getError().toString());
    }
}
