/*
 * Declares the badge endpoints for Retrofit, each a GET with the Authorization header. The two
 * getBadges overloads hit different URLs: the one-argument form reads /badges, and the
 * five-argument form reads /badges/history with the date range and paging in the path.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DetailBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface BadgeService {

    @GET("/badges")
    @Headers("Content-Type: application/json")
    List<BadgesResponseModel> getBadges(
            @Header("Authorization") String authToken) throws UnauthorizedException;


    /**
     * Paging values are Strings here, whereas getDetailBadges takes ints. fromDate F, toDate T,
     * pageNo "1" and pageSize "10" give /badges/history/F/T/1/10.
     */
    @GET("/badges/history/{fromDate}/{toDate}/{pageNo}/{pageSize}")
    @Headers("Content-Type: application/json")
    List<BadgesResponseModel> getBadges(
            @Header("Authorization") String authToken,
            @Path("fromDate") String fromDate,
            @Path("toDate") String toDate,
            @Path("pageNo") String pageNo,
            @Path("pageSize") String pageSize) throws UnauthorizedException;

    @GET("/badges/getBadges/{badgeType}/{badgeRange}/{pageNo}/{pageSize}")
    @Headers("Content-Type: application/json")
    PaginationResponseModel<DetailBadgesResponseModel> getDetailBadges(
            @Header("Authorization") String authToken,
            @Path("badgeType") String badgeType,
            @Path("badgeRange") String badgeRange,
            @Path("pageNo") int pageNo,
            @Path("pageSize") int pageSize) throws UnauthorizedException;

    @GET("/badges/enlist")
    @Headers("Content-Type: application/json")
    List<BadgeDetailsResponseModel> getAllBadgeDetails(
            @Header("Authorization") String authToken) throws UnauthorizedException;

    /**
     * The id fills a single path segment, so an id of enlist or getActiveBadges yields the same
     * URL as those dedicated calls.
     */
    @GET("/badges/{id}")
    @Headers("Content-Type: application/json")
    BadgeDetailResponseModel getBadgeDetails(
            @Header("Authorization") String authToken,
            @Path("id") String badgeId) throws UnauthorizedException;

    @GET("/badges/getActiveBadges")
    @Headers("Content-Type: application/json")
    List<ActiveBadgesResponseModel> getActiveBadges(
            @Header("Authorization") String authToken) throws UnauthorizedException;
}
