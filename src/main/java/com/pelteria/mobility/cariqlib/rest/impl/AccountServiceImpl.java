/*
 * Implements AccountInterface by forwarding each call, with its auth token, to a Retrofit
 * AccountService proxy built once per instance. Results and UnauthorizedException come straight
 * from the proxy.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.AccountService;
import com.pelteria.mobility.cariqlib.uiinterface.AccountInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class AccountServiceImpl implements AccountInterface {
    private AccountService accountService = RestConnection.getRestAdapter().create(AccountService.class);

    @Override
    public ResponseJsonModel updateUserPassword(String authToken, UpdatePasswordRequestIf updatePasswordRequestIf)
            throws UnauthorizedException {
        // The request object is passed unchanged; the proxy decides how it is sent.
        return accountService.updatePassword(authToken, updatePasswordRequestIf);
    }

    @Override
    public ResponseJsonModel registerELUA(String authToken) throws UnauthorizedException {
        return accountService.registerELUA(authToken);
    }
}
