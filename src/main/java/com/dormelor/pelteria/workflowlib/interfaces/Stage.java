package com.dormelor.pelteria.workflowlib.interfaces;

import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Event;

/**
 * Like Goal and Task, a stage receives events and may throw PelteRiaException while handling one.
 */
public interface Stage extends Cleanable {
    void onEvent(Event event) throws PelteRiaException;
    void execute();
}
