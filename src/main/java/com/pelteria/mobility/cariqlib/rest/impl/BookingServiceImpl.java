/*
 * Implements BookingServiceInterface with one call that forwards a booking request to a Retrofit
 * BookingService proxy created per instance.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DummyResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.BookingService;
import com.pelteria.mobility.cariqlib.uiinterface.BookingServiceInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class BookingServiceImpl implements BookingServiceInterface {

    /**
     * Package-private rather than private, so other classes in this package can reach the proxy.
     */
    BookingService bookingService = RestConnection.getRestAdapter().create(BookingService.class);

    public DummyResponseModel requestBooking(String authKey, DummyResponseModel dummyResponseModel) throws UnauthorizedException {
        // The same DummyResponseModel type serves as both the request body and the result.
        return bookingService.requestBooking(authKey, dummyResponseModel);
    }
}
