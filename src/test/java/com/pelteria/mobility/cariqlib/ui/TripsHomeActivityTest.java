package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import start.AppHost;

/** The trips the user made, a page at a time as the list ends, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class TripsHomeActivityTest {

    private final List<JsonElement> saved = new ArrayList<>();

    /**
     * Signs the demo user in through the library surface, as LoginFragment does, the app's permissions
     * allowed; CAR_REGISTERED is what the login screen then records when the onboarding check says REGISTERED.
     * Events and click locks an earlier test left in static fields are cleared first.
     */
    public static void logIn() throws Exception {
        AppHost.backend();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
        Preferences.saveBoolean(UserSessionEnum.CAR_REGISTERED.name(), true);
    }

    /** logIn with that car as the one the server signs the demo user in on (101 again afterwards). */
    static void logInOnCar(long carId) throws Exception {
        JsonObject user = AppHost.backend().store().user(LoginActivity_newTest.USER);
        user.addProperty("lastCarId", carId);
        try {
            logIn();
        } finally {
            user.addProperty("lastCarId", 101);
        }
    }

    @Before
    public void setUp() throws Exception {
        logIn();
        for (JsonElement trip : AppHost.backend().store().list("trips")) {
            saved.add(trip.deepCopy());
        }
    }

    @After
    public void restoreTrips() throws Exception {
        JsonArray trips = AppHost.backend().store().list("trips");
        while (trips.size() > 0) {
            trips.remove(0);
        }
        saved.forEach(trips::add);
    }

    @Test
    public void listLoadsNextPageAtItsEndAndDeletesATrip() throws Exception {
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TripsHomeActivity.class)), 1500);
        ListView list = screen.findViewById(R.id.lvMyTrips);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Baner errand", ((TextView) row(list, 0).findViewById(R.id.tvTripTitle)).getText().toString());

        list.setSelection(9);
        AppHost.settle(screen, 1500);
        assertEquals(12, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        screen.onContextItemSelected(new RoboMenuItem(2));
        AppHost.settle(screen, 1500);

        assertEquals(11, list.getAdapter().getCount());
        assertEquals(11, AppHost.backend().store().list("trips").size());
        assertNull(AppHost.backend().store().find("trips", 11));
    }

    @Test
    public void failedDeletePutsTheRowBackAndSaysWhy() throws Exception {
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TripsHomeActivity.class)), 1500);
        ListView list = screen.findViewById(R.id.lvMyTrips);
        String second = ((TextView) row(list, 1).findViewById(R.id.tvTripTitle)).getText().toString();

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        AppHost.stopBackend();
        screen.onContextItemSelected(new RoboMenuItem(2));
        AppHost.settle(screen, 1500);

        assertEquals("trips listed after the failed delete", 10, list.getAdapter().getCount());
        assertEquals("trips list shown", View.VISIBLE, list.getVisibility());
        assertEquals(second, ((TextView) row(list, 1).findViewById(R.id.tvTripTitle)).getText().toString());
        assertEquals("Unable to connect to server. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTripsShowsTheEmptyStateWithoutRetry() throws Exception {
        JsonArray trips = AppHost.backend().store().list("trips");
        while (trips.size() > 0) {
            trips.remove(0);
        }
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TripsHomeActivity.class)), 1500);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("No Trips available"));
        assertEquals(View.GONE, screen.findViewById(R.id.lvMyTrips).getVisibility());
    }

    private static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
