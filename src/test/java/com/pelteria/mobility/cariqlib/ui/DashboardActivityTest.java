package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The older dashboard with the week's driving hours, and its drawer (NavigationDrawerFragment). */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void showsTheCarsFiguresAndWeekAndDrawerRowsOpenTheirScreens() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)), 3000);

        assertEquals("1 errors", ((TextView) screen.findViewById(R.id.tvErrorCount)).getText().toString());
        assertEquals("12.6 v", ((TextView) screen.findViewById(R.id.tvBattValue)).getText().toString());
        BarChart week = screen.findViewById(R.id.barChart);
        assertEquals(7, week.getData().getEntryCount());
        assertEquals(0.55, week.getData().getDataSets().get(0).getEntryForIndex(6).getY(), 0.01);

        ListView drawer = screen.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView().findViewById(R.id.lvMenu);
        drawer.performItemClick(null, CQConfigurator.NavigationMenuItems.TRIPS.ordinal(), 0);
        assertEquals(TripsHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginNotYetCheckedClosesTheDashboardAndAsksForTheOnboardingStep() throws Exception {
        TripsHomeActivityTest.logIn();
        Preferences.saveBoolean(UserSessionEnum.CAR_REGISTERED.name(), false);
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));

        assertTrue(screen.isFinishing());
        assertEquals(LoginAuthenticationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
