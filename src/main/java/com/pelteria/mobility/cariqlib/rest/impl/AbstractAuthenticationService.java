/*
 * Base for login services: it picks the implementation by the configured flavour and gives every
 * subclass a Retrofit AuthenticateService proxy to call.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.requestmodel.AuthRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.AuthenticateService;
import com.pelteria.mobility.cariqlib.uiinterface.AuthenticateInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public abstract  class AbstractAuthenticationService implements AuthenticateInterface {
    /**
     * Created per instance from the adapter returned by getRestAdapter(true), whereas the other
     * services in this package call the no-argument form.
     */
    protected AuthenticateService authenticateService = RestConnection.getRestAdapter(true).create(AuthenticateService.class);

    /**
     * Returns a new object on each call: SecuredAuthenticateService for the INSURE flavour,
     * CommonAuthenticateServiceImpl for any other. The flavour must be non-null, since equals is
     * called on it.
     */
    public static AbstractAuthenticationService getInstance() {
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.INSURE)) {
            return  new SecuredAuthenticateService();
        } else {
          return  new CommonAuthenticateServiceImpl();
        }
    }

    @Override
    public abstract AuthResponseModel getValidateLogin(AuthRequestImpl login) throws UnauthorizedException;
}
