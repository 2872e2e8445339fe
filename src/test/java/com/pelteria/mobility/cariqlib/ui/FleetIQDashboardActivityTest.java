package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.services.FleetAuthenticationService;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import start.AppHost;

/** Fleet login, the fleet's cars on the dashboard map, a car's driver panel and the drawer's car switch. */
@RunWith(RobolectricTestRunner.class)
public class FleetIQDashboardActivityTest {

    /** Runs the services the app started, as the phone would. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildService(type, next).create().startCommand(0, 1);
        }
    }

    /** The map the screen's map fragment drew on. */
    static GoogleMap map(Activity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0];
    }

    private static ResponseEvent fleetLogin() throws Exception {
        EventBus.getDefault().removeStickyEvent(ResponseEvent.class);
        Context app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, FleetAuthenticationService.class));
        runStartedServices();
        for (int i = 0; i < 50 && EventBus.getDefault().getStickyEvent(ResponseEvent.class) == null; i++) {
            Thread.sleep(100);
        }
        return EventBus.getDefault().getStickyEvent(ResponseEvent.class);
    }

    private static Activity dashboard() throws Exception {
        Activity screen = BadgesActivityTest.open(FleetIQDashboardActivity.class);
        runStartedServices();
        return AppHost.settle(screen, 2000);
    }

    @Test
    public void fleetLoginShowsTheFleetsCarsAndADriverPanel() throws Exception {
        BadgesActivityTest.login();
        ResponseEvent login = fleetLogin();
        assertTrue(login.getErrorMessage(), login.isStatus());
        assertEquals("ROLE_FLEET_ADMIN", ((FleetAuthResponseModel) login.getSuccessResponse()).getRole());

        Activity screen = dashboard();
        GoogleMap map = map(screen);
        assertEquals(map.toString(), 2, map.getMarkers().size());
        // the drawer's header names the fleet
        assertEquals("Demo Logistics", ((TextView) screen.findViewById(R.id.tvPrimaryLabel)).getText().toString());
        assertEquals("Pune", ((TextView) screen.findViewById(R.id.tvSecLabel)).getText().toString());

        Marker swift = map.getMarkers().get(0);
        map.clickMarker(swift);
        AppHost.settle(screen, 500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llFleetDriverInfo).getVisibility());
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("MH12AB1234") && shown.contains("Maruti Suzuki Swift") && shown.contains("Ravi Patil"));
    }

    @Test
    public void runningFilterKeepsOnlyCarsSyncedInTheLastTenMinutes() throws Exception {
        BadgesActivityTest.login();
        Activity screen = dashboard();
        GoogleMap map = map(screen);
        assertEquals(2, map.getMarkers().size());

        screen.findViewById(R.id.llRunningCar).performClick();
        assertEquals(1, map.getMarkers().size());
        map.clickMarker(map.getMarkers().get(0));
        AppHost.settle(screen, 500);
        assertTrue(AppHost.describe(screen).contains("MH12AB1234"));

        screen.findViewById(R.id.llStandbyCar).performClick();
        AppHost.settle(screen, 100);
        assertEquals(1, map.getMarkers().size());
        assertEquals(18.3663, map.getMarkers().get(0).getPosition().latitude, 0.001);
    }

    @Test
    public void drawerSwitchesToAnotherFleetCar() throws Exception {
        BadgesActivityTest.login();
        Activity screen = dashboard();
        screen.findViewById(R.id.ivArrow).performClick();
        AppHost.settle(screen, 800);
        ListView cars = screen.findViewById(R.id.lvCars);
        assertEquals(2, cars.getAdapter().getCount());

        shadowOf(cars).performItemClick(1);
        LiveActivityUpdatedTest.pass(100);
        assertEquals("102", Preferences.getString(UserSessionEnum.CAR_ID.name()));
        assertEquals("MH14CD5678", Preferences.getString(UserSessionEnum.CAR_REG.name()));
        assertEquals(DashboardActivityUpdated.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWhoRunsNoFleetIsRefused() throws Exception {
        BadgesActivityTest.login();
        JsonObject fleet = AppHost.backend().store().find("fleets", 1);
        fleet.addProperty("adminUserId", 99);
        try {
            ResponseEvent login = fleetLogin();
            assertFalse(login.isStatus());
            assertEquals("You are not the admin of a fleet", login.getErrorMessage());
        } finally {
            fleet.addProperty("adminUserId", 1);
        }
    }
}
