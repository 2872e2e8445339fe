/*
 * Carries a sync progress percentage and a file path, set only by the constructor, as the payload
 * of SYNC_STATUS events.
 */
package com.dormelor.pelteria.bluetoothlib.manager;

public class SyncBean {
	private int syncProgress;

	public int getSyncProgress() {
		return syncProgress;
	}

	public String getFileName() {
		return fileName;
	}

	private String fileName;

	public SyncBean(int syncProgress, String fileName) {
		this.syncProgress = syncProgress;
		this.fileName = fileName;
	}
}
