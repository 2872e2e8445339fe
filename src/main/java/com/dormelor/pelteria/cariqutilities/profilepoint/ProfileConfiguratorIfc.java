/*
 * Gives ProfilePoint its on/off switches, its diagnostic instrument factories, and the renderer
 * that receives finished reports.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint;

import com.dormelor.pelteria.cariqutilities.profilepoint.listener.DiagnosticInstrumentFactory;

import java.util.List;

public interface ProfileConfiguratorIfc {
    boolean isProfilingEnabled();
    boolean isProfilingEnabled(String name);
    List<DiagnosticInstrumentFactory> getInstrumentFactories();
    ProfileRendererIfc getRenderer();
}
