package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error body of the server, {"messages":["text"]}, read by RestErrorHandler for HTTP 400. The
 * data sync upload also returns this shape.
 */
public class RestError {

    @Expose
    @SerializedName("messages")
    private List<String> messages;

    public List<String> getMessages() {
        return messages;
    }
}
