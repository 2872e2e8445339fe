/*
 * Implements TopUpService by delegating each call to a Retrofit proxy built once in the
 * constructor from the RestConnection adapter, so every instance keeps using the adapter that
 * existed when it was created.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TopUpListResponseModel;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;
import java.util.List;

public class TopUpServiceImpl implements TopUpService {


    private static final String TAG = TopUpServiceImpl.class.getSimpleName();
    private TopUpService topUpService = null;


    public TopUpServiceImpl() {
        topUpService = RestConnection.getRestAdapter().create(TopUpService.class);

    }


    @Override
    public List<TopUpListResponseModel> getTopUpPlans(String authorization, Integer itsDef) throws UnauthorizedException {

        return topUpService.getTopUpPlans(authorization, itsDef);
    }

    /**
     * Omits the interface's throws clause, so callers holding this class type need not catch
     * UnauthorizedException for this call.
     */
    @Override
    public ResponseJsonModel setTopUpPlans(String authorization, HashMap<String, Object> topUpPlanRequest) {
        return topUpService.setTopUpPlans(authorization, topUpPlanRequest);
    }
}
