/*
 * Uploads a car profile picture whose local file path and car id were left pending in the app's
 * shared preferences. When the upload returns a response, the returned image URL is stored and
 * both pending keys are blanked, so a later run finds nothing to send. On any failure the keys
 * stay as they were, leaving the same file and id for the next run.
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

public class CarProfilePicUploadService extends PelteRiaIntentService {

    public CarProfilePicUploadService() {
        super("CarProfilePicUploadService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        if(null != intent)
        {
            SharedPreferences sharedPreferences = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);

            // Both reads default to an empty string when the key is absent, so an empty path is
            // what marks that nothing is pending.
            String carProfilePicPath = sharedPreferences.getString(ImageConstants.LOCAL_CAR_PROFILE_PIC.name(), "");
            String carId = sharedPreferences.getString(ImageConstants.LOCAL_CAR_ID.name(), "");

            if(null != carProfilePicPath && !carProfilePicPath.isEmpty())
            {
                File carProfilePic = new File(carProfilePicPath);

                ImageInterface imageInterface = new ImageServiceImpl();

                String authHeader = Utils.getAuthHeader();
                ImageResponseModel imageResponseModel = null;
                try {
                    // The stored id must parse as a long. An empty or non-numeric id makes
                    // Long.parseLong throw NumberFormatException, which only the final catch
                    // handles, and no upload is made. The file is always sent as image/jpeg.
                    imageResponseModel = imageInterface.uploadCarProfileImage(authHeader,
                            Long.parseLong(carId),
                            new TypedFile("image/jpeg", carProfilePic));

                    // A null response is handled like a failure: nothing is cleared, so the
                    // pending path and id remain for another attempt.
                    if(null != imageResponseModel)
                    {
                        //update car image in preferences
                        sharedPreferences.edit().putString(UserSessionEnum.CAR_PROFILE_PIC.name(), imageResponseModel.getImageUrl()).apply();

                        //empty the car id and car profile pic path after successful upload
                        sharedPreferences.edit().putString(ImageConstants.LOCAL_CAR_PROFILE_PIC.name(), "").apply();
                        // Each edit().apply() is a separate asynchronous write, and clearing both
                        // keys is what stops the same picture being uploaded again.
                        sharedPreferences.edit().putString(ImageConstants.LOCAL_CAR_ID.name(), "").apply();
                    }
                } catch (UnauthorizedException e) {
                    String exception = e.getMessage();
                    LogUtility.NoteLog(e);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                } catch (Exception e) {
                    String exception = e.getMessage();
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }
    }
}
