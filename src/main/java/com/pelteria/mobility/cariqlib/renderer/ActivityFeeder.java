/*
 * Replays a car's recorded drive as a stream of GeoBits. A background thread pulls successive time
 * slices from an ActivityCache, runs them through an interpolation enhancer and appends them to a
 * shared buffer that callers drain with getNext. advancedTimeStamp marks where the next slice
 * begins, and dryCallCount counts consecutive empty slices, widening later slices and finally
 * reporting EOF. Seeking or rescaling stops the current thread, clears the buffer and statistics,
 * and starts a new one; start must run before either, since stop dereferences the thread field.
 */
package com.pelteria.mobility.cariqlib.renderer;

import com.pelteria.mobility.cariqlib.renderer.enhancer.CompositeSnapValueEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.CompositeStreamEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.InterpolationEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.PacketStreamEnhancer;
import com.pelteria.mobility.cariqlib.renderer.enhancer.SnapEnhancer;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ActivityFeeder implements Feeder,Runnable,Scalable {

    private Thread thread;
    private Date startTimeStamp;
    private Date endTimeStamp;
    private Date advancedTimeStamp;

    private ActivityCache activityCache;


    private GeoBitList geoBitList;
    private int dryCallCount = 0;
    private Statistics statistics;
    private InterpolationEnhancer interpolationEnhancer;
    private CompositeStreamEnhancer compositeStreamEnhancer;
    private int scale = 1;


    /**
     * The cache covers the whole replay window, and only the interpolation enhancer is placed in
     * the stream chain.
     */
    public ActivityFeeder(Date startTimeStamp, Date endTimeStamp, String authHeader,
                          long carId, String directoryPath) {

        String TAG = "ActivityFeeder";
        String message_constructor = TAG + ": Constructor : startTimeStamp : " +
                startTimeStamp.getTime() + ", endTimeStamp : " + endTimeStamp.getTime() +
                ", authHeader : " + authHeader + ", carId : " +
                carId;

        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.geoBitList = new GeoBitList();
        this.statistics = new Statistics();

        this.activityCache = new ActivityCache(authHeader, carId, startTimeStamp, endTimeStamp);
        SnapEnhancer snapEnhancer = new SnapEnhancer(directoryPath,"ACTIVITY_REPLAY");
        CompositeSnapValueEnhancer compositeSnapEnhancer = new CompositeSnapValueEnhancer(snapEnhancer);


        interpolationEnhancer = new InterpolationEnhancer(1.0,125);


        List<PacketStreamEnhancer> enhancerList = new ArrayList<>();
        enhancerList.add(interpolationEnhancer);

        compositeStreamEnhancer = new CompositeStreamEnhancer(enhancerList);

    }

    public void setProgress(long progress) {

        final String TAG = "ActivityFeeder";
        String message_setProgress = TAG + ": setProgress: progress : " + progress;

        long st = startTimeStamp.getTime();
        long duration = endTimeStamp.getTime() - st;

        // progress is a percentage: a one-hour window gives duration / 100 = 36,000 ms, so
        // progress 25 seeks 900,000 ms, fifteen minutes, past the start.
        long processed = (duration / 100) * progress;
        synchronized (this) {
            // The first slice after a seek starts one second past this point, because
            // getAdvancedTimeStamp steps a non-null mark before returning it.
            advancedTimeStamp = new Date(st + processed);
            resetActivityFeeder();
        }
    }

    public void setInterpolationScale(int scale) {

        final String TAG = "ActivityFeeder";
        String message_setInterpolationScale = TAG + ": setInterpolationScale: scale : " + scale;

        if (interpolationEnhancer != null) {
            this.scale = scale;
            // The enhancer gets twice the scale. Scale also sets the first slice length and, above
            // 2, disables the buffer throttle in run.
            interpolationEnhancer.setScale(2 * scale);
        }

        resetActivityFeeder();
    }

    /**
     * Holding the lock keeps the reset atomic against run's synchronized append; the replaced
     * thread exits on its interrupt or at its next ownership check.
     */
    private synchronized void resetActivityFeeder() {
        stop();
        getGeoBitList().clear();
        dryCallCount = 0;
        statistics = new Statistics();
        start();
    }

    public void start() throws UnsupportedOperationException {
        // Each call starts a new thread and makes it the current one.
        thread = new Thread(this, "LiveFeeder" + (new Random().nextInt(20)));
        thread.start();
    }

    @Override
    public GeoBit getNext() throws UnsupportedOperationException {
        final String TAG = "ActivityFeeder";
        String message_getNext = TAG + ": getNext: list size " + geoBitList.getSize() + ", duration : " +
                geoBitList.getDuration();

        // Null when the buffer is empty; only delivered points are counted.
        GeoBit current = geoBitList.removeHead();
        if (current != null)
            statistics.incrementCount();

        return current;
    }

    @Override
    public void stop() throws UnsupportedOperationException {
        thread.interrupt();

        final String TAG = "ActivityFeeder";
        String message_run = TAG + ": run: Activity Feeder Stopped, threadName : " +
                thread.getName() + " isAlive : " + thread.isAlive() + ", isInterrupted : " +
                thread.isInterrupted() + ", state : " + thread.getState();
    }

    @Override
    public Statistics getStatistics() throws UnsupportedOperationException {
        return statistics;
    }

    @Override
    public FeederState getState() throws UnsupportedOperationException {

        // EOF after twelve consecutive empty slices; any non-empty slice resets the count.
        if (dryCallCount > 11) {
            return FeederState.EOF;
        } else {
            return geoBitList.isEmpty() ? FeederState.INIT : FeederState.DATA;
        }
    }

    public GeoBitList getGeoBitList() throws UnsupportedOperationException{

        return geoBitList;
    }



   @Override
    public void run() {
        final String TAG = "ActivityFeeder";
        boolean mbail = false;
        while(!mbail) {
            try {

                long duration = geoBitList.getDuration();
                String messge_run_duration = TAG + ": run: duration : " + duration;

                // With over two minutes buffered and scale at most 2, the thread waits ten seconds
                // without fetching.
                if (duration > 120 * 1000 && scale <= 2) {
                    long sleep = duration - 60 * 1000;
                    String message_run_sleep = TAG + ": run: LiveFeeder sleeping for : " + String.valueOf(sleep);
                    Thread.sleep(10 * 1000);
                    continue;
                }


                // getStartTime and getEndTime each step advancedTimeStamp, so the first slice runs
                // from the start time to one second later plus the offset: start + 61 s at scale
                // 1.
                LinkedList<GeoBit> geoBits = getDriveData(getStartTime(), getEndTime());
                // null means a cache failure other than an interrupt. The mark has already moved
                // two seconds, so the retry asks for a later window.
                if (geoBits == null) {
                    Thread.sleep(5 * 1000);
                    continue;
                }

                GeoBitList geoBitList = compositeStreamEnhancer.enhance(new GeoBitList(geoBits));

                String message_run_length = TAG + ": run: append : " + geoBitList.getList().size() + "geoBits size : " + geoBits.size();

                synchronized (this) {
                    // A feeder thread that has been replaced exits without touching shared state.
                    if (thread != Thread.currentThread()) {
                        break;
                    }
                    // An empty enhanced slice raises the dry count that drives the offset ladder
                    // and EOF.
                    dryCallCount = geoBitList.getSize() == 0 ? (dryCallCount + 1) : 0;
                    this.geoBitList.append(geoBitList.getList());

                    // The next slice resumes from the buffer's last point; with an empty buffer,
                    // the mark stays where the slice computation left it.
                    GeoBit tail = this.geoBitList.getTail();
                    if (tail != null) {
                        String st = DateUtil.getStringFromDate(tail.getTime(), "yyyy-MM-dd HH:mm:ss");
                        Date parsedTimeStamp = DateUtil.getLocalDateFromUTC(st, "yyyy-MM-dd HH:mm:ss");

                        statistics.setFrameEnd(parsedTimeStamp);
                        statistics.setClosingPoint(statistics.new FeederClosingPoint(tail, "RECENT"));
                        advancedTimeStamp = parsedTimeStamp;
                    }
                }

                Thread.sleep(5 * 1000);

            } catch (InterruptedException e) {
                mbail = true; //terminates the thread if Interrupted
                e.printStackTrace();
                String message_run_interrupted = TAG + ": run: " + thread.getName() + " INTERRUPTED";
            } catch (Exception e) {
                // Other failures are printed, and the loop retries at once without pausing.
                e.printStackTrace();
            }
        }

    }

    public LinkedList<GeoBit> getDriveData(String startTime, String endTime)
            throws UnsupportedOperationException,InterruptedException{

        // InterruptedException is rethrown so run can exit; any other failure becomes null.
        try{
            return activityCache.getCacheByTimeFrame(startTime, endTime);
        } catch(InterruptedException e) {
            e.printStackTrace();
            throw e;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private Date getAdvancedTimeStamp() {

        // The first call returns the start time. Later calls move the mark one second forward, so
        // it advances even when no data arrives.
        if (advancedTimeStamp == null) {
            advancedTimeStamp = startTimeStamp;
        } else {
            String message_advanced = "" + advancedTimeStamp;
            advancedTimeStamp = new Date(advancedTimeStamp.getTime() + 1000);
        }

        return advancedTimeStamp;
    }

    private Date getAdvancedOffsetTimeStamp() {
        long time = getAdvancedTimeStamp().getTime();

        long offset = 0;
        // No dry calls gives scale minutes, then 2, 4, 8 (at 3 or 4) and 16 minutes (at 5 to 7);
        // from 8 on the offset is zero, leaving a one-second window.
        if (dryCallCount == 0)
            offset = 1 * scale * 60 * 1000;
        else if (dryCallCount < 2)
            offset = 2 * 60 * 1000;
        else if (dryCallCount < 3)
            offset = 4 * 60 * 1000;
        else if (dryCallCount < 5)
            offset = 8 * 60 * 1000;
        else if (dryCallCount < 8)
            offset = 16 * 60 * 1000;
        else
            offset = 0;

        Date advancedOffset = new Date(time + offset);
        return advancedOffset;
    }

    private String getStartTime(){
        return DateUtil.getUTCDateString(getAdvancedTimeStamp(), "yyyy-MM-dd HH:mm:ss");
    }

    private String getEndTime(){
        return DateUtil.getUTCDateString(getAdvancedOffsetTimeStamp(), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public long getListDuration(){
        return getGeoBitList().getDuration();
    }

}
