/*
 * Receives the map once MapConfigurator has applied any requested style.
 */
package com.pelteria.mobility.cariqlib.implementations.map;

import com.google.android.gms.maps.GoogleMap;

public interface MapConfigurartionCallback {
    void onMapConfigured(GoogleMap googleMap);
}
