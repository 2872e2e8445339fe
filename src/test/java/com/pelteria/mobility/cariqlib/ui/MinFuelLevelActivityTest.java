package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The minimum fuel level kept on the phone and shown in the settings. */
@RunWith(RobolectricTestRunner.class)
public class MinFuelLevelActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void levelIsKeptAndShownInSettings() throws Exception {
        Activity screen = NotificationsActivityTest.open(MinFuelLevelActivity.class, 200);
        EditText level = screen.findViewById(R.id.etFuelLevel);
        assertEquals("20", level.getText().toString());
        level.setText("35");
        screen.findViewById(R.id.btnSetFuel).performClick();

        Activity settings = AppHost.settle(screen, 1000);
        assertTrue(settings instanceof SettingActivity);
        assertEquals("35", Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name()));
        assertEquals("Fuel alert at: 35%", ((TextView) settings.findViewById(R.id.tvFuelValue)).getText().toString());
    }

    @Test
    public void lettersAreDroppedAndLevelsOutsideFiveToFiftyRefused() throws Exception {
        Activity screen = NotificationsActivityTest.open(MinFuelLevelActivity.class, 200);
        EditText level = screen.findViewById(R.id.etFuelLevel);
        level.setText("x5a1");
        assertEquals("51", level.getText().toString());
        screen.findViewById(R.id.btnSetFuel).performClick();
        AppHost.settle(screen, 100);

        assertTrue(AppHost.describe(screen).contains("Please enter a fuel % between 5 and 50"));
        assertEquals("15", level.getText().toString());
        assertEquals("20", Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name()));
    }

    @Test
    public void emptyLevelIsRefused() throws Exception {
        Activity screen = NotificationsActivityTest.open(MinFuelLevelActivity.class, 200);
        ((EditText) screen.findViewById(R.id.etFuelLevel)).setText("");
        screen.findViewById(R.id.btnSetFuel).performClick();
        AppHost.settle(screen, 100);

        assertTrue(AppHost.describe(screen).contains("Please enter a fuel level"));
        assertEquals("20", Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name()));
    }
}
