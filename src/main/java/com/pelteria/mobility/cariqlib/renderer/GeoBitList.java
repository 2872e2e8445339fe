/*
 * Buffers GeoBits in arrival order on a LinkedList. append adds batches at the tail, removeHead
 * takes the oldest point, and getDuration measures the time span held. Most methods are
 * synchronized on the instance so threads can share the buffer; getList and printList are not.
 */
package com.pelteria.mobility.cariqlib.renderer;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GeoBitList
{
    private LinkedList<GeoBit> geoBits;
    /**
     * List of geo-bits
     * constructor initializes empty list
     */
    public GeoBitList()
    {
        geoBits = new LinkedList<>();
    }

    /**
     * Wraps the given list itself, so later changes through either reference show in both.
     */
    public GeoBitList(LinkedList<GeoBit> list)
    {
        geoBits = list;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public LinkedList<GeoBit> getList() throws UnsupportedOperationException
    {
        return geoBits;
    }

    /**
     * Tail time minus head time in ms; points at 10:00:00 and 10:00:30 give 30000. Fewer than two
     * points give 0, and a tail older than the head gives a negative value.
     */
    public synchronized long getDuration() throws UnsupportedOperationException
    {
        if (geoBits.size() > 1)
        {
            Date headTime = getHead().getTime();
            Date tailTime = getTail().getTime();
            long diff = (tailTime.getTime() - headTime.getTime());
            return diff;
        }

        return 0;
    }

    /**
     * Unlike getTail and removeHead, this has no empty check, so on an empty list
     * LinkedList.getFirst throws NoSuchElementException.
     */
    public synchronized GeoBit getHead()
    {
        return geoBits.getFirst();
    }

    public synchronized GeoBit getTail()
    {
        if (isEmpty())
            return null;
        return geoBits.getLast();
    }

    public synchronized GeoBit removeHead()
    {
        if (isEmpty())
            return null;
        return geoBits.removeFirst();
    }

    public synchronized void append(List<GeoBit> inbits) throws UnsupportedOperationException
    {
        geoBits.addAll(inbits);
    }

    public synchronized boolean isEmpty() throws UnsupportedOperationException
    {
        return getSize() == 0;
    }

    public synchronized int getSize()
    {
        return geoBits.size();
    }

    public synchronized void clear()
    {
        geoBits.clear();
    }

    public void printList(String tag)
    {
        Iterator iterator = geoBits.iterator();

        while (iterator.hasNext())
        {
            String line = tag + " : " + ((GeoBit) iterator.next()).toString();
        }
    }
}
