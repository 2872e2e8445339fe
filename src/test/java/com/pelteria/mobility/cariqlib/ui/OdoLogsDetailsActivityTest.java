package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import start.AppHost;

/** Odometer logs (list, add with reading, place and photo, delete) and the checks on a new reading. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OdoLogsDetailsActivityTest.PuneGeocoder.class)
public class OdoLogsDetailsActivityTest {

    /** The phone's geocoder, which here knows one place: the locality of central Pune. */
    @Implements(Geocoder.class)
    public static class PuneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(Math.abs(latitude - 18.52) < 0.05 && Math.abs(longitude - 73.85) < 0.05 ? "Shivajinagar" : null);
            return Collections.singletonList(address);
        }
    }

    private Runnable restore;
    private Activity logs;
    private Activity add;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("odometerRecords", "cars");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        logs = AppHost.settle(MyCarsActivityTest.open(OdoLogsDetailsActivity.class), 800);
        assertTrue(AppHost.describe(logs), AppHost.describe(logs).contains("41800 kms"));
        shadowOf(logs).clickMenuItem(R.id.tvAddOdo);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        add = AppHost.start(next);
        assertEquals(AddOdometerLogActivity.class, add.getClass());
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void addsAReadingWithPlaceAndPhotoThenDeletesIt() throws Exception {
        ((EditText) add.findViewById(R.id.edtOdometerAddOdo)).setText("42600");
        takePhoto();
        add.findViewById(R.id.btnNextAddOdo).performClick();
        Activity list = AppHost.settle(add, 1000);

        assertEquals(OdoLogsDetailsActivity.class, list.getClass());
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("42600 kms"));
        assertTrue(AppHost.describe(list).contains("Shivajinagar"));
        JsonObject log = AppHost.backend().store().find("odometerRecords", 3);
        assertTrue(log.get("odometerImageURL").getAsString().contains("/images/odometerRecord/3"));
        assertNotNull(AppHost.backend().store().blob("odometerRecord/3"));
        assertEquals(42600, AppHost.backend().store().find("cars", 101).get("kmCovered").getAsInt());

        MyCarsActivityTest.longPress(list, "42600 kms");
        AppHost.settle(list, 200);
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle(list, 1000);

        assertFalse(AppHost.describe(list).contains("42600 kms"));
        for (JsonElement e : AppHost.backend().store().list("odometerRecords")) {
            assertFalse(e.getAsJsonObject().get("id").getAsLong() == 3);
        }
    }

    @Test
    public void aReadingIsRequired() throws Exception {
        takePhoto();
        add.findViewById(R.id.btnNextAddOdo).performClick();
        AppHost.settle(add, 200);

        assertTrue(AppHost.describe(add), AppHost.describe(add).contains("Please Enter Odometer reading"));
        assertEquals(2, AppHost.backend().store().list("odometerRecords").size());
    }

    @Test
    public void aPhotoIsRequired() throws Exception {
        ((EditText) add.findViewById(R.id.edtOdometerAddOdo)).setText("42600");
        add.findViewById(R.id.btnNextAddOdo).performClick();
        AppHost.settle(add, 200);

        assertTrue(AppHost.describe(add), AppHost.describe(add).contains("Please select/capture image"));
        assertEquals(2, AppHost.backend().store().list("odometerRecords").size());
    }

    @Test
    public void aReadingBelowTheLastOneShowsTheServersMessage() throws Exception {
        ((EditText) add.findViewById(R.id.edtOdometerAddOdo)).setText("41000");
        takePhoto();
        add.findViewById(R.id.btnNextAddOdo).performClick();
        Activity top = AppHost.settle(add, 1000);

        assertEquals(AddOdometerLogActivity.class, top.getClass());
        assertTrue(AppHost.describe(add), AppHost.describe(add)
                .contains("The odometer reading cannot be less than the last reading (41800 km)"));
        assertEquals(2, AppHost.backend().store().list("odometerRecords").size());
    }

    /** Takes the odometer photo on the camera page; the camera app answers with the picture. */
    private void takePhoto() {
        add.findViewById(R.id.btnOdometerPicture).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
    }
}
