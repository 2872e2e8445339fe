/*
 * Uploads locally queued files, kept as one serialized list string in shared preferences, to the
 * sync service, and saves back whatever is still left to upload. On START the stage reads the
 * preferences object from the task environment and fails with NO_FILES if nothing is queued.
 * Otherwise it hands the list string to a background AsyncTask. That task uploads path after path
 * through syncFile, reports progress through the goal's feedback interface, and then rebuilds the
 * list from the paths it could not finish. On the main thread it saves that list and posts
 * UPLOAD_SUCCESSFUL or UPLOAD_FAILURE back to this stage, which then completes or throws.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.rest.impl.SyncServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.SyncInterface;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.cariqutilities.storable.SharedPrefStringList;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

public class PushToCloud extends StageTemplate{

    private static String TAG = "PushToCloud";
    /**
     * Assigned only while handling START, before the background task starts; onPostExecute later
     * writes the remaining queue through it.
     */
    private SharedPreferences mSharedPrefs;

    /**
     * Field initializers run after the superclass constructor, so getTask() here sees the task
     * already passed to super(task).
     */
    private UIFeedbackInterface mUiFeedbackInterface = getTask().getGoal().getUIFeedbackInterface();
    public PushToCloud(Task task) {
        super(task);
    }

    @Override
    protected void handleEvent(Event e) throws PelteRiaException {
        LogUtils.LOGD(TAG, "In handleEvent of "+PushToCloud.class.getName());
        switch ((EventType)e.getEventType()){
            case START:{
                getTask().getGoal().getUIFeedbackInterface().setMessage("Sync-ing your data to the cloud");
                mSharedPrefs = (SharedPreferences) getTask().getEnvironment().getValue(AppConstants.APP_SHARED_PREFERENCES.name());
                String syncFileString = getSavedString(AppConstants.SYNC_FILES.name(), mSharedPrefs);
                // getSavedString returns an empty string when the key is absent, so a missing
                // queue and an empty queue both fail here.
                if(syncFileString.isEmpty()){
                    throw new PelteRiaException(EventType.NO_FILES, "No files to sync");
                }
                // Returns at once; the stage stays open until the task posts its result event back
                // through onEvent.
                new AsyncRegisterDevice().execute(syncFileString);
                break;
            }
            case UPLOAD_SUCCESSFUL:{
                boolean status = (boolean)e.getEventObject();
                // Only a true value completes the stage; a false one is ignored and the stage
                // keeps waiting.
                if(status){
                    log("Uploads successful");
                    this.onComplete();
                }
                break;
            }
            case UPLOAD_FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                // The event object is the task's sError text, which becomes the exception message.
                throw new PelteRiaException(EventType.FAILURE, (String)e.getEventObject());

            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled event"+e.getEventType());
        }
    }

    /**
     * A non-null reply from syncFileToServer counts as success, and the local file is then
     * deleted; the result of that delete is only logged. A null reply returns false so the caller
     * can queue the path again. A null, empty or missing path throws, and that exception ends the
     * whole batch in doInBackground.
     */
    private static boolean syncFile(String file, SyncInterface syncService) throws Exception {

        boolean success = false;

        if(file == null || file.isEmpty()){
            throw new Exception("File not found on given path");
        }
        File fToSync = new File(file);
        if(!fToSync.exists()){
            throw new Exception("File not found on given path");
        }

        long totalSize = fToSync.length();
        LogUtils.LOGD(TAG,  " Total file Size "+ totalSize);

        TypedFile typedFile = new TypedFile("application/txt", fToSync);
        if(syncService.syncFileToServer(typedFile) != null){
            //Success
            boolean deleted = fToSync.delete();
            LogUtils.LOGD(TAG, "File deletion status "+deleted);
            success = true;
        }

        return success;

    }

    /**
     * The fields carry results from doInBackground, which runs on a worker thread, to
     * onPostExecute, which runs on the main thread.
     */
    private class AsyncRegisterDevice extends AsyncTask<Object, Void, Boolean>{

        private String sFilesToRetry;
        private String sError = "";
        /**
         * Doubles, so that filesUploaded/totalFiles divides without integer truncation.
         */
        private double totalFiles = 0;
        private double filesUploaded= 0;


        public AsyncRegisterDevice(){
            // Replaced in doInBackground once the list string is read; this empty value is what
            // onPostExecute saves under SYNC_FILES only if that never happens.
            sFilesToRetry = "";
        }
        @Override
        protected Boolean doInBackground(Object... params) {
            SyncServiceImpl service = new SyncServiceImpl();
            SharedPrefStringList syncList = null;
            List<String> retryFiles = new ArrayList<>();
            String fileToSync = null;
            try {
                boolean success = false;
                String sToSync = (String)params[0];
                // Kept as passed in until the list is read, so an early failure leaves the queue intact.
                sFilesToRetry = sToSync;
                syncList = new SharedPrefStringList(sToSync);
                // The loop bound is fixed here from the starting size, so each pass takes exactly
                // one path out of syncList.
                totalFiles = syncList.getShareables().size();
                for(int i=0; i < totalFiles; i++){
                    fileToSync = syncList.removeLast();
                    if(syncFile(fileToSync, service)){
                        filesUploaded++;
                        // Example with 3 files: after the second upload, (2.0/3.0)*100 = 66.67,
                        // which the cast truncates to 66. Only successful uploads are counted, so
                        // a batch with any rejected file ends below 100.
                        int progress = (int) ((filesUploaded/totalFiles)*100);
                        LogUtils.LOGD(TAG, "Upload Progress "+progress);
                        mUiFeedbackInterface.onProgress(progress);
                        mUiFeedbackInterface.setMessage("Uploaded "+(int)filesUploaded+" of "+(int)totalFiles);
                        log("uploaded "+filesUploaded+" of "+totalFiles);
                    }else{
                        retryFiles.add(fileToSync);
                    }
                }
                // Paths that got a null reply go back onto the list so that the next sync retries
                // them.
                for(String s : retryFiles){
                    syncList.push(s);
                }
                sFilesToRetry = syncList.writeString();
                success = true;
                return success;

            }catch (UnauthorizedException e){
                sError = ExceptionUtil.getException(e);
            }catch (RetrofitError e){
                e.printStackTrace();
                sError = "Unable to connect to server. Please try again later.";
            }
            catch (Exception e) {
                sError = e.getMessage();
                e.printStackTrace();
            }
            if(syncList != null){
                // Files not yet uploaded stay queued; the one in hand is kept if still on disk.
                if(fileToSync != null && !retryFiles.contains(fileToSync) && new File(fileToSync).exists()){
                    retryFiles.add(fileToSync);
                }
                for(String s : retryFiles){
                    syncList.push(s);
                }
                sFilesToRetry = syncList.writeString();
            }
            // Reached only after one of the catches; the normal path returns true from inside the
            // try.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // The remaining queue is saved before the result event is posted, whether the batch
            // succeeded or failed.
            saveString(AppConstants.SYNC_FILES.name(), sFilesToRetry, mSharedPrefs);
            log("Total files uploaded "+filesUploaded + " of "+totalFiles);

            if(success){
                onEvent(new Event(EventType.UPLOAD_SUCCESSFUL, true));
            }else{
                onEvent(new Event(EventType.UPLOAD_FAILURE, sError));
            }
        }
    }

    private void saveString(String key, String json, SharedPreferences mSharedPrefs) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        mSharedPrefs.edit().putString(key, json).apply();
    }

    private String getSavedString(String key, SharedPreferences sharedPreferences){
        return sharedPreferences.getString(key, "");
    }

}
