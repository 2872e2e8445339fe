/*
 * Holds the one in-progress recording in static fields. isRecording and getRecording report
 * whether a recording is active. stopRecording closes it by disconnecting the location manager,
 * stamping an end time, saving the recording and notifying the stored activity listener. The class
 * also acts as a tagged location listener for fixes.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import android.location.Location;

import com.pelteria.mobility.cariqlib.locationapi.PelteRiaTaggedLocationListener;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.zendadex.chiplib.crc.CQLocationManager;

import java.util.Date;

public class ActiveRecording extends Recording implements PelteRiaTaggedLocationListener {

    private static DataStream dataStream;
    private static DevicelessActivityListener devicelessActivityListener;
    private static CQLocationManager mLocationMgr;
    private static ActiveRecording activeRecording;

    public static boolean isRecording() {
        return activeRecording != null;
    }

    /**
     * Location updates are disconnected first. The end time is stamped and the recording upserted
     * only when one is active. The listener is notified and the static slot cleared even when
     * nothing was active, so isRecording is false afterwards.
     */
    public static boolean stopRecording() {
        mLocationMgr.disconnect();
        RecordingStorage storage = dataStream.getRecordingStorage();
        // The end time comes from formatting the current UTC time and parsing it back, so both
        // calls must use the same pattern.
        String date = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");
        Date formattedDate = DateUtil.getDateFromFormattedDateString(date, "yyyy-MM-dd HH:mm:ss");
        if (activeRecording != null) {
            activeRecording.setEndTime(formattedDate);
            storage.upsert(activeRecording);
        }

        devicelessActivityListener.onRecordingEnded();
        activeRecording = null;
        return true;
    }

    /**
     * Fixes are not kept here: PacketStorage has no way to add one, and the trip the user sees is
     * recorded by chiplib's SpecialForegroundService.
     */
    @Override
    public void onLocationFetched(Location location) {
    }

    public static ActiveRecording getRecording() {
        if(isRecording())
            return activeRecording;
        else
            return null;
    }
}
