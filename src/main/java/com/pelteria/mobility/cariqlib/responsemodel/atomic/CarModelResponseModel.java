/*
 * Describes one car model variant as delivered by Gson. Five identifying values are set through
 * the constructor and are read-only afterwards, while specification figures such as tyre
 * pressures, tank capacity and estimated price also have setters. Natural ordering uses only the
 * variant string, so sorting a list orders models by variant and ignores name, year and id. All
 * fields are boxed, so any absent JSON key leaves null.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class CarModelResponseModel implements Comparable<CarModelResponseModel> {

    @Expose
    private String carModel;
    @Expose
    private Integer itsYear;
    @Expose
    private String fuelType;
    @Expose
    private String variant;
    @Expose
    private Long id;
    @Expose
    private String fuelVoltageRange;
    @Expose
    private Double milage;
    @Expose
    private Double rearTyrePressure;
    @Expose
    private Double frontTyrePressure;
    /**
     * gearCount is stored as a Double like the other figures, so a value such as 5 is held as 5.0.
     */
    @Expose
    private Double gearCount;
    @Expose
    private Double tankCapacity;
    @Expose
    private Double estimatePrice;

    public CarModelResponseModel() {
    }

    /**
     * Sets only the identifying values and leaves every specification field null until its setter
     * is called or Gson fills it.
     */
    public CarModelResponseModel(String carModel, Integer itsYear, String fuelType, String variant, Long id) {
        super();
        this.carModel = carModel;
        this.itsYear = itsYear;
        this.fuelType = fuelType;
        this.variant = variant;
        this.id = id;
    }

    public String getCarModel() {
        return carModel;
    }

    public Integer getItsYear() {
        return itsYear;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getVariant() {
        return variant;
    }

    public Long getId() {
        return id;
    }

    public String getFuelVoltageRange() {
        return fuelVoltageRange;
    }

    public void setFuelVoltageRange(String fuelVoltageRange) {
        this.fuelVoltageRange = fuelVoltageRange;
    }

    public Double getMilage() {
        return milage;
    }

    public void setMilage(Double milage) {
        this.milage = milage;
    }

    public Double getRearTyrePressure() {
        return rearTyrePressure;
    }

    public void setRearTyrePressure(Double rearTyrePressure) {
        this.rearTyrePressure = rearTyrePressure;
    }

    public Double getFrontTyrePressure() {
        return frontTyrePressure;
    }

    public void setFrontTyrePressure(Double frontTyrePressure) {
        this.frontTyrePressure = frontTyrePressure;
    }

    public Double getGearCount() {
        return gearCount;
    }

    public void setGearCount(Double gearCount) {
        this.gearCount = gearCount;
    }

    public Double getTankCapacity() {
        return tankCapacity;
    }

    public void setTankCapacity(Double tankCapacity) {
        this.tankCapacity = tankCapacity;
    }

    public Double getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(Double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    /**
     * Compares variant strings case-sensitively, so "AT" against "MT" gives a negative result.
     * When either variant is null the result is 0, and the two models are treated as equal
     * whatever their other fields hold.
     */
    @Override
    public int compareTo(CarModelResponseModel another) {
        int compareValue = 0;
        if (variant != null && another.variant != null) {
            compareValue = variant.compareTo(another.variant);
            if (compareValue == 0) {
                compareValue = variant.compareTo(another.variant);
            }
        }
        return compareValue;
    }
}
