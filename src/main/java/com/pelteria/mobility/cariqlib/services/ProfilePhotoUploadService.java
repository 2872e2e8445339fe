/*
 * Uploads a locally chosen profile photo, whose file path is kept under LOCAL_PROFILE_PIC, and
 * replaces that path with the server's image URL in PROFILE_PIC. The stored path acts as a
 * pending-upload marker. It is cleared only after a non-null response, so a run with nothing
 * pending exits early, while a failed or null upload leaves the path for a later run. Failures are
 * only logged.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.ImageConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.ImageServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.ImageInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

public class   ProfilePhotoUploadService extends PelteRiaIntentService{

    public ProfilePhotoUploadService() {
        super("ProfilePhotoUploadService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        if(null != intent) {
            final SharedPreferences mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
			String localPhotoUri = mSharedPrefs.getString(ImageConstants.LOCAL_PROFILE_PIC.name(), "");
			// An empty path means no upload is pending.
			if(localPhotoUri.isEmpty())
				return;

            File photoFile = new File(localPhotoUri);
            ImageInterface imageInterface = new ImageServiceImpl();
            String authHeader = Utils.getAuthHeader(mSharedPrefs);
            try {
				// The file is always sent with the image/jpeg type, whatever format it actually
				// has.
				ImageResponseModel responseModel = imageInterface.uploadUserProfileImage(authHeader, new TypedFile("image/jpeg", photoFile));
				if(null != responseModel)
				{
					// The server URL is saved before the local path is cleared, so PROFILE_PIC
					// already holds the new value once LOCAL_PROFILE_PIC reads empty.
					mSharedPrefs.edit().putString(UserSessionEnum.PROFILE_PIC.name(), responseModel.getImageUrl()).apply();
					mSharedPrefs.edit().putString(ImageConstants.LOCAL_PROFILE_PIC.name(), "").apply();
				}
            } catch (UnauthorizedException e) {
                String errorMessage = e.getException();
                LogUtility.NoteLog(e);
            } catch (RetrofitError error) {
                error.printStackTrace();
                LogUtility.NoteLog(error);
            } catch (Exception error) {
                String msg = error.getMessage();
                error.printStackTrace();
                LogUtility.NoteLog(error);
            }
        }
    }

}
