/*
 * Default configuration for ProfilePoint: profiling is on for every activity name, no diagnostic
 * instruments are created, and reports go to a SysoutRenderer that prints them to standard output.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint;

import com.dormelor.pelteria.cariqutilities.profilepoint.listener.DiagnosticInstrumentFactory;

import java.util.ArrayList;
import java.util.List;

class PelteRiaDefaultProfileConfigurator implements ProfileConfiguratorIfc {

    ProfileRendererIfc renderer = new SysoutRenderer();

    @Override
    public ProfileRendererIfc getRenderer() {
        return renderer;
    }

    @Override
    public List<DiagnosticInstrumentFactory> getInstrumentFactories(){ return new ArrayList<>();}

    @Override
    public boolean isProfilingEnabled() {
       return true;
    }

    @Override
    public boolean isProfilingEnabled(String activityProfileName){
       return true;
    }
}
