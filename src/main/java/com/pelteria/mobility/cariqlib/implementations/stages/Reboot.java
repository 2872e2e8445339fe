/*
 * Sends a reboot command to the plug through the Bluetooth handle that an earlier stage stored in
 * the task environment under BTHANDLE. The stage completes when a DEV_REBOOT event with a true
 * status arrives. START only issues the command. Any event type other than START and DEV_REBOOT
 * ends the stage with an UNHANDLED exception.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class Reboot extends StageTemplate {

    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;
    public Reboot(Task task){
        super(task);
        // Read in the constructor, so BTHANDLE must already be in the environment when this stage
        // is built, not just when it starts.
        pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface)getTask().getEnvironment().getValue(AppConstants.BTHANDLE.name());

    }

    @Override
    protected void handleEvent(Event e) throws PelteRiaException {

        switch ((EventType)e.getEventType()){
            case START:{
                // The PREFIX value from the environment, or "CQ" when unset, is passed to the reboot
                // command.
                String prefix = (String)getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");
                pelteRiaBluetoothInterface.reboot(prefix);
                break;
            }
            case DEV_REBOOT:{
                boolean status = (boolean)e.getEventObject();
                // A false status is ignored, which leaves the stage waiting for another DEV_REBOOT
                // event.
                if(status){
                    log("SmartPlug reboot issued!");
                    onComplete();
                }
                break;
            }
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event "+e.getEventType());
        }
    }
}
