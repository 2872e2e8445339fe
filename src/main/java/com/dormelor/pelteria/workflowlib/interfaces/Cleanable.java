package com.dormelor.pelteria.workflowlib.interfaces;

/**
 * Interface implemented by Goal, Task and Stages and adds the responsibility of cleaning up of these objects
 *
 */

public interface Cleanable {
    /**
     * Method responsibility is to close loose any resources that is help by the implementing class
     * Need to implement empty method is there are no resources involved
     */
    void cleanup();
}
