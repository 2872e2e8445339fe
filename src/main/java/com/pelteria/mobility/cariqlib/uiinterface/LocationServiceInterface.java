package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LocationServiceResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface LocationServiceInterface {
    /**
     * The coordinate and paging arguments are boxed Double and Long, so null can be passed through
     * to the implementation. serviceName and region are plain Strings.
     */
    List<LocationServiceResponseModel> fetchLocationServiceData(String authHeader,
                                                                String serviceName,
                                                                Double latitude,
                                                                Double longitude,
                                                                String  region,
                                                                Long pageNo,
                                                                Long pageSize) throws UnauthorizedException;
}
