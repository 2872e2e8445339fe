/*
 * Declares a read and an update of a car's geofence setting, keyed by access token and primitive
 * car id.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.GeoFenceSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GeoFenceResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface UserCarSettingInterface {

    GeoFenceResponseModel getGeoFenceSetting(String accessToken,
                                             long carId) throws UnauthorizedException;

    /**
     * The update sends a request interface, while the read returns a separate response model.
     */
    ResponseJsonModel updateGeoFenceSetting(
            String accessToken,
            long carId,
            GeoFenceSettingRequestIf geoFenceSettingIf) throws UnauthorizedException;
}
