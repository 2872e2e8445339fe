package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DetailBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * Badge calls. The badge type and range are passed as Strings. getDetailBadges wraps a whole List in
 * PaginationResponseModel, unlike the other paged calls, which wrap a single item type.
 */
public interface BadgeInterface {
    /**
     * To get the active badges
     */
    List<ActiveBadgesResponseModel> getActiveBadges(String authHeader)
            throws UnauthorizedException;

    /**
     * To get the badge details for a badge type and range
     */
    PaginationResponseModel<DetailBadgesResponseModel> getDetailBadges(String authHeader,
                                                    String badgeType,
                                                    String badgeRange,
                                                    int pageNumber,
                                                    int pageSize)
            throws UnauthorizedException;

    /**
     * To get all necessary badges
     */
    List<BadgeDetailsResponseModel> getAllBadgeDetails(String authHeader)
            throws UnauthorizedException;

}
