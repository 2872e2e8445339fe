/*
 * Holds a label, sub-text and boolean status behind getters only; nothing in the class assigns
 * them, so they stay null and false unless set reflectively.
 */
package com.pelteria.mobility.cariqlib.ui.models;

public class HealthStatusBean {

    private String label;

    private String subText;

    private boolean status;

    public String getLabel() {
        return label;
    }

    public String getSubText() {
        return subText;
    }

    public boolean isStatus() {
        return status;
    }
}
