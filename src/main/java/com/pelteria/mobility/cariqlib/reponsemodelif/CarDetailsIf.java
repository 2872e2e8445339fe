/*
 * Getter-only contract for a car record: identifiers for the car, device, service, workshop, user,
 * make and model, plus descriptive text fields. getServiceId and getWorkshopId return primitive
 * long, so unlike the boxed identifiers they cannot be null; getItsYear is typed Object.
 */
package com.pelteria.mobility.cariqlib.reponsemodelif;

public interface CarDetailsIf {

    Long getId();

    Integer getDeviceId();

    String getVin();

    long getServiceId();

    long getWorkshopId();

    String getNickName();

    String getMake();

    String getModel();

    Integer getMakeId();

    Integer getModelId();

    String getFuelType();

    String getRegistrationNumber();

    String getPurchaseDate();

    Object getItsYear();

    Integer getKmCovered();

    Integer getUserId();

    String getSmartplugSign();

    String getAdditionalInfo();

    String getAgent();

    String getDeviceNumber();

    String getDeviceSerial();

    String getImageUrl();

    String getRegisterOn();

}
