/*
 * Fetches the car's current fuel reading from the server and caches the level and timestamp in
 * shared preferences. It raises a low-fuel notification when the rounded level is at or below the
 * user's minimum. The auth header and car id come from the private app preferences, and with no
 * stored car id nothing is fetched. Failures leave the cached values untouched and are reported as
 * MessageEvent posts on the default EventBus.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelInfo;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.ui.FuelPumpLocationActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.CommonAPIInterface;
import com.pelteria.mobility.cariqlib.utils.PelteRiaNotification;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class GetCurrentFuelService extends PelteRiaIntentService {
	private SharedPreferences mSharedPrefs;
	private CommonAPIInterface mService;
	private String authHeader;
	private long carId;

	public GetCurrentFuelService() {
		super("GetCurrentFuelService");
	}

	@Override
	protected void onHandleIntentService(Intent intent) {
		LogUtils.LOGD("GetCurrentFuelService", "Trying to get fuel");
		
		mSharedPrefs = getSharedPreferences(
				AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
		authHeader = Utils.getAuthHeader(mSharedPrefs);
		String carId_ = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(),
				"");
		if (carId_.isEmpty()) {
			return;
		}
		carId = Long.parseLong(carId_);
		mService = new CommonServiceImpl();
		try {
			FuelInfo fuelInfo = mService.getFuelInfo(authHeader, carId);
			// A null reply leaves the previously cached fuel values in place.
			if (fuelInfo == null) {
				return;
			}
			if (fuelInfo.getFuelLevel() == null
					|| fuelInfo.getItsTimeStamp() == null) {
				mSharedPrefs.edit()
						.putString(UserSessionEnum.CAR_FUEL.name(), "")
						.apply();
				mSharedPrefs
						.edit()
						.putString(UserSessionEnum.LAST_FUEL_UPDATE.name(), "")
						.apply();
			} else {
				String fuel = fuelInfo.getFuelLevel().toString();

				// The notification check runs before the new level is cached.
				fuelCheck(fuel);

				mSharedPrefs.edit()
						.putString(UserSessionEnum.CAR_FUEL.name(), fuel)
						.apply();
				mSharedPrefs
						.edit()
						.putString(UserSessionEnum.LAST_FUEL_UPDATE.name(),
								fuelInfo.getItsTimeStamp()).apply();
			}
		} catch (UnauthorizedException e) {
			String messageToShow = ExceptionUtil.getException(e);
			EventBus.getDefault().post(new MessageEvent(messageToShow));
			LogUtility.NoteLog(e);
		} catch (RetrofitError er) {
			er.printStackTrace();
			EventBus.getDefault().post(
					new MessageEvent("Unable to connect to server. Please try again later."));
			LogUtility.NoteLog(er);
		} catch (Exception ex) {
			String exceptionMessage = ex.getMessage();
			EventBus.getDefault().post(new MessageEvent(exceptionMessage));
			ex.printStackTrace();
			LogUtility.NoteLog(ex);
		}
	}

	private void fuelCheck(String fuel) {
		if (fuel.isEmpty()) {
			return;
		}
		// The level is rounded to a whole percent before the comparison. For example, "20.4" gives
		// 20, which meets the default threshold of 20 and notifies as "Low fuel 20%", while "20.6"
		// gives 21 and does not notify.
		long level = Math.round(Double.parseDouble(fuel));
		if (level <= Integer.parseInt(mSharedPrefs.getString(
				UserSessionEnum.MIN_FUEL_LEVEL.name(), "20"))) {
			// Tapping the notification opens FuelPumpLocationActivity.
			Intent gotoFuelPump = new Intent();
			gotoFuelPump.setClass(getApplicationContext(),
					FuelPumpLocationActivity.class);
			PelteRiaNotification notification = new PelteRiaNotification(
					getApplicationContext());
			notification.makeNotification("Low fuel " + level + "%",
					"Find nearest petrol pump?", gotoFuelPump);
		}
	}
}
