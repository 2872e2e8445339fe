/*
 * Declares listing, creating and deleting dynamic shares of a car. Listing takes a boxed Long car
 * id and boxed Integer page number and size, returning a PaginationResponseModel of
 * DynamicShareInfo; creating sends a DynamicShareInput, and deleting names a share by its String
 * shareId. Each call takes the auth header first and may throw UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.DynamicShareInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface DynamicShareInterface {
    /**
     * To get the dynamic shares of a car
     */
    PaginationResponseModel<DynamicShareInfo> getDynamicShares(String authHeader,
                                                               Long carId,
                                                               Integer pageNumber,
                                                               Integer pageSize)
            throws UnauthorizedException;

    /**
     * To create dynamic share
     */
    ResponseJsonModel createDynamicShareLink(String authHeader,
                                             DynamicShareInput dynamicShareInput) throws UnauthorizedException;

    /**
     * To delete the dynamic share
     */
    ResponseJsonModel deleteDynamicShare(String authHeader,
                                         String shareId)
            throws UnauthorizedException;

}
