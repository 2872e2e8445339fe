/*
 * Uploads and deletes profile images for a user and for a car through an ImageService proxy on the
 * general RestConnection adapter. Uploads take a Retrofit TypedFile the caller has already built,
 * so the caller chooses the content type, not this class.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ImageService;
import com.pelteria.mobility.cariqlib.uiinterface.ImageInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

/**
 * Implementation of the {@link ImageInterface} using a RESTful ImageService.
 */

public class ImageServiceImpl implements ImageInterface {
    private ImageService imageService;

    {
        imageService = RestConnection.getRestAdapter().create(ImageService.class);
    }

    @Override
    public ImageResponseModel uploadUserProfileImage(final String token, final TypedFile file) throws UnauthorizedException {
        return imageService.uploadUserImage(token,file);
    }

    @Override
    public ImageResponseModel uploadCarProfileImage(final String token, final long carId, final TypedFile file)throws UnauthorizedException {
        // The service takes the file before the car id, the reverse of this method's order.
        return imageService.uploadCarImage(token,file,carId);
    }

    public ResponseJsonModel deleteUserImage(final String token) throws UnauthorizedException {
        return imageService.deleteUserImage(token);
    }

    public ResponseJsonModel deleteCarImage(final String token, final long imageId) throws UnauthorizedException {
        // A car image is deleted by image id, not car id, while deleteUserImage needs only the
        // token.
        return imageService.deleteCarImage(token,imageId);
    }
}
