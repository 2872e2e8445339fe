/*
 * Intent service started by DownloadLogFile once a log download succeeds; its handling only logs
 * and shows a completion notification.
 */
package com.pelteria.mobility.cariqlib.implementations;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.utils.PelteRiaNotification;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

public class ProcessLogDownloadService extends PelteRiaIntentService {
    private final String TAG = ProcessLogDownloadService.class.getSimpleName();

    public ProcessLogDownloadService() {
        super("ProcessReception");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        LogUtils.LOGD(TAG , "ProcessReceptionService called!! ");

        PelteRiaNotification notification = new PelteRiaNotification(getApplicationContext());
        // The empty Intent carries no action or component; it is passed as the notification's
        // intent.
        notification.makeNotification("Car data download completed.", "Your car data has been downloaded successfully.", new Intent());
    }
}
