package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /contact and PUT /contact/{contactId}: an emergency contact. phoneNumbers holds one
 * or two numbers joined by a comma, primary first; type is "SOS" for emergency contacts.
 */
public class AddEmergencyContactReqPojo {

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phoneNumbers")
    @Expose
    private String phoneNumbers;

    public AddEmergencyContactReqPojo(String firstName, String lastName, String type, String email,
                                      String phoneNumbers) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.type = type;
        this.email = email;
        this.phoneNumbers = phoneNumbers;
    }
}
