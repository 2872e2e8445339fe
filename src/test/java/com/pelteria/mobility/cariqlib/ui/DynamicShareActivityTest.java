package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.ExpiryTime;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Location sharing links: list, create for a chosen time, delete. */
@RunWith(RobolectricTestRunner.class)
public class DynamicShareActivityTest {

    /** The sharing screen for a user whose settings have tracking on or off. */
    private static Activity sharing(boolean tracking) throws Exception {
        BadgesActivityTest.login();
        Preferences.saveBoolean(UserSessionEnum.TRACK_LOCATION.name(), tracking);
        return AppHost.settle(BadgesActivityTest.open(DynamicShareActivity.class), 1500);
    }

    @Test
    public void linkCreatedForAnHourListedThenDeleted() throws Exception {
        Activity screen = sharing(true);
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("Evening drive") && shown.contains("ACTIVE") && shown.contains("Lavasa trip")
                && shown.contains("EXPIRED"));

        screen.findViewById(R.id.fab).performClick();
        AppHost.settle(screen, 500);
        ((EditText) screen.findViewById(R.id.etShareLinkName)).setText("School run");
        ((Spinner) screen.findViewById(R.id.spValidity)).setSelection(ExpiryTime.ONEHOUR.ordinal());
        AppHost.settle(screen, 200);
        screen.findViewById(R.id.btnGenerateShareLink).performClick();
        AppHost.settle(screen, 2000);

        JsonArray shares = AppHost.backend().store().list("dynamicShares");
        JsonObject created = shares.get(shares.size() - 1).getAsJsonObject();
        assertEquals("School run", created.get("name").getAsString());
        assertEquals("Link for sharing generated successfully", ShadowToast.getTextOfLatestToast());
        shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("School run"));

        RecyclerView list = screen.findViewById(R.id.lvShares);
        list.getChildAt(0).findViewById(R.id.rlContainer).performLongClick();
        AppHost.settle(screen, 300);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Are you sure you want to delete \"School run\""));
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle(screen, 1500);
        assertEquals(2, shares.size());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void linkNeedsTrackingOnAndAName() throws Exception {
        Activity screen = sharing(false);
        screen.findViewById(R.id.fab).performClick();
        AppHost.settle(screen, 500);
        ((EditText) screen.findViewById(R.id.etShareLinkName)).setText("School run");
        screen.findViewById(R.id.btnGenerateShareLink).performClick();
        assertEquals("Enable tracking to generate link", ShadowToast.getTextOfLatestToast());

        Preferences.saveBoolean(UserSessionEnum.TRACK_LOCATION.name(), true);
        EditText name = screen.findViewById(R.id.etShareLinkName);
        name.setText("   ");
        AppHost.settle(screen, 100);
        screen.findViewById(R.id.btnGenerateShareLink).performClick();
        assertEquals("", name.getText().toString());
        assertTrue(name.getError() != null);
        AppHost.settle(screen, 1000);
        assertEquals(2, AppHost.backend().store().list("dynamicShares").size());
    }
}
