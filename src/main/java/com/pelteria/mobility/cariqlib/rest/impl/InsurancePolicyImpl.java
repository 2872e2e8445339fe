/*
 * Manages insurance policies and odometer records through an InsurancePolicyService proxy on the
 * general RestConnection adapter. Policies can be listed by vehicle id or car id, created, updated
 * by id, deleted, and given an uploaded document. Odometer support covers listing logs, connecting
 * a device to a policy, uploading an odometer image, deleting a log and sending a notification
 * with a free-form map. Every method forwards its arguments in the order received and returns the
 * service result untouched. The mix of id types (String, long and Long) is passed exactly as
 * given.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarToChinaDeviceRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.ResponseGetOddometerLog;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.InsurancePolicyService;
import com.pelteria.mobility.cariqlib.uiinterface.InsurancePolicyInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;
import java.util.List;

import retrofit.mime.TypedFile;

public class InsurancePolicyImpl implements InsurancePolicyInterface {

    private static final String TAG = "InsurancePolicyImpl";
    private InsurancePolicyService policyService;

    {
        // The proxy is made in an instance initializer, so each InsurancePolicyImpl holds its own.
        policyService = RestConnection.getRestAdapter().create(InsurancePolicyService.class);
    }

    public InsurancePolicyImpl() {
    }

    @Override
    public List<InsurancePolicyResponseModel> getPolicyDetails(String token, String vehicleId) throws UnauthorizedException {
        // Looks up policies by vehicle id. getCarPolicyDetails below does the same by car id, given as a
        // String.
        return policyService.getPolicyDetails(token, vehicleId);
    }

    @Override
    public List<InsurancePolicyResponseModel> getCarPolicyDetails(String token, String carId) throws UnauthorizedException {
        return policyService.getCarPolicyDetails(token, carId);
    }

    @Override
    public List<ResponseGetOddometerLog> getListOddoLogs(String bearerToken, String carId) throws UnauthorizedException {
        // The service method is getOdometerList, and the car id is a String, as in
        // getCarPolicyDetails.
        return policyService.getOdometerList(bearerToken, carId);
    }

    @Override
    public ResponseWithIdModel createInsurancePolicy(String token, InsurancePolicyResponseModel model) throws UnauthorizedException {
        return policyService.createInsurancePolicy(token, model);
    }

    @Override
    public ImageDocumentResponseModel uploadPolicyDocument(String token, TypedFile file, long policyId) throws UnauthorizedException {
        // policyId is a primitive long here, so it cannot be null, unlike the Long taken by
        // updatePolicy.
        return policyService.uploadPolicyDocument(token, file, policyId);
    }

    public ResponseWithIdModel deletePolicy(String token, long policyId) throws UnauthorizedException {
        return policyService.deletePolicy(token, policyId);
    }

    @Override
    public ResponseWithIdModel updatePolicy(String token, Long policyId, InsurancePolicyResponseModel model) throws UnauthorizedException {
        // A null Long policyId is passed on as is, with no check here.
        return policyService.updatePolicy(token, policyId, model);
    }

    /**
     * The policy id and the request object are forwarded as separate values, and nothing here ties
     * them together.
     */
    public ResponseWithIdModel connectOdometerDevice(String bearerToken, String policyId, ConnectCarToChinaDeviceRequestIf request) throws UnauthorizedException {
        return policyService.connectOdometerDevice(bearerToken, policyId, request);
    }

    public ImageDocumentResponseModel uploadOdometerImage(String token, TypedFile file, String programId) throws UnauthorizedException {
        // The program id is a String here, while policy uploads use a long policy id.
        return policyService.uploadOdometerImage(token, file, programId);
    }

    @Override
    public ResponseWithIdModel deleteOdometerLog(String token, Long logId) throws UnauthorizedException {
        // A null logId reaches the service unchanged.
        return policyService.deleteOdometerLog(token, logId);
    }

    public ResponseWithIdModel sendNotification(String bearerToken, String policyId, HashMap data) throws UnauthorizedException {
        // The raw HashMap is sent without type parameters, so its keys and values are not checked
        // at compile time.
        return policyService.sendNotification(bearerToken, policyId, data);
    }


}
