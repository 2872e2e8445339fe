/*
 * Declares the task contract: pursue starts work, onEvent takes events and may throw
 * PelteRiaException, onFailure takes an exception, and getters expose type, goal and environment.
 */
package com.dormelor.pelteria.workflowlib.interfaces;

import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;

public interface Task extends Cleanable{
    void pursue();
    void onEvent(Event event)throws PelteRiaException;
    void onFailure(PelteRiaException exception);
    TaskType getType();
    Goal getGoal();
    Environment getEnvironment();
}
