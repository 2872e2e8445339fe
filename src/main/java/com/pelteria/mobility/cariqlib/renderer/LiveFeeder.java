/*
 * Polls one car's drive data on a background thread and turns each response into GeoBits. It runs
 * the GeoBits through an interpolation enhancer and appends the result to a queue, which a
 * consumer drains through getNext. Each fetch covers the span from a start time planned from the
 * shared Statistics up to now. Statistics also carries the last raw point of the previous batch,
 * which is prepended to the next batch. getState derives INIT, DATA or BUFFERING from whether the
 * queue is empty. start launches the loop once and stop ends it through an interrupt.
 */
package com.pelteria.mobility.cariqlib.renderer;

import com.pelteria.mobility.cariqlib.renderer.enhancer.CompositeSnapValueEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.CompositeStreamEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.InterpolationEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.PacketStreamEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.SnapEnhancer;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriveDataResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.TripsServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/*
 * A feeder that polls live drive data for a car
 * */
public class LiveFeeder implements Feeder, Runnable {
	private long carId;
	private String authHeader;
	private GeoBitList geoBitList = new GeoBitList();
	private CompositeStreamEnhancer compositeStreamEnhancer;
	private FeederState feederState;
	private TripsInterface tripsService;
	/**
	 * The thread is bound to this runnable when the object is built, so start can be called only
	 * once; a second Thread.start throws IllegalThreadStateException.
	 */
	private Thread thread = new Thread(this);
	private Statistics statistics = new Statistics();
	/**
	 * Counts consecutive fetches whose enhanced output was empty; any non-empty batch resets it to
	 * zero.
	 */
	private int dryCallCount = 0;
	public  LiveFeeder(String authHeader, long carId, String snapKey) {
		this.authHeader = authHeader;
		this.carId = carId;
		tripsService = new TripsServiceImpl();
		this.feederState = FeederState.INIT;
		CompositeSnapValueEnhancer compositeSnapValueEnhancer = new CompositeSnapValueEnhancer(
				new SnapEnhancer(snapKey, "LIVE"));
		InterpolationEnhancer interpolationEnhancer = new InterpolationEnhancer(
				1.0, 125);
		// The composite chain holds only the interpolation enhancer, so every batch goes through
		// interpolation alone.
		List<PacketStreamEnhancer> list = new ArrayList<PacketStreamEnhancer>();
		list.add(interpolationEnhancer);
		compositeStreamEnhancer = new CompositeStreamEnhancer(list);

	}

	public void start() throws UnsupportedOperationException {
		thread.start();

	}

	public GeoBitList getGeoBitList() throws UnsupportedOperationException {
		return geoBitList;
	}

	@Override
	public GeoBit getNext() throws UnsupportedOperationException {
		String message = "getNext: list size " + geoBitList.getSize()
				+ ", duration : " + geoBitList.getDuration();
		GeoBit geoBit = geoBitList.removeHead();
		if (geoBit != null) {
			statistics.incrementCount();
		}
		return geoBit;
	}

	@Override
	public void stop() throws UnsupportedOperationException {
		// The loop ends only when the interrupt surfaces as an InterruptedException. If it lands
		// outside a sleep, the interrupt flag stays set and the next Thread.sleep throws at once.
		thread.interrupt();
	}

	@Override
	public Statistics getStatistics() throws UnsupportedOperationException {
		return statistics;
	}

	@Override
	public synchronized FeederState getState() throws UnsupportedOperationException {
		String message = "getState: dryCallCount : " + dryCallCount;
		if (feederState == FeederState.INIT && geoBitList.isEmpty()) {
			statistics.setFeederState(feederState);
			feederState = FeederState.INIT;
		}
		if (feederState == FeederState.DATA && geoBitList.isEmpty()) {
			feederState = FeederState.BUFFERING;
			statistics.setFeederState(feederState);
		}
		if (geoBitList.getSize() > 0) {
			feederState = FeederState.DATA;
			statistics.setFeederState(feederState);
		}
		return feederState;

	}

