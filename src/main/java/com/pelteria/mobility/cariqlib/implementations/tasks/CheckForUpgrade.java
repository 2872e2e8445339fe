/*
 * Defines a task whose only stage is CheckUpdate and which reports the CHECKING_UPDATE type.
 * Unlike the device tasks here, it adds no ScanAndConnect or InitCommunication stage before it.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.CheckUpdate;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class CheckForUpgrade extends TaskTemplate {

   public CheckForUpgrade(Goal aGoal) {
	  super(aGoal);
	  addStage(new CheckUpdate(this));
   }

   @Override
   public TaskType getType() {
	  return TaskType.CHECKING_UPDATE;
   }
}
