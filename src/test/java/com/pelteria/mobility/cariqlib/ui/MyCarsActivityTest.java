package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import start.AppHost;

/** The user's cars, and removing one where the flavour offers it. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsActivityTest {

    private Runnable restore;

    @Before
    public void setUp() throws Exception {
        login();
        restore = keep("cars", "users");
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        asFlavour(null);
        resetEventBus();
    }

    @Test
    public void listsCarsAndRemovesOneWhereTheFlavourOffersIt() throws Exception {
        asFlavour(CQConfiguratorIf.FLAVOUR.DRIVEN);
        Activity screen = AppHost.settle(open(MyCarsActivity.class), 1000);
        ListView list = screen.findViewById(R.id.lvMycars);
        assertEquals(2, list.getAdapter().getCount());

        longPress(list, 1);
        screen.onContextItemSelected(new RoboMenuItem(2));
        AppHost.settle(screen, 1000);

        assertFalse(AppHost.backend().store().find("cars", 102).get("active").getAsBoolean());
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("City Hatch"));
        assertFalse(AppHost.describe(screen).contains("Family SUV"));
    }

    @Test
    public void logicFlavourOffersNoRemoval() throws Exception {
        Activity screen = AppHost.settle(open(MyCarsActivity.class), 1000);
        ListView list = screen.findViewById(R.id.lvMycars);

        longPress(list, 1);
        AppHost.settle(screen, 300);

        assertNull(AppHost.dialog());
        assertEquals(2, list.getAdapter().getCount());
        assertNull(AppHost.backend().store().find("cars", 102).get("active"));
    }

    @Test
    public void removingTheCurrentCarAsksFirstThenMakesTheOtherCurrent() throws Exception {
        asFlavour(CQConfiguratorIf.FLAVOUR.DRIVEN);
        Activity screen = AppHost.settle(open(MyCarsActivity.class), 1000);
        ListView list = screen.findViewById(R.id.lvMycars);

        longPress(list, 0);
        AppHost.settle(screen, 200);
        assertTrue(AppHost.describe(screen).contains("\"City Hatch\" is already in use. Do you still want to delete it?"));
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle(screen, 1000);

        assertEquals("102", Preferences.getString(UserSessionEnum.CAR_ID.name()));
        assertEquals(102, AppHost.backend().store().user("demo@pelteria.example").get("lastCarId").getAsLong());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theOnlyCarCannotBeRemoved() throws Exception {
        asFlavour(CQConfiguratorIf.FLAVOUR.DRIVEN);
        AppHost.backend().store().find("cars", 102).addProperty("active", false);
        Activity screen = AppHost.settle(open(MyCarsActivity.class), 1000);
        ListView list = screen.findViewById(R.id.lvMycars);

        longPress(list, 0);
        AppHost.settle(screen, 200);

        assertTrue(AppHost.describe(screen).contains("You only have one car. You can't delete this car."));
        assertNull(AppHost.backend().store().find("cars", 101).get("active"));
    }

    private static void longPress(ListView list, int position) {
        shadowOf(list).populateItems();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }

    /** Starts the screen by its intent. */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps what shows that text (or an empty field's hint): the label itself or the row it sits in. */
    public static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("Nothing to tap at \"" + text + "\" on " + AppHost.describe(screen));
        }
        view.performClick();
    }

    /** Long-presses the row that shows that text. */
    public static void longPress(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" row on " + AppHost.describe(screen));
        }
        view.performLongClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown()) {
            TextView label = (TextView) view;
            if (text.contentEquals(label.getText().length() > 0 ? label.getText() : String.valueOf(label.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs the demo user in through the library surface, as LoginFragment does. */
    public static void login() throws Exception {
        AppHost.backend();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    /** Copies the stand-in's collections; the returned task puts them back as they were. */
    public static Runnable keep(String... collections) throws Exception {
        JsonArray[] copies = new JsonArray[collections.length];
        for (int i = 0; i < collections.length; i++) {
            copies[i] = AppHost.backend().store().list(collections[i]).deepCopy();
        }
        return () -> {
            try {
                for (int i = 0; i < collections.length; i++) {
                    JsonArray live = AppHost.backend().store().list(collections[i]);
                    while (live.size() > 0) {
                        live.remove(0);
                    }
                    live.addAll(copies[i]);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
    }

    /** Stops a screen the app has finished, as the system does once another screen covers it. */
    public static void stop(Activity finished) {
        assertTrue(finished.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(finished);
    }

    /** Drops the event bus the test's screens are still registered on, with its sticky events. */
    public static void resetEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the intent services the app has started, as the system would, and waits for them. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = Robolectric.buildService(type, intent).create().get();
            Method run = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            run.setAccessible(true);
            run.invoke(service, intent);
        }
    }

    /** Makes the configurator answer that flavour (null: the configured one again). */
    public static void asFlavour(CQConfiguratorIf.FLAVOUR flavour) throws Exception {
        Field field = CQConfigurator.class.getDeclaredField("_configurator");
        field.setAccessible(true);
        if (flavour == null) {
            field.set(null, null);
            return;
        }
        CQConfiguratorIf real = new CQConfigurator();
        field.set(null, Proxy.newProxyInstance(CQConfiguratorIf.class.getClassLoader(),
                new Class<?>[]{CQConfiguratorIf.class},
                (proxy, method, args) -> method.getName().equals("getFlavour") ? flavour : method.invoke(real, args)));
    }
}
