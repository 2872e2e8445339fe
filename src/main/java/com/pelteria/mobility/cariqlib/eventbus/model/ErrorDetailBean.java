/*
 * Pairs a boxed Long car id with an error code string; carId may be null, so unboxing it into a
 * long would throw.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class ErrorDetailBean {

  private Long carId;
  private String errorCode;

  public ErrorDetailBean(Long carId, String errorCode) {
    this.carId = carId;
    this.errorCode = errorCode;
  }

  public Long getCarId() {
    return carId;
  }

  public void setCarId(Long carId) {
    this.carId = carId;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }
}
