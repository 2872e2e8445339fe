/*
 * Writes the user and car identities to the device. START checks that CARID and USERID are present
 * and sends setCredentials with the current prefix, defaulting to "CQ". On a successful
 * SET_CREDENTIALS reply, the prefix in the environment becomes the user id and the stage
 * completes; a false reply fails the stage. A CONNECTION_STATUS event also completes the stage
 * when the connection is up.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class InitializeDevice extends StageTemplate {

    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;

    public InitializeDevice(Task task) {
        super(task);
        pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface) getTask().getEnvironment()
                .getValue(AppConstants.BTHANDLE.name());
    }

    @Override
    protected void handleEvent(Event event) throws PelteRiaException {

        switch ((EventType) event.getEventType()) {
            case START: {

                // Initialize PelteRia device with USER and CAR id
                postMessage("Configuring your SmartPlug...");
                String carid = (String)getTask().getEnvironment().getValue(AppConstants.CARID.name());
                String userid = (String)getTask().getEnvironment().getValue(AppConstants.USERID.name());
                // Null and empty ids are both rejected before anything is sent to the device.
                if(carid==null||carid.isEmpty()) {
                    throw new PelteRiaException(EventType.UNKNOWN, "Car identity not found. Please restart application and " +
                                                      "try again.");
                }
                if(userid==null||userid.isEmpty()){
                    throw new PelteRiaException(EventType.UNKNOWN, "User identity not found. Please restart application and " +
                                                      "try again.");
                }
                // Uses the prefix in effect before this stage; only a successful reply changes it.
                pelteRiaBluetoothInterface.setCredentials((String) getTask().getEnvironment()
                        .getValue(AppConstants.PREFIX.name(), "CQ"), userid, carid);
            }
            break;
            case SET_CREDENTIALS: {
                boolean setCredentialsSuccessful = (boolean) event.getEventObject();
                // A false result fails the stage with an error.
                if (setCredentialsSuccessful) {
                    log("SmartPlug initialized with user credentials");
                    // Set to use user id instead of CQ for future communications
                    getTask().getEnvironment().putValue(AppConstants.PREFIX.name(),
                                                        getTask().getEnvironment()
                                                                 .getValue(AppConstants.USERID.name()));
                    onComplete();
                } else {
                    // A false payload is the only failure path for this reply.
                    throw new PelteRiaException(EventType.UNKNOWN, "Unable to configure SmartPlug. Please try again.");
                }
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
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event " + event.getEventType());
        }
    }
}
