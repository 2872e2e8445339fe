/*
 * Declares insurance policy calls to create, list by vehicle or car, upload a document and update,
 * plus listing and deleting odometer log entries. Writes return a ResponseWithIdModel; lookups
 * take String ids, while update, delete and upload take numeric ids. Each call takes the auth
 * header first and may throw UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.ResponseGetOddometerLog;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.mime.TypedFile;

public interface InsurancePolicyInterface {
    ResponseWithIdModel createInsurancePolicy(String authHeader,
                                              InsurancePolicyResponseModel policy) throws UnauthorizedException;

    List<InsurancePolicyResponseModel> getPolicyDetails(String authHeader,
                                                        String vehicleId) throws UnauthorizedException;

    List<InsurancePolicyResponseModel> getCarPolicyDetails(String authHeader,
                                                           String id) throws UnauthorizedException;

    /**
     * The file comes before the primitive long policyId, and the result is an
     * ImageDocumentResponseModel, as in the document wallet upload.
     */
    ImageDocumentResponseModel uploadPolicyDocument(String authHeader,
                                                    TypedFile file,
                                                    long policyId) throws UnauthorizedException;

    /**
     * Sends the same InsurancePolicyResponseModel type that createInsurancePolicy takes, together
     * with a boxed Long id.
     */
    ResponseWithIdModel updatePolicy(String authHeader,
                                     Long id,
                                     InsurancePolicyResponseModel policyResponseModel) throws UnauthorizedException;

    List<ResponseGetOddometerLog> getListOddoLogs(String authHeader,
                                                  String carId) throws UnauthorizedException;

    ResponseWithIdModel deleteOdometerLog(String authHeader,
                                          Long id) throws UnauthorizedException;



}
