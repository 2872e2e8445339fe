/*
 * Defines the settings each implementation supplies to the library: which variant it is, terms and
 * undertaking URLs, the launch activity, live menus, login and validation switches, fonts,
 * onboarding screens and a default server index. It also nests a pair of font names and a plain
 * implementation of that pair.
 */
package com.pelteria.mobility.cariqlib.utils;

import android.content.Context;
import android.text.InputFilter;
import android.widget.LinearLayout;

import com.pelteria.mobility.cariqlib.enums.LiveMenu;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionSubscription;

import java.util.ArrayList;

public interface CQConfiguratorIf {
    /**
     * Identifies which variant an implementation represents; getFlavour returns one of these
     * constants.
     */
    enum FLAVOUR {
        DRIVEN,
        BAGIC,
        DIALOG,
        TAGIC,
        LOGIC,
        FLEETIQ,
        INSURE,
        BIKEIQ,
        BHARTIAXA;
    }

    FLAVOUR getFlavour();

    public String getTermsAndConditionsUrl();
    String getDataTransmissionUndertakingUrl();

    Class getLaunchingActivityClass();

    public DecisionSubscription getSubscription();

    public ArrayList<LiveMenu> getLiveMenus();

    public Boolean shouldDisplayPinCode();

    public Boolean isAutoLogin();

    public Boolean getSubOptionVisibility();

    public Boolean canShowNeedHelpLink();

    int showMenu();

    public Boolean canDeleteCar();

    public Boolean isValidRegistrationNumber(String text);

    public Boolean shouldValidateMobileNo();
    public InputFilter[] getMobileLengthFilter();

    public CQTypeFace getTypeFace();

    public ArrayList<String> getOnboardingScreens();

    public LinearLayout getLoginFooter(Context context);

     int getDefaultServerIndex();

    /**
     * Holds the two font names given to the constructor, regular first and bold second. Nothing in
     * this class changes them afterwards.
     */
    public class CQTypeFaceImpl implements CQTypeFace{


        private String regular;
        private String bold;

        public CQTypeFaceImpl(String regular, String bold)
        {
            this.regular = regular;
            this.bold =  bold;
        }

        @Override
        public String getRegular() {
            return regular;
        }

        @Override
        public String getBol() {
            return bold;
        }
    }

    /**
     * getRegular supplies the regular font name and getBol supplies the bold one.
     */
    public interface CQTypeFace{

        public String getRegular();
        public String getBol();

    }

}
