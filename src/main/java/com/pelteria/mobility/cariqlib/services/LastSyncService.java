/*
 * Fetches the server's last sync timestamp for the stored car and turns its age into a
 * DeviceSyncStatus, which is posted sticky on EventBus. onHandleIntentService reads the auth
 * header and CAR_ID from the app's SharedPreferences and calls CommonServiceImpl.getLastSync. It
 * then uses getFleetCarStatus for the FLEETIQ flavour and getCarStatus for every other flavour.
 * Both helpers write the shared mStatus field, which the caller stamps with the timestamp and
 * posts. A null response or any caught failure is only logged, so no status is posted for that
 * run.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastSyncResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

import retrofit.RetrofitError;

public class LastSyncService extends PelteRiaIntentService {

    /**
     * Written by the status helpers, or set straight to NEEDS_ATTENTION when there is no
     * timestamp, and read back in onHandleIntentService right after they return.
     */
    private DeviceSyncStatus mStatus;

	public LastSyncService() {
		super("LastSyncService");
	}

    @Override
	protected void onHandleIntentService(Intent intent) {
		if(null != intent) {
			final SharedPreferences mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
			String authHeader = Utils.getAuthHeader(mSharedPrefs);

			String carID = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(),"");

			try {
				CommonServiceImpl mCommonService = new CommonServiceImpl();
				// An empty CAR_ID, which is the default when none is stored, makes Long.parseLong
				// throw NumberFormatException; the generic catch below handles it and nothing is
				// posted.
				LastSyncResponseModel mResponse = mCommonService.getLastSync(authHeader,Long.parseLong(carID));
				if(null != mResponse)
				{
                    String timeStamp = mResponse.getItsTimeStamp();
                    if( timeStamp != null) {
						String message = "onHandleIntentService: DIFFERENCE in SECONDS : " + DateUtil.dateDiff(timeStamp,"yyyy-MM-dd HH:mm:ss") * 60 * 60;
                        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
                            getFleetCarStatus(timeStamp);
                        }else{
                            getCarStatus(timeStamp);
                        }
                    }
                    else {
                        // A missing timestamp counts as NEEDS_ATTENTION without any time
                        // difference being computed.
                        mStatus = DeviceSyncStatus.NEEDS_ATTENTION;
                    }
                    mStatus.setItsTimeStamp(timeStamp);
                    // postSticky keeps this as the latest sticky event of its type, so subscribers
                    // that register later still receive it.
                    EventBus.getDefault().postSticky(mStatus);
				}
			} catch (UnauthorizedException e){
				String error = e.getException();
				LogUtility.NoteLog(e);
			}catch (RetrofitError error) {
				error.printStackTrace();
				LogUtility.NoteLog(error);
			} catch (Exception error) {
				String msg = error.getMessage();
				error.printStackTrace();
				LogUtility.NoteLog(error);
			}
		}
	}

	/**
	 * Get status of car based on last sync time
	 * @param timeStamp last sync time stamp
	 */
	private void getCarStatus(String timeStamp) {
		try {
            // The DateUtil.dateDiffMins result is multiplied by 60 and compared against 600 and
            // 11*24*60*60 = 950400. For example, 5 gives 300 and OK, 120 gives 7200 and
            // OUT_OF_SYNC, and 15840 gives 950400 and NEEDS_ATTENTION.
            int timeDifference = DateUtil.dateDiffMins(timeStamp, "yyyy-MM-dd HH:mm:ss") * 60;
            // if equal to or less than 10 minutes
			if (timeDifference <= 600) 
			{
                mStatus = DeviceSyncStatus.OK;
			}
			// if 11 days or more, then Device needs attention.
			else if (timeDifference >= 11 * 24 * 60 * 60)
			{
                mStatus = DeviceSyncStatus.NEEDS_ATTENTION;
			} 
			else
			{
                mStatus = DeviceSyncStatus.OUT_OF_SYNC;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Uses the same thresholds as getCarStatus and is called for the FLEETIQ flavour. It catches
     * only ParseException, so any other exception from the date calculation reaches the catches in
     * onHandleIntentService.
     */
    private void getFleetCarStatus(String timeStamp) {
        try {
            int timeDifference = DateUtil.dateDiffMins(timeStamp, "yyyy-MM-dd HH:mm:ss") * 60;
            // if equal to or less than 10 minutes
            if (timeDifference <= 600)
            {
                mStatus = DeviceSyncStatus.OK;
            }
            // if 11 days or more, then Device needs attention.
            else if (timeDifference >= 11 * 24 * 60 * 60)
            {
                mStatus = DeviceSyncStatus.NEEDS_ATTENTION;
            }
            else
            {
                mStatus = DeviceSyncStatus.OUT_OF_SYNC;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
