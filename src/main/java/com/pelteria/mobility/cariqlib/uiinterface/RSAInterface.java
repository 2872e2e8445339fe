/*
 * Declares two per-car reads, RSA information and the last known location, each keyed by token and
 * primitive car id.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RSAInfoResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface RSAInterface {

    RSAInfoResponseModel getRSAInfo(String accessToken,
                                    long carId) throws UnauthorizedException;

    /**
     * Returns a location model distinct from the RSA info model above.
     */
    LastLocationResponseModel getLastLocationDetail(String accessToken,
                                                    long carId) throws UnauthorizedException;
}
