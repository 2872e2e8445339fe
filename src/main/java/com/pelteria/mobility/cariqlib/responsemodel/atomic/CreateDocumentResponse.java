/*
 * Holds the result of a document creation call: the document id, read from the JSON key
 * "documentId", and any message strings that came with it.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateDocumentResponse {
    @SerializedName("messages")
    @Expose
    private List<String> messages = new ArrayList<String>();

    @SerializedName("documentId")
    @Expose
    private Long id;

    /**
     * Replaces the empty list from the field initializer with the given one, so passing null
     * leaves messages null.
     */
    public CreateDocumentResponse(List<String> messages, Long id) {
        super();
        this.messages = messages;
        this.id = id;
    }

    public List<String> getMessages() {
        return messages;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
