package com.pelteria.mobility.cariqlib.show;

/**
 * TODO: Design a good structure for animating the Event,
 * based on Timer, TimeLine, TimerTask. Currently this class is not meaningful
 *
 */
public abstract class EventTemplate implements Event 
{}
