/*
 * Holds one diagnostic code entry for a make, model and year, with its descriptions, symptoms,
 * causes and solutions, as read by Gson or built through the constructor, and read through getters
 * only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class ErrorCodeResponseModel {

    @Expose
    private String code;
    @Expose
    private String make;
    @Expose
    private String model;
    @Expose
    private int itsYear;
    @Expose
    private String description;
    @Expose
    private String desc_alt;
    @Expose
    private String meaning;
    @Expose
    private String symptoms;
    @Expose
    private String causes;
    @Expose
    private String solutions;
    /**
     * weight, itsYear and id are primitives, so any of them missing from the JSON stays 0 instead
     * of null.
     */
    @Expose
    private int weight;
    @Expose
    private long id;

    public ErrorCodeResponseModel() {
    }

    /**
     * Takes all twelve values in field order; the int and long arguments cannot be null, unlike
     * the string ones.
     */
    public ErrorCodeResponseModel(String code, String make, String model, int itsYear,
            String description, String desc_alt, String meaning, String symptoms, String causes,
            String solutions, int weight, long id) {
        super();
        this.code = code;
        this.make = make;
        this.model = model;
        this.itsYear = itsYear;
        this.description = description;
        this.desc_alt = desc_alt;
        this.meaning = meaning;
        this.symptoms = symptoms;
        this.causes = causes;
        this.solutions = solutions;
        this.weight = weight;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public int getItsYear() {
        return itsYear;
    }

    public String getDescription() {
        return description;
    }

    public String getDesc_alt() {
        return desc_alt;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getCauses() {
        return causes;
    }

    public String getSolutions() {
        return solutions;
    }

    public int getWeight() {
        return weight;
    }

    public long getId() {
        return id;
    }

}
