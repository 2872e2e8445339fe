/*
 * Declares the car-related HTTP calls of a Retrofit 1 client. A RestAdapter turns each method into
 * a blocking request: @Path arguments fill the matching {name} segments, the token becomes the
 * Authorization header, and @Body objects and replies pass through the adapter's converter. The
 * calls read car details, makes and models, register cars, link cars to devices, deactivate cars,
 * and record odometer readings and their images. No state is kept between calls, so callers supply
 * the token and ids every time.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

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
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Most methods declare UnauthorizedException. In Retrofit 1 a checked exception like this reaches
 * the caller only when the adapter's ErrorHandler returns it. Any other failure arrives as the
 * unchecked RetrofitError.
 */
public interface CarService {


    /**
     * The id fills {vehicleId} in the v2 path and the request object becomes the JSON body. A
     * primitive long can never be null. With the boxed Long parameters used elsewhere in this
     * interface, a null makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @PUT("/cars/v2/updateCar/{vehicleId}")
    @Headers("Content-Type: application/json")
    public ResponseJsonModel updateCarDetail(
            @Header("Authorization") String token,
            @Path(value = "vehicleId") long vehicleId, @Body UpdateCarRequestIf carRequest) throws UnauthorizedException;

    @GET("/cars/detail/NEW/{vehicleId}")
    @Headers("Content-Type: application/json")
    public CarDetailsResponseModel getCarDetail(
            @Header("Authorization") String token,
            @Path(value = "vehicleId") long vehicleId) throws UnauthorizedException;

    /**
     * getCarDetails and getCarDetailsV3 differ only in their v2 and v3 path segments. Both map the
     * reply onto AboutCarResponseModel, so both replies must fit its fields.
     */
    @GET("/cars/v2/getcarDetails/{vehicleId}")
    @Headers("Content-Type: application/json")
    public AboutCarResponseModel getCarDetails(@Header("Authorization") String token,
                                               @Path(value = "vehicleId") Long vehicleId) throws UnauthorizedException;

    @GET("/cars/v3/getcarDetails/{vehicleId}")
    @Headers("Content-Type: application/json")
    public AboutCarResponseModel getCarDetailsV3(@Header("Authorization") String token,
                                                 @Path(value = "vehicleId") Long vehicleId) throws UnauthorizedException;

    @GET("/carmodels/listMakesModelinDetail/{makeId}")
    @Headers("Content-Type: application/json")
    List<CarModelResponseModel> getCarModelList(@Header("Authorization") String token,
                                                @Path(value = "makeId") long makeId) throws UnauthorizedException;

    @GET("/carmakes/listAllMakes")
    @Headers("Content-Type: application/json")
    List<CarMakeResponseModel> getCarMakeList(@Header("Authorization") String token) throws UnauthorizedException;

    @POST("/cars/register/NEW")
    @Headers("Content-Type: application/json")
    ResponseWithIdModel registerCar(
            @Header("Authorization") String token, @Body RegisterCarRequestIf carRequest) throws UnauthorizedException;

    @POST("/cars/registerWithDocument")
    @Headers("Content-Type: application/json")
    ResponseWithIdModel registerCarWithDocuments(
            @Header("Authorization") String token, @Body RegistrationWithDocumentRequestModel carRequest) throws UnauthorizedException;

    @Multipart
    @POST("/images/upload/OdometerImage/{CarId}")
    ImageDocumentResponseModel uploadOdometerImage(@Header("Authorization") String token, @Part("imageFile") TypedFile document, @Path("CarId") long id) throws UnauthorizedException;

    @GET("/cars/carDropDownList")
    @Headers("Content-Type: application/json")
    List<CarListDropdownJson> getCarDropdownList(
            @Header("Authorization") String token) throws UnauthorizedException;

    @POST("/cars/connect")
    @Headers("Content-Type: application/json")
    ResponseJsonModel connectCarToDevice(
            @Header("Authorization") String token, @Body ConnectCarRequestIf carRequest) throws UnauthorizedException;

    /**
     * This call and connectCarToDeviceWithStickerOdometer take the same request type and differ
     * only in path. The caller chooses between them only by which method it calls.
     */
    @POST("/cars/connectDevice")
    @Headers("Content-Type: application/json")
    ResponseJsonModel connectCarToDeviceWithSticker(
            @Header("Authorization") String token, @Body ConnectCarToChinaDeviceRequestIf carRequest) throws UnauthorizedException;

    @POST("/cars/connectDevice/withOdometerReading")
    @Headers("Content-Type: application/json")
    ResponseJsonModel connectCarToDeviceWithStickerOdometer(
            @Header("Authorization") String token, @Body ConnectCarToChinaDeviceRequestIf carRequest) throws UnauthorizedException;

    @DELETE("/cars/deactivateCar/{carId}")
    @Headers("Content-Type: application/json")
    ResponseJsonModel disconnectCar(
            @Header("Authorization") String token, @Path(value = "carId") Long carId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @PUT("/cars/updateOdoMeter/{vehicleId}")
    public ResponseJsonModel updateOdometerReading(
            @Header("Authorization") String token, @Path(value = "vehicleId") Long vehicleId, @Body UpdateOdoPojo updateOdoPojo) throws UnauthorizedException;

    /**
     * The car id goes in the path and the ImmobilizerReqPojo in the body. This method and
     * registerCarAndDevice declare no checked exception, so any failure reaches callers only as
     * Retrofit's unchecked error.
     */
    @Headers("Content-Type: application/json")
    @POST("/deviceprofile/execute/{carId}")
    public ResponseWithIdModel immobilizerStatus(
            @Header("Authorization") String token, @Body ImmobilizerReqPojo immobilizerReq, @Path("carId") Long carId);

    @Headers("Content-Type: application/json")
    @POST("/odometerRecord/")
    public ResponseWithIdModel updateOdometerReadingNew(
            @Header("Authorization") String token, @Body UpdateOdoLogs UpdateOdoLogs) throws UnauthorizedException;

    /**
     * This upload is keyed by an odometer record id, not by the car id that uploadOdometerImage
     * puts in its path.
     */
    @Multipart
    @POST("/odometerRecord/upload/OdometerImage/{odometerRecordId}")
    ImageDocumentResponseModel uploadOdometerImageOloLog(@Header("Authorization") String token, @Part("imageFile") TypedFile document, @Path("odometerRecordId") long id) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/cars/registerCarAndDevice")
    public ResponseWithIdModel registerCarAndDevice(@Header("Authorization") String token, @Body RegisterFleetCarRequestModel registerFleetCarRequestModel);
}
