package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** Confirm the address the device is shipped to. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmShipmentActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    private static Activity open() throws Exception {
        return AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ConfirmShipmentActivity.class)), 1500);
    }

    private static String field(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private static void confirm(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.cbConfirm)).setChecked(true);
        screen.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void addressFromTheProfileIsConfirmedAndStored() throws Exception {
        JsonObject user = AppHost.backend().store().user(LoginActivity_newTest.USER);
        try {
            Activity screen = open();
            assertEquals("12 Paud Road, Kothrud", field(screen, R.id.etAddress));
            assertEquals("Pune", field(screen, R.id.etCity));
            assertEquals("411038", field(screen, R.id.etPinCode));
            assertFalse(screen.findViewById(R.id.btnConfirm).isEnabled());

            ((EditText) screen.findViewById(R.id.etAddress)).setText("7 Baner Road");
            confirm(screen);
            screen = AppHost.settle(screen, 1500);

            assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Your shipment address has been confirmed."));
            assertEquals("7 Baner Road", user.getAsJsonObject("shipment").get("address").getAsString());
            AppHost.dialog().findViewById(R.id.btnPositive).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AddOdometerLogActivity.class.getName(), next.getComponent().getClassName());
            AppHost.settle(screen, 200);
        } finally {
            user.remove("shipment");
        }
    }

    @Test
    public void addressOfOnlySpacesIsCheckedOnTheForm() throws Exception {
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.etAddress)).setText("   ");
        confirm(screen);
        screen = AppHost.settle(screen, 1000);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Address cannot be empty!"));
        assertFalse(AppHost.backend().store().user(LoginActivity_newTest.USER).has("shipment"));
    }

    @Test
    public void shortPinCodeIsCheckedOnTheForm() throws Exception {
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.etPinCode)).setText("4110");
        confirm(screen);
        screen = AppHost.settle(screen, 500);

        assertTrue(AppHost.describe(screen).contains("Please enter valid pin code!"));
        assertFalse(AppHost.backend().store().user(LoginActivity_newTest.USER).has("shipment"));
    }
}
