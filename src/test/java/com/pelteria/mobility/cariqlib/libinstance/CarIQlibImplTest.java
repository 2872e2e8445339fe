package com.pelteria.mobility.cariqlib.libinstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.ui.DashboardActivityUpdated;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The library surface the login screens call. */
@RunWith(RobolectricTestRunner.class)
public class CarIQlibImplTest {

    private static PelteRiaLibContext context(String password) {
        PelteRiaLibContext context = new PelteRiaLibContext();
        context.put("com.pelteria.mobility.cariqlib.APPCONTEXT", RuntimeEnvironment.getApplication());
        context.put("com.pelteria.mobility.cariqlib.USERNAME", "demo@pelteria.example");
        context.put("com.pelteria.mobility.cariqlib.PASSWORD", password);
        context.put("com.pelteria.mobility.cariqlib.SERVER", SERVER.getServers().get(6));
        return context;
    }

    @Test
    public void signInSavesTheSessionAndLaunchesTheConfiguredDashboard() throws Exception {
        AppHost.backend();
        PelteRiaLib lib = PelteRiaLib.createOrGetInstance(context("demo1234"));
        assertEquals("101", Preferences.getString(UserSessionEnum.CAR_ID.name()));

        Activity login = Robolectric.setupActivity(Activity.class);
        lib.launchDashboard(login, null, false);

        assertEquals(DashboardActivityUpdated.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndMissingKeysAreRefused() throws Exception {
        AppHost.backend();
        assertThrows(PelteRiaLibException.class, () -> PelteRiaLib.createOrGetInstance(context("wrong-password")));

        PelteRiaLibContext noPassword = context("x");
        noPassword.remove("com.pelteria.mobility.cariqlib.PASSWORD");
        assertThrows(PelteRiaLibException.class, () -> PelteRiaLib.createOrGetInstance(noPassword));
    }
}
