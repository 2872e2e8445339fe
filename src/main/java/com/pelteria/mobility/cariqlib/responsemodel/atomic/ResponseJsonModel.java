package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelteria.mobility.cariqlib.reponsemodelif.ResponseJsonIf;

import java.util.List;

/**
 * Generic acknowledgement of the server, e.g. {"messages":["ok"]}. Screens show the first message.
 */
public class ResponseJsonModel implements ResponseJsonIf {

    @Expose
    @SerializedName("messages")
    private List<String> messages;

    @Override
    public List<String> getMessages() {
        return messages;
    }
}
