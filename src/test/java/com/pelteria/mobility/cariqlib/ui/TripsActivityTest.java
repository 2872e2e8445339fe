package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;

import start.AppHost;

/** The older trips screens: days with drives, today first, and a day's figures and route. */
@RunWith(RobolectricTestRunner.class)
public class TripsActivityTest {

    @Test
    public void listsDaysWithDrivesAndOpensADaysRoute() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TripsActivity.class)), 1500);
        ListView list = screen.findViewById(R.id.lvTrips);

        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String[] days = {today.toString(), today.minusDays(1).toString(), today.minusDays(3).toString(),
                today.minusDays(5).toString(), today.minusDays(6).toString()};
        assertEquals(days.length, list.getAdapter().getCount() - list.getFooterViewsCount());
        for (int i = 0; i < days.length; i++) {
            assertEquals(days[i], ((TripListResponseModel) list.getAdapter().getItem(i)).getTripDate());
        }
        assertEquals(97.9, ((TripListResponseModel) list.getAdapter().getItem(2)).getKmCovered(), 0.01);

        list.performItemClick(null, 2, 2);
        Activity day = AppHost.settle(screen, 2000);

        assertTrue(day instanceof TripDetailsActivity);
        assertEquals("98 km", text(day, R.id.tvDistanceTravelled));
        assertEquals("84 km/hr", text(day, R.id.tvTopSpeed));
        assertEquals("38 km/hr", text(day, R.id.tvAvgSpeed));
        GoogleMap map = RevampedTripDetailsActivityTest.map(day);
        assertEquals(2, map.getMarkers().size());
        assertEquals(18.5074, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertTrue(map.getPolylines().size() > 100);
    }

    /** On a phone set to German, whose numbers take a decimal comma, the days still show their distance. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void daysShowTheirDistanceOnAPhoneSetToGerman() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TripsActivity.class)), 1500);
        ListView list = screen.findViewById(R.id.lvTrips);
        View day = list.getAdapter().getView(2, null, list);
        assertEquals("98 ", ((TextView) day.findViewById(R.id.tvDistance)).getText().toString());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
