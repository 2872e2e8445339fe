/*
 * Holds car health figures read by Gson: three primitive doubles that default to 0.0 when absent,
 * and three status strings that stay null, all read-only through getters.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class CarHealthDetailResponseModel {

    @Expose
    private double voltage;

    @Expose
    private double fuelLevel;

    @Expose
    private double health;

    @Expose
    private String carScore;

    @Expose
    private String batteryStatus;

    @Expose
    private String healthStatus;

    public CarHealthDetailResponseModel() {
    }

    public CarHealthDetailResponseModel(double voltage, double fuelLevel, double health, String carScore, String batteryStatus, String healthStatus) {
        this.voltage = voltage;
        this.fuelLevel = fuelLevel;
        this.health = health;
        this.carScore = carScore;
        this.batteryStatus = batteryStatus;
        this.healthStatus = healthStatus;
    }

    public double getVoltage() {
        return voltage;
    }

    public double getFuelLevel() {
        return fuelLevel;
    }

    public double getHealth() {
        return health;
    }

    public String getCarScore() {
        return carScore;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, so a null string prints as 'null'.
     * For example, with voltage 12.5 and healthStatus null, the text contains voltage=12.5 and
     * healthStatus='null'.
     */
    @Override
    public String toString() {
        return "CarHealthDetailResponseModel{" +
                "voltage=" + voltage +
                ", fuelLevel=" + fuelLevel +
                ", health=" + health +
                ", carScore='" + carScore + '\'' +
                ", batteryStatus='" + batteryStatus + '\'' +
                ", healthStatus='" + healthStatus + '\'' +
                '}';
    }
}
