package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Pair;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.fragments.FotaSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import dongle.Dongle;
import dongle.DongleRadio;
import start.AppHost;

/** Check for a firmware update on the server, download it and send it to the SmartPlug. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DongleRadio.Adapter.class, DongleRadio.Device.class})
public class FirmwareUpgradeActivityTest {

    /** Does what the phone's download manager does with the one request the app queued. */
    private static void downloadManagerFetches() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = manager.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (Pair<String, String> header : request.getRequestHeaders()) {
            connection.setRequestProperty(header.first, header.second);
        }
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void newFirmwareIsDownloadedAndWrittenToTheSmartPlug() throws Exception {
        AddDeviceActivityTest.login();
        Dongle dongle = Dongle.inRange("PELTERIA-OBD", "00:11:22:33:44:66", "WA", "1.0");
        dongle.ownedBy("1", "101");
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FirmwareUpgradeActivity.class));
        Button button = screen.findViewById(R.id.btnCheckUpdate);

        button.performClick();
        screen = AddDeviceActivityTest.settleUntil(screen, 10000,
                s -> s.getString(R.string.download_fw).equals(button.getText().toString()));
        assertEquals(AppHost.describe(screen), screen.getString(R.string.download_fw), button.getText().toString());

        button.performClick();
        AppHost.settle(screen, 200);
        downloadManagerFetches();
        AppHost.settle(screen, 200);
        AddDeviceActivityTest.runStartedServices();
        screen = AddDeviceActivityTest.settleUntil(screen, 10000,
                s -> s.getString(R.string.update).equals(button.getText().toString()));
        assertEquals(AppHost.describe(screen), screen.getString(R.string.update), button.getText().toString());

        button.performClick();
        screen = AddDeviceActivityTest.settleUntil(screen, 20000, s -> ((FragmentActivity) s).getSupportFragmentManager()
                .findFragmentByTag(FotaSuccessFragment.class.getName()) != null);
        assertEquals("2.0", dongle.firmware());
        assertTrue(AppHost.describe(screen), ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(FotaSuccessFragment.class.getName()).isVisible());
    }
}
