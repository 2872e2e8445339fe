/*
 * Declares reverse geocoding from boxed latitude and longitude plus a Boolean sensor flag, taking
 * no auth header.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address.GoogleAddressResponseModel;

public interface GoogleAddressResolverIf {
    GoogleAddressResponseModel getAddressFromLocation(Double latitude,
                                                      Double longitude,
                                                      Boolean sensor);
}
