/*
 * Callback that receives a fetched Location.
 */
package com.zendadex.chiplib.crc;

import android.location.Location;

public  interface PelteRiaLocationListener {
    void onLocationFetched(Location location);
}
