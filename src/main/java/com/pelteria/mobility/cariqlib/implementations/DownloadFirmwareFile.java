/*
 * Downloads a firmware file through the system DownloadManager and passes the result on.
 * startDownloads enqueues the request, keeps its id and the DownloadManager, and registers a
 * completion receiver. The receiver reads those fields, so startDownloads must run first. On
 * success the receiver posts the local path as a sticky DownloadCompleteEvent, unregisters itself
 * and starts ProcessReceptionService, which reads that event.
 */
package com.pelteria.mobility.cariqlib.implementations;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.pelteria.mobility.cariqlib.utils.DownloadCompleteEvent;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DownloadFirmwareFile {
    private final String TAG = DownloadFirmwareFile.class.getSimpleName();
    /**
     * Id from enqueue; the receiver queries status by this id, not by the broadcast's.
     */
    private long enqueue;
    private DownloadManager dm;
    /**
     * Context the receiver was registered on, so it can unregister from the same one.
     */
    private Context context;

    BroadcastReceiver mFileDownloadStatus = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Defaults to 0 when absent; used only to match a non-successful result to this
                // download.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(enqueue);
                // The id filter yields at most one row; no row means the record is gone.
                Cursor c = dm.query(query);
                if (c.moveToFirst()) {
                    int columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == c
                            .getInt(columnIndex)) {

                        String uriString = c
                                .getString(c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        String downloadedLocation = Uri.parse(uriString).getPath();
                        LogUtils.LOGI(TAG, "Firmware Path " + downloadedLocation);
                        // Sticky, so the service started below can still read it after this post.
                        EventBus.getDefault().postSticky(new DownloadCompleteEvent(downloadedLocation));
                        DownloadFirmwareFile.this.context.unregisterReceiver(mFileDownloadStatus);

                        Intent intent1 = new Intent();
                        intent1.setClass(context, ProcessReceptionService.class);
                        context.startService(intent1);

                    } else if (downloadId == enqueue) {
                        DownloadFirmwareFile.this.context.unregisterReceiver(mFileDownloadStatus);
                    }
                }
                c.close();
            }
        }
    };

    public void startDownloads(String downloadUrl, String firmwarePath, Context context, String authorization) {
        this.context = context;

        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));
        // authorization must be non-null; an empty string sends no header.
        if(!authorization.isEmpty()) {
            request.addRequestHeader("Authorization", authorization);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setDescription("Updated firmware for your SmartPlug");
        request.setTitle("PelteRia firmware update");
        request.setDestinationUri(Uri.fromFile(new File(firmwarePath)));
        request.setVisibleInDownloadsUi(false);

        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        enqueue = dm.enqueue(request);

        context.registerReceiver(mFileDownloadStatus, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
