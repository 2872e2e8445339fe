/*
 * Sends SOS and emergency contact calls through a REST proxy: adding and listing contacts, adding
 * an SOS event, and deleting or updating by a String id. updatesSOSEvent reuses the add-contact
 * request type, so a change to AddEmergencyContactReqPojo affects both calls.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.AddEmergencyContactReqPojo;
import com.pelteria.mobility.cariqlib.requestmodel.EmergencyContactRespPojo;
import com.pelteria.mobility.cariqlib.requestmodel.SOSEventReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.SOSService;
import com.pelteria.mobility.cariqlib.uiinterface.SOSInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class SOSServiceImpl implements SOSInterface{
    private SOSService sosService = RestConnection.getRestAdapter().create(SOSService.class);

    public ResponseJsonModel addEmergencyContact(String token, AddEmergencyContactReqPojo addEmergencyContactReqPojo) throws UnauthorizedException {
        return sosService.addEmergencyContact(token,addEmergencyContactReqPojo);
    }

    public ResponseJsonModel addsSOSEvent(String token, SOSEventReqPojo sosEventReqPojo) throws UnauthorizedException {
        // Names such as addsSOSEvent are spelled the same here and on the proxy, and the proxy is
        // called by those names.
        return sosService.addsSOSEvent(token, sosEventReqPojo);
    }

    public List<EmergencyContactRespPojo> getEmergencyContact(String token) throws UnauthorizedException {
        return sosService.getEmergencyContact(token);
    }

    public ResponseJsonModel deletesSOSEvent(String token, String id) throws UnauthorizedException {
        return sosService.deletesSOSEvent(token, id);
    }

    public ResponseJsonModel updatesSOSEvent(String token, String id, AddEmergencyContactReqPojo addEmergencyContactReqPojo) throws UnauthorizedException {
        // Sends the id and the full request object to the proxy unchanged, in that order.
        return sosService.updatesSOSEvent(token, id, addEmergencyContactReqPojo);
    }
}
