package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.BagicMainMenuItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** SOS emergency contacts (list, add, edit, delete) and the SOS the Bagic dashboard sends. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactListActivityTest {

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static JsonObject contactNamed(String first) throws Exception {
        for (JsonElement e : AppHost.backend().store().list("emergencyContacts")) {
            if (first.equals(e.getAsJsonObject().get("firstName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void contactAddedEditedAndDeleted() throws Exception {
        BadgesActivityTest.login();
        Activity list = AppHost.settle(BadgesActivityTest.open(EmergencyContactListActivity.class), 800);
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Meera Driver"));

        list.findViewById(R.id.fab).performClick();
        Activity form = AppHost.settle(list, 300);
        type(form, R.id.edtFirstName, "Arjun");
        type(form, R.id.edtLastName, "Rao");
        type(form, R.id.edtPrimaryMobile, "9822012399");
        type(form, R.id.edtSecondaryMobile, "9822012300");
        type(form, R.id.edtEmail, "arjun@pelteria.example");
        form.findViewById(R.id.btnSave).performClick();
        list = AppHost.settle(form, 1000);
        JsonObject arjun = contactNamed("Arjun");
        assertEquals("9822012399,9822012300", arjun.get("phoneNumbers").getAsString());
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Arjun Rao"));

        RecyclerView rows = list.findViewById(R.id.lvContacts);
        rows.getChildAt(1).findViewById(R.id.imgEdit).performClick();
        form = AppHost.settle(list, 300);
        assertEquals("9822012300", ((EditText) form.findViewById(R.id.edtSecondaryMobile)).getText().toString());
        type(form, R.id.edtSecondaryMobile, "");
        form.findViewById(R.id.btnSave).performClick();
        list = AppHost.settle(form, 1000);
        assertEquals("9822012399", arjun.get("phoneNumbers").getAsString());

        rows = list.findViewById(R.id.lvContacts);
        rows.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        AppHost.settle(list, 300);
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle(list, 1000);
        assertEquals(null, contactNamed("Arjun"));
        assertTrue(AppHost.describe(list), !AppHost.describe(list).contains("Arjun Rao"));
    }

    @Test
    public void formChecksTheNumbersAndTheEmail() throws Exception {
        BadgesActivityTest.login();
        Activity form = BadgesActivityTest.open(AddEmergencyContactActivity.class);
        type(form, R.id.edtFirstName, "Arjun");
        type(form, R.id.edtPrimaryMobile, "98220");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter valid Mobile number", ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.edtPrimaryMobile).hasFocus());

        type(form, R.id.edtPrimaryMobile, "9822012399");
        type(form, R.id.edtSecondaryMobile, "12ab");
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(form.findViewById(R.id.edtSecondaryMobile).hasFocus());

        type(form, R.id.edtSecondaryMobile, "");
        type(form, R.id.edtEmail, "arjun@");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter valid Email ID", ShadowToast.getTextOfLatestToast());
        AppHost.settle(form, 500);
        assertEquals(null, contactNamed("Arjun"));
    }

    /** Long-presses the SOS tile of the Bagic dashboard and waits out its 4 s countdown. */
    private static Activity sosFromBagicDashboard() throws Exception {
        BadgesActivityTest.login();
        LiveActivityUpdatedTest.phoneAtKothrud();
        Activity dashboard = AppHost.settle(BadgesActivityTest.open(BagicDashboardActivity3.class), 500);
        AdapterView<?> tiles = dashboard.findViewById(R.id.gvDashMenu);
        for (int i = 0; i < tiles.getCount(); i++) {
            if (tiles.getItemAtPosition(i) == BagicMainMenuItems.SOS) {
                tiles.getOnItemLongClickListener().onItemLongClick(tiles, null, i, i);
            }
        }
        LiveActivityUpdatedTest.pass(5000);
        return dashboard;
    }

    @Test
    public void bagicSosAlertsTheContactsFromThePhonesPlace() throws Exception {
        JsonArray events = AppHost.backend().store().list("sosEvents");
        int before = events.size();
        Activity dashboard = sosFromBagicDashboard();
        try {
            assertEquals(before + 1, events.size());
            JsonObject sos = events.get(before).getAsJsonObject();
            assertEquals(18.5080, sos.get("latitude").getAsDouble(), 1e-6);
            assertEquals(73.8075, sos.get("longitude").getAsDouble(), 1e-6);
            assertEquals(1, sos.getAsJsonArray("contactIds").size());
            assertTrue(AppHost.describe(dashboard), AppHost.describe(dashboard).contains("dialog:"));
        } finally {
            while (events.size() > before) {
                events.remove(before);
            }
        }
    }

    @Test
    public void sosWithoutContactsShowsTheServersMessage() throws Exception {
        JsonArray contacts = AppHost.backend().store().list("emergencyContacts");
        JsonArray kept = contacts.deepCopy();
        while (contacts.size() > 0) {
            contacts.remove(0);
        }
        try {
            Activity dashboard = sosFromBagicDashboard();
            assertTrue(AppHost.describe(dashboard), AppHost.describe(dashboard).contains("Please add an emergency contact first"));
            assertEquals(0, AppHost.backend().store().list("sosEvents").size());
        } finally {
            contacts.addAll(kept);
        }
    }
}
