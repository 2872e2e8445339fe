/*
 * Uploads the stored system log and device health to a help service, off the main thread. START
 * launches an AsyncTask. Its background step reads the auth header, log path, health string and
 * car id from the task environment and posts them. onPostExecute turns the outcome into a
 * SYS_LOG_STATUS_SUCCESS or SYS_LOG_STATUS_FAILURE event passed to onEvent, which feeds back into
 * handleEvent to complete or fail the stage.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.os.AsyncTask;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.rest.impl.HelpServiceImpl;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

public class PostLogToCloud extends StageTemplate {

    public PostLogToCloud(Task task) {
        super(task);
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {

        LogUtils.LOGD(TAG, "In handleEvent of " + PostLogToCloud.class.getName());
        switch ((EventType) event.getEventType()) {
            case START: {

                // Returns at once; the outcome comes back later as a SYS_LOG_STATUS_* event.
                new AsyncPostLog().execute();
            }
            break;
            case SYS_LOG_STATUS_SUCCESS:
                // onPostExecute sends this event with true, so the stage completes; a false
                // payload would leave it waiting.
                if ((boolean) event.getEventObject()) {
                    onComplete();
                }
                break;
            case SYS_LOG_STATUS_FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                // The payload is the errorMessage recorded by the background step.
                throw new PelteRiaException(EventType.FAILURE, (String) event.getEventObject());
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event" + event.getEventType());
        }
    }

    /**
     * Produces a Boolean result: true only when postSysLog returns non-null. Every other outcome
     * yields false, with a reason in errorMessage.
     */
    private class AsyncPostLog extends AsyncTask<Object, Void, Boolean> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs the latter after the
         * former returns.
         */
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(Object... objects) {

            try {
                Environment dataEnvironment = getTask().getEnvironment();
                String authHeader = (String) dataEnvironment.getValue(AppConstants.AUTH_HEADER.name());
                String path = (String) dataEnvironment.getValue(AppConstants.SYS_LOG_PATH.name());
                // Health and car id default to "", while the auth header and path have no default.
                String deviceHealth = (String) dataEnvironment.getValue(AppConstants.DEVICE_HEALTH.name(), "");
                String carId = (String) dataEnvironment.getValue(AppConstants.CARID.name(), "");
                HelpServiceImpl helpService = new HelpServiceImpl();
                TypedFile file = null;
                // An empty path or a missing file leaves file null, and null is what gets passed
                // to postSysLog.
                if(!path.isEmpty()) {
                    File f = new File(path);
                    if (f.exists()) {

                        file = new TypedFile("application/txt", f);
                    }
                }

                // An empty car id makes Long.parseLong throw NumberFormatException, which the
                // generic catch below turns into false with the exception's message.
                if (helpService.postSysLog(authHeader, deviceHealth, Long.parseLong(carId), file) != null) {
                    return true;
                }
                return false;
            } catch (UnauthorizedException e) {
                // This branch does not return, so it falls through to the final return false,
                // keeping the message built here.
                errorMessage = ExceptionUtil.getException(e);
            }catch (RetrofitError e) {
                e.printStackTrace();
                // Network errors from Retrofit replace the detail with a fixed retry message.
                errorMessage = "Unable to connect to server. Please try again later.";
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                return false;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Turns the background result into an event; a failure carries errorMessage as its
            // payload.
            if (aBoolean)
                onEvent(new Event(EventType.SYS_LOG_STATUS_SUCCESS, true));
            else {
                onEvent(new Event(EventType.SYS_LOG_STATUS_FAILURE, errorMessage));
            }
        }
    }
}
