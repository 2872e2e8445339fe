/*
 * Fetches the number of unseen alerts using the stored auth header and posts it on EventBus as a
 * plain, non-sticky Integer capped at 99. onHandleIntentService sets up the preferences, auth
 * header and CommonServiceImpl fields, which getNotificationCount then uses. Failures are only
 * logged, so subscribers get no event on error.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.CommonAPIInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class NotificationCountService extends PelteRiaIntentService {

	private CommonAPIInterface commonAPIService;
	private SharedPreferences mSharedPrefs;
	private String authHeader;

	public NotificationCountService() {
		super("NotificationCountService");
	}

	@Override
	protected void onHandleIntentService(Intent intent) {
		if (null != intent)
		{
			mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
			authHeader = Utils.getAuthHeader(mSharedPrefs);	
			commonAPIService = new CommonServiceImpl();
			getNotificationCount();
		}
	}

	/**
	 * It will give the number of unseen notifications
	 */
	private void getNotificationCount()
	{
		try {
			Integer notificationCount = commonAPIService.getAlertNotSeenCount(authHeader);

			// Values above 99 become 99 and smaller ones pass through unchanged: 150 gives 99, 42
			// gives 42 and 0 gives 0.
			if(notificationCount!=0){
				notificationCount=(notificationCount<=99)?notificationCount:99;
			}

			// post rather than postSticky, so only subscribers registered at this moment receive
			// the count.
			EventBus.getDefault().post(notificationCount);
		} catch (UnauthorizedException e)
		{
			String errorMessage = ExceptionUtil.getException(e);
			LogUtility.NoteLog(e);
		}
		catch (RetrofitError error) {
			error.printStackTrace();
			LogUtility.NoteLog(error);
		} catch (Exception error) {
			String msg = error.getMessage();
			error.printStackTrace();
			LogUtility.NoteLog(error);
		}
	}

}
