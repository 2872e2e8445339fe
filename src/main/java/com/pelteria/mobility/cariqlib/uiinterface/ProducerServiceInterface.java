/*
 * Declares one paged lookup of producer service data around a location, returned as a list.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ProducerServiceResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface ProducerServiceInterface {
    /**
     * Every filter is boxed, so any of them may be passed as null. regionSizeKm is a String, and
     * pageNo comes before pageSize, both as Long.
     */
    List<ProducerServiceResponseModel> fetchProducerServiceData(String
                                                                        accessToken,
                                                                String category,
                                                                Double latitude,
                                                                Double longitude,
                                                                String regionSizeKm,
                                                                Long pageNo,
                                                                Long pageSize) throws UnauthorizedException;
}
