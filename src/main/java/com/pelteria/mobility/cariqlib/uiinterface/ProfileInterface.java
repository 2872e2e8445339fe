/*
 * Declares profile calls that read and update the user's details, plus country, state and city
 * lists. The state and city lookups each also take a long id.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.ProfileRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CountryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserDetailsResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface ProfileInterface {

    /**
     * The update body is a request interface, separate from the details model returned by
     * getProfileDetail.
     */
    ResponseJsonModel updateUserProfile(
            String accessToken,
            ProfileRequestIf body) throws UnauthorizedException;

    UserDetailsResponseModel getProfileDetail(String accessToken)
            throws UnauthorizedException;

    List<CountryResponseModel> getCountryList(String accessToken)
            throws UnauthorizedException;

    List<StateResponseModel> getStateList(String accessToken,
                                          long id) throws UnauthorizedException;

    /**
     * getStateList and getCityList have the same shape, so passing the wrong kind of id still
     * compiles.
     */
    List<CityResponseModel> getCityList(String accessToken,
                                        long id) throws UnauthorizedException;
}
