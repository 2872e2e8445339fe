/*
 * Reads reward definitions and standings. It lists leaderboard and badge definitions, fetches a
 * leaderboard of a given type with a count, fetches a rank for one type and fetches active badges.
 * No user id appears in any path.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface RewardService {


    @Headers("Content-Type: application/json")
    @GET("/rewards/leaderboards/enlist")
    List<RewardDefinitionJSON> enlistLeaderboards(@Header("Authorization") String authKey) throws UnauthorizedException;

    /**
     * count is a boxed Integer placed in the path, so null throws IllegalArgumentException; type X
     * with count 10 gives /rewards/leaderboards/X/10.
     */
    @Headers("Content-Type: application/json")
    @GET("/rewards/leaderboards/{type}/{count}")
    List<RewardResponseModel> getLeaderboardByType(@Header("Authorization") String authKey,@Path("type") String rewardType,@Path("count") Integer count) throws UnauthorizedException;

    /**
     * Returns a single model rather than a list.
     */
    @Headers("Content-Type: application/json")
    @GET("/rewards/leaderboards/rank/{type}")
    RewardResponseModel getLeaderboardRankByType(@Header("Authorization") String authKey,@Path("type") String rewardType) throws UnauthorizedException;


    /**
     * Unlike the leaderboard calls, the two badge calls declare no UnauthorizedException.
     */
    @Headers("Content-Type: application/json")
    @GET("/rewards/badges/enlist")
    List<RewardDefinitionJSON> enlistBadges(@Header("Authorization") String authKey);

    @Headers("Content-Type: application/json")
    @GET("/rewards/badges")
    List<RewardResponseModel> getActiveBadges(@Header("Authorization") String authKey);
}
