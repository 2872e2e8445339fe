package com.dormelor.pelteria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.ilassist.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The start, from the launcher through the splash's server ping to the login form. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void restartBackend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void launcherReachesLoginForm() throws Exception {
        AppHost.backend();
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashScreenActivity);

        Activity screen = AppHost.settle(splash, 6000);

        assertTrue(AppHost.describe(screen), screen instanceof LoginActivity_new);
        Dialog shown = AppHost.dialog();
        assertTrue(shown == null || shown.findViewById(R.id.btnCancelNetchecing) == null);
        assertNotNull(screen.findViewById(com.pelteria.mobility.cariqlib.R.id.etUserName));
    }

    @Test
    public void serverNotAnsweringShowsSlowNetworkDialogWhoseCancelGoesToLogin() throws Exception {
        AppHost.stopBackend();
        Activity splash = AppHost.settle(AppHost.launch(), 4500);

        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        assertTrue(splash instanceof SplashScreenActivity);
        dialog.findViewById(R.id.btnCancelNetchecing).performClick();

        Activity screen = AppHost.settle(splash, 500);
        assertEquals(LoginActivity_new.class, screen.getClass());
    }
}
