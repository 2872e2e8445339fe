package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** Change the password on the account screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private static final String DEMO_HASH = "6e9bece1914809fb8493146417e722f6";

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    private static Activity change(String old, String password, String again) throws Exception {
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        ((EditText) screen.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etRePassword)).setText(again);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        return AppHost.settle(screen, 1500);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        JsonObject user = AppHost.backend().store().user(LoginActivity_newTest.USER);
        try {
            Activity screen = change(LoginActivity_newTest.PASSWORD, "changed99", "changed99");

            assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Password reset Successfully!"));
            assertEquals("", ((EditText) screen.findViewById(R.id.etNewPassword)).getText().toString());
            LoginActivity_newTest.logIn(LoginActivity_newTest.USER, "changed99");
        } finally {
            user.addProperty("password", DEMO_HASH);
        }
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        Activity screen = change("wrong-old", "changed99", "changed99");

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Old password is incorrect"));
        assertEquals(DEMO_HASH, AppHost.backend().store().user(LoginActivity_newTest.USER).get("password").getAsString());
    }

    @Test
    public void mismatchedNewPasswordsAreCheckedOnTheForm() throws Exception {
        Activity screen = change(LoginActivity_newTest.PASSWORD, "changed99", "changed98");

        assertEquals("Passwords don't match!", ((EditText) screen.findViewById(R.id.etRePassword)).getError().toString());
        assertEquals(DEMO_HASH, AppHost.backend().store().user(LoginActivity_newTest.USER).get("password").getAsString());
    }
}
