/*
 * Defines a task whose only stage is PushToCloud and which reports the SYNCCLOUD type. It adds no
 * Bluetooth connect stages.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.PushToCloud;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class SyncToCloud extends TaskTemplate {
	public SyncToCloud(Goal aGoal) {
		super(aGoal);
		addStage(new PushToCloud(this));
	}

	@Override public TaskType getType() {
		return TaskType.SYNCCLOUD;
	}
}
