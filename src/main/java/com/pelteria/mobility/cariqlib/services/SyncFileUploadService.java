/*
 * Uploads a pending profile image. The path of a locally saved file is read from shared
 * preferences and sent with the stored auth header through ImageServiceImpl. On a non-null
 * response the returned image URL is stored as the profile picture and the pending path is
 * cleared. A caller queues an upload by writing LOCAL_FILE_PATH before starting the service.
 * Errors are only logged and the path is kept, so the next run tries the same file again.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.SyncConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.ImageServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.ImageInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

/**
 * API class for uploading the locally stored user profile image
 * */
public class SyncFileUploadService extends PelteRiaIntentService {

    public SyncFileUploadService() {
        super("SyncFileUploadService");
    }

    @Override
    protected void onHandleIntentService(Intent workIntent) {
        if (workIntent != null) {
            SharedPreferences sharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);
            String path = sharedPrefs.getString(SyncConstants.LOCAL_FILE_PATH.name(), "");
            // A missing or cleared path means there is nothing to upload, and no request is made.
            if(!path.isEmpty()) {
                File file = new File(path);
                ImageInterface imageService = new ImageServiceImpl();
                String authHeader = Utils.getAuthHeader(sharedPrefs);
                ImageResponseModel imageResponseModel = null;
                try {
                    // The upload part is always labelled image/jpeg.
                    TypedFile typedFile = new TypedFile("image/jpeg", file);
                    imageResponseModel = imageService.uploadUserProfileImage(authHeader, typedFile);
                    if (imageResponseModel != null) {
                        // The URL is saved before the path is cleared, so the pending path is
                        // dropped only once a new picture URL has been stored.
                        sharedPrefs.edit().putString(UserSessionEnum.PROFILE_PIC.name(), imageResponseModel.getImageUrl()).apply();
                        sharedPrefs.edit().putString(SyncConstants.LOCAL_FILE_PATH.name(), "").apply();
                    }
                } catch (UnauthorizedException e) {
                    ExceptionUtil.getException(e);
                    LogUtility.NoteLog(e);
                } catch (RetrofitError retrofitError) {
                    retrofitError.printStackTrace();
                    LogUtility.NoteLog(retrofitError);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }
    }
}
