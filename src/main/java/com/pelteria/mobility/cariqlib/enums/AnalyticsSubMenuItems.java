/*
 * Defines three analytics sub-menu entries, each overriding the SubMenuIf methods in its own
 * constant body to supply an icon drawable, a target activity class, a title and a description.
 * BagicMainMenuItems.ANALYTICS wraps values() into its sub-menu list, so the declaration order
 * DRIVINGSUMMARY, TRENDS, ANALYTICREPORTS is the order of that list, and reordering constants
 * reorders it.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;
import com.pelteria.mobility.cariqlib.ui.DriverSummaryActivity;
import com.pelteria.mobility.cariqlib.ui.ReportsListActivity;
import com.pelteria.mobility.cariqlib.ui.TrendsActivity;

public enum AnalyticsSubMenuItems implements SubMenuIf {

    DRIVINGSUMMARY {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_driving_summary;
        }

        @Override
        public Class getActivity() {
            return DriverSummaryActivity.class;
        }

        @Override
        public String getName() {
            return "Driving Summary";
        }

        @Override
        public String getSubText() {
            return "Weekly summary of your driving. You can see your driving score, stats and points for improvement";
        }
    },

    /**
     * Its icon resource is ico_custom_reports, a separate drawable from the ico_customreports that
     * ANALYTICREPORTS uses.
     */
    TRENDS {
        @Override
        public int getIcon() {
            return R.drawable.ico_custom_reports;
        }

        @Override
        public Class getActivity() {
            return TrendsActivity.class;
        }

        @Override
        public String getName() {
            return "Trends";
        }

        @Override
        public String getSubText() {
            return "See variations of fuel spent,fuel efficiency, economy over time";
        }
    },

    ANALYTICREPORTS {
        @Override
        public int getIcon() {

            return R.drawable.ico_customreports;
        }

        @Override
        public Class getActivity() {
            return ReportsListActivity.class;
        }

        @Override
        public String getName() {
            return "Analytic Reports";
        }

        @Override
        public String getSubText() {
            return "Generate and view advanced drivng reports";
        }
    }
};
