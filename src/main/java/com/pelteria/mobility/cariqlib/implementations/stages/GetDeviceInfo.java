/*
 * Reads the device's identity in a fixed chain: signature, then status, then firmware, then
 * firmware status. Each reply is checked for emptiness and stored in the environment before the
 * next request is sent. The final FIRMWARE_STATUS reply stores the product field as NEW_FW_PRODUCT
 * and completes the stage; FirmwareUpgrade later compares against that value. The prefix is
 * captured once at START and reused for every later request, so the chain relies on START having
 * been handled first. A CONNECTION_STATUS event also completes the stage when the connection is
 * up.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class GetDeviceInfo extends StageTemplate {

    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;
    /**
     * Prefix captured at START; later cases use it as-is and do not re-read the environment.
     */
    private String prefix;

    public GetDeviceInfo(Task task) {
        super(task);
        pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface) getTask().getEnvironment()
                .getValue(AppConstants.BTHANDLE.name());
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {

        switch ((EventType) event.getEventType()) {
            case START:
                postMessage("Verifying configuration of your SmartPlug...");
                prefix = (String) getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");
                // Starts the chain; the signature arrives as GET_DEVICE_SIGN.
                pelteRiaBluetoothInterface.getDeviceSign(prefix);
                break;
            case GET_DEVICE_SIGN:

                String deviceSign = (String) event.getEventObject();
                // An empty signature fails the stage before anything is stored or the next request
                // is sent.
                if(deviceSign.isEmpty()){
                    throw new PelteRiaException(EventType.DEVICE, "Device signature not obtained");
                }
                getTask().getEnvironment().putValue(AppConstants.DEVICE_SIGN.name(), deviceSign);

                // The next step in the chain; its reply arrives as GET_DEVICE_STAT.
                pelteRiaBluetoothInterface.getDeviceStatus(prefix);

                break;
            case GET_DEVICE_STAT:

                String deviceStat = (String) event.getEventObject();
                if(deviceStat.isEmpty()){
                    throw new PelteRiaException(EventType.DEVICE, "Device status not obtained");
                }
                getTask().getEnvironment().putValue(AppConstants.DEVICE_STAT.name(), deviceStat);

                // Its reply arrives as GET_DEVICE_FIRMWARE.
                pelteRiaBluetoothInterface.getDeviceFirmware(prefix);

                break;
            case GET_DEVICE_FIRMWARE:

                String firmware = (String) event.getEventObject();
                if(firmware.isEmpty()){
                    throw new PelteRiaException(EventType.DEVICE, "Device status not obtained");
                }
                getTask().getEnvironment().putValue(AppConstants.DEVICE_FIRMWARE.name(), firmware);

                // Last request in the chain; the reply arrives as FIRMWARE_STATUS.
                pelteRiaBluetoothInterface.setFirwareStatus(prefix);

                break;
            case FIRMWARE_STATUS:
            {

                //<0.5.0.XR,S,1,WA>
                String response = (String) event.getEventObject();
                if (response == null) {
                    throw new PelteRiaException(EventType.UNKNOWN, "No Response from firmware");
                }
                // For "<0.5.0.XR,S,1,WA>", removing the brackets and splitting on commas gives
                // four fields; index 3 is the product.
                String firmwareStatusText = response.replace("<", "").replace(">", "");
                String[] firmwareStatus = firmwareStatusText.split(",");
                LogUtils.LOGD(TAG, "Current Version " + firmwareStatus[0]);
                LogUtils.LOGD(TAG, "Available Version " + firmwareStatus[1]);
                LogUtils.LOGD(TAG, "Checksum Verified " + firmwareStatus[2]);
                LogUtils.LOGD(TAG, "Product " + firmwareStatus[3]);
                // Stored for FirmwareUpgrade, which requires a later status reply to report the
                // same product.
                getTask().getEnvironment().putValue(AppConstants.NEW_FW_PRODUCT.name(), firmwareStatus[3]);
            }
                // onComplete is reached only after the status reply has been parsed and stored.
                onComplete();

                break;

            case CONNECTION_STATUS:
                // The payload is a boolean: false fails the stage as disconnected, and true
                // completes it.
                boolean connectionStatus = (boolean) event.getEventObject();
                if(!connectionStatus){
                    throw new PelteRiaException(EventType.DISCONNECTED, "Connection disconnected");
                }
                postMessage("Connected to SmartPlug");
                onComplete();
                break;
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event " + event.getEventType());
        }
    }
}
