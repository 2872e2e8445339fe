/*
 * Callbacks to delete or download a CarData log, given its int position.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarData;

public interface CarDataLogCallback {
    void deleteLog(CarData carData, int pos);

    void downloadLog(CarData carData, int pos);
}
