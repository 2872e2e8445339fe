/*
 * Builds a reboot workflow of three stages: connect, set up communication, and then the Reboot
 * stage. Each pursue call reports a progress percentage before handing on to the template.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.InitCommunication;
import com.pelteria.mobility.cariqlib.implementations.stages.Reboot;
import com.pelteria.mobility.cariqlib.implementations.stages.ScanAndConnect;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class RebootTask extends TaskTemplate {

	private int currentProgress = -1;

	public RebootTask(Goal aGoal) {
		super(aGoal);
		addStage(new ScanAndConnect(this));
		addStage(new InitCommunication(this));
		addStage(new Reboot(this));
	}

	@Override public TaskType getType() {
		return TaskType.REBOOT;
	}

	private void postProgress() {
		currentProgress++;
		// With three stages, integer division gives 0, 33 and 66. For example, 2 * 100 / 3 = 66.
		int progressPercentage = currentProgress * 100 / getStages().size();
		getGoal().getUIFeedbackInterface().onProgress(progressPercentage);
	}

	@Override public void pursue() {
		postProgress();
		super.pursue();
	}
}
