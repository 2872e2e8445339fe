package com.zendadex.chiplib.crc;

import android.location.Location;

/**
 * Chooses the next Action from the current service status and the previous and latest location
 * fixes.
 */
public interface ChipServiceDecider {
    public Action decideAction(ForegroundService.ServiceStatus ss, Location oldLocation, Location currentLocation);
}
