package com.pelteria.mobility.cariqlib.ui.fragments;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelteria.mobility.cariqlib.ui.MyCarsActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The about-car page of the dashboards' pager, in a host screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutCarFragmentTest {

    @After
    public void tearDown() throws Exception {
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void showsTheCurrentCar() throws Exception {
        MyCarsActivityTest.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutCarFragment()).commitNow();
        AppHost.settle(host, 800);

        String shown = AppHost.describe(host);
        assertTrue(shown, shown.contains("City Hatch"));
        assertTrue(shown, shown.contains("MH12AB1234"));
        assertTrue(shown, shown.contains("Maruti Suzuki Swift"));
    }
}
