package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * The "deviceData_Out" part of a car's details (AboutCarResponseModel). No caller reads its
 * content, so it maps no keys.
 */
public class DeviceDataOut {
}
