/*
 * Runs a task as an ordered list of stages for its goal. pursue advances to the next stage and
 * calls its execute. A stage that finishes calls pursue again, and when no stage is left the task
 * marks itself SUCCESS and reports onTaskCompleted to the goal. Stage failures reach the goal
 * through onFailure, and cleanup tears the stages down in reverse order.
 */
package com.dormelor.pelteria.workflowlib.implementations;

import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGI;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGV;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGW;

import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.Status;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.Stage;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskTemplate implements Task {
    protected final String TAG = getClass().getSimpleName();
    private Status status;
    protected List<Stage> stages;
    /**
     * Begins before the first stage, at index -1, so the first pursue executes stage 0.
     */
    private ListInfo<Stage> currentStageInfo = new ListInfo<Stage>(null, -1);
    Goal mGoal;

    public TaskTemplate(Goal goal) {
        this.mGoal = goal;
        status = Status.UNINITIALIZED;
    }

    public void addStage(Stage stage) {
        LOGD(TAG, "In addStage " + stage.getClass().getName());
        if (stages == null)
            stages = new ArrayList<Stage>();
        stages.add(stage);
    }

    @Override
    public void cleanup() {
        // Makes cleanup run once; later calls return before touching the stages.
        if (status.equals(Status.CLEANED)) return;
        LOGV(TAG, "In cleanup of " + getClass().getName());

        // All Stage cleanup will happen from last to first order
        for (int i = stages.size() - 1; i >= 0; i--) {
            Stage stage = stages.get(i);
            stage.cleanup();
        }
        // The subclass hook runs after every stage has been cleaned, and CLEANED is set before the
        // LOG event is posted.
        doCleanup();
        status = Status.CLEANED;
        log("cleanup of " + getType() + " completed!");
    }

    protected void doCleanup() {
        LOGD(TAG, "In doCleanup of " + getClass().getSimpleName());
        //do whatever needed while cleaning up
    }

    @Override
    public Environment getEnvironment() {
        LOGD(TAG, "In getEnvironment of " + getClass().getSimpleName());
        return getGoal().getEnvironment();
    }

    public Stage getCurrentStage() {
        LOGD(TAG, "In getCurrentStage of " + getClass().getSimpleName());
        return currentStageInfo.item;
    }

    public Goal getGoal() {
        LOGD(TAG, "In getGoal of " + getClass().getSimpleName());
        return mGoal;
    }


    @Override
    public void pursue() {
        // Stages must have been added before the first pursue. With stages [A, B], pursue executes
        // A, A's onComplete calls pursue to execute B, and the third pursue finds none and
        // completes the task; a null stage in the list also ends the task at that point.
        currentStageInfo = currentStageInfo.next(stages);
        if (currentStageInfo == null || currentStageInfo.item == null) {
            LOGI(TAG, "Goal Reached..");
            onComplete();
        } else {
            LOGI(TAG, "Executing " + getCurrentStage());
            status = Status.ACTIVE;
            getCurrentStage().execute();
        }
    }

    public void onEvent(Event event) throws PelteRiaException {
        LOGD(TAG, "In onEvent of " + getClass().getSimpleName());
        // INTERRUPT is thrown to the caller rather than sent to onFailure, CLOSING is dropped, and
        // every other event goes to the current stage.
        switch ((EventType) event.getEventType()) {
            case INTERRUPT:
                LOGW(TAG, "Interrupted");
                throw new PelteRiaException(EventType.INTERRUPT, "Goal interrupted!");
            case CLOSING:
                break;
            default:
                getCurrentStage().onEvent(event);
        }
    }

    public List<Stage> getStages() {
        LOGD(TAG, "In getStages of " + getClass().getSimpleName());
        return stages;
    }

    public void onComplete() {
        LOGI(TAG, "In onComplete of " + getClass().getSimpleName());
        status = Status.SUCCESS;
        getGoal().onTaskCompleted();
    }

    @Override
    public void onFailure(PelteRiaException error) {
        // Only forwards the error to the goal; status is not changed here.
        LOGW(TAG, "In onFailure of " + getClass().getSimpleName());
        mGoal.onTaskFailed(error);
    }


    public void log(String text) {
        throwResponseToEventbus(EventType.LOG, text);
    }

    private void throwResponseToEventbus(EventType eventType, Object response) {
        EventBus.getDefault().post(new Event(eventType, response));
    }


}
