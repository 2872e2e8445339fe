package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fleet driver: an entry of the driver list and the driver associated with a car, and the body
 * sent to add or update a driver. Dates are "yyyy-MM-dd HH:mm:ss" from the server, or
 * "yyyy-MM-dd" when picked on the add-driver screen. The id and picture come only from the server.
 */
public class DriverResponseModel {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;

    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @Expose
    @SerializedName("licenseNumber")
    private String licenseNumber;

    @Expose
    @SerializedName("licenseIssueDate")
    private String licenseIssueDate;

    @Expose
    @SerializedName("licenseExpiryDate")
    private String licenseExpiryDate;

    @Expose
    @SerializedName("joiningDate")
    private String joiningDate;

    @Expose
    @SerializedName("driverImage")
    private String driverImage;

    public DriverResponseModel(String firstName, String lastName, String address, String contactNumber,
                               String dateOfBirth, String licenseNumber, String licenseIssueDate,
                               String licenseExpiryDate, String joiningDate) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.contactNumber = contactNumber;
        this.dateOfBirth = dateOfBirth;
        this.licenseNumber = licenseNumber;
        this.licenseIssueDate = licenseIssueDate;
        this.licenseExpiryDate = licenseExpiryDate;
        this.joiningDate = joiningDate;
    }

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseIssueDate() {
        return licenseIssueDate;
    }

    public String getLicenseExpiryDate() {
        return licenseExpiryDate;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getDriverImage() {
        return driverImage;
    }
}
