/*
 * Abstract entry point of the library. createOrGetInstance always constructs a new CarIQlibImpl,
 * which validates the context and logs in. Subclasses supply two launchDashboard overloads and
 * cleanup from Cleanable.
 */
package com.pelteria.mobility.cariqlib.libinstance;

import android.content.Context;

import com.dormelor.pelteria.workflowlib.interfaces.Cleanable;

public abstract class PelteRiaLib implements Cleanable {

    public PelteRiaLib() {
        this.getClass().getSimpleName();
    }

    public static PelteRiaLib createOrGetInstance(PelteRiaLibContext context)
            throws PelteRiaLibException {

        PelteRiaLib lib = new CarIQlibImpl(context);
        return lib;
    }

    public abstract void launchDashboard(Context context, Class activityToLaunch,
                                boolean defaultHomePreference);
    public abstract void launchDashboard(Context context, Class activityToLaunch,
                                boolean defaultHomePreference,  String additionalInfo);
}
