/*
 * Builds the firmware upgrade workflow: scan and connect, set up communication, then
 * FirmwareUpgrade. It reports the FIRMWARE_UPGRADE type and posts no progress of its own, because
 * it does not override pursue.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.FirmwareUpgrade;
import com.pelteria.mobility.cariqlib.implementations.stages.InitCommunication;
import com.pelteria.mobility.cariqlib.implementations.stages.ScanAndConnect;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class UpgradeFirmwareTask extends TaskTemplate {
	public UpgradeFirmwareTask(Goal aGoal) {
		super(aGoal);
		addStage(new ScanAndConnect(this));
		addStage(new InitCommunication(this));
		addStage(new FirmwareUpgrade(this));
	}

	@Override
	public TaskType getType() {
		return TaskType.FIRMWARE_UPGRADE;
	}
}
