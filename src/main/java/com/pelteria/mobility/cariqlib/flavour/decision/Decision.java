/*
 * Supplies the two-step activity that decides on a subject and then acts upon it.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

public interface Decision {
    DecisionActivity getDecisionActivity();
}
