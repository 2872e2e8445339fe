package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import start.AppHost;

/** The odometer reading and its photo, checked and handed to the SmartPlug linking. */
@RunWith(RobolectricTestRunner.class)
public class OdometerReadingActivityTest {

    private static String dialogMessageAndClose(Activity screen) throws Exception {
        Dialog dialog = AppHost.dialog();
        String message = ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
        dialog.findViewById(R.id.btnPositive).performClick();
        AppHost.settle(screen, 100);
        return message;
    }

    @Test
    public void readingAndPhotoAreRequiredThenPassedOnToLinking() throws Exception {
        AddDeviceActivityTest.login();
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OdometerReadingActivity.class));
        assertEquals(screen.getString(R.string.device_available_payg), dialogMessageAndClose(screen));
        EditText reading = screen.findViewById(R.id.edtOdometer);

        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Odometer reading", reading.getError().toString());

        reading.setText("42350");
        screen.findViewById(R.id.btnNext).performClick();
        AppHost.settle(screen, 100);
        assertEquals("Please capture odometer image", dialogMessageAndClose(screen));

        screen.findViewById(R.id.btnOdometerPicture).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, photo);

        screen.findViewById(R.id.btnNext).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42350", next.getStringExtra("odometerReading"));
        assertTrue(new File(next.getStringExtra("odometerImage")).length() > 0);
    }
}
