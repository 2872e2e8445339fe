package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An insurance policy of a car: read from GET /insurancePolicy/car/{carId} and /cars/policy/...,
 * and sent as the body to create or update a policy. Dates are "yyyy-MM-dd". program_Out is set
 * only for usage-based (kilometre) policies, whose figures are read from its last entry.
 */
public class InsurancePolicyResponseModel {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("provider")
    private String provider;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("policyNo")
    private String policyNo;

    @Expose
    @SerializedName("premium")
    private Integer premium;

    @Expose
    @SerializedName("issueDate")
    private String issueDate;

    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("carId")
    private String carId;

    @Expose
    @SerializedName("cellNumber")
    private String cellNumber;

    @Expose
    @SerializedName("policyPlan")
    private String policyPlan;

    @Expose
    @SerializedName("program_Out")
    private List<ProgramOut> program_Out;

    public InsurancePolicyResponseModel(String provider, String firstName, String lastName, String policyNo,
                                        Integer premium, String issueDate, String expiryDate,
                                        String registrationNumber, String status) {
        this.provider = provider;
        this.firstName = firstName;
        this.lastName = lastName;
        this.policyNo = policyNo;
        this.premium = premium;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.registrationNumber = registrationNumber;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public Integer getPremium() {
        return premium;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getPolicyPlan() {
        return policyPlan;
    }

    public List<ProgramOut> getProgram_Out() {
        return program_Out;
    }
}
