/*
 * Implements CommonAPIInterface by forwarding each call to one CommonService Retrofit proxy made
 * per instance. The calls cover the car list, last sync detail, unseen alert count, last login car
 * update and fuel information.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastSyncResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.CommonService;
import com.pelteria.mobility.cariqlib.uiinterface.CommonAPIInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class CommonServiceImpl implements CommonAPIInterface {

    private CommonService commonService = RestConnection.getRestAdapter().create(CommonService.class);

    @Override
    public List<CarDetailsResponseModel> getCarList(String authKey) throws UnauthorizedException {
        return commonService.getCarList(authKey);
    }

    public LastSyncResponseModel getLastSync(String authKey, Long carId) throws UnauthorizedException {
        // carId is a boxed Long and is forwarded even if null; the proxy method called is
        // getLastSyncDetail.
        return commonService.getLastSyncDetail(authKey, carId);
    }

    @Override
    public int getAlertNotSeenCount(String auth) throws UnauthorizedException {
        // The count comes straight from the proxy's getNotSeenCount; nothing is cached here.
        return commonService.getNotSeenCount(auth);
    }

    @Override
    public ResponseJsonModel changeLastLoginCarId(String authToken, SingleValueRequestIf request)
            throws UnauthorizedException {
        // The single value request goes to updateLastLoginCar as given; this class does not read
        // its content.
        return commonService.updateLastLoginCar(authToken, request);
    }

    @Override
    public FuelInfo getFuelInfo(String authToken, long carId) throws UnauthorizedException {
        // FuelInfo is fetched through the proxy's getFuelLevel for the given car id.
        return commonService.getFuelLevel(authToken, carId);
    }
}
