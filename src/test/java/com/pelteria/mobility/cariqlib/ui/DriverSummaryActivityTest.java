package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import start.AppHost;

/** Last week's economy of the car; a car without a device shows no idling or wrong-gear rows. */
@RunWith(RobolectricTestRunner.class)
public class DriverSummaryActivityTest {

    @Test
    public void showsLastWeeksScoreRangeAndFuelForACarWithoutDevice() throws Exception {
        TripsHomeActivityTest.logInOnCar(102);
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DriverSummaryActivity.class)), 1500);

        LocalDate saturday = LocalDate.parse(DateUtil.getPreviousWeekSaturday(1).substring(0, 10));
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault());
        assertEquals("[" + saturday.minusDays(6).format(shown) + " - " + saturday.format(shown) + "]",
                ((TextView) screen.findViewById(R.id.tvDriverScoreDuration)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tvDriverScore)).getText().toString().matches(".*\\d+\\.\\d.*"));
        assertEquals(View.GONE, screen.findViewById(R.id.rlIdling).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlWrongGear).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tvSpeedVariancePercent)).getText().toString().endsWith(" %"));
        LinearLayout stats = screen.findViewById(R.id.llStatsContainer);
        assertEquals(2, stats.getChildCount());
        assertTrue(((TextView) stats.getChildAt(0).findViewById(R.id.tvSummaryText)).getText().toString().endsWith("spent on fuel (approx)"));
    }
}
