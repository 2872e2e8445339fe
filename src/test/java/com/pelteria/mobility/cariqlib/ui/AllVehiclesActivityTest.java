package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The fleet's vehicles, reached from the fleet drawer, and linking a driver to a vehicle. */
@RunWith(RobolectricTestRunner.class)
public class AllVehiclesActivityTest {

    /** The fleet dashboard, then the drawer's row of that label. */
    static Activity fromFleetDrawer(String row) throws Exception {
        BadgesActivityTest.login();
        Activity dashboard = BadgesActivityTest.open(FleetIQDashboardActivity.class);
        FleetIQDashboardActivityTest.runStartedServices();
        AppHost.settle(dashboard, 800);
        ListView menu = dashboard.findViewById(R.id.lvMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(row)) {
                shadowOf(menu).performItemClick(i);
            }
        }
        return AppHost.settle(dashboard, 800);
    }

    /** Picks a vehicle and a driver in the association dialog, by their spinner texts. */
    private static void pick(Activity screen, Dialog dialog, String vehicle, String driver) throws Exception {
        for (int id : new int[]{R.id.spVehicles, R.id.spDriver}) {
            Spinner spinner = dialog.findViewById(id);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(id == R.id.spVehicles ? vehicle : driver)) {
                    spinner.setSelection(i);
                }
            }
            AppHost.settle(screen, 700);
        }
    }

    @Test
    public void vehiclesListedAndADriverLinked() throws Exception {
        Activity screen = fromFleetDrawer("VEHICLES");
        assertTrue(screen instanceof AllVehiclesActivity);
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("MH12AB1234") && shown.contains("Ravi Patil") && shown.contains("MH14CD5678"));

        shadowOf(screen).clickMenuItem(R.id.action_associate);
        Dialog dialog = AppHost.dialog();
        pick(screen, dialog, "MH14CD5678", "Sunil More");
        dialog.findViewById(R.id.btnAssociate).performClick();
        AppHost.settle(screen, 1000);

        JsonObject sunil = AppHost.backend().store().find("drivers", 2);
        try {
            assertEquals(102, sunil.get("carId").getAsLong());
            assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Driver successfully associated to the Car!"));
        } finally {
            sunil.remove("carId");
        }
    }

    @Test
    public void driverOfAnotherVehicleMovesOnlyAfterConfirming() throws Exception {
        Activity screen = fromFleetDrawer("VEHICLES");
        shadowOf(screen).clickMenuItem(R.id.action_associate);
        Dialog dialog = AppHost.dialog();
        pick(screen, dialog, "MH14CD5678", "Ravi Patil");
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("Ravi Patil is currenlty associated with MH12AB1234"));

        dialog.findViewById(R.id.btnAssociate).performClick();
        AppHost.settle(screen, 300);
        JsonObject ravi = AppHost.backend().store().find("drivers", 1);
        assertEquals(101, ravi.get("carId").getAsLong());
        Dialog confirm = AppHost.dialog();
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("This will change existing associations. Continue?"));
        try {
            confirm.findViewById(R.id.btnPositive).performClick();
            AppHost.settle(screen, 1000);
            assertEquals(102, ravi.get("carId").getAsLong());
        } finally {
            ravi.addProperty("carId", 101);
        }
    }

    @Test
    public void associatingWithoutChoosingAVehicleIsRefused() throws Exception {
        Activity screen = fromFleetDrawer("VEHICLES");
        shadowOf(screen).clickMenuItem(R.id.action_associate);
        AppHost.dialog().findViewById(R.id.btnAssociate).performClick();
        AppHost.settle(screen, 300);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Please select Vehicle!"));
        assertFalse(AppHost.backend().store().find("drivers", 2).has("carId"));
    }
}
