package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The last four weeks (of car 102, which drove in each of them)' fuel spend, fuel efficiency and economy score, and a week's drill-down. */
@RunWith(RobolectricTestRunner.class)
public class TrendsActivityTest {

    @Test
    public void chartsTheServersFourWeeksOldestFirstAndDrillsIntoTheLatest() throws Exception {
        TripsHomeActivityTest.logInOnCar(102);
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TrendsActivity.class)), 2000);

        IDataSet<? extends Entry> spend = ((LineChart) screen.findViewById(R.id.lineChartFuelSpend)).getData().getDataSets().get(0);
        IDataSet<? extends Entry> efficiency = ((LineChart) screen.findViewById(R.id.lineChartFuelEfficieny)).getData().getDataSets().get(0);
        LineChart scores = screen.findViewById(R.id.chart);
        assertEquals(4, spend.getEntryCount());
        for (int week = 1; week <= 4; week++) {
            DriverEconomyBean server = new DashBoardServiceImpl().getWeeklyEconomyDetails(Utils.getAuthHeader(), 102L,
                    DateUtil.getPreviousWeekSaturday(week));
            double spent = server.getSpentOnFuel();
            assertEquals(spent, spend.getEntryForIndex(4 - week).getY(), 0.01);
            assertEquals(spent > 0 ? server.getKmCovered() / spent : 0, efficiency.getEntryForIndex(4 - week).getY(), 0.001);
            assertEquals(server.getEconomyScore(), scores.getData().getDataSets().get(0).getEntryForIndex(4 - week).getY(), 0.01);
        }

        long now = SystemClock.uptimeMillis();
        scores.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, scores.getWidth() - 1, scores.getHeight() / 2f, 0));
        AppHost.settle(screen, 500);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pagerEconomyGraph)).getCurrentItem());
        // Without a device only speed variance and non-economy speed are measured.
        assertEquals(2, ((BarChart) screen.findViewById(R.id.barChart)).getData().getEntryCount());
    }
}
