package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The pumps around the phone, where the car was last seen, with rates, facilities and the way there. */
@RunWith(RobolectricTestRunner.class)
public class FuelPumpLocationUpdatedAPIActivityTest {

    @Test
    public void marksThePumpsAroundAndNavigatesToTheOneTapped() throws Exception {
        Activity screen = AppHost.settle(pumpScreen(FuelPumpLocationUpdatedAPIActivity.class, 18.5590, 73.7868), 1500);
        GoogleMap map = RevampedTripDetailsActivityTest.map(screen);

        Marker nearest = map.getMarkers().get(0);
        assertEquals("Baner Highway Fuels", nearest.getTitle());
        for (Marker pump : map.getMarkers()) {
            assertTrue(pump.getTitle(), !pump.getTitle().contains("Lavasa"));
        }
        map.clickMarker(nearest);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDrawer).getVisibility());
        assertEquals("Rs 104.42", ((TextView) screen.findViewById(R.id.tvPetrolVal)).getText().toString());
        assertEquals(2, ((GridView) screen.findViewById(R.id.gvFacilities)).getAdapter().getCount());

        screen.findViewById(R.id.btnNavigate).performClick();
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString(), route.getDataString().endsWith("daddr=18.5602,73.7851"));
    }

    /** Signs in with the phone at that position and opens the pump screen. */
    static Activity pumpScreen(Class<? extends Activity> screen, double latitude, double longitude) throws Exception {
        TripsHomeActivityTest.logIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }
}
