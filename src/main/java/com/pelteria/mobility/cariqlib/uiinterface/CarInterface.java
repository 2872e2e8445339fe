package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.RegisterCarRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdateCarRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarListDropdownJson;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * Car calls. disconnectCar and getCarDetails take a boxed Long, so a null id can be passed through
 * to the implementation. updateCarDetail takes a primitive long, which cannot be null. Models are
 * requested by a long make value. registerCar returns a ResponseWithIdModel rather than the plain
 * ResponseJsonModel returned by the other write calls.
 */
public interface CarInterface {
    /** Return the list of car make */
    List<CarMakeResponseModel> getListCarMake
            (String authHeader)
            throws UnauthorizedException;

    /** Return the list of car models for a make */
    List<CarModelResponseModel> getCarModel
            (String authHeader,
             long make)
            throws UnauthorizedException;

    /**
     * To get the list of all the registered cars
     */
    List<CarListDropdownJson> getCarDropdownList
            (String authHeader)
            throws UnauthorizedException;


    /** API to disconnect car from device */
    ResponseJsonModel disconnectCar
            (String authHeader,
             Long carId)
            throws UnauthorizedException;

    /**
     * Api to register the car
     */
    ResponseWithIdModel registerCar
            (String authHeader,
             RegisterCarRequestIf registerCarModel)
            throws UnauthorizedException;

    /** API to get car details */
    AboutCarResponseModel getCarDetails
            (String authHeader,
             Long carId)
            throws UnauthorizedException;

    /**
     * Api to update the car data
     */
    ResponseJsonModel updateCarDetail
            (String authHeader,
             long carId,
             UpdateCarRequestIf updateCarRequest)
            throws UnauthorizedException;
}
