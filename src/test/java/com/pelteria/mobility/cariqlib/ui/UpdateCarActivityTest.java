package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import start.AppHost;

/** About car, then editing the car and its photo (UpdateCarService, CarProfilePicUploadService). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCarActivityTest {

    private Runnable restore;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("cars");
        Activity about = AppHost.settle(MyCarsActivityTest.open(AboutCarActivity.class), 1000);
        assertTrue(AppHost.describe(about), AppHost.describe(about).contains("MH12AB1234"));
        shadowOf(about).clickMenuItem(R.id.action_update);
        screen = AppHost.settle(about, 1000);
        assertEquals(UpdateCarActivity.class, screen.getClass());
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void editsTheCarAndItsPhotoWhichAboutCarShowsAfterwards() throws Exception {
        assertEquals("City Hatch", ((EditText) screen.findViewById(R.id.etNickName)).getText().toString());
        ((EditText) screen.findViewById(R.id.etNickName)).setText("Daily Swift");
        ((EditText) screen.findViewById(R.id.etVin)).setText("MA3FJEB1S00999999");
        screen.findViewById(R.id.ivCarProfilePic).performClick();
        MyCarsActivityTest.tap(screen, "Gallery");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(jpeg()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        shadowOf(screen).clickMenuItem(R.id.action_save);
        MyCarsActivityTest.runStartedServices();
        Activity about = AppHost.settle(screen, 1000);

        assertEquals(AboutCarActivity.class, about.getClass());
        assertTrue(AppHost.describe(about), AppHost.describe(about).contains("Daily Swift"));
        JsonObject car = AppHost.backend().store().find("cars", 101);
        assertEquals("MA3FJEB1S00999999", car.get("vin").getAsString());
        assertTrue(car.get("imageUrl").getAsString().contains("/images/car/101"));
        assertNotNull(AppHost.backend().store().blob("car/101"));
    }

    @Test
    public void aShortRegistrationNumberIsMarkedAndNothingIsSent() throws Exception {
        EditText registration = screen.findViewById(R.id.etRegNumber);
        registration.setText("MH12");

        shadowOf(screen).clickMenuItem(R.id.action_save);

        assertEquals("Registration number has to be between 6 to 15 character", registration.getError().toString());
        assertEquals(UpdateCarActivity.class, AppHost.settle(screen, 300).getClass());
        assertEquals("MH12AB1234", AppHost.backend().store().find("cars", 101).get("registrationNumber").getAsString());
    }

    @Test
    public void anInsuranceExpiryInThePastIsRefused() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        screen.findViewById(R.id.tvInsuranceDate).performClick();
        CarRegistrationActivityTest.pickDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));

        assertEquals("Please enter a valid date", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tvInsuranceDate)).getText().toString());
    }

    /** A small picture as a camera or gallery app gives it. */
    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
