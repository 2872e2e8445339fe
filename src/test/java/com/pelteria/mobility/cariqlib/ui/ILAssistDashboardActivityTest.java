package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The ILAssist dashboard opens with the signed-in car's figures; its error card opens the codes. */
@RunWith(RobolectricTestRunner.class)
public class ILAssistDashboardActivityTest {

    @Test
    public void showsTheCarsFiguresAndOpensItsErrors() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ILAssistDashboardActivity.class)), 3000);

        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("MH12AB1234") && shown.contains("42,150 kms") && shown.contains("24 km"));
        assertEquals("1 errors", ((TextView) screen.findViewById(R.id.tvErrorCount)).getText().toString());
        assertEquals("12.6 v", ((TextView) screen.findViewById(R.id.tvBattValue)).getText().toString());

        screen.findViewById(R.id.rlErrors).performClick();
        assertEquals(CarErrorDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
