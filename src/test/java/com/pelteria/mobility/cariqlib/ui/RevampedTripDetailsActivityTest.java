package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneOffset;

import start.AppHost;

/** One day's drives listed and drawn on the map, and a drive tagged business or personal. */
@RunWith(RobolectricTestRunner.class)
public class RevampedTripDetailsActivityTest {

    /** The tag switch shows for the DIALOG flavour: a tap on the drive's switch stores its other tag. */
    @Test
    public void drawsTheDaysDrivesAndStoresATag() throws Exception {
        TripsHomeActivityTest.logIn();
        MyCarsActivityTest.asFlavour(CQConfiguratorIf.FLAVOUR.DIALOG);
        String yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RevampedTripDetailsActivity.class)
                .putExtra("TRIP_DATE", yesterday).putExtra("TRIP_TIME", 1980).putExtra("TRIP_DISTANCE", 14.0)), 2000);

        assertEquals("14 km", ((TextView) screen.findViewById(R.id.header_distance)).getText().toString());
        RecyclerView drives = screen.findViewById(R.id.lvBrokenTrips);
        assertEquals(1, drives.getAdapter().getItemCount());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Paud Road, Kothrud, Pune"));
        GoogleMap map = map(screen);
        assertEquals(1, map.getPolylines().size());
        assertEquals(18.5074, map.getPolylines().get(0).getPoints().get(0).latitude, 1e-6);
        assertEquals(18.5912, map.getMarkers().get(1).getPosition().latitude, 1e-6);

        JsonObject drive = AppHost.backend().store().find("breakups", 1007);
        Switch tag = drives.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchTag);
        assertTrue(tag.isShown() && tag.isChecked());
        tag.performClick();
        AppHost.settle(screen, 1000);
        assertEquals("PERSONAL", drive.get("tag").getAsString());
        tag.performClick();
        AppHost.settle(screen, 1000);
        assertEquals("BUSINESS", drive.get("tag").getAsString());
    }

    static GoogleMap map(Activity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }
}
