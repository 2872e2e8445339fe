/*
 * Sends speed-alert settings to the backend for the stored car and reports the outcome as a
 * MessageEvent. The settings come from a sticky OverSpeedSettingRequestImpl left by the caller.
 * onHandleIntentService checks CAR_ID, builds the service and reads the sticky request, and
 * updateSetting makes the call. Every path through updateSetting posts exactly one message, and
 * the Firebase event is logged only on success.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.OverSpeedSettingRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.OverSpeedSettingRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.OverSpeedAlertServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.OverSpeedAlertInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class OverSpeedSettingService extends PelteRiaIntentService {

	private OverSpeedAlertInterface overSpeedAlertService;
	private OverSpeedSettingRequestIf overSpeedSettingRequestIf;
	private long carId;
	private String authHeader;

	public OverSpeedSettingService() {
		super("OverSpeedSettingService");
	}

	@Override
	protected void onHandleIntentService(Intent intent) {

		SharedPreferences mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);

		/* Setting up the Authentication header */
		authHeader = Utils.getAuthHeader(mSharedPrefs);
		String strCarID = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(),"");
		// With no stored car, the run logs an UnauthorizedException and returns before any request
		// is made or any message is posted.
		if(strCarID.isEmpty()) {
			Exception exception = new UnauthorizedException("Car Id not found.");
			LogUtility.NoteLog(exception);
			return;
		}

		carId = Long.parseLong(strCarID);
		overSpeedAlertService = new OverSpeedAlertServiceImpl();

		/* Register for receiving the data from calling UI Class (Activity). */
		EventBus.getDefault().register(this);

		// Reading a sticky event needs no subscription. The caller must have used postSticky
		// before starting this service; otherwise getStickyEvent returns null.
		overSpeedSettingRequestIf = EventBus.getDefault().getStickyEvent(OverSpeedSettingRequestImpl.class);

		updateSetting();

		// Unregistering after updateSetting ends the subscription within the same run.
		EventBus.getDefault().unregister(this);

	}

	/**
	 * It will update the service setting in backend
	 */
	private void updateSetting() {

		try {
			// A non-null result counts as saved; a null result posts the err_saving_alerts string
			// instead.
			if(null != overSpeedAlertService
					.updateOverSpeedSetting(authHeader, carId, overSpeedSettingRequestIf))
			{
				EventBus.getDefault().post(new MessageEvent("Speeding alerts saved"));
				FirebaseEventManager.logFirebaseEvent(this,
						FirebaseEvents.CONFIGURE_SPEED_ALERT_SAVED.name(),
						new Bundle());
			}
			else
			{
				EventBus.getDefault().post(new MessageEvent(getString(R.string.err_saving_alerts)));
			}

		} catch (UnauthorizedException e) {
			String errorMessage = ExceptionUtil.getException(e);
			EventBus.getDefault().post(new MessageEvent(errorMessage));
			LogUtility.NoteLog(e);
		} catch (RetrofitError error) {
			error.printStackTrace();
			// Network failures post the fixed unable_to_connect string rather than the Retrofit
			// message.
			String errorMessage = getString(R.string.unable_to_connect);
			EventBus.getDefault().post(new MessageEvent(errorMessage));
			LogUtility.NoteLog(error);
		} catch (Exception error) {
			String errorMessage =error.getMessage();
			EventBus.getDefault().post(new MessageEvent(errorMessage));
			error.printStackTrace();
			LogUtility.NoteLog(error);
		}
	}

	/**
	 * Left empty on purpose: greenrobot EventBus register requires the subscriber to declare at
	 * least one public onEvent method.
	 */
	public void onEvent(OverSpeedSettingRequestImpl overSpeedSettingRequest) {
	}
}
