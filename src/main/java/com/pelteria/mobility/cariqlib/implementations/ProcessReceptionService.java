/*
 * Intent service started by DownloadFirmwareFile after a firmware download succeeds. It reads the
 * sticky DownloadCompleteEvent from EventBus. The first time a given event is handled, it notifies
 * the user, saves the firmware path in the app's shared preferences and posts an FW_DOWNLOADED
 * Event. It registers with EventBus on construction and unregisters in onDestroy.
 */
package com.pelteria.mobility.cariqlib.implementations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.utils.PelteRiaNotification;
import com.pelteria.mobility.cariqlib.utils.DownloadCompleteEvent;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

public class ProcessReceptionService extends PelteRiaIntentService {
    private final String TAG = ProcessReceptionService.class.getSimpleName();

    public ProcessReceptionService() {
        super("ProcessReception");
        // registerSticky also delivers any current sticky DownloadCompleteEvent to onEvent
        // straight away.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // Read directly from the bus rather than through onEvent; null when no such event has been
        // posted.
        DownloadCompleteEvent event = EventBus.getDefault().getStickyEvent(DownloadCompleteEvent.class);

        LogUtils.LOGD(TAG , "ProcessReceptionService called!! ");

        if(event!=null) {
            SharedPreferences prefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);


            // Once setIsRecieved(true) below has marked the event, a later start over the same
            // sticky event skips this block.
            if (!event.isRecieved()) {
                PelteRiaNotification notification = new PelteRiaNotification(getApplicationContext());
                notification.makeNotification("Firmware download completed.", "Firmware has been downloaded successfully. You are now ready to upgrade the SmartPlug firmware", new Intent());
                // Saved under the DEVICE_FIRMWARE_LOCATION key so the path outlives this service.
                prefs.edit().putString(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), event.getFirmwarePath()).apply();
                EventBus.getDefault().post(new Event(EventType.FW_DOWNLOADED, "Download completed successfully"));
            }

            event.setIsRecieved(true);
        }
    }

    public void onEvent(final DownloadCompleteEvent downloadCompleteEvent) {

    }

}
