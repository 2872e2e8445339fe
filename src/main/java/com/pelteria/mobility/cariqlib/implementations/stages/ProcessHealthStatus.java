/*
 * Checks that the device health data stored in the environment can be decoded before the goal
 * continues. START shows a message and starts an AsyncTask with the environment. The task reads
 * DEVICE_HEALTH, parses it with Gson into Health and requires a Diagnostics object. The result
 * comes back through onEvent as DIAGNOSIS_SUCCESS, which completes the stage, or
 * DIAGNOSIS_FAILURE, which throws with a user-facing message.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.os.AsyncTask;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.ui.models.Diagnostics;
import com.pelteria.mobility.cariqlib.ui.models.Health;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.google.gson.Gson;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class ProcessHealthStatus extends StageTemplate {

    /**
     * Declares a TAG inside this class, which the log calls here use, set to the simple class
     * name.
     */
    private final String TAG = ProcessHealthStatus.class.getSimpleName();

    public ProcessHealthStatus(Task task) {
        super(task);
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {

        LogUtils.LOGD(TAG, "In handleEvent of " + ProcessHealthStatus.class.getName());
        switch ((EventType) event.getEventType()) {
            case START: {

                getTask().getGoal().getUIFeedbackInterface().setMessage("Processing diagnosis results");
                // The environment is passed as the single parameter; the background step reads it
                // as params[0].
                new AsyncProcessHealthStatus().execute(getTask().getEnvironment());
            }
            break;
            case DIAGNOSIS_SUCCESS:
                // onPostExecute sends this with true, so a successful decode completes the stage.
                if ((boolean) event.getEventObject()) {
                    log("Diagnosis decoded");
                    onComplete();
                }
                break;

            case DIAGNOSIS_FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                // The payload is errorMessage from the background step.
                throw new PelteRiaException(EventType.FAILURE, (String) event.getEventObject());
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event" + event.getEventType());
        }
    }

    private class AsyncProcessHealthStatus extends AsyncTask<Environment, Void, Boolean> {

        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Environment... params) {

            try {
                // Missing health data defaults to "", which the length check below treats as
                // "device not powered".
                String healthJson = (String) params[0].getValue(AppConstants.DEVICE_HEALTH.name(), "");
                //If device is not powered on
                if(healthJson==null||healthJson.isEmpty()||healthJson.length()<5){
                    errorMessage = "Please turn on the engine and try again";
                    return false;
                }
                // Malformed JSON throws inside the try, and the catch turns it into a failure with
                // a generic diagnosis message.
                Health health = new Gson().fromJson(healthJson, Health.class);
                Diagnostics diagnostics = health.getmDiagnostics();
                // Valid JSON without a diagnostics section fails with its own message, distinct
                // from the parse failure.
                if(diagnostics==null){
                    LogUtils.LOGW(TAG, "No device diagnosis found");
                    errorMessage = "Oops! There was some error diagnosing the SmartPlug. Please try again.";
                    return false;
                }
                // This call runs inside the try, so any exception it throws is also reported as a
                // diagnosis failure.
                diagnostics.getCDT();
            } catch (Exception e) {
                errorMessage = "Oops something seems to be wrong with diagnosis! Is your car turned On?";
                LogUtility.NoteLog(e);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs after doInBackground returns, so errorMessage already holds the reason for a
            // false result.
            if (aBoolean)
                onEvent(new Event(EventType.DIAGNOSIS_SUCCESS, true));
            else {
                onEvent(new Event(EventType.DIAGNOSIS_FAILURE, errorMessage));
            }
        }
    }
}
