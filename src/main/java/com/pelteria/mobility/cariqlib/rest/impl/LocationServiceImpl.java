/*
 * Fetches location service data for a service name, coordinates, region and page through a
 * LocationService proxy. The proxy is built on the connection from
 * RestConnection.connectToConnectIQ.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LocationServiceResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.LocationService;
import com.pelteria.mobility.cariqlib.uiinterface.LocationServiceInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.RetrofitError;

public class LocationServiceImpl implements LocationServiceInterface {

    /**
     * This field is package-private, so other classes in this package can read or replace the
     * proxy.
     */
    LocationService locationService;

    {
        locationService = RestConnection.connectToConnectIQ().create(LocationService.class);
    }

    @Override
    public List<LocationServiceResponseModel> fetchLocationServiceData(String bearerToken, String serviceName, Double latitude, Double longitude, String region, Long pageNo, Long pageSize)
            throws UnauthorizedException, RetrofitError {
        // RetrofitError is unchecked, so listing it in throws serves only as documentation.
        return locationService.fetchLocationServiceData(bearerToken, serviceName, latitude, longitude, region, pageNo, pageSize);
    }
}
