/*
 * Holds one log row of vehicle readings with its log time as a string. The readings are speed,
 * rpm, engine load, airflow rate, coolant temperature, fuel level input and kilometers driven.
 * Values come from Gson or the constructor and are read through getters.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class LogTimeHistoryResponseModel {

    /**
     * All readings are primitives, so a key missing from the JSON leaves 0 or 0.0, which cannot be
     * told apart from a real zero reading.
     */
    @Expose
    private int speed;

    @Expose
    private double rpm;

    @Expose
    private double engineLoad;

    @Expose
    private double mafAirflowRate;

    /**
     * The int fields reject a fractional JSON number such as 12.5, which makes Gson fail the whole
     * parse. The double fields accept it.
     */
    @Expose
    private int engineCoolantTemp;

    @Expose
    private double fuelLevelInput;

    @Expose
    private int kilometerDriven;

    @Expose
    private String logTime;

    public LogTimeHistoryResponseModel(){
    }


    public LogTimeHistoryResponseModel(int speed, double rpm, double engineLoad, double mafAirflowRate, int engineCoolantTemp, double fuelLevelInput, int kilometerDriven,String logTime) {
        this.speed = speed;
        this.rpm = rpm;
        this.engineLoad = engineLoad;
        this.mafAirflowRate = mafAirflowRate;
        this.engineCoolantTemp = engineCoolantTemp;
        this.fuelLevelInput = fuelLevelInput;
        this.kilometerDriven = kilometerDriven;
        this.logTime=logTime;
    }

    public int getSpeed() {
        return speed;
    }

    public double getRpm() {
        return rpm;
    }

    public double getEngineLoad() {
        return engineLoad;
    }

    public double getMafAirflowRate() {
        return mafAirflowRate;
    }

    public int getEngineCoolantTemp() {
        return engineCoolantTemp;
    }

    public double getFuelLevelInput() {
        return fuelLevelInput;
    }

    public int getKilometerDriven() {
        return kilometerDriven;
    }

    public String getLogTime() {
        return logTime;
    }


}
