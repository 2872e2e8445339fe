package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * One row of the driver and vehicle spinners of the fleet screens: a display name and the driver
 * or car id. Id 0 marks the "Select ..." prompt row. The spinners use plain ArrayAdapters, so
 * toString gives the shown text.
 */
public class DriverVehicleSpinnerModel {

    private String name;
    private int id;

    public DriverVehicleSpinnerModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
