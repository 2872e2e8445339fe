/*
 * Reads and updates the client's profile and supplies country, state and city lists. The state
 * query takes a country id and the city query takes a state id, so the lists narrow from country
 * to state to city.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.ProfileRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CountryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserDetailsResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ProfileService {

    /**
     * The path has no id, so authKey is the only input to this query.
     */
    @Headers("Content-Type: application/json")
    @GET("/cariqusers/getClientDetail")
    UserDetailsResponseModel getClientDetail(@Header("Authorization") String authKey) throws UnauthorizedException;

    /**
     * Sends the profile changes as the JSON body with PUT to the v2 path.
     */
    @Headers("Content-Type: application/json")
    @PUT("/cariqusers/updateUser/v2")
    ResponseJsonModel updateProfile(@Header("Authorization") String authKey,@Body ProfileRequestIf request) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/countrys/listAllCountries")
    List<CountryResponseModel> getCountryList(@Header("Authorization") String authKey) throws UnauthorizedException;


    /**
     * This is the second level of the country, state and city chain; countryId is written in
     * decimal.
     */
    @Headers("Content-Type: application/json")
    @GET("/countrystates/countriesStatesList/{countryId}")
    List<StateResponseModel> getStateList(@Header("Authorization") String authKey,@Path("countryId") long countryId) throws UnauthorizedException;

    /**
     * This is the third level of the chain; stateId selects which state's cities are listed.
     */
    @Headers("Content-Type: application/json")
    @GET("/citys/statesCitiesList/{stateId}")
    List<CityResponseModel> getCityList(@Header("Authorization") String authKey,@Path("stateId") long stateId) throws UnauthorizedException;
}
