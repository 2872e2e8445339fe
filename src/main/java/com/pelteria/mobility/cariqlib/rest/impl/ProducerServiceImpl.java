/*
 * Fetches producer service data for a category around a point. The proxy is built on
 * RestConnection's connectToConnectIQ connection, not on the getRestAdapter adapter that most
 * classes here use.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ProducerServiceResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ProducerService;
import com.pelteria.mobility.cariqlib.uiinterface.ProducerServiceInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class ProducerServiceImpl implements ProducerServiceInterface {
    /**
     * Because this uses connectToConnectIQ, these calls go over a different connection than
     * proxies made with getRestAdapter. Changing the factory call changes which connection carries
     * them.
     */
    private ProducerService producerService = RestConnection.connectToConnectIQ().create(ProducerService.class);

    /**
     * The location and paging arguments are boxed, so a caller may pass null; it is handed on as
     * is.
     */
    @Override
    public List<ProducerServiceResponseModel> fetchProducerServiceData(String access_token, String category, Double latitude,
                                                                       Double longitude, String regionSizeKm, Long pageNo, Long pageSize) throws UnauthorizedException{
        return producerService.fetchProducerServiceData(access_token,category,latitude,longitude,regionSizeKm,pageNo,pageSize);
    }
}
