/*
 * Finds the plug over Bluetooth and connects to it, moving forward one step at a time as the
 * Bluetooth implementation reports events. The constructor creates that implementation and
 * publishes it to the environment under BTHANDLE. START initialises it with the goal's context.
 * ADD_PROCESS_START begins a scan. A DEVICE event saves the found device under BTDEVICE and
 * connects to it, and PAIRED connects again to the saved device. A true CONNECTION_STATUS
 * completes the stage; a false one, a Bluetooth-off notice, a scan timeout or any event not listed
 * throws a PelteRiaException.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.bluetooth.BluetoothDevice;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.implementer.PelteRiaBluetoothImpl;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.bluetoothlib.utils.AddDevResource;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

public class ScanAndConnect extends StageTemplate{

    private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;

    public ScanAndConnect(Task task){
        super(task);
        pelteRiaBluetoothInterface = new PelteRiaBluetoothImpl();
        // Later stages such as Reboot and SetTime read this entry in their constructors and cast
        // it to PelteRiaBluetoothInterface.
        getTask().getEnvironment().putValue(AppConstants.BTHANDLE.name(), new AddDevResource(pelteRiaBluetoothInterface));
    }

    @Override
    protected void handleEvent(Event e) throws PelteRiaException {
        switch ((EventType)e.getEventType()){
            case START:
                // Only initialises the Bluetooth implementation; scanning waits for a separate
                // ADD_PROCESS_START event, so init always runs before scanDevice.
                pelteRiaBluetoothInterface.init(getTask().getGoal().getContext());
                break;
            case ADD_PROCESS_START:{
                pelteRiaBluetoothInterface.scanDevice();
                postMessage("Scanning for your SmartPlug...");
                break;
            }
            case BLUETOOTH:
                throw new PelteRiaException(EventType.BLUETOOTH, "Please turn on bluetooth");
            // Progress notices that need no action; the stage keeps waiting for DEVICE, PAIRED or
            // CONNECTION_STATUS.
            case STOP_SCANNING:
            case DEVICE_ADDED:
            case PAIRING:
                //Do nothing
                LogUtils.LOGD(TAG, "Do nothing");
                break;
            case SCAN_TIMEOUT:
                LogUtils.LOGV(TAG, "Scanning timed out");
                throw new PelteRiaException(EventType.SCAN_TIMEOUT, "Scanning timed out.");
            case DEVICE:{
                BluetoothDevice device = (BluetoothDevice)e.getEventObject();
                LogUtils.LOGD(TAG, "SmartPlug Name "+ device.getName());
                // Saved so that the PAIRED case, whose event carries no device, can connect to
                // this same device again.
                getTask().getEnvironment().putValue(AppConstants.BTDEVICE.name(), device);
                this.getTask().getGoal().getUIFeedbackInterface().setMessage("Connecting to your SmartPlug..");
                pelteRiaBluetoothInterface.connect(device);
                break;
            }

            case PAIRED:{
                LogUtils.LOGD(TAG, "Paired with SmartPlug");
                this.getTask().getGoal().getUIFeedbackInterface().setMessage("Connecting to SmartPlug..");
                // Depends on an earlier DEVICE event having stored BTDEVICE in the environment.
                pelteRiaBluetoothInterface.connect((BluetoothDevice) getTask().getEnvironment().getValue(AppConstants.BTDEVICE.name()));
                break;
            }
            case CONNECTION_STATUS:
                boolean status = (boolean)e.getEventObject();
                // A dropped connection fails the stage with DISCONNECTED instead of completing it.
                if(!status){
                    throw new PelteRiaException(EventType.DISCONNECTED, "Connection disconnected");
                }
                postMessage("Connected to your SmartPlug");
                this.onComplete();

                break;

            default:
                    throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event"+e.getEventType());
        }
    }
}
