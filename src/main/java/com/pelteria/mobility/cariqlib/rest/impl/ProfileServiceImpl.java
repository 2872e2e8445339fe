/*
 * Wraps the profile REST proxy to read the details tied to the token, look up countries, states
 * and cities, and update the profile. The location lists chain: a country id selects states and a
 * state id selects cities, so callers take ids from one list before asking for the next. Each call
 * passes the token through and returns the proxy's result unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.ProfileRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CountryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ProfileService;
import com.pelteria.mobility.cariqlib.uiinterface.ProfileInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class ProfileServiceImpl implements ProfileInterface{
    /**
     * The proxy is built once per instance and shared by all five methods.
     */
    private ProfileService profileService = RestConnection.getRestAdapter().create(ProfileService.class);

    @Override
    public UserDetailsResponseModel getProfileDetail(String token) throws UnauthorizedException {
        // getProfileDetail maps onto the proxy's getClientDetail, not onto a method of the same
        // name.
        return profileService.getClientDetail(token);
    }

    @Override
    public List<CountryResponseModel> getCountryList(String token) throws UnauthorizedException {
        return profileService.getCountryList(token);
    }

    @Override
    public List<StateResponseModel> getStateList(String token, long countryId) throws UnauthorizedException {
        return profileService.getStateList(token,countryId);
    }

    @Override
    public List<CityResponseModel> getCityList(String token, long stateId) throws UnauthorizedException {
        // Takes a state id in the same way that getStateList takes a country id.
        return profileService.getCityList(token,stateId);
    }

    @Override
    public ResponseJsonModel updateUserProfile(String token, ProfileRequestIf profileRequestIf) throws UnauthorizedException {
        // updateUserProfile maps onto the proxy's updateProfile.
        return profileService.updateProfile(token,profileRequestIf);
    }


}
