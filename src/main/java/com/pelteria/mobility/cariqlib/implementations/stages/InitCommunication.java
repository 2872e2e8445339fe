/*
 * Sets up the communication prefix for the device. START runs checkRUV with the current prefix,
 * defaulting to "CQ". The boolean in the CHECK_RUV reply decides whether later commands use the
 * user id from USERID or the default "CQ". The device is then cleaned up using the chosen prefix,
 * and CLEANED completes the stage. A CONNECTION_STATUS event also completes the stage when the
 * connection is up.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class InitCommunication extends StageTemplate {

    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;

    public InitCommunication(Task task) {
        super(task);
        pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface) getTask().getEnvironment()
                .getValue(AppConstants.BTHANDLE.name());
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {
        switch ((EventType) event.getEventType()) {
            case START: {
                postMessage("Initializing communication...");
                String prefix = (String) getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");
                // The result arrives as CHECK_RUV with a boolean payload.
                pelteRiaBluetoothInterface.checkRUV(prefix);
            }
            break;
            case CHECK_RUV: {
                boolean ruSuccessful = (boolean) event.getEventObject();
                // The prefix is overwritten in the environment on both branches, so every later
                // stage that reads PREFIX sees this choice.
                if (!ruSuccessful) {
                    // Set env to use user id instead of CQ for future communications
                    getTask().getEnvironment().putValue(AppConstants.PREFIX.name(),
                            getTask().getEnvironment().getValue(AppConstants.USERID.name()));
                } else {
                    // Use default CQ prefix
                    getTask().getEnvironment().putValue(AppConstants.PREFIX.name(), "CQ");
                }

                // Read without a default, because a value was just written on both branches above;
                // the device answers with CLEANED.
                pelteRiaBluetoothInterface.cleanupDevice((String) getTask().getEnvironment()
                        .getValue(AppConstants.PREFIX.name()));
            }
            break;
            case CLEANED: {
                onComplete();
            }
            break;

            case CONNECTION_STATUS:
                // A false payload fails the stage as disconnected; true completes it.
                boolean connectionStatus = (boolean) event.getEventObject();
                if(!connectionStatus){
                    throw new PelteRiaException(EventType.DISCONNECTED, "Connection disconnected");
                }
                postMessage("Connected to SmartPlug");

                onComplete();
                break;

            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event" + event.getEventType());
        }
    }
}
