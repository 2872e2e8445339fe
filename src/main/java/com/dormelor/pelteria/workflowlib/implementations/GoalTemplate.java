/*
 * Runs a goal as an ordered list of tasks, one at a time. start moves to the next task and calls
 * its pursue. The task reports back through onTaskCompleted or onTaskFailed, and the UI feedback
 * interface's boolean answer decides whether start runs again for the following task or the goal
 * ends. Events are forwarded to the current task, and cleanup tears down the environment and then
 * the tasks.
 */
package com.dormelor.pelteria.workflowlib.implementations;

import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;

import android.content.Context;

import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.Status;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.Task;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

import java.util.ArrayList;
import java.util.List;

public class GoalTemplate implements Goal {
    private final String TAG = GoalTemplate.class.getSimpleName();
    private List<Task> tasks;
    private Context mContext;
    /**
     * Starts before the first task, at index -1 with no item, so the first start lands on index 0.
     */
    private ListInfo<Task> currentTaskInfo = new ListInfo<Task>(null, -1);
    private UIFeedbackInterface mUIFeedbackInterface;
    private Environment environment;
    private Status status;
    public GoalTemplate(Context context, UIFeedbackInterface uiFeedbackInterface, Environment environment) {
        LOGD(TAG, "In GoalTemplate");
        mContext = context;
        mUIFeedbackInterface = uiFeedbackInterface;
        this.environment = environment;
        status = Status.UNINITIALIZED;

    }

    @Override
    public Context getContext() {
        LOGD(TAG, "In getActivity");
        return mContext;
    }

    @Override
    public UIFeedbackInterface getUIFeedbackInterface() {
        LOGD(TAG, "In getUIFeedbackInterface of com.dormelor.pelteria.bluetoothlib.framework.implementations.GoalKeeperTemplate");
        return mUIFeedbackInterface;
    }

    @Override
    public void onTaskCompleted() {
        LOGD(TAG, "Goal Accomplished");
        // A true answer from the UI starts the next task; false ends the goal with onGoalCompleted
        // even if tasks remain.
        if (getUIFeedbackInterface().onTaskAchieved(getCurrentTask().getType()))
            start();
        else
            getUIFeedbackInterface().onGoalCompleted();
    }

    @Override
    public void onTaskFailed(PelteRiaException e) {
        LOGD(TAG, "In onTaskFailed");
        // A true answer does not retry the failed task: start advances past it to the next one,
        // and onGoalCompleted is reported if none is left.
        if (getUIFeedbackInterface().onTaskFailed(e))
            start();
        else
            getUIFeedbackInterface().onGoalFailed(e);
    }

    @Override
    public Environment getEnvironment() {
        LOGD(TAG, "In getEnvironment of " + GoalTemplate.class.getName());
        return environment;
    }

    @Override
    public void onEvent(Event event) throws PelteRiaException {
        LOGD(TAG, "In onEvent of " + GoalTemplate.class.getName());
        // PROCESS_END and CLOSING are only logged; every other event goes to the current task, and
        // any PelteRiaException it throws reaches the caller.
        switch ((EventType) event.getEventType()) {
            case PROCESS_END:
                LOGD(TAG, "Process End");
                break;
            case CLOSING:
                LOGD(TAG, "Closing..");
                break;
            default:
                getCurrentTask().onEvent(event);
                break;
        }
    }

    @Override
    public void start() {
        LOGD(TAG, "In start of " +  GoalTemplate.class.getName());

        // addTask must have been called before start, because next reads the size of tasks. After
        // the last task, e.g. the third of three, next returns null and the goal completes.
        currentTaskInfo = currentTaskInfo.next(tasks);
        if (currentTaskInfo == null) {
            getUIFeedbackInterface().onGoalCompleted();
        } else {
            status = Status.ACTIVE;
            getCurrentTask().pursue();
        }
    }



    public List<Task> getTasks() {
        LOGD(TAG, "In getTasks of " +  GoalTemplate.class.getName());
        return tasks;
    }

    public Task getCurrentTask() {
        LOGD(TAG, "In getCurrentTask of " +  GoalTemplate.class.getName());
        return currentTaskInfo.item;
    }

    @Override
    public Goal addTask(Task task) {
        LOGD(TAG, "In addTask of " +  GoalTemplate.class.getName());
        if (tasks == null)
            tasks = new ArrayList<Task>();
        tasks.add(task);
        return this;
    }

    @Override
    public void cleanup() {
        LOGD(TAG, "In cleanup of " + GoalTemplate.class.getName());
        // Repeated cleanup calls return here, so the environment and the tasks are torn down once.
        if (status == Status.CLEANED) return;
        environment.destroy();
        // Tasks are cleaned from last to first, after the environment is destroyed.
        for (int i = getTasks().size() - 1; i >= 0; i--) {
            getTasks().get(i).cleanup();
        }
        status = Status.CLEANED;
    }
}
