/*
 * Declares synchronous Retrofit 1 calls for managing a fleet's drivers: listing them page by page
 * and counting them per fleet, adding, updating and removing a driver, finding the driver tied to
 * a car or the car tied to a driver, and binding a driver to a car. Every call carries the
 * caller's token as the Authorization header. Each URL is built by substituting the annotated
 * arguments into the path template by name, whatever order the parameters are declared in.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface DriverServices {
    /**
     * Paging is positional in the path, so getDriverList(t, 5, 2, 20) requests
     * /drivers/driverList/5/2/20.
     */
    @Headers("Content-Type: application/json")
    @GET("/drivers/driverList/{fleetId}/{pageNo}/{pageSize}")
    List<DriverResponseModel> getDriverList(@Header("Authorization") String authToken, @Path("fleetId") long fleetId, @Path("pageNo") long pageNo, @Path("pageSize") long pageSize) throws UnauthorizedException;

    /**
     * This GET overload and the PUT below share a name and a path, and Java chooses between them
     * by the arguments given. updateDriver(t, 7L) issues the GET, while updateDriver(t, 7, model)
     * issues the PUT with the model serialized as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @GET("/drivers/updateDriver/{driverId}")
    ResponseWithIdModel updateDriver(@Header("Authorization") String authToken, @Path("driverId") long driverId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @PUT("/drivers/updateDriver/{driverId}")
    ResponseWithIdModel updateDriver(@Header("Authorization") String authToken,
                                     @Path("driverId") Integer driverId, @Body  DriverResponseModel driverResponseModel) throws UnauthorizedException;

    /**
     * carId is a boxed Integer, so a null value cannot be substituted into the path and the call
     * fails before sending; the same holds for the other boxed ids in this interface.
     */
    @Headers("Content-Type: application/json")
    @GET("/drivers/getAssociatedDriver/{carId}")
    DriverResponseModel getAssociatedDriver(@Header("Authorization") String authToken, @Path("carId") Integer carId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/drivers/getDriverProfileToAssociatedCar/{carId}")
    DriverResponseModel getDriverProfile(@Header("Authorization") String authToken, @Path("carId") Long carId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/drivers/addDriver/{fleetId}")
    ResponseWithIdModel addDriver(@Header("Authorization") String authToken, @Path("fleetId") long fleetId,@Body DriverResponseModel driverResponseModel) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @DELETE("/drivers/removeDriver/{driverId}")
    ResponseWithIdModel removeDriver(@Header("Authorization") String authToken, @Path("driverId") Integer driverId) throws UnauthorizedException;

    /**
     * The boolean becomes the text true or false, and each segment is bound by name, so
     * driverCarAssociation(t, true, 3, 7, 9) posts to /drivers/driverCarAssociation/true/3/7/9
     * with no body.
     */
    @Headers("Content-Type: application/json")
    @POST("/drivers/driverCarAssociation/{force}/{fleetId}/{driverId}/{carId}")
    ResponseWithIdModel driverCarAssociation(@Header("Authorization") String authToken,
                                             @Path("force") boolean isForForceFully,
                                             @Path("fleetId") Integer fleetId ,
                                             @Path("driverId") Integer driverId,
                                             @Path("carId") Integer carId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/drivers/getCarDetailsToAssociatedDriver/{driverId}")
    FleetCarDetailsResponseModel getCarDetailsToAssociatedDriver(@Header("Authorization") String authToken, @Path("driverId") Integer driverId) throws UnauthorizedException;

    /**
     * Returns the same FleetCarCountResponseModel type that the fleet car total uses.
     */
    @Headers("Content-Type: application/json")
    @GET("/drivers/totalDriverIntoFleet/{fleetId}")
    FleetCarCountResponseModel getDriverCount(@Header("Authorization") String authToken, @Path("fleetId") long fleetId) throws UnauthorizedException;

}
