/*
 * A ProfilePoint is an AutoCloseable timing scope. The factory methods build it, which starts a
 * ProfAction in the current activity or in a new root activity; close stops that action. Only the
 * point that created the activity holds rootActivity, so closing it reports the whole activity to
 * the configurator's renderer and disposes it. The configurator and the factory list are static
 * and shared by every point. FailurePointException is rethrown, while other errors are printed and
 * swallowed, so profiling errors do not interrupt the profiled code.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint;

import com.dormelor.pelteria.cariqutilities.profilepoint.listener.DiagnosticInstrumentFactory;
import com.dormelor.pelteria.cariqutilities.profilepoint.listener.DiagnosticInstrumentStack;
import com.dormelor.pelteria.cariqutilities.profilepoint.listener.FailurePointException;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ProfilePoint extends Instrument implements AutoCloseable {
    private
    ProfActivity rootActivity = null;
    private ProfAction action;
    private static ProfileConfiguratorIfc configurator = new PelteRiaDefaultProfileConfigurator();
    private static List<DiagnosticInstrumentFactory> instrumentFactoryList;
    DiagnosticInstrumentStack instruments = null;

    static {
        // Runs once, at class initialization. If this throws, the list stays null and
        // createInstruments adds nothing.
        try {
            instrumentFactoryList = configurator.getInstrumentFactories();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    ProfilePoint(String actionName, boolean isRoot, long size, int thresholdMs) {
        try {
            begin(actionName, isRoot, size);

            // Checked after begin, because a non-root point with no activity gets no action and
            // needs no instruments.
            if (ProfActivity.getCurrentActivity()!=null)
                createInstruments(actionName);

            if (isRoot && rootActivity!=null)
                rootActivity.setThresholdInMS(thresholdMs);
        }
        catch (com.dormelor.pelteria.cariqutilities.profilepoint.listener.FailurePointException e)
        {
            throw e;//failfast

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /*
    gather the DiagnosticInstruments onto the instruments stack.
    */
    private void createInstruments(String actionName){
       List<DiagnosticInstrumentFactory> factories = instrumentFactoryList;
        if (factories==null)
            return;
        for (DiagnosticInstrumentFactory factory : factories) {
            if (instruments==null) {
                instruments = new DiagnosticInstrumentStack();
            }
            // Each factory's instrument is pushed in list order, so the stack later closes them in
            // reverse order.
            instruments.push(factory.getDiagnosticInstrument(ProfActivity.getCurrentActivity(),actionName));
        }
    }

    public static ProfilePoint profileActivity(String activityName)
    {
        try {
            // The name-specific check becomes isRoot, so an activity name the configurator rejects
            // can only join an existing activity and never starts one.
            return configurator.isProfilingEnabled() ?
                    new ProfilePoint(activityName, configurator.isProfilingEnabled(activityName), 0) : null;
        }
        catch (com.dormelor.pelteria.cariqutilities.profilepoint.listener.FailurePointException e)
        {
            throw e;//failfast
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    public static ProfilePoint profileAction(String actionName) {
        try {
            return configurator.isProfilingEnabled() ?
                    new ProfilePoint(actionName, false, 0) : null;
        }
        catch (com.dormelor.pelteria.cariqutilities.profilepoint.listener.FailurePointException e)
        {
            throw e;//failfast
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    ProfilePoint(String actionName, boolean isRoot, long size) {
        this(actionName, isRoot, size, 500);
    }

    private void begin(String actionName, boolean isRoot, long size) {

        if (!Instrument.IsEnabled())
            return;

        // CreateAndStart reports a newly created root activity through this reference; reading it
        // back is how this point learns that it owns the activity.
        AtomicReference<ProfActivity> rootActivityReference = new AtomicReference<>(rootActivity);
        action = ProfAction.CreateAndStart(actionName, isRoot, rootActivityReference);
        rootActivity = rootActivityReference.get();
        if (size==0)
            return;
        ProfActivity cActivity = ProfActivity.getCurrentActivity();
        // Only the first nonzero size is kept, so later points cannot overwrite it.
        if (cActivity!=null && cActivity.getSize()==0) {
            cActivity.setSize(size);
        }
    }

    @Override
    public void close() {

        try {
            if (!Instrument.IsEnabled())
                return;

            if (action==null)
                return;

            // The action is stopped before reporting, so the root's elapsed time is final when the
            // renderer reads it.
            action.stop();
            if (rootActivity != null) {
                rootActivity.report(configurator.getRenderer());
                rootActivity.dispose();
            }
            if (instruments!=null)
                instruments.close();
        }
        catch (com.dormelor.pelteria.cariqutilities.profilepoint.listener.FailurePointException e)
        {
            throw e;//failfast
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
