/*
 * Declares two badge lookups, the full definition list and the active badges, both from an access
 * token.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;

import java.util.List;

public interface RewardInterface {

    /**
     * Unlike most calls in this package, neither method declares UnauthorizedException.
     */
    List<RewardDefinitionJSON> enlistBadges(String
                                                    accessToken);

    List<RewardResponseModel> getActiveBadges(String
                                                      accessToken);
}
