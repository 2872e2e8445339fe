/*
 * Buffers GBits in a concurrent FIFO, admitting each one only if a Throttle built from the chip's
 * configured frequency allows it and its marshal call returns non-null. Each admitted bit is
 * queued and then passed to every registered observer on the calling thread. Readers either poll
 * with dequeue, or peek with tryDequeue and remove later with commitDequeue.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GBitQueue implements Diagnosable, Consumer {
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(GBitQueue.class.getSimpleName());
    private Queue<GBit> queue = new ConcurrentLinkedQueue<>();
    private Throttle throttle;
    private List<GBitQueueObserver> observerList;

    /**
     * Needs Chip's singleton config to exist already; the throttle rate is fixed here and never
     * re-read.
     */
    public GBitQueue() {
        pelteRiaLogger.debug("GBitQueue: constructed.");
        ChipConfig chipConfig = Chip.getInstance().getConfig();
        throttle = new Throttle(chipConfig.getFrequency());
        observerList = new ArrayList<>();
    }

    public void addObserver(GBitQueueObserver observer) {
        this.observerList.add(observer);
    }

    public void notifyObservers(GBit gBit) {
        for (GBitQueueObserver observer : observerList) {
            observer.update(gBit);
        }
    }

    /**
     * Returns false when the throttle refuses or marshalling yields null. The value returned by
     * marshal, not the original bit, is what gets stored and observed.
     */
    public boolean enqueue(GBit gBit) {
        pelteRiaLogger.debug("enqueue: gBit: " + gBit.toString());

        boolean canEnqueue = throttle.canEnqueue(gBit);
        pelteRiaLogger.debug("enqueue: canEnqueue " + canEnqueue);
        if (canEnqueue) {
            GBit marshalledBit = throttle.marshal(gBit);
            if (marshalledBit == null) {
                pelteRiaLogger.debug("Marshalled packet is null. returning false");
                return false;
            }
            queue.add(marshalledBit);
            notifyObservers(marshalledBit);
            return true;
        }

        return false;

    }

    public GBit dequeue() {
        return queue.poll();
    }

    public GBit tryDequeue() {
        return queue.peek();
    }

    /**
     * Removes whatever is at the head now, which is the item seen by tryDequeue only if nothing
     * else dequeued in between.
     */
    public void commitDequeue() {
        dequeue();
    }

    @Override
    public boolean consume(GBit gBit) {
        return enqueue(gBit);
    }
}
