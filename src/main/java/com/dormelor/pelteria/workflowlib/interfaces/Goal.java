package com.dormelor.pelteria.workflowlib.interfaces;

import android.content.Context;

import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;

/**
 * Goal is attempt of complete a workflow, pursued through the tasks added to it.
 *
 */

public interface Goal extends Cleanable {

    /**
     * Method to start the Goal. It solely depends on the implementation what its responsibility is
     */
    void start();

    /**
     * Method to provide an event interface to Goal (implementations must filter the events
     * they are interested in)
     * @param event the event received
     * @throws PelteRiaException if the event can not be handled
     */
    void onEvent(Event event) throws PelteRiaException;

    /**
     * Method is provided to sync the execution of task in a stage. Once a task is done, it calls this method
     * to auto start the execution of the next task in the scheduled tasks
     */
    void onTaskCompleted();

    /**
     * Method is called by the task to let know that it can not do anyfurther task and wants the goal to
     * shutdown
     * @param exception the reason of the failure
     */
    void onTaskFailed(PelteRiaException exception);

    /**
     * Method is used to add tasks to this goal for execution
     * @param task the task to add
     * @return this goal
     */
    Goal addTask(Task task);
    /**
     * These give tasks the goal's environment, the Android context and the UI feedback channel.
     * The UI may choose not to listen, so the workflow should not rely on feedback calls to move
     * forward. onTaskCompleted and onTaskFailed do that.
     */
    Environment getEnvironment();
    Context getContext();
    UIFeedbackInterface getUIFeedbackInterface();

}
