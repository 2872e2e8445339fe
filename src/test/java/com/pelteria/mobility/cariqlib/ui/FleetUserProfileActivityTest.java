package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** The fleet admin's profile, from the fleet drawer: shown, edited, saved. */
@RunWith(RobolectricTestRunner.class)
public class FleetUserProfileActivityTest {

    @Test
    public void profileShownAndItsNamesSaved() throws Exception {
        Activity profile = AppHost.settle(AllVehiclesActivityTest.fromFleetDrawer("PROFILE"), 1000);
        assertTrue(profile instanceof FleetUserProfileActivity);
        String shown = AppHost.describe(profile);
        assertTrue(shown, shown.contains("demo@pelteria.example") && shown.contains("Demo") && shown.contains("Driver")
                && shown.contains("9876543210"));

        JsonObject user = AppHost.backend().store().find("users", 1);
        try {
            ((EditText) profile.findViewById(R.id.etProfileLastName)).setText("Deshpande");
            profile.findViewById(R.id.btnSaveProfile).performClick();
            AppHost.settle(profile, 1500);
            assertEquals("Deshpande", user.get("lastName").getAsString());
            assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        } finally {
            user.addProperty("lastName", "Driver");
        }
    }

    @Test
    public void emptyFirstNameIsNotSent() throws Exception {
        Activity profile = AppHost.settle(AllVehiclesActivityTest.fromFleetDrawer("PROFILE"), 1000);
        EditText first = profile.findViewById(R.id.etProfileFirstName);
        first.setText("");
        profile.findViewById(R.id.btnSaveProfile).performClick();
        AppHost.settle(profile, 1000);

        assertNotNull(first.getError());
        assertEquals("Demo", AppHost.backend().store().find("users", 1).get("firstName").getAsString());
    }
}
