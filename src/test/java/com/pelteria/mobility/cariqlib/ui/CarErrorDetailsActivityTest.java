package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The car's error codes not cleared, with their meaning and solutions, under a heading row. */
@RunWith(RobolectricTestRunner.class)
public class CarErrorDetailsActivityTest {

    @Test
    public void listsTheOpenErrorCodes() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CarErrorDetailsActivity.class)), 1500);

        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvErrorDetails)).getAdapter().getItemCount());
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("P0420") && shown.contains("Check for exhaust leaks"));
        assertTrue(shown, !shown.contains("P0171"));
    }
}
