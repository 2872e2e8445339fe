/*
 * Implements UploadLogFileServices by forwarding each call unchanged to a Retrofit proxy of that
 * same interface. uploadFileData sends a metadata map and returns a ResponseWithIdModel.
 * uploadFile sends a TypedFile with a fileId String and returns a ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.UploadLogFileServices;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

import java.util.HashMap;

import retrofit.mime.TypedFile;

public class UploadLogfileServiceImpl implements UploadLogFileServices {

    /**
     * Typed as the interface this class implements, but it holds the Retrofit proxy, not another
     * instance of this class, so calls do not recurse.
     */
    private UploadLogFileServices uploadLogFileService;

	public UploadLogfileServiceImpl(){
		uploadLogFileService = RestConnection.getRestAdapter().create(UploadLogFileServices.class);
	}


	@Override
	public ResponseWithIdModel uploadFileData(
			HashMap<String, Object> fileData, String authHeader) {
		
		ResponseWithIdModel uploadFileResponse = uploadLogFileService.uploadFileData(fileData, authHeader);		
		return uploadFileResponse;
	}

	@Override
	public ResponseJsonModel uploadFile(TypedFile typedFile, String fileId,
                                        String authHeader) {
		ResponseJsonModel uploadFileResponse = uploadLogFileService.uploadFile(typedFile, fileId, authHeader);
		return uploadFileResponse;
	}

}
