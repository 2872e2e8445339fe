package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Reply of the deviceless recording start, stop and packet upload calls. No caller reads its content.
 */
public class DevicelessResponseModel {
}
