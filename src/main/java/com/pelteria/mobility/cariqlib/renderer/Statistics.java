/*
 * A mutable record of feeder progress, written by LiveFeeder's polling thread and read by the
 * renderer and animator. LiveFeeder also reads back the frame end and the closing point to plan
 * the next fetch and to join batches.
 */
package com.pelteria.mobility.cariqlib.renderer;

import java.util.Date;

public class Statistics {
	/**
	 * Incremented once per point handed out by getNext.
	 */
	private int count = 0;
	/**
	 * End of the last fetched window, stored as returned by getDateObjectInUTC; null until the
	 * first fetch is planned.
	 */
	private Date frameEnd;
	/**
	 * The last raw point of the latest batch, tagged LIVE or RECENT.
	 */
	private FeederClosingPoint closingPoint;
	/**
	 * The queue duration measured before the latest batch was appended.
	 */
	private long queueDuration;
	private int queueLength;
	private int dryCallCount;
	private FeederState feederState;

	public Date getFrameEnd() {
		return frameEnd;
	}

	public void setFrameEnd(Date frameEnd) {
		this.frameEnd = frameEnd;
	}

	public FeederClosingPoint getClosingPoint() {
		return closingPoint;
	}

	public void setClosingPoint(FeederClosingPoint closingPoint) {
		this.closingPoint = closingPoint;
	}

	public long getQueueDuration() {
		return queueDuration;
	}

	public void setQueueDuration(long queueDuration) {
		this.queueDuration = queueDuration;
	}

	public int getQueueLength() {
		return queueLength;
	}

	public void setQueueLength(int queueLength) {
		this.queueLength = queueLength;
	}

	public int getDryCallCount() {
		return dryCallCount;
	}

	public void setDryCallCount(int dryCallCount) {
		this.dryCallCount = dryCallCount;
	}

	public FeederState getFeederState() {
		return feederState;
	}

	public void setFeederState(FeederState feederState) {
		this.feederState = feederState;
	}

	public void incrementCount() {
		count++;
	}

	public int getCount() {
		String s = "getCount: count: " + count;
		return count;
	}

	/**
	 * An inner class, so instances are created through an existing Statistics, as in
	 * statistics.new FeederClosingPoint(...).
	 */
	public class FeederClosingPoint {
		private String source;
		private GeoBit point;

		public FeederClosingPoint(GeoBit point, String source) {
			this.point = point;
			this.source = source;
		}

		public GeoBit getPoint() {
			return point;
		}

		public String getSource() {
			return source;
		}

		/**
		 * Matches "LIVE" ignoring case, whereas the feeder's own check compares exactly.
		 */
		public boolean isFromLive() {

			return this.source.equalsIgnoreCase("LIVE");
		}
	}

}
