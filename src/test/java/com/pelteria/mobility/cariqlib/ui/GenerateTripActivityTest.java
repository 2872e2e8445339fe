package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import androidx.fragment.app.FragmentActivity;
import start.AppHost;

/** A trip made from a picked start and end time, whose positions show on the map. */
@RunWith(RobolectricTestRunner.class)
public class GenerateTripActivityTest {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TripsHomeActivityTest.logIn();
        screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GenerateTripActivity.class));
    }

    @Test
    public void picksTimesShowsBothEndsAndCreatesTheTripThatTripsListsShow() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pick(R.id.tv_to_trip_start_date, yesterday, 2, 50);
        pick(R.id.tv_generate_trip_end_date, yesterday, 4, 0);

        assertEquals("Paud Road, Kothrud, Pune", text(R.id.tv_from_address));
        assertEquals("Phase 1, Hinjewadi, Pune", text(R.id.tv_to_address));
        assertEquals("03:00 AM", text(R.id.tv_to_trip_start_time));
        assertEquals("03:33 AM", text(R.id.tv_generate_trip_end_time));
        GoogleMap map = map();
        assertEquals(2, map.getMarkers().size());
        assertEquals(18.5074, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(18.5912, map.getMarkers().get(1).getPosition().latitude, 1e-6);

        ((EditText) screen.findViewById(R.id.et_generate_trip_name)).setText("Yesterday office");
        screen.findViewById(R.id.btn_generate_trip).performClick();
        AppHost.settle(screen, 1000);
        JsonArray trips = AppHost.backend().store().list("trips");
        JsonObject created = trips.get(trips.size() - 1).getAsJsonObject();
        assertEquals("Yesterday office", created.get("tripName").getAsString());
        try {
            assertTrue(created.get("startTimeStamp").getAsString().endsWith("03:00:00"));
            assertTrue(created.get("endTimeStamp").getAsString().endsWith("03:33:00"));

            AppHost.dialog().findViewById(R.id.btnPositive).performClick();
            Activity trip = AppHost.settle(screen, 1500);
            assertTrue(trip instanceof TripsHomeActivity);
            ListView list = trip.findViewById(R.id.lvMyTrips);
            boolean listed = false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                listed |= "Yesterday office".equals(((AvailableTripsResponseModel) list.getAdapter().getItem(i)).getTripName());
            }
            assertTrue(listed);
        } finally {
            trips.remove(created);
        }
    }

    @Test
    public void startAfterTheLastDriveClearsTheStartWithTheServersMessage() throws Exception {
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        pick(R.id.tv_to_trip_start_date, minuteAgo, minuteAgo.get(Calendar.HOUR_OF_DAY), minuteAgo.get(Calendar.MINUTE));

        assertEquals(screen.getString(R.string.select), text(R.id.tv_to_trip_start_date));
        assertTrue(map().getMarkers().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("No drive data after"));
    }

    /** Clicks the date view, then sets the date and the time in the two pickers it opens. */
    private void pick(int dateView, Calendar day, int hour, int minute) throws Exception {
        screen.findViewById(dateView).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) AppHost.dialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) AppHost.dialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(screen, 1000);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }
}
