/*
 * Wraps garage calls around a GarageConnectService proxy on the general RestConnection adapter:
 * bills, bill details, payment links, garage association, the city list and paged garage search.
 * Most methods forward their arguments one to one. getBills reorders its arguments, and getGarages
 * calls a service method with a different name. The class keeps no state between calls beyond the
 * proxy.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.GarageAssociationBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillDetails;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaymentRequestResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.GarageConnectService;
import com.pelteria.mobility.cariqlib.uiinterface.GarageConnectInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class GarageConnectServiceImpl implements GarageConnectInterface {
    private GarageConnectService garageConnectService;

    {
        // Created in an instance initializer, so each instance holds its own proxy.
        garageConnectService = RestConnection.getRestAdapter().create(GarageConnectService.class);
    }
    @Override
    public PaginationResponseModel<BillInfo> getBills(String token, long pageNumber, long pageSize, long carId) throws UnauthorizedException {
        // The service takes the car id before page number and page size, so the arguments are
        // reordered here. Restoring this method's own order would send the page number as the car id.
        return garageConnectService.getBills(token, carId, pageNumber, pageSize);
    }

    /**
     * billId is a primitive long, so callers cannot pass null. getPaymentLink below also takes a
     * long bill id.
     */
    public BillDetails getBillDetails(String token, long billId) throws UnauthorizedException {
        return garageConnectService.getBillDetails(token, billId);
    }

    @Override
    public ResponseJsonModel associateGarage(String token, GarageAssociationBean garageAssociationModel) throws UnauthorizedException {
        return garageConnectService.associateGarage(token, garageAssociationModel);
    }

    @Override
    public GarageInfo getGarageInfo(String token, long garageId) throws UnauthorizedException {
        return garageConnectService.getGarageInfo(token, garageId);
    }

    @Override
    public List<String> getCityList(String token) throws UnauthorizedException {
        return garageConnectService.getCityList(token);
    }

    @Override
    public PaginationResponseModel<GarageBean> getGarages(String token, String cityName, int pageNumber, int pageSize) throws UnauthorizedException {
        // Page number and size are ints here while getBills uses longs. Both are passed as given,
        // so a zero or negative page reaches the service unchanged. The service method is named
        // getGarageList.
        return garageConnectService.getGarageList(token, cityName, pageNumber, pageSize);
    }

    @Override
    public PaymentRequestResponse getPaymentLink(String bearerToken, long billId) throws UnauthorizedException {
        // Returns the service's PaymentRequestResponse for the bill without reading it.
        return garageConnectService.getPaymentLink(bearerToken, billId);
    }

}
