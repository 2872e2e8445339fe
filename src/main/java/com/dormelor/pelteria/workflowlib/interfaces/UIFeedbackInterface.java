package com.dormelor.pelteria.workflowlib.interfaces;

import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;

/**
 * Interface between the UI layer and the Goal. Allows the background (logic) running to give updates to the
 * User Interface (it is upto UI to listen or not)
 *
 */

public interface UIFeedbackInterface {
    /**
     * These are goal-level outcomes. Per the interface comment, the UI is free to ignore any of
     * them.
     */
    void onGoalFailed(PelteRiaException exception);
    void onGoalCompleted();
    /**
     * percent is a plain int, and nothing in this interface bounds it to the range zero through a
     * hundred.
     */
    void onProgress(int percent);
    boolean onTaskAchieved(TaskType type);
    void setMessage(String message);
    boolean onTaskFailed(PelteRiaException exception);
}
