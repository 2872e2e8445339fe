package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Weather reply of forecast.io. No caller reads its content.
 */
public class ForecastResponseModel {
}
