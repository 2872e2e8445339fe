package com.dormelor.pelteria.cariqutilities.profilepoint;

/**
 * BasicCSVRendererIfc does not reference any CSV - this interface is extended
 * by the ProfileRendererIfc, that expects delivery of CSV data.
 */
public interface BasicCSVRendererIfc {
}
