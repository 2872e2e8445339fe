/*
 * Creates, lists and deletes dynamic share links for a car by forwarding each call to a Retrofit
 * proxy of DynamicShareService built from the default REST adapter. Each method blocks for the
 * response, keeps no state of its own and lets UnauthorizedException propagate.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.DynamicShareInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.DynamicShareService;
import com.pelteria.mobility.cariqlib.uiinterface.DynamicShareInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class DynamicShareServiceImpl implements DynamicShareInterface {
    private DynamicShareService dynamicShareService = RestConnection.getRestAdapter().create(DynamicShareService.class);

    @Override
    public ResponseJsonModel createDynamicShareLink(String authToken, DynamicShareInput dynamicShareInput) throws UnauthorizedException {
        return dynamicShareService.createDynamicShareLink(authToken, dynamicShareInput);
    }

    /**
     * pageNumber and pageSize are Integer and passed unchecked; the result comes back wrapped in a
     * PaginationResponseModel of DynamicShareInfo entries.
     */
    @Override
    public PaginationResponseModel<DynamicShareInfo> getDynamicShares(String authToken, Long carId, Integer pageNumber, Integer pageSize)
            throws UnauthorizedException {
        return dynamicShareService.getDynamicShares(authToken, carId, pageNumber, pageSize);
    }

    /**
     * Deletion is keyed by the dynamicShareKey string rather than a numeric id, and the outcome is
     * reported in a ResponseJsonModel.
     */
    @Override
    public ResponseJsonModel deleteDynamicShare(String authToken, String dynamicShareKey) throws UnauthorizedException {
        return dynamicShareService.deleteDynamicShare(authToken, dynamicShareKey);
    }
}
