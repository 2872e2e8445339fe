/*
 * Defines the seven My Car sub-menu entries, each overriding the SubMenuIf methods in its own
 * constant body to supply an icon drawable, the activity class to open, a title and a one-line
 * description. BagicMainMenuItems.MY_CAR wraps values() into its sub-menu list, so declaration
 * order here is the order of that list. LEADERBOARD and BADGES share names with
 * BagicHiddenSubMenus constants, but nothing in this enum links the two.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;
import com.pelteria.mobility.cariqlib.ui.AboutCarActivity;
import com.pelteria.mobility.cariqlib.ui.DocumentWalletActivity;
import com.pelteria.mobility.cariqlib.ui.DynamicShareActivity;
import com.pelteria.mobility.cariqlib.ui.FuelPumpLocationUpdatedAPIActivity;
import com.pelteria.mobility.cariqlib.ui.LeaderboardActivity;
import com.pelteria.mobility.cariqlib.ui.MyBadgesActivity;
import com.pelteria.mobility.cariqlib.ui.OverallSummaryActivity;

public enum MyCarSubMenuItems implements SubMenuIf {

    /**
     * SUMMARY is first in values(), so it heads the My Car sub-menu list.
     */
    SUMMARY {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_summary_report;
        }

        @Override
        public Class getActivity() {
            return OverallSummaryActivity.class;
        }

        @Override
        public String getName() {
            return "Summary";
        }

        @Override
        public String getSubText() {
            return "Your car's health, summary and basic analytics";
        }
    }, LOCATIONSHARING {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_location_sharing;
        }

        @Override
        public Class getActivity() {
            return DynamicShareActivity.class;
        }

        @Override
        public String getName() {
            return "Location Sharing";
        }

        @Override
        public String getSubText() {
            return "Share your car's location with your friends for a limited time";
        }
    }, DOCUMENTWALLET {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_document_wallet;
        }

        @Override
        public Class getActivity() {
            return DocumentWalletActivity.class;
        }

        @Override
        public String getName() {
            return "Document Wallet";
        }

        @Override
        public String getSubText() {
            return "Keep tab of all your car-related documents in one place";
        }
    },

    /**
     * Opens AboutCarActivity, the class AlertTypeEnum.CarPhoto also targets.
     */
    ABOUTCAR {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_info;
        }

        @Override
        public Class getActivity() {
            return AboutCarActivity.class;
        }

        @Override
        public String getName() {
            return "About Car";
        }

        @Override
        public String getSubText() {
            return "Quick info and specific details about your car like tyre pressure info";
        }
    }, FUEL {
        @Override
        public int getIcon() {
            return R.drawable.ic_sm_fuel;
        }

        @Override
        public Class getActivity() {
            return FuelPumpLocationUpdatedAPIActivity.class;
        }

        @Override
        public String getName() {
            return "Fuel";
        }

        @Override
        public String getSubText() {
            return "Find nearby fueling stations and real-time rates";
        }
    },LEADERBOARD {
        @Override
        public int getIcon() {
            return R.drawable.ico_leaderboards;
        }

        @Override
        public Class getActivity() {
            return LeaderboardActivity.class;
        }

        @Override
        public String getName() {
            return "Leaderboard";
        }

        @Override
        public String getSubText() {
            return "Find out your ranking";
        }
    },BADGES {
        @Override
        public int getIcon() {
            return R.drawable.ico_badge;
        }

        @Override
        public Class getActivity() {
            return MyBadgesActivity.class;
        }

        @Override
        public String getName() {
            return "Badges";
        }

        @Override
        public String getSubText() {
            return "Know about your badges";
        }
    };
}
