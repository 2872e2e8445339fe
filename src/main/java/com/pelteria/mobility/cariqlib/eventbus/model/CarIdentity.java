/*
 * Car identity record whose connection flag, name and id are final, while deviceId stays mutable.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class CarIdentity {
  private final String TAG = CarIdentity.class.getSimpleName();

  public final boolean isConnected;
  public final String carName;
  public final String carId;
  public String deviceId;


  /**
   * Leaves deviceId null, unlike the one-argument form, which sets it to an empty string.
   */
  public CarIdentity(boolean isConnected, String carName, String carId) {
    this.isConnected = isConnected;
    this.carName = carName;
    this.carId = carId;
  }

  public CarIdentity(boolean isConnected, String carName, String carId, String deviceId) {
    this.isConnected = isConnected;
    this.carName = carName;
    this.carId = carId;
    this.deviceId = deviceId;
  }

  /**
   * Any car given with a device id counts as connected and gets an empty name.
   */
  public CarIdentity(String carId, String deviceId) {
    this(true, "", carId, deviceId);
  }

  public CarIdentity(String carId) {
    this(false, "", carId, "");
  }
}
