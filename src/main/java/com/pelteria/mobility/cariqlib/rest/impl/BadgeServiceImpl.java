/*
 * Implements BadgeInterface by forwarding badge queries to one BadgeService Retrofit proxy held
 * per instance. Each query maps to one proxy call with the auth key first: active badges, paged
 * detail badges, plain and date-bounded badge lists, a single badge by day badge id, and all badge
 * details.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DetailBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.BadgeService;
import com.pelteria.mobility.cariqlib.uiinterface.BadgeInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class BadgeServiceImpl implements BadgeInterface {
    private BadgeService badgeService = RestConnection.getRestAdapter().create(BadgeService.class);

    @Override
    public List<ActiveBadgesResponseModel> getActiveBadges(String authKey) throws UnauthorizedException {
        return badgeService.getActiveBadges(authKey);
    }

    @Override
    public PaginationResponseModel<DetailBadgesResponseModel> getDetailBadges(String authKey, String badgeType, String badgeRange, int pageNumber, int pageSize)
            throws UnauthorizedException {
        // badgeType and badgeRange are forwarded as plain strings, so their allowed values are set
        // by the service; page number and size are ints.
        return badgeService.getDetailBadges(authKey, badgeType, badgeRange, pageNumber, pageSize);
    }

    /**
     * This getBadges overload sends only the key. The other overload adds a date range and paging
     * values.
     */
    public List<BadgesResponseModel> getBadges(String authKey) throws UnauthorizedException {
        return badgeService.getBadges(authKey);
    }

    public BadgeDetailResponseModel getBadgeDetails(String authKey, String dayBadgeId) throws UnauthorizedException {
        // Looks up one badge by its day badge id, a string passed through unchanged.
        return badgeService.getBadgeDetails(authKey, dayBadgeId);
    }

    /**
     * Dates and paging values are all strings and are forwarded unparsed, so their format must be
     * what the service expects.
     */
    public List<BadgesResponseModel> getBadges(String authKey, String fromDate, String toDate, String pageSize, String pageNo) throws UnauthorizedException {
        return badgeService.getBadges(authKey, fromDate, toDate, pageNo, pageSize);
    }

    @Override
    public List<BadgeDetailsResponseModel> getAllBadgeDetails(String authKey) throws UnauthorizedException {
        // Returns the full detail list in one call, with no paging parameters.
        return badgeService.getAllBadgeDetails(authKey);
    }
}
