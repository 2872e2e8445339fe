/*
 * Holds an id and the messages returned with it. The constructor or Gson sets both once, and they
 * are exposed read-only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ResponseWithIdModel {
    @Expose
    private List<String> messages;

    @Expose
    private String id;

    public ResponseWithIdModel() {
    }

    public ResponseWithIdModel(List<String> messages, String id) {
        this.messages = messages;
        this.id = id;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getId() {
        return id;
    }
}
