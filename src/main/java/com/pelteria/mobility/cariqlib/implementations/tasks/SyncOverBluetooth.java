/*
 * Builds the Bluetooth sync workflow: connect, set up communication, update the device clock, then
 * run BtSync. It reports the SYNCBT type and does not override pursue, so it posts no progress of
 * its own.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.BtSync;
import com.pelteria.mobility.cariqlib.implementations.stages.InitCommunication;
import com.pelteria.mobility.cariqlib.implementations.stages.ScanAndConnect;
import com.pelteria.mobility.cariqlib.implementations.stages.SetTime;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class SyncOverBluetooth extends TaskTemplate {
	public SyncOverBluetooth(Goal aGoal) {
		super(aGoal);
		addStage(new ScanAndConnect(this));
		addStage(new InitCommunication(this));
		// SetTime runs before BtSync, so the device clock is updated before the sync starts.
		addStage(new SetTime(this));
		addStage(new BtSync(this));
	}

	@Override public TaskType getType() {
		return TaskType.SYNCBT;
	}
}
