/*
 * Two trip-related submenu entries. Each constant overrides the SubMenuIf methods in its own body
 * to supply an icon resource, the activity class to open, a title and a one-line description.
 * Because the values sit in constant-specific bodies rather than constructor fields, a new entry
 * needs its own body overriding each of these four methods. values() returns DAILYACTIVITY first,
 * then MYTRIPS.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivity;
import com.pelteria.mobility.cariqlib.ui.util.RevampedTripsActivity;

public enum TripsSubMenuItems implements SubMenuIf {
    DAILYACTIVITY {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_daily_activity;
        }

        @Override
        public Class getActivity() {
            return RevampedTripsActivity.class;
        }

        @Override
        public String getName() {
            return "Daily Activity";
        }

        @Override
        public String getSubText() {
            return "An automated summary of your daily drives. The roads you've taken and its details.";
        }
    },
    /**
     * Opens TripsHomeActivity, whereas DAILYACTIVITY opens RevampedTripsActivity.
     */
    MYTRIPS {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_my_trips;
        }

        @Override
        public Class getActivity() {
            return TripsHomeActivity.class;
        }

        @Override
        public String getName() {
            return "My Trips";
        }

        @Override
        public String getSubText() {
            return "Generate custom trips for a custom duration and share them with your friends or family or social media";
        }
    };
}
