/*
 * Maps a record of id, times, user name, OTP, password, contact and message fields from JSON. Most
 * fields carry an m prefix, and their @SerializedName keys drop it: for example, "createdOn" maps
 * to mCreatedOn. Getters and setters are named without the prefix. The id and time fields are
 * boxed Longs and the used flag is a Boolean, so each stays null when its key is absent.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginAccessModel {

    @Expose
    @SerializedName("createdOn")
    private Long mCreatedOn;
    @Expose
    @SerializedName("id")
    private Long mId;
    @Expose
    @SerializedName("modifiedOn")
    private Long mModifiedOn;
    @Expose
    @SerializedName("otp")
    private String mOtp;
    @Expose
    @SerializedName("password")
    private String mPassword;
    @Expose
    @SerializedName("used")
    private Boolean mUsed;
    @Expose
    @SerializedName("userName")
    private String mUserName;
    @Expose
    @SerializedName("validTill")
    private Long mValidTill;
    /**
     * These three fields have no m prefix, so the field name and the JSON key match directly.
     */
    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("tempPassword")
    private String tempPassword;
    /**
     * Because the element type is Object, Gson picks the types itself. JSON strings become String,
     * numbers become Double, and objects become LinkedTreeMap, so callers must check each
     * element's type.
     */
    @Expose
    @SerializedName("messages")
    private List<Object> messages = null;

    public Long getCreatedOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(Long mCreatedOn) {
        this.mCreatedOn = mCreatedOn;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public Long getModifiedOn() {
        return mModifiedOn;
    }

    public void setModifiedOn(Long mModifiedOn) {
        this.mModifiedOn = mModifiedOn;
    }

    public String getOtp() {
        return mOtp;
    }

    public void setOtp(String mOtp) {
        this.mOtp = mOtp;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    /**
     * Returns a Boolean that may be null, and using it directly as an if condition then throws
     * NullPointerException.
     */
    public Boolean getUsed() {
        return mUsed;
    }

    public void setUsed(Boolean mUsed) {
        this.mUsed = mUsed;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    /**
     * May return null, because the field is boxed, so unbox only after a null check.
     */
    public Long getValidTill() {
        return mValidTill;
    }

    public void setValidTill(Long mValidTill) {
        this.mValidTill = mValidTill;
    }

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

}
