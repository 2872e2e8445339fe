package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Placeholder body of POST /tests/testApi, sent and read back by BookingService. It has no fields,
 * so it is written as an empty JSON object.
 */
public class DummyResponseModel {
}
