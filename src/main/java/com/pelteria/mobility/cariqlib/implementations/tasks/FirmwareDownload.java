/*
 * Defines a task whose only stage is DownloadFirmware and which reports the FIRMWARE_DOWNLOAD
 * type. No connect or communication stage is added ahead of the download.
 */
package com.pelteria.mobility.cariqlib.implementations.tasks;

import com.pelteria.mobility.cariqlib.implementations.stages.DownloadFirmware;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.workflowlib.implementations.TaskTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;

public class FirmwareDownload extends TaskTemplate {
	public FirmwareDownload(Goal aGoal) {
		super(aGoal);
		addStage(new DownloadFirmware(this));
	}

	@Override
	public TaskType getType() {
		return TaskType.FIRMWARE_DOWNLOAD;
	}
}
