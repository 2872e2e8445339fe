package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import start.AppHost;

/** The car's service history and adding a service, with the checks on a new record. */
@RunWith(RobolectricTestRunner.class)
public class ServicingHistoryActivityTest {

    private Runnable restore;
    private Activity add;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("serviceHistories", "cars");
        Activity history = AppHost.settle(MyCarsActivityTest.open(ServicingHistoryActivity.class), 800);
        assertTrue(AppHost.describe(history), AppHost.describe(history).contains("40000"));
        history.findViewById(R.id.fabAddService).performClick();
        add = AppHost.settle(history, 800);
        assertEquals(AddServiceActivity.class, add.getClass());
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void addsAServiceThatTheHistoryListsAndShows() throws Exception {
        EditText reading = add.findViewById(R.id.etOdometerReading);
        assertEquals("42150", reading.getText().toString());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        add.findViewById(R.id.tvServicedOn).performClick();
        CarRegistrationActivityTest.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        reading.setText("42100");
        ((Spinner) add.findViewById(R.id.spServiceType)).setSelection(1);
        ((EditText) add.findViewById(R.id.etDescription)).setText("Brake pads replaced");
        shadowOf(add).clickMenuItem(R.id.action_save);
        Activity history = AppHost.settle(add, 1000);
        MyCarsActivityTest.stop(add);

        assertEquals(ServicingHistoryActivity.class, history.getClass());
        JsonObject car = AppHost.backend().store().find("cars", 101);
        assertEquals(42100, car.get("lastServiceKm").getAsInt());
        ListView list = history.findViewById(R.id.lvServiceHistory);
        assertEquals(3, list.getAdapter().getCount());
        String date = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(day.getTime());
        assertTrue(AppHost.describe(history), AppHost.describe(history).contains(date));

        shadowOf(list).performItemClick(0);
        Activity details = AppHost.settle(history, 300);
        assertEquals(AddServiceActivity.class, details.getClass());
        assertTrue(AppHost.describe(details), AppHost.describe(details).contains("Brake pads replaced"));
        assertFalse(details.findViewById(R.id.etOdometerReading).isEnabled());
        assertEquals("Paid", ((Spinner) details.findViewById(R.id.spServiceType)).getSelectedItem());
    }

    @Test
    public void anEmptyReadingIsMarkedAndNothingIsSent() throws Exception {
        EditText reading = add.findViewById(R.id.etOdometerReading);
        reading.setText("");

        shadowOf(add).clickMenuItem(R.id.action_save);

        assertEquals(add.getString(R.string.enter_odo_reading), reading.getError().toString());
        assertEquals(2, AppHost.backend().store().list("serviceHistories").size());
    }

    @Test
    public void aReadingAboveTheCarsKilometresShowsTheServersMessage() throws Exception {
        ((EditText) add.findViewById(R.id.etOdometerReading)).setText("50000");

        shadowOf(add).clickMenuItem(R.id.action_save);
        AppHost.settle(add, 800);

        assertTrue(AppHost.describe(add), AppHost.describe(add).contains("The odometer reading cannot be more than the car's 42150 km"));
        assertEquals(2, AppHost.backend().store().list("serviceHistories").size());
    }

    @Test
    public void aServiceDateAfterTodayIsRefused() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        add.findViewById(R.id.tvServicedOn).performClick();
        CarRegistrationActivityTest.pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));

        assertEquals("Please enter a valid date", ShadowToast.getTextOfLatestToast());
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        assertTrue(AppHost.describe(add), AppHost.describe(add).contains(today));
    }
}
