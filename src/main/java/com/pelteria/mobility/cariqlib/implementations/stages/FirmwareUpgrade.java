/*
 * Runs a firmware upgrade over Bluetooth as a chain of events, where each device reply triggers
 * the next request. START asks the device for its firmware status. FIRMWARE_STATUS checks that the
 * device's product field matches NEW_FW_PRODUCT, tunes the writer and announces the hex file.
 * READY_FOR_FILE then starts packet sending, WRITING_FILE_STATUS reports progress, FILE_FINISHED
 * sends the check command, and WRITING_COMPLETE completes the stage. The prefix is re-read from
 * the environment, defaulting to "CQ", each time it is needed, so a prefix set by an earlier stage
 * is used throughout.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.FileTypeEnum;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class FirmwareUpgrade extends StageTemplate {

    /**
     * Last progress value passed to the UI. It starts at 0, so an initial report of 0 is not
     * forwarded.
     */
    private int currentProgress = 0;
    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;
    private Environment mEnvironment;

    public FirmwareUpgrade(Task task) {
        super(task);

        // The Bluetooth handle is read once, here, so BTHANDLE must be in the environment before
        // this stage is constructed.
        pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface) getTask().getEnvironment()
                .getValue(AppConstants.BTHANDLE.name());
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {

        LogUtils.LOGD(TAG, "In handleEvent of " + FirmwareUpgrade.class.getName());
        switch ((EventType) event.getEventType()) {
            case START: {

                getTask().getGoal().getUIFeedbackInterface().setMessage("Sending firmware to  your SmartPlug");
                // Requests the device's firmware status; the reply is expected back as a
                // FIRMWARE_STATUS event.
                pelteRiaBluetoothInterface.setFirwareStatus((String) getTask().getEnvironment()
                        .getValue(AppConstants.PREFIX.name(), "CQ"));
            }
            break;
            case FIRMWARE_STATUS: {
                mEnvironment = getTask().getEnvironment();
                //<0.5.0.XR,S,1,WA>
                String response = (String) event.getEventObject();
                // A null reply fails the stage instead of reaching the parsing below.
                if (response == null) {
                    throw new PelteRiaException(EventType.UNKNOWN, "No Response from firmware");
                }
                // For the sample reply above, removing the brackets gives "0.5.0.XR,S,1,WA", and
                // splitting on commas gives four fields; index 3 ("WA") is the product compared
                // below.
                String firmwareStatusText = response.replace("<", "").replace(">", "");
                String[] firmwareStatus = firmwareStatusText.split(",");
                LogUtils.LOGD(TAG, "Current Version " + firmwareStatus[0]);
                LogUtils.LOGD(TAG, "Available Version " + firmwareStatus[1]);
                LogUtils.LOGD(TAG, "Checksum Verified " + firmwareStatus[2]);
                LogUtils.LOGD(TAG, "Product " + firmwareStatus[3]);

                String fwfiletosend = "";
                String newFwVersion = (String) mEnvironment.getValue(AppConstants.NEW_FW_VERSION.name());
                String mDeviceFirmwareType = (String) mEnvironment.getValue(AppConstants.NEW_FW_PRODUCT.name());
                // NEW_FW_PRODUCT must already be set, since equals is called on it; GetDeviceInfo
                // stores it from the same status reply.
                if (mDeviceFirmwareType.equals(firmwareStatus[3])) {
                    // Writer settings are applied before the file is announced, so the transfer
                    // uses no inter-write delay and a chunk size of 1000.
                    pelteRiaBluetoothInterface.setWritingDelay(0);
                    pelteRiaBluetoothInterface.setChunkSize(1000);
                    fwfiletosend = (String) getTask().getEnvironment().getValue(AppConstants.DEVICE_FIRMWARE_LOCATION.name());
                    String bluetoothPrefix = (String) getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");

                    // Announces a hex file with the new version and its location; the device's
                    // acceptance arrives as READY_FOR_FILE.
                    pelteRiaBluetoothInterface.isReadyToReceive(bluetoothPrefix, FileTypeEnum.HEX_FILE, newFwVersion, fwfiletosend);


                } else {
                    throw new PelteRiaException(EventType.UNKNOWN, "SmartPlug types don't match. Please contact support. \n Your SmartPlug " +
                            "type is " + firmwareStatus[3]);
                }
            }
            break;
            case READY_FOR_FILE: {
                pelteRiaBluetoothInterface.startPacketSending((String) getTask().getEnvironment()
                        .getValue(AppConstants.PREFIX.name(), "CQ"));
            }
            break;
            case WRITING_FILE_STATUS: {
                int progress = (int) event.getEventObject();
                // Only changed values reach the UI, so repeated reports of the same percentage do
                // not trigger repeated updates.
                if (currentProgress != progress) {
                    currentProgress = progress;
                    getTask().getGoal().getUIFeedbackInterface().onProgress(currentProgress);
                }
            }
            break;
            case FILE_FINISHED:
                getTask().getGoal().getUIFeedbackInterface().setMessage("Finishing...");
                // After the last chunk, the check command asks the device to confirm the write;
                // success is expected as WRITING_COMPLETE.
                pelteRiaBluetoothInterface.sendCheckCommand((String) getTask().getEnvironment()
                        .getValue(AppConstants.PREFIX.name(), "CQ"));
                break;
            case WRITING_COMPLETE:
                onComplete();
                break;
            case FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                // The FAILURE payload is expected to be a String and becomes the error message.
                throw new PelteRiaException(EventType.FAILURE, (String) event.getEventObject());
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event" + event.getEventType());
        }
    }
}
