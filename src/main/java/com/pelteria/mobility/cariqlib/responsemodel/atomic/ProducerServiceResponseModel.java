package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * One service station of GET /serviceStations/byCategory/... No caller reads its content.
 */
public class ProducerServiceResponseModel {
}
