package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The user's devices, one for each car with a device fitted. */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void listsTheDeviceOfTheCarThatHasOne() throws Exception {
        Activity screen = NotificationsActivityTest.open(MyDevicesActivity.class, 1500);

        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("PLT0001234") && shown.contains("SMARTPLUG") && shown.contains("101"));
        assertTrue(shown, !shown.contains("102") && shown.contains("My devices"));
    }
}
