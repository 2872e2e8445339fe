/*
 * Sends help and support traffic to a HelpService proxy on the general adapter. It fetches help
 * categories, submits a question with an image file (with or without a domain), and posts a device
 * log with a file for a car. Each method returns the service's response unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.HelpCategoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.HelpService;
import com.pelteria.mobility.cariqlib.uiinterface.HelpSupportInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.mime.TypedFile;

public class HelpServiceImpl implements HelpSupportInterface {

    private HelpService helpService;

    {
        // Each instance builds its own proxy here.
        helpService = RestConnection.getRestAdapter().create(HelpService.class);
    }

    public HelpServiceImpl() {

    }


    @Override
    public List<HelpCategoryResponseModel> getCategory(String bearerToken) throws UnauthorizedException {
        return helpService.getCategory(bearerToken);
    }

    @Override
    public ResponseJsonModel submitQueryWithDomain(String bearerToken, String category, String question, TypedFile image, String domain) throws UnauthorizedException {
        // submitQuery below makes the same kind of call without the domain value.
        return helpService.submitQueryWithDomain(bearerToken, category, question, image, domain);
    }

    public ResponseJsonModel submitQuery(String bearerToken,
                                         String category, String question,TypedFile image) throws UnauthorizedException {
        return helpService.submitQuery(bearerToken, category, question, image);
    }

    public ResponseJsonModel postSysLog(String bearerToken, String sysLog, long carId, TypedFile file) throws UnauthorizedException {
        // The service method is postDeviceLog, and it takes carId before sysLog, so the two are
        // reordered here.
        return helpService.postDeviceLog(bearerToken, carId, sysLog, file);
    }
}
