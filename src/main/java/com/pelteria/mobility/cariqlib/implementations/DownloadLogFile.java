/*
 * Downloads a log file through the system DownloadManager, and the file is listed in the Downloads
 * app. startDownloads enqueues the request, stores the id and the manager, then registers a
 * completion receiver that reads them, so startDownloads must run first. The receiver logs the
 * status reason. On success it unregisters itself and starts ProcessLogDownloadService; on failure
 * it only unregisters.
 */
package com.pelteria.mobility.cariqlib.implementations;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.io.File;

public class DownloadLogFile {
    private final String TAG = DownloadLogFile.class.getSimpleName();
    /**
     * Id from enqueue; any completion broadcast triggers a status query for this id.
     */
    private long enqueue;
    private DownloadManager dm;
    private Context context;

    BroadcastReceiver mFileDownloadStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(enqueue);
                // The id filter yields at most one row; no row skips straight to closing the
                // cursor.
                Cursor c = dm.query(query);

                if (c.moveToFirst()) {
                    int columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int columnReason = c
                            .getColumnIndex(DownloadManager.COLUMN_REASON);

                    // Logs the reason column for every status, successful ones included.
                    LogUtils.LOGI(TAG, "Reason: " + c.getInt(columnReason));

                    if (DownloadManager.STATUS_SUCCESSFUL == c
                            .getInt(columnIndex)) {

                        String uriString = c
                                .getString(c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        // getPath drops the file scheme from the local URI, leaving a plain
                        // filesystem path.
                        String downloadedLocation = Uri.parse(uriString).getPath();
                        LogUtils.LOGD(TAG, "Log file path" + downloadedLocation);
                        DownloadLogFile.this.context.unregisterReceiver(mFileDownloadStatus);

                        Intent intent1 = new Intent();
                        intent1.setClass(context, ProcessLogDownloadService.class);
                        context.startService(intent1);
                    } else if (DownloadManager.STATUS_FAILED == c.getInt(columnIndex)) {
                        DownloadLogFile.this.context.unregisterReceiver(mFileDownloadStatus);
                    }
                }
                c.close();
            }
        }
    };

    public void startDownloads(String downloadUrl, String destinationPath, Context context, String authorization) {
        this.context = context;

        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Only null skips the header; an empty string is still sent.
        if (authorization != null) {
            request.addRequestHeader("Authorization", authorization);
        }

        request.setDescription("Downloading your car data");
        request.setTitle("PelteRia");
        request.setDestinationUri(Uri.fromFile(new File(destinationPath)));
        request.setVisibleInDownloadsUi(true);

        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        enqueue = dm.enqueue(request);

        // Registered after enqueue on the context stored above, which the receiver later
        // unregisters from.
        context.registerReceiver(mFileDownloadStatus, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
