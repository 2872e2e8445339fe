/*
 * Implements CarInterface, plus further public car calls, by delegating each to one CarService
 * Retrofit proxy created per instance. The calls cover car make and model lookup, and registration
 * with documents or with a device. They also cover car detail reads, connecting and disconnecting
 * a device, odometer updates and image uploads, and an immobilizer call. No method validates or
 * transforms its arguments: the auth key and payload go to the proxy as given.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.ImmobilizerReqPojo;
import com.pelteria.mobility.cariqlib.requestmodel.RegistrationWithDocumentRequestModel;
import com.pelteria.mobility.cariqlib.requestmodel.UpdateOdoLogs;
import com.pelteria.mobility.cariqlib.requestmodel.UpdateOdoPojo;
import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarToChinaDeviceRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.RegisterCarRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdateCarRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarListDropdownJson;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RegisterFleetCarRequestModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.CarService;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.mime.TypedFile;

public class CarServiceImpl implements CarInterface {

    private CarService carService = RestConnection.getRestAdapter().create(CarService.class);

    @Override
    public List<CarMakeResponseModel> getListCarMake(String authKey) throws UnauthorizedException {
        return carService.getCarMakeList(authKey);
    }

    @Override
    public List<CarModelResponseModel> getCarModel(String authKey, long id) throws UnauthorizedException {
        // The id selects which make's models are returned and is forwarded unchanged.
        return carService.getCarModelList(authKey, id);
    }

    @Override
    public ResponseWithIdModel registerCar(String authKey, RegisterCarRequestIf registerCarRequestIf) throws UnauthorizedException {
        return carService.registerCar(authKey, registerCarRequestIf);
    }

    public ResponseWithIdModel registerCarWithDocuments(String authKey, RegistrationWithDocumentRequestModel registerCarRequestIf) throws UnauthorizedException {
        // Same result type as registerCar, but the payload is a
        // RegistrationWithDocumentRequestModel.
        return carService.registerCarWithDocuments(authKey, registerCarRequestIf);
    }

    public CarDetailsResponseModel getCarDetail(String authKey, long carId) throws UnauthorizedException {
        // Returns CarDetailsResponseModel, a different type from the AboutCarResponseModel of
        // getCarDetails and getCarDetailsV3, so callers pick by the model they need.
        return carService.getCarDetail(authKey, carId);
    }

    @Override
    public ResponseJsonModel updateCarDetail(String authKey, long carId, UpdateCarRequestIf carDetailUpdateRequest)
            throws UnauthorizedException {
        // carId selects the car and the request carries the new values; both are forwarded as
        // given.
        return carService.updateCarDetail(authKey, carId, carDetailUpdateRequest);
    }

    public ResponseJsonModel connectCarToDevice(String authKey, ConnectCarRequestIf connectCarRequest)
            throws UnauthorizedException {
        return carService.connectCarToDevice(authKey, connectCarRequest);
    }

    public ResponseJsonModel connectCarToChinaDevice(String authKey, ConnectCarToChinaDeviceRequestIf connectCarRequest)
            throws UnauthorizedException {
        // Forwards to the proxy's connectCarToDeviceWithSticker with a
        // ConnectCarToChinaDeviceRequestIf body.
        return carService.connectCarToDeviceWithSticker(authKey, connectCarRequest);
    }

    public ResponseJsonModel connectCarToChinaDeviceWithOdometer(String authKey,
                                                                 ConnectCarToChinaDeviceRequestIf connectCarRequest) throws UnauthorizedException {
        // Takes the same request type as connectCarToChinaDevice but calls the proxy's
        // connectCarToDeviceWithStickerOdometer instead.
        return carService.connectCarToDeviceWithStickerOdometer(authKey, connectCarRequest);
    }

    @Override
    public List<CarListDropdownJson> getCarDropdownList(String authKey) throws UnauthorizedException {
        return carService.getCarDropdownList(authKey);
    }

    @Override
    public ResponseJsonModel disconnectCar(String authKey, Long carId) throws UnauthorizedException {
        // carId is a boxed Long here and in the two detail reads, so null is forwarded to the
        // proxy rather than rejected.
        return carService.disconnectCar(authKey, carId);
    }

    @Override
    public AboutCarResponseModel getCarDetails(String authKey, Long carId) throws UnauthorizedException {
        return carService.getCarDetails(authKey, carId);
    }

    public AboutCarResponseModel getCarDetailsV3(String authKey, Long carId) throws UnauthorizedException {
        // Reads the same AboutCarResponseModel type through a separate proxy method,
        // getCarDetailsV3.
        return carService.getCarDetailsV3(authKey, carId);
    }

    public ResponseJsonModel updateOdometerReading(String authKey, Long carId, UpdateOdoPojo request) throws UnauthorizedException {
        // Takes a car id plus an UpdateOdoPojo body. Compare updateOdometerReadingNew, which takes
        // an UpdateOdoLogs body and no separate car id.
        return carService.updateOdometerReading(authKey,carId,request);
    }

    /**
     * This method and those below declare no UnauthorizedException, so a failure from the proxy
     * cannot surface as that checked type here.
     */
    public ResponseWithIdModel registerCarAndDevice(String authKey, RegisterFleetCarRequestModel registerCarRequestIf) {
        return carService.registerCarAndDevice(authKey,registerCarRequestIf);
    }

    public ResponseWithIdModel immobilizerStatus(String authKey, ImmobilizerReqPojo immobilizerReqPojo, Long carId) {
        // The car id comes last, after the request body, unlike the other car calls.
        return carService.immobilizerStatus(authKey, immobilizerReqPojo, carId);
    }

    public ImageDocumentResponseModel uploadOdometerImage(String authKey, TypedFile file, long carId) {
        // Takes a Retrofit TypedFile, so the caller supplies the file together with its MIME type.
        return carService.uploadOdometerImage(authKey, file, carId);
    }

    public ImageDocumentResponseModel uploadOdometerImageOloLog(String authKey, TypedFile file, long carId) {
        // Same TypedFile and car id inputs as uploadOdometerImage, sent through the proxy's
        // uploadOdometerImageOloLog call.
        return carService.uploadOdometerImageOloLog(authKey,file,carId);
    }

    public ResponseWithIdModel updateOdometerReadingNew(String auth, UpdateOdoLogs request) {
        // Returns ResponseWithIdModel, rather than the ResponseJsonModel of updateOdometerReading.
        return carService.updateOdometerReadingNew(auth,request);
    }
}
