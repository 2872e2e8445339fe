package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import start.AppHost;

/** The paged dashboard host: its page shows the signed-in car; a drawer choice closes the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBaseActivityTest {

    @Test
    public void pageShowsTheCarAndADrawerChoiceClosesTheDrawer() throws Exception {
        TripsHomeActivityTest.logIn();
        DashboardBaseActivity screen = (DashboardBaseActivity) AppHost.settle(
                AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashboardBaseActivity.class)), 1500);

        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vpContent)).getAdapter().getCount());
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("Maruti Suzuki Swift") && shown.contains("MH12AB1234") && shown.contains("Mar 10, 2019"));

        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        screen.onNavigationItemSelected(new RoboMenuItem(1));
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            // Drawing frames runs the drawer's slide, as the screen's redraws do.
            screen.getWindow().getDecorView().draw(frame);
            AppHost.settle(screen, 100);
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }
}
