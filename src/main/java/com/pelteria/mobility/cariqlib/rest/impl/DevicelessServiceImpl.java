/*
 * Wraps the three recording calls of DevicelessService, namely start, packet file upload and stop,
 * each forwarded unchanged to a proxy built from the default REST adapter. The class keeps no
 * session state between calls, so the recordingId passed to uploadPacketFile has to be supplied by
 * the caller each time.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.RecordingRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.RecordingStopRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DevicelessResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.DevicelessService;
import com.pelteria.mobility.cariqlib.uiinterface.DevicelessInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

public class DevicelessServiceImpl implements DevicelessInterface {
    private DevicelessService devicelessService = RestConnection.getRestAdapter().create(DevicelessService.class);
    private final static String TAG = "DevicelessServiceImpl";

    public DevicelessResponseModel startRecording(String authToken, RecordingRequestIf recordingRequestIf) throws UnauthorizedException {
        return devicelessService.startRecording(authToken, recordingRequestIf);
    }

    /**
     * The file goes to Retrofit as a TypedFile together with the recording id and the start and
     * end strings, all forwarded without checks.
     */
    public DevicelessResponseModel uploadPacketFile(String authToken, TypedFile typedFile, String recordingId, String start, String end) throws UnauthorizedException {
        return devicelessService.uploadPacketFile(authToken, typedFile, recordingId, start, end);
    }

    public DevicelessResponseModel stopRecording(String authToken, RecordingStopRequestIf recordingStopRequestIf) throws UnauthorizedException {
        return devicelessService.stopRecording(authToken, recordingStopRequestIf);
    }
}
