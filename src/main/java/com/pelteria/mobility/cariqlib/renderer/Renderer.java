/*
 * Plays a feeder's points on an Android Handler. Each tick reads the feeder state and passes the
 * matching setup to the animator. The tick then reposts itself with a delay chosen by state. In
 * DATA one point is taken per tick, and the delay shrinks as the feeder's queued duration grows,
 * so playback catches up with a long queue. EOF stops both the ticks and the feeder.
 */
package com.pelteria.mobility.cariqlib.renderer;

import android.os.Handler;

import java.util.Date;

public class Renderer implements Runnable, Scalable {
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the Renderer, and every
	 * tick runs on that thread.
	 */
	private Handler handler = new Handler();
	private Feeder feeder;
	private int count = 0;
	private Animator animator;
	/**
	 * The state from the previous DATA or BUFFERING tick, used to detect a return from buffering.
	 */
	private FeederState feederState;

	public Renderer(Feeder feeder, Animator animator) {
		this.feeder = feeder;
		this.animator = animator;
	}

	public void start() {
		this.handler.postDelayed(this, 80);
	}

	public void stop() {
		this.handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		try {
			FeederState state = feeder.getState();
			Statistics statistics = feeder.getStatistics();
			++count;
			// The states are checked one by one. Each of INIT, DATA and BUFFERING schedules
			// exactly one next tick, and EOF schedules none.
			if (state == FeederState.INIT) {
				setupInitState(count, statistics);
				handler.postDelayed(this, 5000);
			}
			if (state == FeederState.EOF) {
				handler.removeCallbacks(this);
				feeder.stop();
				animator.setupEOFState();
			}
			if (state == FeederState.DATA) {
				// Coming back from BUFFERING, the animator gets an init setup once before the data
				// frame.
				if (feederState == FeederState.BUFFERING) {
					setupInitState(count, statistics);
				}
				feederState = state;
				GeoBit geoBit = feeder.getNext();
				if (geoBit == null) {
					handler.postDelayed(this, 1000);
					return;
				}
				long currentTime = new Date().getTime();
				long geoBitTime = geoBit.getTime().getTime();
				String logIt = "run: currentTime : " + currentTime 
						+ ", geobit time : " + geoBitTime;
				setupDataState(count, geoBit, statistics);
				// count grows on every tick in any state, so the fixed 1 s pace holds only while
				// fewer than three ticks have run in total.
				if (count < 3) {
					handler.postDelayed(this, 1000);
				} else {
					handler.postDelayed(this, getDelay(feeder.getListDuration()));
				}
			}
			if (state == FeederState.BUFFERING) {
				feederState = state;
				setupInitState(count, statistics);
				handler.postDelayed(this, 80);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.postDelayed(this, 80);
		}
	}

	/**
	 * Example: 10000 ms queued gives 1000 − 460 = 540 ms. From 20001 to 50000 ms the delay is a
	 * fixed 80, above that it is 30, and an empty queue gives 1000.
	 */
	private long getDelay(long longListDuration) {
		Double delay;
		if (longListDuration <= 0) {
			String logIt = "getDelay: delay : 1000 for List Duration: " + longListDuration;
			return 1000;
		}
		if (longListDuration > 50000) {
			String logIt = "getDelay: delay : 30 for List Duration: " + longListDuration;
			return 30;
		}
		if (longListDuration > 20000) {
			String logIt = "getDelay: delay : 80 for List Duration: " + longListDuration;
			return 80;
		}
		// Linear ramp: 1000 ms for an empty queue down to 80 ms at 20 s of queued data
		delay = -0.046 * longListDuration + 1000.0;

		String logIt = "getDelay: delay : " + delay.longValue() + " for List Duration: " + longListDuration;

		return delay.longValue();
	}

	private void setupInitState(int count, Statistics statistics) {
		animator.setupInitState(count, statistics);
	}

	private void setupDataState(int count, GeoBit geoBit,
			Statistics statistics) {
		animator.setupDataState(count, geoBit, statistics);
	}

}
