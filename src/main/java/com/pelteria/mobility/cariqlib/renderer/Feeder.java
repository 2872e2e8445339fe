package com.pelteria.mobility.cariqlib.renderer;

/**
 * Public interface to indicate feeder instances
 * with its state and statistics
 */
public interface Feeder
{
    /**
     * return next geobit instance
     * @return next geo bit data
     * @throws UnsupportedOperationException
     */
    GeoBit getNext() throws UnsupportedOperationException;

    /**
     * returns the current state the instance of feeding
     * @return current state of feder class
     * @throws UnsupportedOperationException
     */
    FeederState getState() throws UnsupportedOperationException;

    /**
     * returns the statistics class with information of geobit
     * stored in buffer
     * @return current statistic of feeding
     * @throws UnsupportedOperationException
     */
    Statistics getStatistics() throws UnsupportedOperationException;

    /**
     * stops feeding information to the buffer
     * @throws UnsupportedOperationException
     */
    void stop() throws UnsupportedOperationException;

    /**
     * returns current list duration of the buffer
     * where information is stored
     * @return duration of the internal list
     */
    long getListDuration();
}