	@Override
	public long getListDuration() {
		return getGeoBitList().getDuration();
	}

	@Override
	public void run() {
		// The outer loop re-enters the polling loop after a non-interrupt failure, once a 5 s
		// pause has passed.
		while (true) {
			try {
				while (true) {
					long duration = geoBitList.getDuration();
					String message = "run: duration : " + duration;
					// When more than two minutes of data is queued, the thread sleeps off the
					// excess over one minute. Example: 150000 ms queued gives a sleep of 90000 ms.
					if (duration > 120000l) {
						duration = duration - 60000l;
						String s = "run: LiveFeeder sleeping for : "
								+ String.valueOf(duration);
						Thread.sleep(duration);
					} else {
						Date now = new Date();
						String endTime = DateUtil.getUTCDateString(now, "yyyy-MM-dd HH:mm:ss");
						String startTime = getStartDate();
						LinkedList<GeoBit> list = getDriveData(startTime,
								endTime);
						// Null means the request threw; it is retried after 5 s and statistics are
						// left untouched.
						if (list == null) {
							Thread.sleep(5000);
							continue;
						}
						// An empty result while still INIT seeds the queue with the last two
						// points of the past minute, so the view has a position. These points are
						// tagged RECENT, so they are not prepended to the next LIVE batch.
						if (list.isEmpty()
								&& getState() == FeederState.INIT) {
							LinkedList<GeoBit> recentGeoBits = getRecentDriveData(60000);
							list = getLastPointFromRecentData(recentGeoBits);
							GeoBitList geoBitList = new GeoBitList(list);
							GeoBitList enhancedList = compositeStreamEnhancer
									.enhance(geoBitList);
							statistics.setClosingPoint(statistics.new FeederClosingPoint(enhancedList.getTail(),
									"RECENT"));
							this.geoBitList.append(enhancedList.getList());
						} else if (list.size() > 0) {
							Statistics.FeederClosingPoint frame = statistics
									.getClosingPoint();
							// The last raw point of the previous LIVE batch is put in front of
							// this batch, so the enhancer has a point to join from across batch
							// edges.
							if (frame != null) {
								String source = frame.getSource();
								GeoBit geoBit = frame.getPoint();
								if (source.equals("LIVE")) {
									if (geoBit != null) {
										list.addFirst(geoBit);
									}
								}
							}
							GeoBitList geoBitList = new GeoBitList(list);

							GeoBitList enhancedList = compositeStreamEnhancer
									.enhance(geoBitList);

							String logIt = "run: append : " + enhancedList.getList().size();
							if (enhancedList.getSize() == 0) {
								dryCallCount++;
							} else {
								dryCallCount = 0;
							}
							this.geoBitList.append(enhancedList.getList());
							// The frame end becomes the next fetch start in getStartDate, as long
							// as it is less than five minutes old.
							statistics.setFrameEnd(DateUtil.getDateObjectInUTC(now));
							// The closing point is the last raw, unenhanced point of the batch,
							// including any prepended point.
							statistics.setClosingPoint(statistics.new FeederClosingPoint(list.getLast(),
									"LIVE"));
							statistics.setDryCallCount(dryCallCount);
							// This records the queue duration measured before this batch was
							// appended.
							statistics.setQueueDuration(duration);
							statistics.setQueueLength(this.geoBitList.getSize());
						}
						Thread.sleep(5000);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;

			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ie) {
					break;
				}
			}
		}

	}

	/**
	 * Returns null if the request or the conversion throws, and an empty list if the server
	 * returned no rows; run treats these two cases differently.
	 */
	public LinkedList<GeoBit> getDriveData(String startTime, String endTime)
			throws UnsupportedOperationException {
		try {
			List<DriveDataResponseModel> driveDataResponseModels = tripsService
					.getDriveDataByServerTimestamp(authHeader, carId, startTime,
							endTime);
			return getGeoBitListFromDriveData(driveDataResponseModels);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Fetches the last interval milliseconds of data; returns null on any exception.
	 */
	public LinkedList<GeoBit> getRecentDriveData(long interval)
			throws UnsupportedOperationException {
		try {
			List<DriveDataResponseModel> driveDataResponseModels = tripsService
					.getRecentDriveData(authHeader, carId, interval);
			return getGeoBitListFromDriveData(driveDataResponseModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requires at least two points: getLast on a shorter list throws, and run's general catch
	 * handles it. Takes from the tail but keeps the oldest point first, and the passed list is
	 * shortened.
	 */
	private LinkedList<GeoBit> getLastPointFromRecentData(
			LinkedList<GeoBit> geoBitList) {
		LinkedList<GeoBit> list = new LinkedList<>();
		for (int i = 0; i < 2; ++i) {
			list.addFirst(geoBitList.getLast());
			geoBitList.removeLast();
		}
		String logIt = "getLastPointFromRecentData: LAST TWO GEO POINT : ============>>>>>>>>>>> "
				+ list.get(0) + " " + list.get(1);
		return list;
	}

	/**
	 * There are three cases. With no frame end yet, the start is one minute ago, and that time is
	 * recorded as the frame end. With a frame end older than five minutes, the start is one minute
	 * ago, so a long gap is not fetched. Otherwise the start is the frame end itself. Example: a
	 * frame that ended two minutes ago starts there; one that ended seven minutes ago starts at
	 * now minus 60 s.
	 */
	private String getStartDate() {
		String startTime;

		GeoBit geoBit = geoBitList.getTail();
		Date dateForFrame = statistics.getFrameEnd();
		if (dateForFrame == null) {
			Date date = getDefaultStartDate();
			String startDate = DateUtil.getUTCDateString(date, "yyyy-MM-dd HH:mm:ss");
			statistics.setFrameEnd(DateUtil.getDateObjectInUTC(date));
			startTime = startDate;
		} else {
			Date now = new Date();
			long t = now.getTime();
			Date fiveMinutesAgo = new Date(t - (5 * 60000));
			Date fiveMinutesAgoUtc = DateUtil.getDateObjectInUTC(fiveMinutesAgo);
			if (dateForFrame.getTime() < fiveMinutesAgoUtc.getTime()) {
				startTime = getDefaultStartTime();
			} else {
				if (geoBit != null) {
					String s = DateUtil.getStringFromDate(geoBit.getTime(),
							"yyyy-MM-dd HH:mm:ss");
					String logIt = "getStartDate: date : " + s;
				}
				// The frame end was stored through getDateObjectInUTC and is formatted here with
				// getStringFromDate, unlike the fresh dates, which go through getUTCDateString.
				String s = DateUtil.getStringFromDate(dateForFrame,
						"yyyy-MM-dd HH:mm:ss");
				String logIt = "getStartDate: statistic time : " + s;
				startTime = s;
			}
		}
		return startTime;
	}

	private String getDefaultStartTime() {
		Date defaultStartDate = getDefaultStartDate();
		return DateUtil.getUTCDateString(defaultStartDate, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Returns the time exactly one minute before the call.
	 */
	private Date getDefaultStartDate() {
		Date now = new Date();
		long t = now.getTime();
		Date oneMinuteAgo = new Date(t - (1 * 60000));
		return oneMinuteAgo;
	}

	/**
	 * Keeps the input order and parses both timestamps with the same pattern. An empty input gives
	 * an empty list.
	 */
	public static LinkedList<GeoBit> getGeoBitListFromDriveData(List<DriveDataResponseModel> driveData) {
		LinkedList<GeoBit> mydriveData = new LinkedList<>();
		for(DriveDataResponseModel dataResponseModel: driveData)
		{
			Date timestamp = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss", dataResponseModel.getTimestamp());
			Date servertimestamp = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss", dataResponseModel.getServerTimestamp());
			GeoBit geoBit = new GeoBit(dataResponseModel.getLatitude(), dataResponseModel.getLongitude(), timestamp, servertimestamp, dataResponseModel.getSpeed());
			mydriveData.add(geoBit);
		}
		return mydriveData;
	}

}
