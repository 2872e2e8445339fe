package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.Predicate;

import de.greenrobot.event.EventBus;
import dongle.Dongle;
import dongle.DongleRadio;
import start.AppHost;

/** Onboarding a SmartPlug over Bluetooth or by its sticker id, and its failure paths. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DongleRadio.Adapter.class, DongleRadio.Device.class})
public class AddDeviceActivityTest {

    private static final String DONGLE = "00:11:22:33:44:55";

    /** Logs the demo user in through the library, grants the app's permissions and turns Bluetooth on. */
    static void login() throws Exception {
        AppHost.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Lets the app run until the screen on top passes the check, for at most maxMillis. */
    static Activity settleUntil(Activity screen, long maxMillis, Predicate<Activity> done) throws Exception {
        for (long t = 0; t < maxMillis && !done.test(screen); t += 100) {
            screen = AppHost.settle(screen, 100);
        }
        return screen;
    }

    /** Starts each service the app started since the last call, as the phone would. */
    static void runStartedServices() throws Exception {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(type, started).create().startCommand(0, 1);
        }
    }

    private static Activity addDevice(String carId) throws Exception {
        EventBus.getDefault().postSticky(new CarIdentity(carId));
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class));
    }

    private static JsonObject car(long id) throws Exception {
        return AppHost.backend().store().find("cars", id);
    }

    private static String serialOf102() {
        try {
            return car(102).get("deviceSerial").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void releaseCar() throws Exception {
        car(102).addProperty("deviceSerial", "");
        car(102).addProperty("agent", "ANDROIDAPP");
        car(102).remove("deviceFirmware");
        car(102).remove("sdcardStatus");
    }

    @Test
    public void bluetoothOnboardingRegistersTheDongleAndLogsInAgain() throws Exception {
        login();
        Dongle dongle = Dongle.inRange("PELTERIA-OBD", DONGLE, "WA", "1.0");
        Activity screen = addDevice("102");
        screen.findViewById(R.id.btnBtLink).performClick();
        screen = settleUntil(screen, 20000, s -> s.findViewById(R.id.btnSuccess) != null && s.findViewById(R.id.btnSuccess).isShown());

        assertEquals("1", dongle.owner());
        assertEquals("102", dongle.carId());
        assertEquals("001122334455", car(102).get("deviceSerial").getAsString());
        assertEquals("SD,0", car(102).get("sdcardStatus").getAsString());
        assertEquals("1.0", car(102).get("deviceFirmware").getAsString());
        assertTrue(AppHost.describe(screen), screen.findViewById(R.id.btnSuccess).isShown());

        screen.findViewById(R.id.btnSuccess).performClick();
        runStartedServices();
        screen = settleUntil(screen, 10000, s -> s instanceof DashboardActivityUpdated);
        assertEquals(AppHost.describe(screen), DashboardActivityUpdated.class, screen.getClass());
    }

    @Test
    public void scannedStickerIsLinkedAndTheObdLocationShown() throws Exception {
        login();
        Activity screen = addDevice("102");
        screen.findViewById(R.id.btnEnterSticker).performClick();
        screen = AppHost.settle(screen, 500);
        screen.findViewById(R.id.btnScanSticker).performClick();
        Activity scanner = AppHost.settle(screen, 200);
        ((CodeScannerView) scanner.findViewById(R.id.scanner_view))
                .decode(new Result("PLT0005678", null, null, BarcodeFormat.CODE_128));
        AppHost.settle(scanner, 200);
        assertTrue(scanner.isFinishing());

        screen.findViewById(R.id.ivOk).performClick();
        screen = settleUntil(screen, 10000, s -> s.findViewById(R.id.ivObdLocation) != null);
        assertEquals("PLT0005678", car(102).get("deviceSerial").getAsString());
        assertTrue(AppHost.describe(screen), screen.findViewById(R.id.ivObdLocation).isShown());
    }

    /** Leaving the sticker screen before its delayed preview start keeps the camera off until it resumes. */
    @Test
    public void stickerScannerLeftWithinASecondStaysOffUntilResumed() throws Exception {
        login();
        EventBus.getDefault().postSticky(new CarIdentity("102"));
        ActivityController<AddDeviceActivity> device = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        Activity screen = device.get();
        screen.findViewById(R.id.btnEnterSticker).performClick();
        AppHost.settle(screen, 500);
        device.pause();
        AppHost.settle(screen, 1000);
        CodeScannerView scanner = screen.findViewById(R.id.scanner_view);
        scanner.decode(new Result("PLT0005678", null, null, BarcodeFormat.CODE_128));
        assertEquals("", ((EditText) screen.findViewById(R.id.etStickerNo)).getText().toString());

        device.resume();
        AppHost.settle(screen, 1000);
        scanner.decode(new Result("PLT0005678", null, null, BarcodeFormat.CODE_128));
        assertEquals("PLT0005678", ((EditText) screen.findViewById(R.id.etStickerNo)).getText().toString());
    }

    /** Turning the phone while the sticker is being linked neither crashes nor loses the link. */
    @Test
    public void stickerLinkedWhileTheScreenTurnsIsKept() throws Exception {
        login();
        EventBus.getDefault().postSticky(new CarIdentity("102"));
        ActivityController<AddDeviceActivity> device = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        device.get().findViewById(R.id.btnEnterSticker).performClick();
        AppHost.settle(device.get(), 500);
        ((EditText) device.get().findViewById(R.id.etStickerNo)).setText("PLT0005678");
        device.get().findViewById(R.id.ivOk).performClick();
        device.recreate();
        AppHost.settle(device.get(), 2000);
        assertEquals("PLT0005678", car(102).get("deviceSerial").getAsString());
    }

    private static String dialogMessage() {
        android.app.Dialog dialog = AppHost.dialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvMessage);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void emptyStickerIsAskedForAndOneOfAnotherCarRefused() throws Exception {
        login();
        Activity screen = addDevice("102");
        screen.findViewById(R.id.btnEnterSticker).performClick();
        screen = AppHost.settle(screen, 500);

        screen.findViewById(R.id.ivOk).performClick();
        AppHost.settle(screen, 200);
        assertEquals("Please enter or scan your SmartPlug ID", dialogMessage());
        AppHost.dialog().dismiss();

        ((EditText) screen.findViewById(R.id.etStickerNo)).setText("PLT0001234");
        screen.findViewById(R.id.ivOk).performClick();
        settleUntil(screen, 10000, s -> "SmartPlug PLT0001234 is linked to another car".equals(dialogMessage()));
        assertEquals("SmartPlug PLT0001234 is linked to another car", dialogMessage());
        assertEquals("", car(102).get("deviceSerial").getAsString());
    }

    @Test
    public void dongleOfAnotherUserRefusesUntilReleasedThenRetrySucceeds() throws Exception {
        login();
        Dongle dongle = Dongle.inRange("PELTERIA-OBD", DONGLE, "WA", "1.0");
        dongle.ownedBy("7", "900");
        Activity screen = addDevice("102");
        screen.findViewById(R.id.btnBtLink).performClick();
        settleUntil(screen, 20000, s -> dialogMessage() != null);
        assertEquals("Unhandled EventUNHANDLED", dialogMessage());
        assertEquals("7", dongle.owner());

        dongle.ownedBy(null, null);
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        settleUntil(screen, 20000, s -> "001122334455".equals(serialOf102()));
        assertEquals("1", dongle.owner());
        assertEquals("001122334455", car(102).get("deviceSerial").getAsString());
    }
}
