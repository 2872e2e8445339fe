/*
 * Runs the Bluetooth sync stage as an event-driven state machine. START asks the device for its
 * file size, and a large enough size starts a file transfer. Each SYNC_STATUS records the received
 * file path in shared preferences and then either requests the next file or reports completion,
 * and SYNC_COMPLETE finishes the stage. Transfers use the PREFIX from the task environment,
 * defaulting to "CQ", and files are named from the user id and the current time. A dropped
 * connection or an unexpected event ends the stage with a PelteRiaException.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.SyncBean;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.cariqutilities.storable.SharedPrefStringList;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

public class BtSync extends StageTemplate {
    /**
     * Set when the first transfer starts and only logged at completion, next to the end time.
     */
    protected String syncStartTime;
    /**
     * A field initializer runs after super(task), so the Bluetooth handle is read from the
     * environment of the task the constructor received.
     */
    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface)getTask().getEnvironment().getValue(AppConstants.BTHANDLE.name());
    private UIFeedbackInterface mUIFeedbackInterface;
    public BtSync(Task task) {
        super(task);
        // Cached for the SYNC_STATUS progress updates; the other cases fetch the same interface
        // from the goal each time.
        mUIFeedbackInterface = getTask().getGoal().getUIFeedbackInterface();
    }


    @Override
    protected void handleEvent(Event event) throws PelteRiaException {
        switch ((EventType)event.getEventType()){
            case START:
                getTask().getGoal().getUIFeedbackInterface().setMessage("Synchronizing with bluetooth...");
                String prefix = (String)getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");
                pelteRiaBluetoothInterface.getFileSize( prefix);
                break;

            case GET_FILE_SIZE:
                if(event.getEventObject() != null){
                    // The event object must be a Long here, since the cast unboxes it.
                    long size = (long)event.getEventObject();
                    LogUtils.LOGI(TAG, "File Size " + size);
                    // Sizes below 10 count as empty: a size of 9 completes the stage at once,
                    // while 10 starts a transfer.
                    if(size < 10){
                        log("Size of data = 0 nothing to Sync");
                        onComplete();
                        return;
                    }else {
                        String userId = (String)getTask().getEnvironment().getValue(AppConstants.USERID.name());
                        String fileName = userId+ "_" + DateUtil.getDateddMMyyyyHHmmSS();

                        LogUtils.LOGI(TAG, "File Size " + size);
                        syncStartTime = DateUtil.getCurrentTime();
                        // Progress is set to 1 before the transfer begins, and later values come
                        // from SYNC_STATUS.
                        getTask().getGoal().getUIFeedbackInterface().onProgress(1);
                        pelteRiaBluetoothInterface.syncFile( (String)getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ"), fileName);
                    }
                }
                break;
            case SYNC_STATUS:
                SyncBean mSyncStatus = (SyncBean) event.getEventObject();
                // A null status is ignored and the stage waits for further events.
                if(mSyncStatus == null){
                    LogUtils.LOGW(TAG, "mSyncStatus is null");
                    return;
                }

                mUIFeedbackInterface.onProgress(mSyncStatus.getSyncProgress());

                LogUtils.LOGV(TAG, "Progress " + mSyncStatus.getSyncProgress());

                // At 100 the last file is recorded and the device is told the sync is done; any
                // other value records the current file and asks for the next one under a fresh
                // time-stamped name.
                if (mSyncStatus.getSyncProgress() == 100) {
                    processFile(mSyncStatus.getFileName());
                    pelteRiaBluetoothInterface.syncCompleted( (String)getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ"));
                } else{
                    String userId = (String) getTask().getEnvironment().getValue(AppConstants.USERID.name());
                    processFile(mSyncStatus.getFileName());
                    String fileName = userId+ "_" +DateUtil.getDateddMMyyyyHHmmSS();
                    pelteRiaBluetoothInterface.nextFile((String) getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ"), fileName);
                }
                break;
            case SYNC_COMPLETE:
                // A SYNC_COMPLETE without an object leaves the stage running.
                if(event.getEventObject() != null){
                    LogUtils.LOGI(TAG, " Sync Start Time = " + syncStartTime);
                    LogUtils.LOGI(TAG, " Sync End Time = " + DateUtil.getCurrentTime());
                    pelteRiaBluetoothInterface.stopTimer();
                    onComplete();
                }
                break;
            case CONNECTION_STATUS:
                // The object must be a non-null Boolean: false raises DISCONNECTED and true is
                // ignored.
                if(!((boolean)event.getEventObject())){
                    throw new PelteRiaException(EventType.DISCONNECTED, " Disconnected");
                }
                break;
                default:
                    throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event " + event.getEventType());
        }
    }

    private void processFile(String file) throws PelteRiaException {
        LogUtils.LOGD(TAG, "File Path from BT interface " + file);
        // A missing path is logged and skipped, so nothing is added to the stored list.
        if(file == null || file.isEmpty()){
            LogUtils.LOGW(TAG, "File path is null");
            return;
        }
        saveData(file);
    }

    /**
     * Adds path to the list stored under SYNC_FILES and writes the list back. A failure reading
     * the stored list becomes an UNHANDLED PelteRiaException.
     */
    private void saveData(String path) throws PelteRiaException {
        String unsyncedFiles = "";
        SharedPreferences pref = (SharedPreferences) getTask().getEnvironment().getValue(AppConstants.APP_SHARED_PREFERENCES.name());
        SharedPrefStringList filesPathsList;
        try {
            filesPathsList = new SharedPrefStringList();
            unsyncedFiles = getSavedString(AppConstants.SYNC_FILES.name(), pref);
            // getSavedString returns "" when the key is absent, so on a first save only path is
            // pushed.
            if(!unsyncedFiles.isEmpty())
                filesPathsList.push(unsyncedFiles);
        } catch (Exception e) {
            throw new PelteRiaException(EventType.UNHANDLED, e.getMessage());
        }

        filesPathsList.push(path);
        unsyncedFiles = filesPathsList.writeString();
        // apply() commits the edit in memory at once and writes it to disk in the background.
        saveString(AppConstants.SYNC_FILES.name(), unsyncedFiles, pref);
        LogUtils.LOGI(TAG, "Un-synced Files " + unsyncedFiles);
    }

    private String getSavedString(String key, SharedPreferences preferences){
        // The "" default means callers never get null for a missing key.
        String value = preferences.getString(key, "");
        return value;
    }

    private void saveString(String key, String value, SharedPreferences preferences){
        preferences.edit().putString(key, value).apply();
    }
}
