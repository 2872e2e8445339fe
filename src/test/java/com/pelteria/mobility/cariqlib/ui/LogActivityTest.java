package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The car's reading history, newest first, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void readingsPageAtListEndAndStopAfterTheLast() throws Exception {
        NotificationsActivityTest.login();
        for (int i = 0; i < 20; i++) {
            JsonObject reading = AppHost.backend().store().find("pids", 66).deepCopy();
            reading.addProperty("id", 200 + i);
            reading.addProperty("itsTimeStamp", "2020-01-01 10:" + (10 + i) + ":00");
            AppHost.backend().store().list("pids").add(reading);
        }
        Activity screen = NotificationsActivityTest.open(LogActivity.class, 1500);
        LogActivity history = (LogActivity) screen;
        ListView readings = screen.findViewById(R.id.lvLog);
        assertEquals(20, readings.getAdapter().getCount() - 1);
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("3400") && shown.indexOf("2900") < shown.indexOf("3400"));

        history.onListEnd();
        AppHost.settle(screen, 1000);
        history.onListEnd();
        AppHost.settle(screen, 1000);

        assertEquals(26, readings.getAdapter().getCount() - 1);
    }
}
