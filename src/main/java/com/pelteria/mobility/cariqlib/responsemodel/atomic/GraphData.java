/*
 * Holds two arrays, numeric hours and day labels, which the constructor and setters store by
 * reference. Nothing checks that their lengths match or that either array is non-null.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

public class GraphData {
    private double [] mHours;
    private String [] dayOfWeek;

    public GraphData(double[] mHours, String[] dayOfWeek) {
        this.mHours = mHours;
        this.dayOfWeek = dayOfWeek;
    }

    public double[] getmHours() {
        return mHours;
    }

    public void setmHours(double[] mHours) {
        this.mHours = mHours;
    }

    public String[] getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String[] dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }
}
