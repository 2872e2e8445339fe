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

/** The tour pages through its slides by itself, each slide with its own title and text. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSlideActivityTest {

    @Test
    public void tourShowsEachSlidesTexts() throws Exception {
        Activity tour = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ScreenSlideActivity.class));
        int[][] slides = {{R.string.tour_1_title, R.string.tour_1}, {R.string.tour_2_title, R.string.tour_2},
                {R.string.tour_3_title, R.string.tour_3}, {R.string.tour_1_title, R.string.tour_1}};
        for (int i = 0; i < slides.length; i++) {
            // the next slide turns in after the pause and the slow scroll
            for (int t = 0; i > 0 && t < 100 && text(tour, R.id.tvTitle).equals(tour.getString(slides[i - 1][0])); t++) {
                AppHost.settle(tour, 100);
            }
            assertEquals(tour.getString(slides[i][0]), text(tour, R.id.tvTitle));
            assertEquals(tour.getString(slides[i][1]), text(tour, R.id.tvDetail));
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
