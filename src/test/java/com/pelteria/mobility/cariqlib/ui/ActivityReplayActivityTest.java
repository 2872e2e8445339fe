package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.renderer.ActivityFeeder;
import com.pelteria.mobility.cariqlib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

import start.AppHost;

/** A drive replayed on the map: the marker runs along its points, the seek bar and speed follow. */
@RunWith(RobolectricTestRunner.class)
public class ActivityReplayActivityTest {

    @Test
    public void replaysTheDriveAndJumpsWhereTheSeekBarIsDropped() throws Exception {
        TripsHomeActivityTest.logIn();
        String yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString();
        Activity day = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RevampedTripDetailsActivity.class)
                .putExtra("TRIP_DATE", yesterday).putExtra("TRIP_TIME", 1980).putExtra("TRIP_DISTANCE", 14.0)), 2000);
        RecyclerView drives = day.findViewById(R.id.lvBrokenTrips);
        drives.getChildAt(0).performClick();
        Activity replay = AppHost.settle(day, 9000);
        assertTrue(replay instanceof ActivityReplayActivity);

        GoogleMap map = RevampedTripDetailsActivityTest.map(replay);
        Marker car = map.getMarkers().get(0);
        assertTrue(car.getPosition().latitude > 18.5074 && car.getPosition().latitude < 18.52);
        assertTrue(map.getPolylines().get(0).getPoints().size() > 10);
        assertEquals("25 km/hr", ((TextView) replay.findViewById(R.id.velocimeterView)).getText().toString());

        SeekBar seekBar = replay.findViewById(R.id.sbActivityProgress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(50);
        drag.onStopTrackingTouch(seekBar);
        AppHost.settle(replay, 9000);

        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() >= 50 && seekBar.getProgress() <= 55);
        double latitude = map.getMarkers().get(0).getPosition().latitude;
        assertTrue(String.valueOf(latitude), latitude > 18.549 && latitude < 18.56);
    }

    @Test
    public void aDriveDataFetchTheServerRefusesIsAFailureNotAnEmptyWindow() throws Exception {
        TripsHomeActivityTest.logIn();
        Date now = new Date();
        ActivityFeeder feeder = new ActivityFeeder(new Date(now.getTime() - 3600000), now, Utils.getAuthHeader(), 999, "key");
        assertNull(feeder.getDriveData("2024-01-01 10:00:00", "2024-01-01 10:10:00"));
    }
}
