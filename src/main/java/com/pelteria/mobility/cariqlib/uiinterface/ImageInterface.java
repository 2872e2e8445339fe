/*
 * Declares uploads of a Retrofit TypedFile as a car or user profile image, each returning an
 * ImageResponseModel.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

public interface ImageInterface {

    /**
     * Takes the car's primitive long id before the file, the reverse of the document uploads,
     * which put the file first.
     */
    ImageResponseModel uploadCarProfileImage (String authHeader,
                                                long id,
                                                TypedFile file) throws UnauthorizedException;

    ImageResponseModel uploadUserProfileImage (String authHeader,
                                            TypedFile file) throws UnauthorizedException;
}
