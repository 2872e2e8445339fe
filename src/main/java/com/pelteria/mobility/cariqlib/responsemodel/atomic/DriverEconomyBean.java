/*
 * Holds a driver economy report for a date range: three percentage figures and a speed variance,
 * each paired with an Integer indicator, plus an economy score, fuel spend, saving and distance
 * covered. Gson maps each field to the JSON key of the same name, and every getter and setter
 * passes its value through unchanged with no computation. All fields are boxed types or strings,
 * so any key the server omits stays null and must be checked before unboxing to a primitive.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverEconomyBean {

    @Expose
    @SerializedName("idlingPercentage")
    private Double idlingPercentage;
    /**
     * Each Indicator field goes with the figure just above it as a separate Integer; nothing in
     * this class links or checks the two, so setting one leaves the other as it was.
     */
    @Expose
    @SerializedName("idlingPercentageIndicator")
    private Integer idlingPercentageIndicator;

    @Expose
    @SerializedName("wrongGearPercentage")
    private Double wrongGearPercentage;
    @Expose
    @SerializedName("wrongGearPercentageIndicator")
    private Integer wrongGearPercentageIndicator;

    @Expose
    @SerializedName("speedVariance")
    private Double speedVariance;
    @Expose
    @SerializedName("speedVarianceIndicator")
    private Integer speedVarianceIndicator;

    /**
     * economyScore is stored as given and is not computed here from the percentages or the
     * variance.
     */
    @Expose
    @SerializedName("economyScore")
    private Double economyScore;


    /**
     * saving and spentOnFuel are independent Doubles; this class derives neither from the other or
     * from kmCovered.
     */
    @Expose
    @SerializedName("saving")
    private Double saving;

    @Expose
    @SerializedName("spentOnFuel")
    private Double spentOnFuel;


    @Expose
    @SerializedName("nonEconomySpeedPercentage")
    private Double nonEconomySpeedPercentage;

    @Expose
    @SerializedName("nonEconomySpeedPercentageIndicator")
    private Integer nonEconomySpeedPercentageIndicator;


    /**
     * fromDate and toDate stay as the raw JSON strings, with no parsing and no check that fromDate
     * comes before toDate.
     */
    @Expose
    @SerializedName("fromDate")
    private String fromDate;

    @Expose
    @SerializedName("toDate")
    private String toDate;

    /**
     * kmCovered is a Double, so fractional distances such as 12.5 are kept as sent.
     */
    @Expose
    @SerializedName("kmCovered")
    private Double kmCovered;

    public Double getIdlingPercentage() {
        return idlingPercentage;
    }

    public void setIdlingPercentage(Double idlingPercentage) {
        this.idlingPercentage = idlingPercentage;
    }

    public Integer getIdlingPercentageIndicator() {
        return idlingPercentageIndicator;
    }

    public void setIdlingPercentageIndicator(Integer idlingPercentageIndicator) {
        this.idlingPercentageIndicator = idlingPercentageIndicator;
    }

    public Double getWrongGearPercentage() {
        return wrongGearPercentage;
    }

    public void setWrongGearPercentage(Double wrongGearPercentage) {
        this.wrongGearPercentage = wrongGearPercentage;
    }

    public Integer getWrongGearPercentageIndicator() {
        return wrongGearPercentageIndicator;
    }

    public void setWrongGearPercentageIndicator(Integer wrongGearPercentageIndicator) {
        this.wrongGearPercentageIndicator = wrongGearPercentageIndicator;
    }

    public Double getSpeedVariance() {
        return speedVariance;
    }

    public void setSpeedVariance(Double speedVariance) {
        this.speedVariance = speedVariance;
    }

    public Integer getSpeedVarianceIndicator() {
        return speedVarianceIndicator;
    }

    public void setSpeedVarianceIndicator(Integer speedVarianceIndicator) {
        this.speedVarianceIndicator = speedVarianceIndicator;
    }

    public Double getEconomyScore() {
        return economyScore;
    }

    public void setEconomyScore(Double economyScore) {
        this.economyScore = economyScore;
    }

    public Double getSaving() {
        return saving;
    }

    public void setSaving(Double saving) {
        this.saving = saving;
    }

    public Double getSpentOnFuel() {
        return spentOnFuel;
    }

    public void setSpentOnFuel(Double spentOnFuel) {
        this.spentOnFuel = spentOnFuel;
    }

    public Double getNonEconomySpeedPercentage() {
        return nonEconomySpeedPercentage;
    }

    public void setNonEconomySpeedPercentage(Double nonEconomySpeedPercentage) {
        this.nonEconomySpeedPercentage = nonEconomySpeedPercentage;
    }

    public Integer getNonEconomySpeedPercentageIndicator() {
        return nonEconomySpeedPercentageIndicator;
    }

    public void setNonEconomySpeedPercentageIndicator(Integer nonEconomySpeedPercentageIndicator) {
        this.nonEconomySpeedPercentageIndicator = nonEconomySpeedPercentageIndicator;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public Double getKmCovered() {
        return kmCovered;
    }

    public void setKmCovered(Double kmCovered) {
        this.kmCovered = kmCovered;
    }
}
