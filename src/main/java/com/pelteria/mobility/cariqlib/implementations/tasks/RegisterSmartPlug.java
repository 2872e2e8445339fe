/*
 * Holds RegisterDeviceToCloud as the only stage and reports the ONBOARDINGCLOUD type. Cloud
 * registration therefore runs as a task separate from the Bluetooth onboarding steps.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.RegisterDeviceToCloud;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

/**
 * RegisterSmartPlug registers the device with the cloud.
 */

public class RegisterSmartPlug extends TaskTemplate {
	public RegisterSmartPlug(Goal aGoal) {
		super(aGoal);
		addStage(new RegisterDeviceToCloud(this));
	}

	@Override
	public TaskType getType() {
		return TaskType.ONBOARDINGCLOUD;
	}


}
