/*
 * Default configuration that ProfilePoint installs. Output goes to a SysoutRenderer, a new empty
 * instrument factory list is returned on each call, and profiling counts as enabled for every
 * name, so profileActivity passes isActivity as true.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

import com.pelteria.mobility.cariqlib.utils.profile.listener.DiagnosticInstrumentFactory;

import java.util.ArrayList;
import java.util.List;

class PelteRiaDefaultProfileConfigurator implements ProfileConfiguratorIfc {

    ProfileRendererIfc renderer = new SysoutRenderer();

    @Override
    public ProfileRendererIfc getRenderer() {
        return renderer;
    }

    @Override
    public List<DiagnosticInstrumentFactory> getInstrumentFactories() {
        return new ArrayList<>();
    }

    @Override
    public boolean isProfilingEnabled() {
        return true;
    }
    @Override
    public boolean isProfilingEnabled(String name) {
        return true;
    }
}
