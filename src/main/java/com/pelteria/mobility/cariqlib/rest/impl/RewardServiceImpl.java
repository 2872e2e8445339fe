/*
 * Reads badges and leaderboards through a REST proxy: active badges, badge definitions,
 * leaderboard definitions, a rank for a leaderboard type, and a leaderboard of that type. All five
 * methods pass the token and arguments through and return the proxy's lists and models unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.RewardService;
import com.pelteria.mobility.cariqlib.uiinterface.RewardInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class RewardServiceImpl implements RewardInterface {
    private RewardService rewardService = RestConnection.getRestAdapter().create(RewardService.class);

    @Override
    public List<RewardResponseModel> getActiveBadges(String token) {
        // Unlike the three leaderboard methods, this method and enlistBadges declare no
        // UnauthorizedException.
        return rewardService.getActiveBadges(token);
    }

    @Override
    public List<RewardDefinitionJSON> enlistBadges(String token) {
        return rewardService.enlistBadges(token);
    }

    public List<RewardDefinitionJSON> enlistLeaderboards(String token) throws UnauthorizedException {
        return rewardService.enlistLeaderboards(token);
    }

    public RewardResponseModel getLeaderboardRankByType(String token, String type) throws UnauthorizedException {
        return rewardService.getLeaderboardRankByType(token, type);
    }

    public List<RewardResponseModel> getLeaderboardByType(String token, String type, Integer number) throws UnauthorizedException {
        // number is a boxed Integer and goes to the proxy as it is, so it may be null here.
        return rewardService.getLeaderboardByType(token, type, number);
    }
}
