/*
 * Builds the Bluetooth onboarding workflow in a fixed order: scan and connect, set up
 * communication, set the clock, initialise the device, then read its info. pursue posts a progress
 * percentage before delegating to the template.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.GetDeviceInfo;
import com.pelteria.mobility.cariqlib.implementations.stages.InitCommunication;
import com.pelteria.mobility.cariqlib.implementations.stages.InitializeDevice;
import com.pelteria.mobility.cariqlib.implementations.stages.ScanAndConnect;
import com.pelteria.mobility.cariqlib.implementations.stages.SetTime;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class Onboarding extends TaskTemplate {

	/**
	 * Begins at -1, so the first report is 0%. With five stages the reports run 0, 20, 40, 60 and
	 * 80.
	 */
	private int currentProgress = -1;

	public Onboarding(Goal aGoal) {
		super(aGoal);
		addStage(new ScanAndConnect(this));
		addStage(new InitCommunication(this));
		addStage(new SetTime(this));
		addStage(new InitializeDevice(this));
		addStage(new GetDeviceInfo(this));
	}

	@Override public TaskType getType() {
		return TaskType.ONBOARDINGBT;
	}

	private void postProgress() {
		currentProgress++;
		// Rounded down by integer division. For example, 4 * 100 / 5 = 80.
		int progressPercentage = currentProgress * 100 / getStages().size();
		getGoal().getUIFeedbackInterface().onProgress(progressPercentage);
	}

	@Override public void pursue() {
		postProgress();
		super.pursue();
	}
}
