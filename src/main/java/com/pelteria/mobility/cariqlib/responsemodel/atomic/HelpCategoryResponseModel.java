/*
 * Holds one key/value pair that Gson reads from the JSON keys "key" and "value". Both values are
 * read-only after construction.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class HelpCategoryResponseModel {

    @Expose
    private String key;

    @Expose
    private String value;

    public HelpCategoryResponseModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Lets Gson create an instance with both fields null before it fills them.
     */
    public HelpCategoryResponseModel() {


    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
