/*
 * Builds the device health workflow as five stages in a fixed order: scan and connect, set up
 * communication, read health and log path with GetHealth, post the log to the cloud, then process
 * the health status. Each pursue call first sends a progress percentage to the goal's UI feedback
 * interface and then hands on to the template.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.InitCommunication;
import com.pelteria.mobility.cariqlib.implementations.stages.PostLogToCloud;
import com.pelteria.mobility.cariqlib.implementations.stages.ProcessHealthStatus;
import com.pelteria.mobility.cariqlib.implementations.stages.ScanAndConnect;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class DeviceHealth extends TaskTemplate {
	/**
	 * Starts at -1 so that the first pursue reports 0%. With five stages, successive calls report
	 * 0, 20, 40, 60 and 80.
	 */
	private int currentProgress = -1;

	public DeviceHealth(Goal aGoal) {
		super(aGoal);
		addStage(new ScanAndConnect(this));
		addStage(new InitCommunication(this));
		addStage(new GetHealth(this));
		addStage(new PostLogToCloud(this));
		addStage(new ProcessHealthStatus(this));
	}

	@Override
	public TaskType getType() {
		return TaskType.DEVICE_HEALTH;
	}

	@Override
	public void pursue() {
		currentProgress++;
		// Integer division over the stage count, so the value is rounded down. For example, 3 *
		// 100 / 5 gives 60.
		int progressPercentage = currentProgress * 100 / getStages().size();
		getGoal().getUIFeedbackInterface().onProgress(progressPercentage);
		super.pursue();
	}
}
