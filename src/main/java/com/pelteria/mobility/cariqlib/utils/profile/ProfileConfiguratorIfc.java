/*
 * Supplies profiling settings: where reports are rendered, which instrument factories apply, and
 * whether profiling is on globally or for a named point.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

import com.pelteria.mobility.cariqlib.utils.profile.listener.DiagnosticInstrumentFactory;

import java.util.List;

public interface ProfileConfiguratorIfc {
    ProfileRendererIfc getRenderer();
    List<DiagnosticInstrumentFactory> getInstrumentFactories();
    boolean isProfilingEnabled();
    boolean isProfilingEnabled(String pointName);
}
