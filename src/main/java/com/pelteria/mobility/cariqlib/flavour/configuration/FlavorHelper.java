/*
 * Answers UI and feature questions from the build flavour held by the CQConfigurator singleton and
 * from two flags stored in Preferences. Each flavour check calls
 * CQConfigurator.getInstance().getFlavour() afresh and compares the result with equals. A flavour
 * must therefore be set before any such call, because a null flavour would throw
 * NullPointerException. The flavour sets differ between methods, so a change to one list does not
 * carry over to the others.
 */
package com.pelteria.mobility.cariqlib.flavour.configuration;

import android.view.View;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;

public class FlavorHelper {

    /**
     * True for TAGIC, DRIVEN, LOGIC, BIKEIQ and BHARTIAXA; every other flavour keeps the login
     * bottom bar.
     */
    public static Boolean hideLoginBottomBar(){
        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.DRIVEN)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BIKEIQ)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BHARTIAXA)){
            return true;
        }
        return false;
    }

    /**
     * Uses the same set as hideLoginBottomBar without DRIVEN, so DRIVEN hides the login bar but
     * still shows the indicator.
     */
    public static Boolean hideIndicator(){
        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC)
            || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)
            || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BIKEIQ)
            || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BHARTIAXA)){
            return true;
        }
        return false;
    }

    /**
     * Covers only TAGIC, LOGIC and BHARTIAXA, so BIKEIQ and DRIVEN return false here even though
     * they hide the login bar.
     */
    public static Boolean bottomBarApplicable(){
        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BHARTIAXA)){
            return true;
        }
        return false;
    }

    public static Boolean isFleetIQ(){
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ);
    }

    public static Boolean isTAGIC(){
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC);
    }

    public static Boolean isLOGIC(){
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC);
    }

    public static Boolean isBagic(){
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BAGIC);
    }

    public static Boolean isDriven(){
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.DRIVEN);
    }

    public static boolean isInsure() {
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.INSURE);
    }

    public static boolean isBikeIQ() {
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BIKEIQ);
    }

    public static boolean isBhartiAxa() {
        return CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BHARTIAXA);
    }

    /**
     * Reads the stored IS_UBI session flag instead of the flavour, with false passed as the
     * fallback when the flag is absent.
     */
    public static boolean isUBI() {
        return Preferences.getBoolean(UserSessionEnum.IS_UBI.name(),false);
    }

    /**
     * Returns a View visibility constant that can go straight to setVisibility: GONE for BIKEIQ
     * and VISIBLE for every other flavour.
     */
    public static int isLayoutBottomVisible() {
        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BIKEIQ))
            return View.GONE;
        else
            return View.VISIBLE;
    }

    /**
     * Returns true at the first match. With no arguments the loop never runs and the result is
     * false; for example, isFlavorIn(TAGIC, LOGIC) is true when the flavour is LOGIC.
     */
    public static boolean isFlavorIn(CQConfiguratorIf.FLAVOUR... flavours) {
        for(CQConfiguratorIf.FLAVOUR flavour: flavours) {
            if(com.pelteria.mobility.cariqlib.CQConfigurator.getInstance().getFlavour().equals(flavour)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inverts the stored HAS_DEVICE flag, so the result is true when that flag reads false.
     */
    public static boolean isDeviceless() {
        return ! Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name());
    }
}
