/*
 * Fetches the insurance policies for the stored CAR_ID and records the first policy's id as
 * POLICY_ID in Preferences. It also sets IS_UBI from whether that policy has a Program_Out value.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PolicyDetailsService extends PelteRiaIntentService {


	public PolicyDetailsService() {
		super("PolicyDetailsService");
	}

	@Override
	protected void onHandleIntentService(Intent intent) {
		List<InsurancePolicyResponseModel> policyResponseModels = new ArrayList<InsurancePolicyResponseModel>();
		InsurancePolicyImpl service = new InsurancePolicyImpl();

		policyResponseModels =service.getCarPolicyDetails(Utils.getAuthHeader(), Preferences.getString(UserSessionEnum.CAR_ID.name(),""));
		// A null or empty list leaves any previously stored POLICY_ID and IS_UBI unchanged.
		if (policyResponseModels == null || policyResponseModels.isEmpty()) {
			return;
		}
		Preferences.saveString(UserSessionEnum.POLICY_ID.name(), policyResponseModels.get(0).getId()+"");
		// Only the first policy is used, and IS_UBI is true exactly when its getProgram_Out() is
		// non-null.
		if(policyResponseModels.get(0).getProgram_Out() != null){
			Preferences.saveBoolean(UserSessionEnum.IS_UBI.name(), true);
		}else {
			Preferences.saveBoolean(UserSessionEnum.IS_UBI.name(),false);
		}
		String s="" +Preferences.getBoolean(UserSessionEnum.IS_UBI.name());
	}
}
