/*
 * Marks the start of a recording for a car with the car id, a timestamp string and a uuid, each
 * bound to an explicit JSON key by @SerializedName. Setters make every field mutable, so an
 * instance can be filled after construction.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.RecordingRequestIf;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordingRequestModel implements RecordingRequestIf {

  @Expose
  @SerializedName("carId")
  private Integer carId;
  @Expose
  @SerializedName("timestamp")
  private String timestamp;
  @Expose
  @SerializedName("uuid")
  private String uuid;

  /**
   * Leaves all three fields null until the setters are called.
   */
  public RecordingRequestModel() {
  }

  public RecordingRequestModel(Integer carId, String timestamp, String uuid) {
    this.carId = carId;
    this.timestamp = timestamp;
    this.uuid = uuid;
  }

  @Override
  public Integer getCarId() {
    return carId;
  }

  public void setCarId(Integer carId) {
    this.carId = carId;
  }

  @Override
  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
