/*
 * Contract for a runnable, diagnosable component that can be started and stopped.
 */
package com.zendadex.chiplib.crc;

public interface Broadcaster extends Diagnosable, Runnable
{
    void start(); 

    void stop();
}
