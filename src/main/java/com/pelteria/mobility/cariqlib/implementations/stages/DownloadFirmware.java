/*
 * Runs the firmware download stage. START builds the download address from the base URL plus the
 * new product and version stored by the update check. It then starts the download to the
 * configured device location with the auth token and completes the stage as soon as startDownloads
 * returns. Any event other than START or FAILURE raises UNHANDLED.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.implementations.DownloadFirmwareFile;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class DownloadFirmware extends StageTemplate {

    public DownloadFirmware(Task task) {
        super(task);
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {
        LogUtils.LOGD(TAG, "In handleEvent of " + DownloadFirmware.class.getName());
        switch ((EventType)event.getEventType()){
            case START:
                String downloadUrlBase = (String) getTask().getEnvironment().getValue(AppConstants.BASE_DOWNLOAD_URL.name());
                String newFwVersion = (String) getTask().getEnvironment().getValue(AppConstants.NEW_FW_VERSION.name(), "");
                String newFwProduct = (String) getTask().getEnvironment().getValue(AppConstants.NEW_FW_PRODUCT.name(), "");
                // The address is base, product, a slash, then version: with product "x1" and
                // version "2.0" it is the base followed by "x1/2.0". Version and product default
                // to "", while the base has no default.
                String completeUrl = downloadUrlBase + newFwProduct + "/" + newFwVersion;
                LogUtils.LOGI(TAG, "Download URL " + completeUrl);

                String authToken = (String) getTask().getEnvironment().getValue(AppConstants.AUTH_HEADER.name(), "");
                String location = (String) getTask().getEnvironment().getValue(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), "");
                new DownloadFirmwareFile().startDownloads(completeUrl, location, getTask().getGoal().getContext(), authToken);
                // Completion does not wait for any later event, so no download progress reaches
                // this stage.
                onComplete();
                break;
            // FAILURE carries its message as the event object and ends the stage with a
            // PelteRiaException.
            case FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                throw new PelteRiaException(EventType.FAILURE, (String)event.getEventObject());
            // Any other event type, including those handled by other stages, ends this stage as
            // UNHANDLED.
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event" + event.getEventType());
        }
    }
}
