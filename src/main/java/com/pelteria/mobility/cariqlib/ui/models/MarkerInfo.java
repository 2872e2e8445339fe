/*
 * Pair of a label and a place label, fixed by the constructor and read through the two getters; no
 * setters change them afterwards.
 */
package com.pelteria.mobility.cariqlib.ui.models;

public class MarkerInfo {

    private String label;
    private String labelPlace;

    public MarkerInfo(String label, String labelPlace) {
        this.label = label;
        this.labelPlace = labelPlace;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelPlace() {
        return labelPlace;
    }

}
