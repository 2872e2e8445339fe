/*
 * Builds CarIQAPI request objects that upload log data or a log file, and turns each request's
 * outcome into a single event callback. Both public factories create an APIDefinition from the
 * shared service, a method name string, the payload and the auth header. They then pass it to
 * getAPI, which wraps the caller's GenericEventCallback. The header value is taken when the
 * definition is built.
 */
package com.pelteria.mobility.cariqlib.rest;

import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.rest.impl.LoggerAPIServiceImpl;
import com.pelteria.mobility.cariqlib.utils.GenericEventCallback;
import com.zendadex.chiplib.crc.GenericJSON;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import java.io.File;
import java.util.Map;

public class APIHelper {

	/**
	 * One service instance backs every definition built here. Each definition pairs it with a
	 * method name such as "uploadFileData" or "uploadFile".
	 */
	private static LoggerAPIServiceImpl apiService = new LoggerAPIServiceImpl();
	public static final String KEY_DATA = "data";
	public static final String KEY_EXCEPTION = "exception";

	public static CarIQAPI getLogAPI(
			Map<String, Object> postData,
			final GenericEventCallback eventCallback) {
		APIDefinition definition = new APIDefinition(apiService,
				"uploadFileData", postData, Utils.getAuthHeader());
		CarIQAPI api = APIHelper.getAPI(definition, eventCallback);
		return api;
	}

	public static CarIQAPI getUploadLogFileAPI(
			String fileName,
			File file,
			final GenericEventCallback eventCallback) {
		APIDefinition definition = new APIDefinition(apiService,
				"uploadFile", fileName, file, Utils.getAuthHeader());
		CarIQAPI api = APIHelper.getAPI(definition, eventCallback);
		return api;
	}

	private static CarIQAPI getAPI(final APIDefinition definition,
									final GenericEventCallback eventCallback) {

		// Success and failure both reach the same onEvent. Listeners must check whether the
		// GenericJSON holds KEY_DATA or KEY_EXCEPTION to tell them apart.
		return new CarIQAPI(definition, new APICallback() {
			@Override
			public void onCall(Object responseObj) {
				GenericJSON json = new GenericJSON();
				json.addNew(KEY_DATA, responseObj);
				eventCallback.onEvent(json);
			}

			@Override
			public void onFailure(Exception e) {
				GenericJSON json = new GenericJSON();
				json.addNew(KEY_EXCEPTION, e);
				eventCallback.onEvent(json);
			}
		}, true, CacheStorage.getInstance());
	}
}
