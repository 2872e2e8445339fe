/*
 * Has no fields, so deserializing any JSON into it keeps no data.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

public class GoogleAddressResponseModel {
}
