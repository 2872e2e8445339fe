/*
 * Describes one badge earned for a car, as read by Gson or built through the constructor, and
 * exposes it through getters only; the dates and the range stay as raw strings with no parsing.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class DetailBadgesResponseModel {

    @Expose
    private String type;
    /**
     * level and carId are primitives, so when the JSON omits them they stay 0 rather than null,
     * and a missing value cannot be told apart from a sent zero.
     */
    @Expose
    private int level;
    @Expose
    private String birthDate;
    @Expose
    private String expiryDate;
    @Expose
    private int carId;
    @Expose
    private String description;
    @Expose
    private String badgeName;
    @Expose
    private String badgeRange;

    public DetailBadgesResponseModel() {
    }

    public DetailBadgesResponseModel(String type, int level, String birthDate, String expiryDate,
                                     int carId, String description, String badgeName, String badgeRange) {
        super();
        this.type = type;
        this.level = level;
        this.birthDate = birthDate;
        this.expiryDate = expiryDate;
        this.carId = carId;
        this.description = description;
        this.badgeName = badgeName;
        this.badgeRange = badgeRange;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getCarId() {
        return carId;
    }

    public String getDescription() {
        return description;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getBadgeRange() {
        return badgeRange;
    }

}
