package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.BagicMainMenuItems;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The tile dashboard: its header card with the car selector, its tiles and the SOS countdown. */
@RunWith(RobolectricTestRunner.class)
public class BagicDashboardActivity3Test {

    private Activity screen;
    private GridView tiles;

    @Before
    public void setUp() throws Exception {
        TripsHomeActivityTest.logIn();
        screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BagicDashboardActivity3.class)), 2500);
        tiles = screen.findViewById(R.id.gvDashMenu);
    }

    @Test
    public void headerShowsTodayAndSwitchesCarAndTilesOpenTheirScreens() throws Exception {
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("City Hatch") && shown.contains("24 kms travelled"));

        Spinner cars = screen.findViewById(R.id.spCarSelection);
        cars.setSelection(1);
        AppHost.settle(screen, 2000);
        assertEquals("102", Preferences.getString(UserSessionEnum.CAR_ID.name()));
        assertEquals("0 km travelled", ((TextView) screen.findViewById(R.id.tvDistanceTravelled)).getText().toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(UpdateLastLoginCarService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        JsonObject user = AppHost.backend().store().user("demo@pelteria.example");
        try {
            Robolectric.buildIntentService(UpdateLastLoginCarService.class, service).create().handleIntent();
            assertEquals(102, user.get("lastCarId").getAsInt());
        } finally {
            user.addProperty("lastCarId", 101);
        }

        tiles.performItemClick(null, position(BagicMainMenuItems.TRIPS), 0);
        Activity menu = AppHost.settle(screen, 500);
        assertTrue(menu instanceof DashSubMenuActivity);
        assertEquals("Trips", ((AppCompatActivity) menu).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void longPressOnSosCountsDownThenAlertsTheContacts() throws Exception {
        int sos = position(BagicMainMenuItems.SOS);
        tiles.getOnItemLongClickListener().onItemLongClick(tiles, null, sos, sos);
        Dialog countdown = AppHost.dialog();
        AppHost.settle(screen, 2500);
        assertEquals("2", ((TextView) countdown.findViewById(R.id.txtSOSCountDown)).getText().toString());

        AppHost.settle(screen, 3000);
        assertNotNull(AppHost.dialog().findViewById(R.id.txtClose));
        JsonArray events = AppHost.backend().store().list("sosEvents");
        // The seed gives the user one emergency contact.
        assertEquals(1, events.get(events.size() - 1).getAsJsonObject().get("contactIds").getAsJsonArray().size());
    }

    private int position(BagicMainMenuItems item) {
        ListAdapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) {
                return i;
            }
        }
        throw new AssertionError(item + " is not a tile");
    }
}
