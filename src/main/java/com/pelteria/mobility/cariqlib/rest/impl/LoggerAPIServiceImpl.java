/*
 * Uploads log data through a NetCheckerAPIService proxy on the general adapter, either as a
 * GenericJSON body or as a file wrapped in a Retrofit TypedFile. Both methods return the service's
 * result typed only as Object.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.rest.interfaces.NetCheckerAPIService;
import com.zendadex.chiplib.crc.GenericJSON;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

import java.io.File;

import retrofit.mime.TypedFile;

public class LoggerAPIServiceImpl {
    NetCheckerAPIService apiService = RestConnection.getRestAdapter().create(NetCheckerAPIService.class);
    public Object uploadFileData(GenericJSON json,String bearerToken){
        // The bearer token comes after the JSON body here, the reverse of most calls in this
        // package.
        return apiService.uploadFileData(json,bearerToken);
    }
    public Object uploadFile(String fileId,File file,String authHeader){
        // Every file is labelled multipart/form-data regardless of its content, and fileId
        // travels as a separate value.
        TypedFile typedFile = new TypedFile("multipart/form-data", file);
        return apiService.uploadFile(fileId, typedFile, authHeader);
    }
}
