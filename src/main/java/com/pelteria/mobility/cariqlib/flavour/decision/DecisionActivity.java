/*
 * Contract where decide returns whether act should then run on the same subject.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

public interface DecisionActivity {
    boolean decide(DecisionSubject subjectObject);
    void act(DecisionSubject subjectObject);
}
