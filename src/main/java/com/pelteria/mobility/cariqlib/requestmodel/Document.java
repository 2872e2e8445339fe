/*
 * Pairs a document type with an expiry date, both strings. The @SerializedName values match the
 * field names, so the JSON keys are itsType and expiryDate. Setters let callers change either
 * value after construction.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document {

  public Document(String itsType, String expiryDate) {
    this.itsType = itsType;
    this.expiryDate = expiryDate;
  }

  @Expose
  @SerializedName("itsType")
  private String itsType;
  @Expose
  @SerializedName("expiryDate")
  private String expiryDate;
  
  public String getItsType() {
    return itsType;
  }

  public void setItsType(String itsType) {
    this.itsType = itsType;
  }

  public String getExpiryDate() {
    return expiryDate;
  }

  public void setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
  }
 
}
