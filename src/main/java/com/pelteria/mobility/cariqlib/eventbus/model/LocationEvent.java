/*
 * Wraps an Android Location with an isPosted flag that the constructor sets to false. setIsPosted
 * lets code record that the event has been posted.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

import android.location.Location;

public class LocationEvent {
  private final String TAG = LocationEvent.class.getSimpleName();

  private Location mLocation;
  private boolean isPosted;

  public LocationEvent(Location location) {
    this.mLocation = location;
    isPosted = false;
  }

  public boolean isPosted() {
    return isPosted;
  }

  public void setIsPosted(boolean isPosted) {
    this.isPosted = isPosted;
  }

  public Location getmLocation() {
    return mLocation;
  }

  public void setmLocation(Location mLocation) {
    this.mLocation = mLocation;
  }
}
