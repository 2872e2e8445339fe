/*
 * Adds the three stages in the order that SetTime needs, with a connection and initialised
 * communication in place first. Progress is posted to the goal's UI feedback interface on each
 * pursue call.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.InitCommunication;
import com.pelteria.mobility.cariqlib.implementations.stages.ScanAndConnect;
import com.pelteria.mobility.cariqlib.implementations.stages.SetTime;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

/**
 * SetTimeTask updates the time on the device
 * 1. scan & connect
 * 2. Init communication
 * 3. Set Time
 */

public class SetTimeTask extends TaskTemplate {

	/**
	 * Held per task object and only incremented, so each new SetTimeTask starts again from 0%.
	 */
	private int currentProgress = -1;

	public SetTimeTask(Goal aGoal) {
		super(aGoal);
		addStage(new ScanAndConnect(this));
		addStage(new InitCommunication(this));
		addStage(new SetTime(this));
	}

	@Override
	public TaskType getType() {
		return TaskType.UPDATETIME;
	}

	private void postProgress() {
		currentProgress++;
		// With three stages this yields 0, 33 and 66, because the division rounds down.
		int progressPercentage = currentProgress * 100 / getStages().size();
		getGoal().getUIFeedbackInterface().onProgress(progressPercentage);
	}

	@Override
	public void pursue() {
		postProgress();
		super.pursue();
	}
}
