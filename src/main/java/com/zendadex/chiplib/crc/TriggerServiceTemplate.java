/*
 * Base for trigger services whose only setting is an alarm interval in minutes stored in
 * Preferences. Whether the service runs depends only on whether the subclass reports its trigger
 * as set. start and stop call the subclass's manageService only when the state has to change, and
 * start does nothing while the stored interval is 0.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.database.Preferences;

public abstract class TriggerServiceTemplate implements ForegroundService {

	@Override
	public ServiceStatus start() {
		Utils.log(getClass().getSimpleName(), ": start:");
		//No Configuration..Hence do nothing
		if(getConfig() == null) {
			Utils.log(getClass().getSimpleName(),"start: configuration is null");
			return getStatus();
		}
		if (!getStatus().getStatus().equals(Status.RUNNING)) {
			Utils.log(getClass().getSimpleName(), "start: starting service...");
			manageService(Action.START);
		}

		return getStatus();
	}

	@Override
	public ServiceStatus stop() {
		if(getStatus().getStatus().equals(Status.RUNNING))
			manageService(Action.STOP);
		
		return getStatus();
	}

	@Override
	public void configure(GenericJSON config) {
		// start reads this value back through getConfig, so start can act only after a nonzero
		// interval has been stored here.
		Preferences.saveInteger("triggerservice-alarm-interval",
								(Integer) config.getValue("triggerservice-alarm-interval"));
	}

	protected final long getInterval() {
		// Valid only while a nonzero interval is stored, because getConfig is null otherwise. For
		// example, 15 minutes gives 900000 ms.
		Integer interval = (Integer) getConfig().getValue("triggerservice-alarm-interval");
		return interval * 60 * 1000L;
	}

	public GenericJSON getConfig() {
		int interval = Preferences.getInteger("triggerservice-alarm-interval");
		if(interval == 0)
			return null;
		GenericJSON jsonObject = GenericJSON.newJSON();
		jsonObject.addNew("triggerservice-alarm-interval", interval);	
		return jsonObject;
	}
	
	public ServiceStatus getStatus() {
		Utils.log(getClass().getSimpleName(), "getStatus: called.");
		ServiceStatus status;
		if (isTriggerAlreadySet()) {
			// The status comes only from isTriggerAlreadySet, and its second value is always 0
			// here.
			status = new ServiceStatus(ForegroundService.Status.RUNNING, 0);
		} else {
			status = new ServiceStatus(ForegroundService.Status.STOPPED, 0);
		}
		Utils.log(getClass().getSimpleName(), "getStatus: trigger status is " + status);
		return status;
	}
	
	/**
	 * Returns the composite trigger's instance, not an instance of the calling subclass.
	 */
	public static ForegroundService getInstance() {	
		return CompositeServiceTrigger.getInstance();
	}
	
	public int getId() {
		return 97345;
	}

	protected abstract void manageService(Action action);

	protected abstract boolean isTriggerAlreadySet();
	
}
