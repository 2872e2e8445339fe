/*
 * Wraps the object a decision acts on; the view-based activities cast it to View.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

public class DecisionSubject {

    private Object subject;

    public DecisionSubject(Object object) {
        this.subject = object;
    }

    public Object getSubject() {
        return this.subject;
    }
}
