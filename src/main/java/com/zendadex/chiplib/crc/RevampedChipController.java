package com.zendadex.chiplib.crc;

import android.content.Context;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the running state and passes start and stop to the generators, the broadcaster and the
 * observers.
 */
public class RevampedChipController {
	private PelteRiaLogger pelteRiaLogger = Utils.getLogger(RevampedChipController.class.getSimpleName());
	private boolean isRunning;
	private List<ChipObserver> chipObserverList;
	private Chip.Status status = Chip.Status.STOPPED;

	/**
	 * The context and connectionID are only logged, not stored.
	 */
	public RevampedChipController(Context context, String connectionID) {
		isRunning = false;
		pelteRiaLogger.debug("ChipController: constructed with id " + connectionID);

		chipObserverList = new ArrayList<ChipObserver>();
	}

	/**
	 * Start all generators in the configuration Start sending the gbits created
	 * by Generator to Broadcaster
	 * 
	 * After connecting with Server, send All succeeding bits to the server as
	 * soon as possible.
	 */
	public void start() {
		pelteRiaLogger.debug( "start: called.");

		// Start all the generator in the config
		Chip chip = Chip.getInstance();
		// Generators start before the broadcaster, and observers hear onRecordingStarted only
		// after both have started; stop keeps the same order.
		for (Generator generator : chip.getGenerators()) {
			Utils.log(RevampedChipController.class.getSimpleName(), "start: staring: " + generator.getClass().getSimpleName());
			generator.start();
		}
		chip.getBroadcaster().start();
		for (ChipObserver chipObserver : chipObserverList) {
			chipObserver.onRecordingStarted();
		}
		// Set only after every start call returns, so an exception leaves the status STOPPED.
		isRunning = true;
		status = Chip.Status.RUNNING;
	}

	public void stop() {
		pelteRiaLogger.debug( "stop: called.");
		// Stop all the generator in the config
		Chip chip = Chip.getInstance();
		for (Generator generator : chip.getGenerators()) {
			Utils.log(RevampedChipController.class.getSimpleName(), "stop: stopping: " + generator.getClass().getSimpleName());
			generator.stop();
		}

		chip.getBroadcaster().stop();
		for (ChipObserver chipObserver : chipObserverList) {
			chipObserver.onRecordingEnded();
		}
		isRunning = false;
		status = Chip.Status.STOPPED;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public Chip.Status getStatus() {
		return status;
	}

	public void addObserver(ChipObserver chipObserver) {
		// Duplicates are not filtered, so an observer added twice is notified twice; one added
		// mid-run misses onRecordingStarted.
		chipObserverList.add(chipObserver);
	}
}
