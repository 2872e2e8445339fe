package com.pelteria.mobility.cariqlib.services;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import de.greenrobot.event.EventBus;
import start.AppHost;

/** The device status: in sync up to 10 minutes after the last sync, out of sync after, needing attention from 11 days. */
@RunWith(RobolectricTestRunner.class)
public class LastSyncServiceTest {

    @Test
    public void statusFollowsTheAgeOfTheLastSync() throws Exception {
        TripsHomeActivityTest.logIn();
        JsonObject car = AppHost.backend().store().find("cars", 101);
        String seeded = car.get("lastSync").getAsString();
        try {
            assertEquals(DeviceSyncStatus.OK, statusSyncedMinutesAgo(car, 9));
            assertEquals(DeviceSyncStatus.OUT_OF_SYNC, statusSyncedMinutesAgo(car, 11));
            assertEquals(DeviceSyncStatus.OUT_OF_SYNC, statusSyncedMinutesAgo(car, 10 * 24 * 60));
            assertEquals(DeviceSyncStatus.NEEDS_ATTENTION, statusSyncedMinutesAgo(car, 11 * 24 * 60 + 1));
        } finally {
            car.addProperty("lastSync", seeded);
        }
    }

    private static DeviceSyncStatus statusSyncedMinutesAgo(JsonObject car, long minutes) {
        car.addProperty("lastSync", LocalDateTime.now(ZoneOffset.UTC).minusMinutes(minutes)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        EventBus.getDefault().removeStickyEvent(DeviceSyncStatus.class);
        Robolectric.buildIntentService(LastSyncService.class).create().handleIntent();
        return EventBus.getDefault().getStickyEvent(DeviceSyncStatus.class);
    }
}
