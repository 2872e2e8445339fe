package com.pelteria.mobility.cariqlib.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModelNew;
import com.pelteria.mobility.cariqlib.ui.RevampedTripDetailsActivity;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivity;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The daily activity list, one row a day back to the car's first drive. */
@RunWith(RobolectricTestRunner.class)
public class RevampedTripsActivityTest {

    private Activity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TripsHomeActivityTest.logIn();
        screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RevampedTripsActivity.class)), 1500);
        list = screen.findViewById(R.id.lvTrips);
    }

    @Test
    public void listsEachDayAndOpensADaysDrives() throws Exception {
        assertEquals(14.0, day(1).getDistanceKm(), 0.01);
        assertEquals(33 * 60, day(1).getTravelTimeSec().intValue());

        list.performItemClick(null, 1, 1);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RevampedTripDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(day(1).getDate(), opened.getStringExtra("TRIP_DATE"));
        assertEquals(14.0, opened.getDoubleExtra("TRIP_DISTANCE", 0), 0.01);
    }

    @Test
    public void aDayWithoutDrivesDoesNotOpen() {
        assertEquals(0.0, day(2).getDistanceKm(), 0);

        list.performItemClick(null, 2, 2);

        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pagingPastTheFirstDriveEndsWithTheTripsLink() throws Exception {
        assertEquals(7, list.getAdapter().getCount() - list.getFooterViewsCount());

        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.settle(screen, 1500);

        assertEquals(7, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.settle(screen, 300);
        screen.findViewById(R.id.btnTriplist).performClick();
        assertEquals(TripsHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private TripListResponseModelNew day(int row) {
        return (TripListResponseModelNew) list.getAdapter().getItem(row);
    }
}
