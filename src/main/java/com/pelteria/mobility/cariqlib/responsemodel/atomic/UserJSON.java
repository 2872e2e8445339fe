package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user of a leaderboard entry (RewardResponseModel.userJSON): name and profile picture URL.
 * Serializable because RewardResponseModel travels as an intent extra.
 */
public class UserJSON implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("imageName")
    private String imageName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageName() {
        return imageName;
    }
}
