package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place shown on the trip replay map: name, address, rating and a photo URL. Name, address and
 * rating use the keys of a Google Places result.
 */
public class Place {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;

    @Expose
    @SerializedName("rating")
    private Double rating;

    @Expose
    @SerializedName("photoLink")
    private String photoLink;

    public String getName() {
        return name;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Double getRating() {
        return rating;
    }

    public String getPhotoLink() {
        return photoLink;
    }
}
