/*
 * Callback receiving the RewardResponseModel whose share button was pressed.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;

public interface OnBadgeItemClickListener {
    void onShareButtonClick(RewardResponseModel rewardResponseModel);
}
