/*
 * Lazily creates one shared holder of bike drawable IDs and reads the user's chosen bike image
 * from Preferences, falling back to the first drawable.
 */
package com.pelteria.mobility.cariqlib.utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;

public class BikeProfile {
    private static BikeProfile bikeProfile;

    private final int[] bikeProfileArray = {R.drawable.bike10, R.drawable.bike11, R.drawable.bike12, R.drawable.bike13,
            R.drawable.bike14, R.drawable.bike15, R.drawable.bike16, R.drawable.bike17, R.drawable.bike18, R.drawable.bike19, R.drawable.bike20,
            R.drawable.bike21, R.drawable.bike22, R.drawable.bike23};

    public static BikeProfile getInstance() {
        if (bikeProfile == null) {
            bikeProfile = new BikeProfile();

        }
        return bikeProfile;
    }

    public int getBikeProfile() {
        // Returns the stored BIKE_PROFILE value, or bike10 when nothing is saved.
        return Preferences.getInteger(UserSessionEnum.BIKE_PROFILE.name(), bikeProfileArray[0]);
    }


}
