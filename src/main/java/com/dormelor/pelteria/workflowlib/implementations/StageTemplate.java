package com.dormelor.pelteria.workflowlib.implementations;

import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGI;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGV;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGW;

import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.interfaces.Stage;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

import de.greenrobot.event.EventBus;

/**
 * A stage starts when execute() sends it a START event. A subclass finishes by calling onComplete,
 * or fails by throwing PelteRiaException from handleEvent.
 */
public abstract class StageTemplate implements Stage {

    protected final String TAG = getClass().getSimpleName();
    private Task mTask;

    public Task getTask() {
        return mTask;
    }


    public StageTemplate(Task task) {
        LOGI(TAG, "In StageTemplate of " + getClass().getName());
        mTask = task;
    }

    public void execute() {
        LOGD(TAG, "In execute of " + getClass().getName());
        // START goes through the same routing as external events, so a PelteRiaException thrown on
        // start also ends in onFailure.
        onEvent(new Event(EventType.START, true));
    }


    public void onEvent(Event event) {
        LOGD(TAG, "In onEvent of " + getClass().getName());
        try { // all underlying detail management happens here
            // STOP, COMMAND_WRITING and READ_TIMEOUT become failures before the subclass sees
            // them. A PelteRiaException from handleEvent is sent to onFailure, not to the caller;
            // other exceptions still propagate.
            switch ((EventType) event.getEventType()) {
                case STOP:
                    LOGW(TAG, "Stopped");
                    throw new PelteRiaException(EventType.STOP, "Stopped");
                case COMMAND_WRITING:
                    throw new PelteRiaException(EventType.COMMAND_WRITING, "Command Writing failure");
                case READ_TIMEOUT:
                    LOGW(TAG, "Read Timeout");
                    throw new PelteRiaException(EventType.READ_TIMEOUT, "Read Timeout");
                default:
                    handleEvent(event);
            }
        } catch (PelteRiaException e) {
            onFailure(e);
        }
    }

    public void onComplete() {
        LOGD(TAG, "In onComplete of StageTemplate");
        // pursue() advances the task to its next stage, so call this once per stage or a stage
        // gets skipped.
        getTask().pursue();
    }

    public void onFailure(PelteRiaException error) {
        LOGW(TAG, "In onFailure of StageTemplate");
        // Failure handling belongs to the task, which passes it up to the goal.
        getTask().onFailure(error);

    }

    @Override
    public void cleanup() {
        LOGV(TAG, "In cleanup of " + getClass().getName());
        doCleanup();
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    protected void doCleanup() {
        LOGD(TAG, "In doCleanup of " + getClass().getSimpleName());
    }

    protected abstract void handleEvent(Event event) throws PelteRiaException;

    /**
     * Posted on the default EventBus; only subscribers to Event receive it.
     */
    public void log(String text) {
        throwResponseToEventbus(EventType.LOG, text);
    }

    private void throwResponseToEventbus(EventType eventType, Object response) {
        EventBus.getDefault().post(new Event(eventType, response));
    }

    /**
     * Reaches the UI through task, then goal; both must be set.
     */
    protected void postMessage(String msg) {
        getTask().getGoal().getUIFeedbackInterface().setMessage(msg);
    }
}
