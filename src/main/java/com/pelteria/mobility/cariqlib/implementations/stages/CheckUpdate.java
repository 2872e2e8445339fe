/*
 * Runs the firmware update check stage. START shows a message and launches a background request,
 * whose outcome comes back through onEvent as UPDATE_AVAILABLE or FAILURE. When an update is
 * available, the new version and product from the stored response are put in the task environment
 * along with the flag, and then the stage completes. Failures end the stage with a
 * PelteRiaException that carries the message.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.os.AsyncTask;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CheckFirmwareUpdateResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.FirmwareServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.FirmwareInterface;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

import retrofit.RetrofitError;

public class CheckUpdate extends StageTemplate {

    /**
     * Written by the background task and read in UPDATE_AVAILABLE; a true flag only arrives when
     * this was non-null and reported an update.
     */
    private CheckFirmwareUpdateResponseModel response;

    public CheckUpdate(Task task) {
        super(task);
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {
        LogUtils.LOGD(TAG, "In handleEvent of " + CheckUpdate.class.getName());
        switch ((EventType)event.getEventType()){
            case START:
                getTask().getGoal().getUIFeedbackInterface().setMessage("Checking for update...");
                new AsyncCheckFirmwareUpdate().execute();
                break;
            case UPDATE_AVAILABLE:
                boolean update = (boolean)event.getEventObject();
                LogUtils.LOGD(TAG, "Update status " + update);
                getTask().getEnvironment().putValue(AppConstants.UPDATE_AVAILABLE.name(), update);
                // With false only the flag is stored, and NEW_FW_VERSION and NEW_FW_PRODUCT keep
                // whatever value they already had.
                if(update){
                    getTask().getEnvironment().putValue(AppConstants.NEW_FW_VERSION.name(), response.getVersion());

                    getTask().getEnvironment().putValue(AppConstants.NEW_FW_PRODUCT.name(), response.getProduct());
                }
                onComplete();
                break;
            case FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                throw new PelteRiaException(EventType.FAILURE, (String)event.getEventObject());
                default:
                    throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event" + event.getEventType());
        }
    }

    private class AsyncCheckFirmwareUpdate extends AsyncTask<Object, Void, ResponseStatus> {
        /**
         * Set on each failed path and read on the main thread in onPostExecute as the FAILURE
         * message.
         */
        private String errorMessage = "";
        @Override
        protected ResponseStatus doInBackground(Object... params) {
            FirmwareInterface firmwareServiceImpl = new FirmwareServiceImpl();
            String authToken = (String) getTask().getEnvironment().getValue(AppConstants.AUTH_HEADER.name(), "");
            String carId = (String) getTask().getEnvironment().getValue(AppConstants.CARID.name(), "");

            try {
                // An empty car id is rejected before any request, because Long.parseLong would
                // fail on it.
                if(carId.isEmpty()){
                    errorMessage = "There seems to be something wrong, please try again.";
                    return ResponseStatus.ERROR;
                }
                // A non-numeric car id makes parseLong throw NumberFormatException, which is
                // caught below with its message used as the error.
                response = firmwareServiceImpl.checkUpdate(authToken, Long.parseLong(carId));
                // A null response and a response without an update both map to EMPTY, which
                // becomes UPDATE_AVAILABLE false.
                if(response != null && response.isUpdate())
                    return ResponseStatus.SUCCESS;
                else {
                    return ResponseStatus.EMPTY;
                }
            } catch (UnauthorizedException e) {
                errorMessage = ExceptionUtil.getException(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                // Network failures get a fixed message instead of the raw error text.
                errorMessage = "Unable to connect to server. Please try again later.";
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
            }

            // Reached only after a caught exception, and each of these is reported as ERROR.
            return ResponseStatus.ERROR;
        }

        @Override
        protected void onPostExecute(ResponseStatus responseStatus) {
            // onPostExecute runs on the main thread, so the stage receives its result event there.
            super.onPostExecute(responseStatus);
            if (responseStatus == ResponseStatus.SUCCESS) {
                onEvent(new Event(EventType.UPDATE_AVAILABLE, true));
            } else if (responseStatus == ResponseStatus.EMPTY){
                onEvent(new Event(EventType.UPDATE_AVAILABLE, false));
            } else {
                onEvent(new Event(EventType.FAILURE, errorMessage));
            }
        }
    }
}
