package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;

import start.AppHost;

/** The main dashboard shows the logged-in car from the stand-in; drawer and car switch; log out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityUpdatedTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    /**
     * The dashboard of a validated login: the session made, and CAR_REGISTERED set as the login
     * screen sets it when LoginAuthenticationService answers REGISTERED (the login tests take that path).
     */
    private static Activity dashboard() throws Exception {
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
        Preferences.saveBoolean(UserSessionEnum.CAR_REGISTERED.name(), true);
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                DashboardActivityUpdated.class)), 2000);
        assertEquals(AppHost.describe(screen), DashboardActivityUpdated.class, screen.getClass());
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static DrawerLayout openDrawer(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        return drawer;
    }

    @Test
    public void showsTheLoggedInCarsFigures() throws Exception {
        Activity screen = dashboard();

        assertEquals("Maruti Suzuki Swift", text(screen, R.id.tvCarMakeTagic));
        assertEquals("MH12AB1234", text(screen, R.id.tvCarRegNoTagic));
        assertEquals(screen.getString(R.string.car_needs_attention_status), text(screen, R.id.tvCarStatus));
        assertEquals("1 errors", text(screen, R.id.tvErrorTagic));
        assertEquals("Battery\n12.6 v", text(screen, R.id.tvBatteryTagic));
        assertEquals("42,150 kms", text(screen, R.id.tvOdoValue));
        assertEquals("Near: Baner Road, Baner, Pune", text(screen, R.id.tvAddress));
        assertEquals("Distance\n24 km", text(screen, R.id.tvDistanceTagic));
        assertTrue(text(screen, R.id.tvHoursTagic).startsWith("Time\n"));
        assertTrue(text(screen, R.id.tvFuelAmt), text(screen, R.id.tvFuelAmt).endsWith(" 170"));
        assertTrue(text(screen, R.id.tvEconomyScore).matches("[0-9,]+\\.[0-9]"));
        assertTrue(text(screen, R.id.tvRecentTripDescription).endsWith("10 km · 24 " + screen.getString(R.string.minutes)
                + "\nBaner Road, Baner, Pune"));
    }

    @Test
    public void idlingMinutesComeFromTodaysHoursAndIdlingShare() throws Exception {
        // Today's two drives of car 101 made 1.5 h in all (66 + 24 min), 20 % of it idling.
        String today = LocalDate.now(ZoneOffset.UTC) + " ";
        JsonObject first = AppHost.backend().store().find("breakups", 1008);
        first.addProperty("startTimestamp", today + "00:10:00");
        first.addProperty("endTimestamp", today + "01:16:00");
        first.addProperty("idleSec", 820);
        JsonObject second = AppHost.backend().store().find("breakups", 1009);
        second.addProperty("startTimestamp", today + "01:20:00");
        second.addProperty("endTimestamp", today + "01:44:00");
        second.addProperty("idleSec", 260);

        Activity screen = AddDeviceActivityTest.settleUntil(dashboard(), 5000,
                s -> "18 Minutes".equals(text(s, R.id.tvIdlingMinutes)));

        assertEquals("18 Minutes", text(screen, R.id.tvIdlingMinutes));
    }

    @Test
    public void drawerRowOpensItsScreen() throws Exception {
        Activity screen = dashboard();
        openDrawer(screen);
        ListView menu = screen.findViewById(R.id.lvMenu);
        int row = CQConfigurator.NavigationMenuItems.TRIPS.ordinal();

        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, menu.getItemIdAtPosition(row));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TripsHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void carSwitchShowsTheOtherCar() throws Exception {
        Activity screen = dashboard();
        openDrawer(screen);
        screen.findViewById(R.id.ivArrow).performClick();
        screen = AppHost.settle(screen, 1500);
        ListView cars = screen.findViewById(R.id.lvCars);
        assertEquals(1, cars.getAdapter().getCount());

        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, cars.getItemIdAtPosition(0));
        try {
            screen = LoginActivity_newTest.follow(screen, 3000, UpdateLastLoginCarService.class);

            assertEquals("Hyundai Creta", text(screen, R.id.tvCarMakeTagic));
            assertEquals("MH14CD5678", text(screen, R.id.tvCarRegNoTagic));
            assertEquals("Battery\n-", text(screen, R.id.tvBatteryTagic));
            assertEquals("0 errors", text(screen, R.id.tvErrorTagic));
            assertEquals("Distance\n0 km", text(screen, R.id.tvDistanceTagic));
            assertEquals("102", Preferences.getString(UserSessionEnum.CAR_ID.name()));
            assertEquals(102, AppHost.backend().store().user(LoginActivity_newTest.USER).get("lastCarId").getAsLong());
        } finally {
            AppHost.backend().store().user(LoginActivity_newTest.USER).addProperty("lastCarId", 101);
        }
    }

    @Test
    public void logoutClearsTheSessionButKeepsThePushTokenAndReturnsToLogin() throws Exception {
        Activity screen = dashboard();
        Preferences.saveString(UserSessionEnum.GCMID.name(), "push-token-1");

        shadowOf(screen).clickMenuItem(R.id.ic_action_logout);
        screen = AppHost.settle(screen, 1000);

        assertEquals(LoginActivity_new.class, screen.getClass());
        assertEquals("", Preferences.getString(UserSessionEnum.USER_ID.name()));
        assertFalse(Preferences.getBoolean(UserSessionEnum.IS_LOGGED.name()));
        assertEquals("push-token-1", Preferences.getString(UserSessionEnum.GCMID.name()));
        assertEquals("", text(screen, R.id.etUserName));
    }
}
