package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.ListView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import start.AppHost;

/** The car's data logs, newest first, downloaded and deleted; the way to the log history. */
@RunWith(RobolectricTestRunner.class)
public class CarDataActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void logIsDownloadedFromItsAddressAndDeleted() throws Exception {
        Activity screen = NotificationsActivityTest.open(CarDataActivity.class, 1500);
        ListView logs = screen.findViewById(R.id.lvLog);
        assertEquals(2, logs.getAdapter().getCount());

        logs.getChildAt(0).findViewById(R.id.btnDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(AppHost.backend().url() + "/cars/log/file/2",
                shadowOf(downloads.getRequest(0)).getUri().toString());

        logs.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        AppHost.settle(screen, 1000);
        assertEquals(1, logs.getAdapter().getCount());
        assertEquals(1, AppHost.backend().store().list("carLogs").size());
        assertEquals(1, AppHost.backend().store().list("carLogs").get(0).getAsJsonObject().get("id").getAsInt());

        screen.findViewById(R.id.btnViewCarData).performClick();
        assertTrue(AppHost.settle(screen, 100) instanceof LogActivity);
    }
}
