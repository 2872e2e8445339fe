/*
 * Models one awarded reward read from JSON: the user and car that received it, the definition it
 * comes from, when it was awarded and until when it is valid, plus rank, total count, score and
 * nested definition, car and user objects. Two colour fields carry no @Expose, so under a Gson
 * that requires @Expose they are reached only through their accessors. Every other field has a
 * plain getter and setter.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardResponseModel implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    @Expose
    @SerializedName("carId")
    private Integer carId;
    @Expose
    @SerializedName("rewardDefId")
    private Integer rewardDefId;

    /**
     * Timestamps are kept as raw Long values; nothing here converts them or checks that validTill
     * comes after awardedOn.
     */
    @Expose
    @SerializedName("awardedOn")
    private Long awardedOn;

    @Expose
    @SerializedName("validTill")
    private Long validTill;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number becomes a Double,
     * a string a String, an object a map and an array a list. Callers must check the type before
     * casting.
     */
    @Expose
    @SerializedName("rewardLevel")
    private Object rewardLevel;

    @Expose
    @SerializedName("rank")
    private Integer rank;

    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;

    @Expose
    @SerializedName("score")
    private Double score;

    @Expose
    @SerializedName("createdOn")
    private Long createdOn;

    @Expose
    @SerializedName("modifiedOn")
    private Long modifiedOn;

    @Expose
    @SerializedName("rewardDefinitionJSON")
    private RewardDefinitionJSON rewardDefinitionJSON;

    private String imageBackgroundColor="";

    private String activeUserColor="";

    /**
     * Gson deserializes the nested types recursively, and a missing key leaves the reference null.
     */
    @Expose
    @SerializedName("carJSON")
    private CarJSON carJSON;

    @Expose
    @SerializedName("userJSON")
    private UserJSON userJSON;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCarId() {
        return carId;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public Integer getRewardDefId() {
        return rewardDefId;
    }

    public void setRewardDefId(Integer rewardDefId) {
        this.rewardDefId = rewardDefId;
    }

    public Long getAwardedOn() {
        return awardedOn;
    }

    public void setAwardedOn(Long awardedOn) {
        this.awardedOn = awardedOn;
    }

    public Long getValidTill() {
        return validTill;
    }

    public void setValidTill(Long validTill) {
        this.validTill = validTill;
    }

    public Object getRewardLevel() {
        return rewardLevel;
    }

    public void setRewardLevel(Object rewardLevel) {
        this.rewardLevel = rewardLevel;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(Long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }


    public RewardDefinitionJSON getRewardDefinitionJSON() {
        return rewardDefinitionJSON;
    }

    public void setRewardDefinitionJSON(RewardDefinitionJSON rewardDefinitionJSON) {
        this.rewardDefinitionJSON = rewardDefinitionJSON;
    }

    public CarJSON getCarJSON() {
        return carJSON;
    }

    public void setCarJSON(CarJSON carJSON) {
        this.carJSON = carJSON;
    }

    public UserJSON getUserJSON() {
        return userJSON;
    }

    public void setUserJSON(UserJSON userJSON) {
        this.userJSON = userJSON;
    }

    public String getImageBackgroundColor() {
        return imageBackgroundColor;
    }

    public void setImageBackgroundColor(String imageBackgroundColor) {
        this.imageBackgroundColor = imageBackgroundColor;
    }

    public String getActiveUserColor() {
        return activeUserColor;
    }

    public void setActiveUserColor(String activeUserColor) {
        this.activeUserColor = activeUserColor;
    }

    @Override
    public String toString() {
        // Lists every exposed field in a fixed order, with id placed after score, and leaves out
        // both colour fields. Nested objects print through their own toString, and null ones print
        // as "null".
        return "RewardResponseModel{" +
                "userId=" + userId +
                ", carId=" + carId +
                ", rewardDefId=" + rewardDefId +
                ", awardedOn=" + awardedOn +
                ", validTill=" + validTill +
                ", rewardLevel=" + rewardLevel +
                ", rank=" + rank +
                ", totalCount=" + totalCount +
                ", score=" + score +
                ", id=" + id +
                ", createdOn=" + createdOn +
                ", modifiedOn=" + modifiedOn +
                ", rewardDefinitionJSON=" + rewardDefinitionJSON +
                ", carJSON=" + carJSON +
                ", userJSON=" + userJSON +
                '}';
    }
}
