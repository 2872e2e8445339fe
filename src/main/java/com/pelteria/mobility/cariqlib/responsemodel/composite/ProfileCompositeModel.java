/*
 * Bundles one user's details with lists of countries, states and cities; every field is @Expose,
 * so an expose-only Gson writes all four, and the nested UserDetailsResponseModel's own fields are
 * exposed too.
 */
package com.pelteria.mobility.cariqlib.responsemodel.composite;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CountryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserDetailsResponseModel;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ProfileCompositeModel {

    @Expose
    private UserDetailsResponseModel userDetailsResponseModel;
    @Expose
    private List<CountryResponseModel> countryResponseModels;
    @Expose
    private List<StateResponseModel> stateResponseModels;
    @Expose
    private List<CityResponseModel> cityResponseModels;

    /**
     * Leaves all four fields null for Gson to fill by reflection; no setters exist.
     */
    public ProfileCompositeModel() {

    }

    /**
     * Stores the four arguments as given; the lists are not copied or filtered, so nothing ties
     * the state or city lists to the user's countryId or stateId.
     */
    public ProfileCompositeModel(UserDetailsResponseModel userDetailsResponseModel, List<CountryResponseModel> countryResponseModels, List<StateResponseModel> stateResponseModels, List<CityResponseModel> cityResponseModels) {
        this.userDetailsResponseModel = userDetailsResponseModel;
        this.countryResponseModels = countryResponseModels;
        this.stateResponseModels = stateResponseModels;
        this.cityResponseModels = cityResponseModels;
    }

    public UserDetailsResponseModel getUserDetailsResponseModel() {
        return userDetailsResponseModel;
    }

    public List<CountryResponseModel> getCountryResponseModels() {
        return countryResponseModels;
    }

    public List<StateResponseModel> getStateResponseModels() {
        return stateResponseModels;
    }

    public List<CityResponseModel> getCityResponseModels() {
        return cityResponseModels;
    }
}
