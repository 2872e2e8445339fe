/*
 * Drives a short request chain over the Bluetooth interface. START asks for the health, the health
 * reply triggers the syslog request, and the log-path reply completes the stage. Both results are
 * shared with later stages through the task environment.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

/**
 * GetHealth reads the device health and the system log path from the device
 * and stores them in the task environment.
 */

public class GetHealth extends StageTemplate {
	private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;
	/**
	 * Set on START and reused for the syslog request, so GET_DEVICE_HEALTH must arrive after START
	 * for the prefix to be filled in.
	 */
	private String prefix;

	public GetHealth(Task aTask) {
		super(aTask);
		// The handle is read once, at construction, under the BTHANDLE key. The environment must
		// already hold it when the task builds this stage.
		pelteRiaBluetoothInterface = (PelteRiaBluetoothInterface) getTask().getEnvironment().getValue(AppConstants.BTHANDLE.name());
	}

	@Override
	protected void handleEvent(Event aEvent) throws PelteRiaException {
		String healthError = "Device signature not obtained";
		String logError = "Device log not found.";
		switch ((EventType) aEvent.getEventType()) {
		case START:
			postMessage("Diagnosing SmartPlug....");
			/***
			 * device name prefix, "CQ" by default
			 */
			prefix = (String) getTask().getEnvironment().getValue(AppConstants.PREFIX.name(), "CQ");
			pelteRiaBluetoothInterface.getDeviceHealth(prefix);
			break;

		case GET_DEVICE_HEALTH:
			String result = (String) aEvent.getEventObject();

			// An empty health reply fails the stage instead of storing an empty value for later
			// stages.
			if (result.isEmpty()) {
				throw new PelteRiaException(EventType.HEALTH, healthError);
			}
			getTask().getEnvironment().putValue(AppConstants.DEVICE_HEALTH.name(), result);
			log("Health Info \n" + result);
			// The syslog request is sent only after the health result is stored, which keeps the
			// two replies in order.
			pelteRiaBluetoothInterface.getSysLog(prefix, "syslog");
			break;

		case SYS_LOG_PATH:
			String sysLogPath = (String) aEvent.getEventObject();

			// An empty log path is treated as a failure, just like an empty health reply.
			if (sysLogPath.isEmpty()) {
				throw new PelteRiaException(EventType.HEALTH, logError);
			}
			getTask().getEnvironment().putValue(AppConstants.SYS_LOG_PATH.name(), sysLogPath);

			// The timer is stopped before onComplete, once both values are stored.
			pelteRiaBluetoothInterface.stopTimer();

			onComplete();
			break;
		case CONNECTION_STATUS:
			boolean connectionStatus = (Boolean) aEvent.getEventObject();
			// A false status aborts the stage with a DISCONNECTED error. A true status only posts
			// a message and waits for the next reply.
			if (!connectionStatus) {
				throw new PelteRiaException(EventType.DISCONNECTED, "Connection disconnected");
			}
			postMessage("Connected to SmartPlug");
			break;
		default:
			// Any event type not listed above fails the stage as UNHANDLED and reports that type.
			throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event " + aEvent.getEventType());
		}
	}
}
