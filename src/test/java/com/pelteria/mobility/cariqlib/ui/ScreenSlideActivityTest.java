package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** J60: the tour pages through its slides by itself. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSlideActivityTest {

    @Test
    public void tourTurnsToTheNextSlide() throws Exception {
        Activity tour = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ScreenSlideActivity.class));
        AppHost.settle(tour, 2000);

        assertEquals(tour.getString(R.string.tour_2_title),
                ((TextView) tour.findViewById(R.id.tvTitle)).getText().toString());
    }
}
