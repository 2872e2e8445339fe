/*
 * Logs the user in against the backend and works out which registration step comes next.
 * loginAuthentication builds an AuthRequestImpl from the entered username, the password from
 * getEncryptedPassword and the stored GCM id. It sends the request through the
 * AbstractAuthenticationService instance, then walks a fixed sequence of checks on the response.
 * Each outcome saves the user and car data that step needs into Preferences through
 * saveUserDetails and saveCarDetails, sets currRegProcess, and calls sendEvent to store the step
 * and post a sticky success ResponseEvent. Any exception instead posts a sticky
 * ResponseEvent(false, errorMessage).
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.requestmodel.AuthRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.pelteria.mobility.cariqlib.rest.errorhandler.FlaggingException;
import com.pelteria.mobility.cariqlib.rest.impl.AbstractAuthenticationService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.AuthenticateInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class LoginAuthenticationService extends PelteRiaIntentService{
	private String errorMessage;
	/**
	 * Fetched from AbstractAuthenticationService.getInstance() for each intent, before
	 * loginAuthentication uses it.
	 */
	private AuthenticateInterface mAuthInf;
	/**
	 * Must be assigned before every sendEvent call, because sendEvent stores and posts its name.
	 */
	private UserRegProcess currRegProcess;

	public LoginAuthenticationService() {
		super("LoginAuthenticationService");
	}

	@Override
	protected void onHandleIntentService(Intent intent) {
		// FORCE_REFRESH defaults to false when the extra is absent.
		boolean isForceRefresh = intent.getBooleanExtra(AppConstants.FORCE_REFRESH.name(),false);
		mAuthInf = AbstractAuthenticationService.getInstance();
		loginAuthentication(isForceRefresh);
	}

	/**
	 * Method used to validate user during login
	 * 1. Validate the user
	 * 2. Get car details, save in local and update UI
	 */
	private void loginAuthentication(boolean isForceRefresh)
	{
		// get entered username
		String enteredUsername = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());
		// get password from local or from login screen
		String pwd = getEncryptedPassword();

		String tmpRegID = Preferences.getString(UserSessionEnum.GCMID.name());
		// The request carries the entered username, the password from getEncryptedPassword and the
		// stored GCMID registration id.
		AuthRequestImpl authRequest = new AuthRequestImpl(enteredUsername, pwd, tmpRegID);
		try {
			AuthResponseModel response = mAuthInf.getValidateLogin(authRequest);
			// Checks run in a fixed order and the first unmet one decides the step: activation,
			// then car presence, then either the flavour checks or device registration. Each early
			// branch saves only what the next screen needs, then returns.
			if(!response.getUserDetails().getIsActivated()){
				// For a user who is not activated, no user or car details are saved; only the step
				// is stored and posted.
				currRegProcess = UserRegProcess.ACTIVATE_USER;
				sendEvent();
				return;
			}
			//if user is activated
			else{
				if(null == response.getCarDetails()) {
					currRegProcess = UserRegProcess.ADD_CAR;
					//save user details in local
					saveUserDetails(response,enteredUsername, pwd);
					sendEvent();
					return;
				}
				else {
					// For TAGIC, BHARTIAXA and LOGIC the device registration flag is never
					// checked. A response that passes both checks below falls through to the
					// REGISTERED path.
					if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC)
							|| CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BHARTIAXA)
							|| CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)){
						// TAGIC Flavour doesn't have change password process.
						if(!FlavorHelper.isTAGIC() && !response.getIsPasswordChanged()){
							currRegProcess = UserRegProcess.IS_PASSWORD_CHANGED;
							saveUserDetails(response,enteredUsername, pwd);
							saveCarDetails(response);
							sendEvent();
							return;
						}
						// these flavours check for plug-in device request process
						if (!response.getUserDetails().isDeviceRequested()){
							currRegProcess = UserRegProcess.IS_DEVICE_REQUESTED;
							saveUserDetails(response,enteredUsername, pwd);
							sendEvent();
							return;
						}

					}
					// other flavours need a registered device
					else if(!response.getIsDeviceRegistered()){
						currRegProcess = UserRegProcess.ACTIVATE_DEVICE;
						saveUserDetails(response,enteredUsername, pwd);
						// save profile pic in local
						Preferences.saveString(UserSessionEnum.PROFILE_PIC.name(),response.getUserDetails().getImageUrl());
						saveCarDetails(response);
						sendEvent();
						return;
					}

					// Reached when all checks pass. User details, DEVICE_ID, PROFILE_PIC and car
					// details are all saved before the REGISTERED event, so subscribers can read
					// them from Preferences.
					saveUserDetails(response,enteredUsername, pwd);
					Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), response.getCarDetails().getDeviceNumber());
					// save profile pic in local
					Preferences.saveString(UserSessionEnum.PROFILE_PIC.name(),response.getUserDetails().getImageUrl());
					saveCarDetails(response);

					// all task is finished, send registered request
					currRegProcess = UserRegProcess.REGISTERED;
					sendEvent();
					return;
				}
			}
		} catch (UnauthorizedException e) {
			errorMessage = e.getException();
			LogUtility.NoteLog(e);
		} catch (RetrofitError e) {
			e.printStackTrace();
			errorMessage = "Unable to connect to server. Please try again later.";
			LogUtility.NoteLog(e);
			LogUtility.NoteLog(new FlaggingException("LOGIN1",e.getMessage()));
		} catch (Exception e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
			LogUtility.NoteLog(e);
			LogUtility.NoteLog(new FlaggingException("LOGIN2",e.getMessage()));
		}

		// Only reached after one of the catches, because every success branch returns.
		// errorMessage then holds the exception text or the fixed connection message.
		EventBus.getDefault().postSticky(new ResponseEvent(false, errorMessage));
	}

	/**
	 * Copies car, timezone and workshop data from the response into Preferences. It is only called
	 * on branches where getCarDetails() is non-null; for example, make "A" and model "B" are
	 * stored as CAR_MAKE "A B".
	 */
	private void saveCarDetails(AuthResponseModel model) {
		LogUtils.LOGD("LoginAuthentication", "Saving car details");
		Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(),model.getCarDetails().getImageUrl());
		Preferences.saveString(UserSessionEnum.CAR_NAME.name(),model.getCarDetails().getNickName());
		Preferences.saveString(UserSessionEnum.CAR_MAKE.name(),model.getCarDetails().getMake()+" "+model.getCarDetails().getModel());
		Preferences.saveString(UserSessionEnum.CAR_REG.name(),model.getCarDetails().getRegistrationNumber());
		Preferences.saveString(UserSessionEnum.CAR_ID.name(),model.getCarDetails().getId().toString());
		Preferences.saveString(UserSessionEnum.TIME_ZONE_ID.name(),model.getItsTimezone().toString());
		Preferences.saveString(UserSessionEnum.TIMEZONE_ID.name(),String.valueOf(model.getItsTimezone().getId()));
		Preferences.saveString(UserSessionEnum.TIMEZONE_NAME.name(),model.getItsTimezone().getTimezoneName());
		Preferences.saveString(UserSessionEnum.CURRENCY.name(), model.getItsTimezone().getCurrencyName());
		Preferences.saveString(UserSessionEnum.AGENT.name(), model.getCarDetails().getAgent());
		Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), ""+model.getCarDetails().getWorkshopId());
		Preferences.saveString(UserSessionEnum.SERVICE_ID.name(), ""+model.getCarDetails().getServiceId());

		// MIN_FUEL_LEVEL is reset to the fixed value "20" on every save.
		Preferences.saveString(UserSessionEnum.MIN_FUEL_LEVEL.name(),"20");
		String deviceSrlNo = model.getCarDetails().getDeviceSerial();
		LogUtils.LOGI("LoginAuthentication", "Device Serial "+deviceSrlNo);
		// CAR_HAS_DEVICE is true only for a non-null, non-empty serial, so a serial of "" stores
		// false.
		Preferences.saveBoolean(UserSessionEnum.CAR_HAS_DEVICE.name(), (deviceSrlNo ==null || deviceSrlNo.isEmpty())?false:true);
		// CAN_SKIP is cleared on every save.
		Preferences.saveBoolean(UserSessionEnum.CAN_SKIP.name(),false);
		Preferences.saveString(UserSessionEnum.KM_COVERED.name(), model.getCarDetails().getKmCovered()+"");
	}

	/**
	 * Stores the entered username rather than a name from the response. It also stores the
	 * password exactly as passed in, and getEncryptedPassword returns that stored value unchanged
	 * on the next login.
	 */
	private void saveUserDetails(AuthResponseModel model, String enteredUserName, String pwd) {
		// save details in local
		LogUtils.LOGD("LoginAuthentication", "Saving user details..");
		Preferences.saveString(UserSessionEnum.USER_ID.name(), model.getUserDetails().getId()+"");
		 // make sure that we use entered user name
		Preferences.saveString(UserSessionEnum.USER_NAME.name(), enteredUserName);
	    Preferences.saveString(UserSessionEnum.PASSWORD.name(), pwd);
	    Preferences.saveString(UserSessionEnum.FIRST_NAME.name(), model.getUserDetails().getFirstName());
	    Preferences.saveString(UserSessionEnum.LAST_NAME.name(), model.getUserDetails().getLastName());
	    Preferences.saveString(UserSessionEnum.EMAIL_ID.name(), model.getUserDetails().getEmail());
		// A null membership type counts as non-premium; "PREMIUM" in any letter case counts as
		// premium.
		boolean isPremiumUser=(model.getUserDetails().getMembershipType() != null) && model.getUserDetails().getMembershipType().equalsIgnoreCase("PREMIUM");
		Preferences.saveBoolean(UserSessionEnum.PREMIUM_USER.name(), isPremiumUser);
	    Preferences.saveBoolean(UserSessionEnum.DEVICE_REGISTRATION.name(), model.getIsDeviceRegistered());
		Preferences.saveBoolean(UserSessionEnum.IS_PASSWORD_CHANGED.name(), model.getIsPasswordChanged());
		Preferences.saveBoolean(UserSessionEnum.IS_DEVICE_REQUESTED.name(), model.getUserDetails().isDeviceRequested());
	}

	/**
	 * Persists the step under CURR_PROCESS before posting the sticky success event, so the stored
	 * value and any late subscriber see the same step.
	 */
	private void sendEvent() {
		Preferences.saveString(UserSessionEnum.CURR_PROCESS.name(), currRegProcess.name());
		EventBus.getDefault().postSticky(new ResponseEvent(true, currRegProcess));
	}

	/**
	 * Gets password either from the screen or from shared preferences
	 */
	private String getEncryptedPassword() {
		// get saved password
		String pwd = Preferences.getString(UserSessionEnum.PASSWORD.name());
		// A stored PASSWORD is already hashed and is returned as is. Otherwise ENTERED_PASSWORD is
		// hashed with Utils.getMd5String.
		if (!pwd.isEmpty()) {
			return pwd;
		}
		// if password is not in local
		// get password from login screen
		String enteredPassword = Preferences.getString(UserSessionEnum.ENTERED_PASSWORD.name());
		// encrypt the password
		String encryptedPass = Utils.getMd5String(enteredPassword);
		// On a branch that saves user details, saveUserDetails stores this hash as PASSWORD, so
		// the next login takes the early return above.
		return encryptedPass;
	}
}
