/*
 * Has the same shape as ImageDocumentResponseModel, but without @SerializedName, so the JSON keys
 * come from the field names. It has no setters, so values are fixed once constructed or
 * deserialized.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ImageResponseModel {
    @Expose
    private String imageUrl;

    @Expose
    private List<String> messages;

    public ImageResponseModel(){

    }

    public ImageResponseModel(String imageUrl,List<String> messages){
        this.imageUrl=imageUrl;
        this.messages=messages;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public List<String> getMessages() {
        return messages;
    }



}
