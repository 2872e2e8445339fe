package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import de.greenrobot.event.EventBus;
import start.AppHost;

/** The fleet's drivers: list, remove, add and edit a driver. */
@RunWith(RobolectricTestRunner.class)
public class MyDriversActivityTest {

    /**
     * Screens a test left open stay registered on the app's event bus (the host does not stop an
     * activity that finishes); they would take the driver the list posts to its editor.
     */
    @After
    public void unregisterLeftScreens() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(screen);
        }
    }

    private static void pickDate(Activity screen, int button, int year, int month, int day) throws Exception {
        screen.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(screen, 100);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static JsonObject driverNamed(String first) throws Exception {
        for (JsonElement e : AppHost.backend().store().list("drivers")) {
            if (first.equals(e.getAsJsonObject().get("firstName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addedDriverJoinsTheList() throws Exception {
        Activity drivers = AllVehiclesActivityTest.fromFleetDrawer("DRIVERS");
        assertTrue(drivers instanceof MyDriversActivity);
        shadowOf(drivers).clickMenuItem(R.id.action_add);
        Activity form = AppHost.settle(drivers, 500);
        assertTrue(form instanceof AddDriverActivity);

        type(form, R.id.etFirstName, "Kiran");
        type(form, R.id.etLastName, "Shinde");
        type(form, R.id.etMobileNo, "9822005566");
        type(form, R.id.etLicenceNo, "MH1220180044556");
        type(form, R.id.etAddress, "Aundh, Pune");
        pickDate(form, R.id.tvDateOfBirth, 1992, 2, 15);
        pickDate(form, R.id.tvDateOfJoining, 2023, 0, 10);
        pickDate(form, R.id.tvLicenseIssueDate, 2012, 4, 1);
        pickDate(form, R.id.tvLicenseExpiryDate, 2032, 3, 30);
        form.findViewById(R.id.btnAddDriver).performClick();
        Activity list = AppHost.settle(form, 1200);

        JsonObject kiran = driverNamed("Kiran");
        try {
            assertNotNull(kiran);
            assertEquals("1992-03-15 00:00:00", kiran.get("dateOfBirth").getAsString());
            assertEquals("Driver registered successfully!", ShadowToast.getTextOfLatestToast());
            assertTrue(list instanceof MyDriversActivity);
            String shown = AppHost.describe(list);
            assertTrue(shown, shown.contains("Kiran Shinde") && shown.contains("Ravi Patil"));
        } finally {
            AppHost.backend().store().list("drivers").remove(kiran);
        }
    }

    @Test
    public void editedDriverIsStored() throws Exception {
        Activity drivers = AllVehiclesActivityTest.fromFleetDrawer("DRIVERS");
        ListView list = drivers.findViewById(R.id.lvMyDrivers);
        shadowOf(list).performItemClick(1);
        Activity form = AppHost.settle(drivers, 500);
        assertEquals("Sunil", ((EditText) form.findViewById(R.id.etFirstName)).getText().toString());

        JsonObject sunil = AppHost.backend().store().find("drivers", 2);
        String mobile = sunil.get("contactNumber").getAsString();
        try {
            type(form, R.id.etMobileNo, "9822009999");
            shadowOf(form).clickMenuItem(R.id.action_save);
            AppHost.settle(form, 1000);
            assertEquals("9822009999", sunil.get("contactNumber").getAsString());
            assertEquals("Driver updated successfully!", ShadowToast.getTextOfLatestToast());
        } finally {
            sunil.addProperty("contactNumber", mobile);
        }
    }

    @Test
    public void removingAFreeDriverAsksNothingButOneWithAVehicleIsWarned() throws Exception {
        JsonObject kiran = new JsonObject();
        kiran.addProperty("fleetId", 1);
        for (String[] kv : new String[][]{{"firstName", "Anil"}, {"lastName", "Pawar"}, {"contactNumber", "9822007788"},
                {"licenseNumber", "MH12X1"}, {"dateOfBirth", "1988-01-01 00:00:00"}}) {
            kiran.addProperty(kv[0], kv[1]);
        }
        AppHost.backend().store().list("drivers").add(kiran);
        kiran.addProperty("id", 50);
        Activity drivers = AllVehiclesActivityTest.fromFleetDrawer("DRIVERS");
        ListView list = drivers.findViewById(R.id.lvMyDrivers);
        try {
            // Anil Pawar, first by name, drives nothing: the delete choice is offered at once
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            AppHost.settle(drivers, 600);
            drivers.onContextItemSelected(new RoboMenuItem(2));
            AppHost.settle(drivers, 800);
            assertNull(AppHost.backend().store().find("drivers", 50));
            assertEquals(2, list.getAdapter().getCount());

            // Ravi Patil drives MH12AB1234: the screen warns before deleting
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            AppHost.settle(drivers, 600);
            String shown = AppHost.describe(drivers);
            assertTrue(shown, shown.contains("Ravi Patil is currently associated with MH12AB1234. Do you still want to delete?"));
            assertNotNull(AppHost.backend().store().find("drivers", 1));
        } finally {
            AppHost.backend().store().list("drivers").remove(kiran);
        }
    }

    @Test
    public void underageDriverIsRefused() throws Exception {
        BadgesActivityTest.login();
        Activity form = BadgesActivityTest.open(AddDriverActivity.class);
        type(form, R.id.etFirstName, "Tanay");
        type(form, R.id.etLastName, "Kale");
        type(form, R.id.etMobileNo, "9822001234");
        type(form, R.id.etLicenceNo, "MH12Y2");
        pickDate(form, R.id.tvDateOfBirth, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 16, 0, 1);
        pickDate(form, R.id.tvDateOfJoining, 2024, 0, 10);
        pickDate(form, R.id.tvLicenseIssueDate, 2024, 0, 1);
        pickDate(form, R.id.tvLicenseExpiryDate, 2034, 0, 1);
        form.findViewById(R.id.btnAddDriver).performClick();
        AppHost.settle(form, 500);

        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Age should be more than 18"));
        assertNull(driverNamed("Tanay"));
    }
}
