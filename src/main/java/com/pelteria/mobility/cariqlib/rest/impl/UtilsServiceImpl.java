package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.rest.interfaces.UtilsService;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * Implements no UI interface and takes no auth token argument. Only the timeout is passed on.
 */
public class UtilsServiceImpl {

	UtilsService utilsService;
	public UtilsServiceImpl(){
		utilsService = RestConnection.getRestAdapter().create(UtilsService.class);
	}

	/**
	 * The result is the raw converted body, typed as Object.
	 */
	public Object timeOutService(Long timeoutMs) throws UnauthorizedException {
		Object data;

		data=utilsService.timeOutService(timeoutMs);
		return data;
	}
}
