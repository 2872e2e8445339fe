package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import start.AppHost;

/** The trip plot pins each point it is given after the first. */
@RunWith(RobolectricTestRunner.class)
public class PlayTripActivityTest {

    @Test
    public void pinsThePostedPoints() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PlayTripActivity.class)), 500);
        GoogleMap map = RevampedTripDetailsActivityTest.map(screen);
        assertEquals(1, map.getMarkers().size());

        List<LatLng> points = Arrays.asList(new LatLng(18.5074, 73.8077), new LatLng(18.53, 73.79), new LatLng(18.5912, 73.7389));
        EventBus.getDefault().postSticky(points);

        assertEquals(3, map.getMarkers().size());
        assertEquals(18.5912, map.getMarkers().get(2).getPosition().latitude, 1e-6);
    }
}
