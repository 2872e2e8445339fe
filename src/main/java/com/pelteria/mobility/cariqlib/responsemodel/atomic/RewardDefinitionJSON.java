package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Definition of a reward (badge or leaderboard): name, type, description, image URL, whether it is
 * active, and how many ranks a leaderboard shows (rewardsCount). Serializable because it is passed
 * in fragment arguments and inside RewardResponseModel intent extras.
 */
public class RewardDefinitionJSON implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("active")
    private Boolean active;

    @Expose
    @SerializedName("rewardsCount")
    private Integer rewardsCount;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getRewardsCount() {
        return rewardsCount;
    }
}
