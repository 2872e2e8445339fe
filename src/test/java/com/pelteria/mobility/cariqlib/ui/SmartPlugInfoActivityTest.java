package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.SmartPlugMenuItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import dongle.Dongle;
import dongle.DongleRadio;
import start.AppHost;

/** The SmartPlug screen's data sync, diagnosis, set time and reboot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DongleRadio.Adapter.class, DongleRadio.Device.class})
public class SmartPlugInfoActivityTest {

    private static Dongle ownDongle() {
        Dongle dongle = Dongle.inRange("PELTERIA-OBD", "00:11:22:33:44:77", "WA", "1.0");
        dongle.ownedBy("1", "101");
        return dongle;
    }

    private static Activity info() throws Exception {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SmartPlugInfoActivity.class));
    }

    private static Activity open(Activity info, SmartPlugMenuItems item) throws Exception {
        ListView menu = info.findViewById(R.id.lvSmartPlugMenu);
        menu.performItemClick(menu.getChildAt(item.ordinal()), item.ordinal(), item.ordinal());
        return AddDeviceActivityTest.settleUntil(info, 20000,
                s -> s instanceof SmartPlugTaskActivity && s.findViewById(R.id.tvResult).isShown());
    }

    private static String result(Activity task) {
        return ((TextView) task.findViewById(R.id.tvResult)).getText().toString();
    }

    @Test
    public void syncPullsTheRecordedDataAndUploadsIt() throws Exception {
        AddDeviceActivityTest.login();
        Dongle dongle = ownDongle();
        for (int i = 0; i < 40; i++) {
            dongle.record("2026-05-01 08:" + (10 + i) + ":00,rpm=" + (1500 + 10 * i) + ",speed=" + (30 + i) + ",coolant=88");
        }
        Activity info = info();
        info.findViewById(R.id.btnSync).performClick();
        Activity screen = AddDeviceActivityTest.settleUntil(info, 20000,
                s -> s.findViewById(R.id.tvSuccessMsg) != null && s.findViewById(R.id.tvSuccessMsg).isShown());

        assertEquals(0, dongle.unsyncedRecords());
        StringBuilder uploaded = new StringBuilder();
        JsonArray files = AppHost.backend().store().list("deviceData");
        for (int i = 0; i < files.size(); i++) {
            uploaded.append(files.get(i).getAsJsonObject().get("content").getAsString());
        }
        for (int i = 0; i < 40; i++) {
            assertTrue(uploaded.toString(), uploaded.indexOf("rpm=" + (1500 + 10 * i) + ",") >= 0);
        }
        assertTrue(AppHost.describe(screen), screen.findViewById(R.id.tvSuccessMsg).isShown());
    }

    @Test
    public void syncThatCannotSaveTheDataFailsAndLeavesItOnTheSmartPlug() throws Exception {
        AddDeviceActivityTest.login();
        Dongle dongle = ownDongle();
        dongle.record("2026-05-01 08:10:00,rpm=1500,speed=30,coolant=88");
        // a file where the data folder should be: nothing can be saved there
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        assertTrue(new File(storage, "Pelteria").createNewFile());
        Activity info = info();
        info.findViewById(R.id.btnSync).performClick();
        Activity screen = AddDeviceActivityTest.settleUntil(info, 20000, s -> AppHost.dialog() != null);

        assertEquals(1, dongle.unsyncedRecords());
        assertFalse(AppHost.describe(screen), screen.findViewById(R.id.tvSuccessMsg) != null
                && screen.findViewById(R.id.tvSuccessMsg).isShown());
    }

    @Test
    public void diagnosisSetTimeAndRebootReachTheSmartPlug() throws Exception {
        AddDeviceActivityTest.login();
        Dongle dongle = ownDongle();
        Activity info = info();

        Activity time = open(info, SmartPlugMenuItems.SET_TIME);
        assertTrue(result(time), result(time).startsWith("SmartPlug time set to"));
        assertTrue(Math.abs(dongle.clock().getTime() - System.currentTimeMillis()) < 5000);

        Activity health = open(info, SmartPlugMenuItems.DIAGNOSIS);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String shown = result(health).replace(health.getString(R.string.smartplug_diagnosis_done, ""), "");
        assertTrue(result(health), Math.abs(utc.parse(shown).getTime() - System.currentTimeMillis()) < 10000);
        JsonArray logs = AppHost.backend().store().list("deviceLogs");
        JsonObject log = logs.get(logs.size() - 1).getAsJsonObject();
        assertEquals(101, log.get("carId").getAsLong());
        assertTrue(log.get("log").getAsString(), log.get("log").getAsString().contains("DIAGNOS"));

        Activity reboot = open(info, SmartPlugMenuItems.REBOOT_SMARTPLUG);
        assertEquals(reboot.getString(R.string.smartplug_reboot_issued), result(reboot));
        assertEquals(1, dongle.reboots());
    }

    @Test
    public void diagnosisWithTheEngineOffAsksToTurnItOn() throws Exception {
        AddDeviceActivityTest.login();
        ownDongle().engine(false);

        Activity health = open(info(), SmartPlugMenuItems.DIAGNOSIS);
        assertEquals("Please turn on the engine and try again", result(health));
        assertTrue(health.findViewById(R.id.btnRetry).isShown());
    }
}
