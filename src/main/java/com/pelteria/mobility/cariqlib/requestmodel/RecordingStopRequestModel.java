/*
 * Holds the timestamp and uuid for stopping a recording, under the same JSON keys as
 * RecordingRequestModel but with no car id. Both fields have setters, and the no-argument
 * constructor leaves them null.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.RecordingStopRequestIf;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordingStopRequestModel implements RecordingStopRequestIf {

  @Expose
  @SerializedName("timestamp")
  private String timestamp;
  @Expose
  @SerializedName("uuid")
  private String uuid;

  public RecordingStopRequestModel() {
  }

  public RecordingStopRequestModel(String timestamp, String uuid) {
    this.timestamp = timestamp;
    this.uuid = uuid;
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
