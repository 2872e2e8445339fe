package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.services.NotificationCountService;
import com.pelteria.mobility.cariqlib.utils.ui.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import start.AppHost;

/** Alerts by type and page, filter, mark seen, clear all, unseen count, and the alert details. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    /** A fresh start: the stand-in back on its seed data and no sticky event of an earlier test. */
    static void fresh() throws Exception {
        AppHost.stopBackend();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Before
    public void freshBackend() throws Exception {
        fresh();
    }

    /** Logs the demo user in through the library surface, as the login screen does. */
    static void login() throws Exception {
        AppHost.backend();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    /** Starts the screen after a login and lets its first loads finish. */
    static Activity open(Class<? extends Activity> screen, long millis) throws Exception {
        login();
        return quiet(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen)), millis);
    }

    /** Lets the app run that long, then while the top screen shows its loading bar or a progress dialog (10 s at most). */
    static Activity quiet(Activity top, long millis) throws Exception {
        top = AppHost.settle(top, millis);
        for (int i = 0; i < 100 && (isShown(top.findViewById(R.id.pbLoading)) || AppHost.dialog() instanceof ProgressDialog); i++) {
            top = AppHost.settle(top, 100);
        }
        return top;
    }

    private static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    /** Runs, one after the other, the intent services the app has started (each declared in the manifest). */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertNotNull(next + " is not declared", RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveService(next, 0));
            Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(
                    next.getComponent().getClassName()), next).create().handleIntent();
        }
    }

    /** Receives the unseen count the service posts. */
    public static class CountReceiver {
        Integer count;

        public void onEvent(Integer count) {
            this.count = count;
        }
    }

    private static int unseenCount() throws Exception {
        CountReceiver receiver = new CountReceiver();
        EventBus.getDefault().register(receiver);
        Robolectric.buildIntentService(NotificationCountService.class, new Intent()).create().handleIntent();
        EventBus.getDefault().unregister(receiver);
        return receiver.count;
    }

    private static JsonObject alert(long id) throws Exception {
        return AppHost.backend().store().find("alerts", id);
    }

    @Test
    public void listShowsAlertsNewestFirstAndBackMarksThemSeen() throws Exception {
        login();
        assertEquals(3, unseenCount());
        Activity screen = open(NotificationsActivity.class, 2000);

        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.indexOf("New error code P0420") < shown.indexOf("crossed 80 km/h"));
        assertTrue(shown, shown.indexOf("crossed 80 km/h") < shown.indexOf("Battery voltage"));
        screen.onBackPressed();
        AppHost.settle(screen, 1000);

        assertTrue(alert(1).get("isSeen").getAsBoolean());
        assertEquals(0, unseenCount());
    }

    @Test
    public void filterShowsOneTypeAndSpeedAlertOpensItsReadingAndPlace() throws Exception {
        Activity screen = open(NotificationsActivity.class, 2000);
        Spinner types = screen.findViewById(R.id.spTypes);
        for (int i = 0; i < 50 && types.getCount() == 0; i++) {
            AppHost.settle(screen, 100);
        }
        AppHost.settle(screen, 200);
        int speed = -1;
        for (int i = 0; i < types.getCount(); i++) {
            speed = "Speed".equals(types.getItemAtPosition(i)) ? i : speed;
        }
        types.setSelection(speed);
        quiet(screen, 1500);

        ListView list = screen.findViewById(R.id.lvNotifications);
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("crossed 80 km/h"));
        assertFalse(shown, shown.contains("P0420"));
        list.performItemClick(null, 0, 0);
        Activity detail = quiet(screen, 2500);

        assertTrue(detail instanceof NotificationDetailActivity);
        String details = AppHost.describe(detail);
        assertTrue(details, details.contains("Mulshi Road, Mulshi, Pune"));
        assertTrue(details, details.contains("84 Kms/Hr"));
        assertTrue(details, details.contains("3400 RPM"));
    }

    @Test
    public void errorAlertOpensTheCodesDetails() throws Exception {
        Activity screen = open(NotificationsActivity.class, 2000);
        ((ListView) screen.findViewById(R.id.lvNotifications)).performItemClick(null, 0, 0);

        Activity detail = quiet(screen, 1500);
        assertTrue(detail instanceof ErrorDetailActivity);
        String shown = AppHost.describe(detail);
        assertTrue(shown, shown.contains("P0420"));
        assertTrue(shown, shown.contains("Catalyst system efficiency below threshold"));
    }

    @Test
    public void weeklySummaryAlertOpensItsPage() throws Exception {
        Activity screen = open(NotificationsActivity.class, 2000);
        ((ListView) screen.findViewById(R.id.lvNotifications)).performItemClick(null, 2, 2);

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(alert(4).get("itsValue").getAsString(), page.getStringExtra(AppConstants.REPORT_URL.name()));
    }

    @Test
    public void clearAllMarksEveryAlertSeen() throws Exception {
        Activity screen = open(NotificationsActivity.class, 2000);
        shadowOf(screen).clickMenuItem(R.id.action_clear);
        AppHost.settle(screen, 1500);

        for (JsonElement a : AppHost.backend().store().list("alerts")) {
            assertTrue(a.getAsJsonObject().get("isSeen").getAsBoolean());
        }
        assertEquals(0, unseenCount());
    }

    @Test
    public void pagesLoadAtListEndAndStopAfterTheLast() throws Exception {
        login();
        for (int i = 0; i < 16; i++) {
            JsonObject a = alert(3).deepCopy();
            a.addProperty("id", 100 + i);
            a.addProperty("message", "Old battery alert " + i);
            AppHost.backend().store().list("alerts").add(a);
        }
        Activity screen = open(NotificationsActivity.class, 2000);
        NotificationsActivity alerts = (NotificationsActivity) screen;
        ListView list = screen.findViewById(R.id.lvNotifications);
        assertEquals(15, list.getAdapter().getCount() - 1);

        alerts.onListEnd();
        AppHost.settle(screen, 1500);
        alerts.onListEnd();
        AppHost.settle(screen, 1500);

        assertEquals(20, list.getAdapter().getCount() - 1);
    }

    @Test
    public void retryAfterAFailedFirstLoadStillPages() throws Exception {
        login();
        AppHost.stopBackend();
        Activity screen = quiet(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)), 1500);
        ViewGroup error = screen.findViewById(R.id.evError);
        assertTrue(AppHost.describe(screen), error.isShown());

        for (int i = 0; i < 16; i++) {
            JsonObject a = alert(3).deepCopy();
            a.addProperty("id", 100 + i);
            a.addProperty("message", "Old battery alert " + i);
            AppHost.backend().store().list("alerts").add(a);
        }
        for (int i = 0; i < error.getChildCount(); i++) {
            if (error.getChildAt(i) instanceof Button) {
                error.getChildAt(i).performClick();
            }
        }
        quiet(screen, 1500);
        ListView list = screen.findViewById(R.id.lvNotifications);
        assertEquals(15, list.getAdapter().getCount() - 1);

        list.setSelection(list.getAdapter().getCount() - 1);
        quiet(screen, 1500);

        assertEquals("alerts listed after scrolling to the end", 20, list.getAdapter().getCount() - 1);
    }

    @Test
    public void overlayShowsOnFirstRunOnly() throws Exception {
        Activity screen = open(NotificationsActivity.class, 500);
        DialogFragment overlay = (DialogFragment) screen.getFragmentManager().findFragmentByTag("NotificationsActivity");
        assertNotNull(overlay);
        overlay.getView().performClick();
        AppHost.settle(screen, 200);

        Activity again = quiet(AppHost.start(new Intent(screen, NotificationsActivity.class)), 200);
        assertNull(again.getFragmentManager().findFragmentByTag("NotificationsActivity"));
    }
}
