/*
 * Holds an image URL and a list of message strings, mapped from the JSON keys "imageUrl" and
 * "messages". Only the URL has a setter.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageDocumentResponseModel {
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("messages")
    private List<String> messages;

    public ImageDocumentResponseModel(){

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getMessages() {
        return messages;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getMessages.
     */
    public ImageDocumentResponseModel(String imageUrl, List<String> messages) {
        this.imageUrl = imageUrl;
        this.messages = messages;
    }

}
