/*
 * Sets the plug's clock to the current UTC time through the Bluetooth handle that an earlier stage
 * stored under BTHANDLE. START formats the time and sends it with the environment's PREFIX value,
 * or "CQ" when none is set. A true SET_DEVICE_TIME reply completes the stage, and any event type
 * other than START and SET_DEVICE_TIME throws UNHANDLED.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class SetTime extends StageTemplate {

    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;

    public SetTime(Task task) {
        super(task);
        // Read in the constructor, so the handle must already be in the environment when this
        // stage is built.
        pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface)getTask().getEnvironment().getValue(AppConstants.BTHANDLE.name());
    }

    @Override
    protected void handleEvent(Event e) throws PelteRiaException {

        switch ((EventType)e.getEventType()){
            case START:{
                // Four-digit year, then month, day, 24-hour hour, minute and second, each
                // separated by a hyphen, all in UTC.
                String dateForSmartPlug = DateUtil.getDateTimeUTC("yyyy-MM-dd-HH-mm-ss");
                String prefix = (String)getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");
                pelteRiaBluetoothInterface.setCurrentTime(prefix, dateForSmartPlug);
                break;
            }
            case SET_DEVICE_TIME:{
                boolean status = (boolean)e.getEventObject();
                // A false status is ignored, so the stage keeps waiting instead of failing.
                if(status){
                    log("Time set to SmartPlug successfully!");
                    onComplete();
                }
                break;
            }
            default:
                throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event "+e.getEventType());
        }
    }
}
