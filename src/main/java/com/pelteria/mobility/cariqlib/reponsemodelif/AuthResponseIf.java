/*
 * Getter-only contract for a response that bundles user details, car details, a
 * device-registration flag, a timezone model and a response JSON model.
 */
package com.pelteria.mobility.cariqlib.reponsemodelif;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserDetailsResponseModel;

public interface AuthResponseIf {

    UserDetailsResponseModel getUserDetails();
    CarDetailsResponseModel getCarDetails();
    Boolean getIsDeviceRegistered();
    TimeZoneResponseModel getItsTimezone();
    ResponseJsonModel getResponseJson();
}
