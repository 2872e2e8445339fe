/*
 * Closeable profiling scope meant for try-with-resources. The static factories consult the shared
 * configurator, and the constructor starts a ProfAction through CreateAndStart and attaches
 * instruments from the shared factory list. close stops the action; only the point whose begin
 * created the root activity reports that activity to the renderer and disposes it. Other failures
 * are printed and swallowed, but FailurePointException is rethrown from each entry point.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

import com.pelteria.mobility.cariqlib.utils.profile.listener.DiagnosticInstrumentFactory;
import com.pelteria.mobility.cariqlib.utils.profile.listener.DiagnosticInstrumentStack;
import com.pelteria.mobility.cariqlib.utils.profile.listener.FailurePointException;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ProfilePoint extends Instrument implements Closeable {

    /**
     * Shared by every point; its factory list is read once, when the class initialises.
     */
    private static ProfileConfiguratorIfc configurator = new PelteRiaDefaultProfileConfigurator();
    private static List<DiagnosticInstrumentFactory> instrumentFactoryList=null;

    static {
        try {
            instrumentFactoryList = configurator.getInstrumentFactories();
        } catch (Throwable throwable) {
            // Any exception in setting the default configuration for profiling
            // must be ignored
            throwable.printStackTrace();
        }
    }
    private ProfAction action;
    private ProfActivity rootActivity = null;
    DiagnosticInstrumentStack instruments = null;

    ProfilePoint(String name, boolean isActivity, long size, int timeoutThresholdInMs) {

        try {
            begin(name, isActivity, size);

            // Associate instruments to the current Activity, if any
            if(ProfActivity.getCurrentActivity() != null) {
                createInstruments(name);
            }

            // rootActivity is non-null only when begin created the activity, so nested points
            // leave the root's threshold alone.
            if( isActivity && rootActivity!=null) {
                rootActivity.setThresholdInMS(timeoutThresholdInMs);
            }

        } catch(FailurePointException t){
            throw t;
        } catch (Throwable throwable) {
            // Any exception in profilingService must be ignored
            throwable.printStackTrace();
        }
    }

    public static ProfilePoint profileActivity(String name) {
        ProfilePoint point = null;
        try {
            if (configurator.isProfilingEnabled()) {
                // The activity flag comes from the per-name check, and the three-argument
                // constructor applies a 10 ms threshold.
                point = new ProfilePoint(name, configurator.isProfilingEnabled(name), 0);
            }

        } catch(FailurePointException t){
            throw t;
        } catch (Exception e) {
            // Any exception in profilingService must be ignored
            e.printStackTrace();
        }
        // Null when profiling is off or construction threw an Exception; try-with-resources skips
        // close on a null resource.
        return point;
    }
    public static ProfilePoint profileAction(String name) {
        ProfilePoint point = null;
        try {
            if (configurator.isProfilingEnabled()) {
                // With no activity current, CreateAndStart returns null, so this point has no
                // action and close does nothing.
                point = new ProfilePoint(name, false, 0);
            }

        } catch(FailurePointException t){
            throw t;
        } catch (Exception e) {
            // Any exception in profilingService must be ignored
            e.printStackTrace();
        }
        return point;
    }
    ProfilePoint(String name, boolean isActivity, long size) {
        this(name, isActivity, size, 10);
    }

    private void begin(String name, boolean isActivity, long size) {
        if (!Instrument.IsEnabled()) return;

        // The AtomicReference serves as an out-parameter, so CreateAndStart can hand back a newly
        // created root activity.
        AtomicReference<ProfActivity> rootActivityRef = new AtomicReference<ProfActivity>(this.rootActivity);
        action = ProfAction.CreateAndStart(name, isActivity, rootActivityRef);
        this.rootActivity = rootActivityRef.get();
        if(size==0) return;

        ProfActivity current = ProfActivity.getCurrentActivity();
        if(current!=null) {
            // Only the first non-zero size reaches the activity; later sizes are ignored.
            if(current.getSize()==0) {
                current.setSize(size);
            }
        }

    }


    /**
     * Create instruments for this PP
     */
    private void createInstruments(String ppName) {
        if (instrumentFactoryList == null) {
            return;
        }
        for (DiagnosticInstrumentFactory factory : instrumentFactoryList) {
            // The stack is created lazily, so instruments stays null when the factory list is
            // empty.
            if (instruments == null) {
                instruments = new DiagnosticInstrumentStack();
            }
            instruments.push(factory.getDiagnosticInstrument(ProfActivity.getCurrentActivity(), ppName));
        }
    }

    @Override
    public void close() {
        try {
            if (!Instrument.IsEnabled()) return;

            if(this.action!=null) {
                action.stop();

                // The root is reported and disposed only after its own action has been stopped;
                // nested points skip this.
                if(rootActivity!=null) {
                    rootActivity.report(configurator.getRenderer());
                    rootActivity.dispose();
                }

                if (instruments!=null) {
                    instruments.close();
                }

            }
        } catch(FailurePointException t){
            throw t;
        } catch (Throwable throwable) {
            // Any exception in profilingService must be ignored
            throwable.printStackTrace();
        }
    }
}
