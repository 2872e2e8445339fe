/*
 * Holds a car id and a pid as boxed Long values, both nullable and both replaceable through
 * setters.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when carId Notification is pressed
 */
public class NotificationDetailBean {

    /**
     * Long rather than long, so unboxing a null value throws NullPointerException.
     */
    private Long carId;
    private Long pid;

    public NotificationDetailBean(Long carId, Long pid) {
        this.carId = carId;
        this.pid = pid;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }
}
