/*
 * A recording that can be stored and uploaded. ActiveRecording extends it and sets its end time
 * when recording stops.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import com.pelteria.mobility.cariqlib.deviceless.devicelessIfs.Storable;
import com.pelteria.mobility.cariqlib.deviceless.devicelessIfs.Uploadable;

import java.util.Date;

public class Recording implements Uploadable, Storable {

    public void setEndTime(Date formattedDate) {
        throw null;
    }
}
