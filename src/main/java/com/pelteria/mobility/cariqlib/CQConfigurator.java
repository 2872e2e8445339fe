/*
 * Supplies one flavour's settings through the configurator interface: the onboarding fragment
 * order, the login footer view, live menu entries, phone input filters, fonts, decision
 * subscriptions, bundled page URLs and a set of fixed feature switches. Callers reach it through
 * getInstance, which hands back one shared object, so every screen reads the same answers. Most
 * methods return constants. The list, filter, font, footer and subscription methods build a new
 * object on each call, so a change a caller makes to one result does not reach the next caller.
 * The nested enum pairs each navigation entry with its label, icon and screen class.
 */
package com.pelteria.mobility.cariqlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.enums.LiveMenu;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionSubscription;
import com.pelteria.mobility.cariqlib.ui.DashboardActivityUpdated;
import com.pelteria.mobility.cariqlib.ui.DocumentWalletActivity;
import com.pelteria.mobility.cariqlib.ui.DriverSummaryActivity;
import com.pelteria.mobility.cariqlib.ui.HelpActivity;
import com.pelteria.mobility.cariqlib.ui.InsuranceActivity;
import com.pelteria.mobility.cariqlib.ui.LiveActivityUpdated;
import com.pelteria.mobility.cariqlib.ui.OdoLogsDetailsActivity;
import com.pelteria.mobility.cariqlib.ui.ReportsListActivity;
import com.pelteria.mobility.cariqlib.ui.RoadsideAssistanceActivity;
import com.pelteria.mobility.cariqlib.ui.ServicingHistoryActivity;
import com.pelteria.mobility.cariqlib.ui.TrendsActivity;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivity;
import com.pelteria.mobility.cariqlib.ui.fragments.EnterStickerFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.OBDLocationImageFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.OnboardingSuccessFragment;
import com.pelteria.mobility.cariqlib.ui.util.RevampedTripsActivity;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;

import java.util.ArrayList;

public class CQConfigurator implements CQConfiguratorIf {

    /**
     * Holds the single shared configurator once getInstance has first run; null until then.
     */
    private static CQConfiguratorIf _configurator;

    /**
     * Creates the configurator on the first call and returns that same object on every later call.
     */
    public static CQConfiguratorIf getInstance() {
        if (_configurator == null) {
            _configurator = new CQConfigurator();
        }

        return _configurator;
    }


    public Class getLaunchingActivityClass() {
        return DashboardActivityUpdated.class;
    }

    /**
     * Fragments are listed by fully qualified class name, in this order: sticker entry, then OBD
     * location image, then success. A new list is built per call, so a caller that removes a step
     * does not change what later calls get.
     */
    @Override public ArrayList<String> getOnboardingScreens() {
        ArrayList<String> onboardingScreens = new ArrayList<>();
        onboardingScreens.add(EnterStickerFragment.class.getName());
        onboardingScreens.add(OBDLocationImageFragment.class.getName());
        onboardingScreens.add(OnboardingSuccessFragment.class.getName());
        return onboardingScreens;
    }

    @Override public Boolean isAutoLogin() {
        return true;
    }

    /**
     * Builds the login footer in code: a centred horizontal row of two white labels, a plain
     * prompt followed by the create-account text. The second label takes its id from an integer
     * resource so other code can look it up by that id; lint flags an integer resource used as a
     * view id, and the SuppressLint annotation silences that warning.
     */
    @SuppressLint("ResourceType") @Override public LinearLayout getLoginFooter(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView tvDontHaveAccount = new TextView(context);
        tvDontHaveAccount.setText("New here? ");
        tvDontHaveAccount.setTextColor(Color.WHITE);

        TextView tvCreateAccount = new TextView(context);
        tvCreateAccount.setTextColor(Color.WHITE);
        tvCreateAccount.setText(Utils.getHtmlStyledString(context.getString(R.string.create_free_acc)));
        tvCreateAccount.setId(R.integer.createNewAccountTextId);

        layout.addView(tvDontHaveAccount);
        layout.addView(tvCreateAccount);
        return layout;
    }

    @Override public Boolean getSubOptionVisibility() {
        return false;
    }

    /**
     * Empty text is rejected without calling the validator; otherwise the validator's answer is
     * returned unchanged. A null argument throws NullPointerException at isEmpty, so callers must
     * pass a string.
     */
    @Override public Boolean isValidRegistrationNumber(String text) {
        return text.isEmpty() ? false : ValidationUtility.isValidRegistrationNumber(text) ? true : false;
    }

    /**
     * Live menu entries in this order: track, my location, garage. A new list is built on each
     * call.
     */
    @Override public ArrayList<LiveMenu> getLiveMenus() {
        ArrayList<LiveMenu> liveMenus = new ArrayList<LiveMenu>();
        liveMenus.add(LiveMenu.TRACK);
        liveMenus.add(LiveMenu.MY_LOCATION);
        liveMenus.add(LiveMenu.GARAGE);
        return liveMenus;
    }

    @Override public Boolean canDeleteCar() {
        return true;
    }

    @Override public Boolean canShowNeedHelpLink() {
        return false;
    }

    @Override public Boolean shouldValidateMobileNo() {
        return true;
    }

    @Override public Boolean shouldDisplayPinCode() {
        return false;
    }

    @Override
    public FLAVOUR getFlavour() {
        return FLAVOUR.LOGIC;
    }

    /**
     * Two filters for the phone field. The first caps input at 10 characters and the second limits
     * which characters are allowed. When they are set on a text field, Android applies both in
     * array order.
     */
    @Override public InputFilter[] getMobileLengthFilter() {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = ValidationUtility.getLengthFilter(10);
        filters[1] = ValidationUtility.getPhoneNoAllowedFilter();
        return filters;
    }

    /**
     * Font asset paths are passed regular first, then bold; a new typeface holder is made on each
     * call.
     */
    @Override public CQTypeFace getTypeFace() {
        return new CQTypeFaceImpl("fonts/Muli_Regular.ttf", "fonts/Muli_Bold.ttf");
    }

    /**
     * Builds a fresh subscription holding two decision keys, each added by its exact string name.
     */
    public DecisionSubscription getSubscription() {
        DecisionSubscription decisionSubscription = new DecisionSubscription();
        decisionSubscription.subscribe("DisableFirstLastNameDecision");
        decisionSubscription.subscribe("enabled-replay-footer");
        return decisionSubscription;
    }

    @Override public int showMenu() {
        return 0;
    }

    @Override public String getDataTransmissionUndertakingUrl() {
        return "file:///android_asset/html/autosafe_terms2.html";
    }

    public int getDefaultServerIndex() {
        return 6;
    }

    @Override
    public String getTermsAndConditionsUrl() {
        // Loaded by the terms fragment's WebView; like the undertaking page, it is read from the
        // app's bundled assets.
        return "file:///android_asset/html/ilAssistTerms1.html";
    }

    /**
     * Navigation menu entries. Each holds its display label, a drawable resource id and the
     * activity class tied to it. LIVE and TRIPS use the same icon. values() returns the entries in
     * the order they are declared here.
     */
    public enum NavigationMenuItems {
        LIVE("Live", R.drawable.ic_menu_trips, LiveActivityUpdated.class),
        ODOMETERLOGS("Odometer Logs", R.drawable.ic_menu_odologs, OdoLogsDetailsActivity.class),
        RSA("Roadside Assistance", R.drawable.ic_menu_rsa, RoadsideAssistanceActivity.class),
        INSURANCE("Insurance", R.drawable.ic_menu_insurance, InsuranceActivity.class),
        DOCUMENT_WALLET("Digital Documents", R.drawable.ic_menu_document_wallet, DocumentWalletActivity.class),
        TRIPS("Trips", R.drawable.ic_menu_trips, TripsHomeActivity.class),
        ACTIVITY("Activity", R.drawable.ic_menu_activity, RevampedTripsActivity.class),
        DRIVING_SUMMARY("Driving Summary", R.drawable.ic_menu_driving_summary, DriverSummaryActivity.class),
        SERVICE_HISTORY("Service History", R.drawable.ic_menu_service_history, ServicingHistoryActivity.class),
        TRENDS("Trends", R.drawable.ico_trends, TrendsActivity.class),
        ANALYTICAL_REPORTS("Analytics Reports", R.drawable.ico_reports, ReportsListActivity.class),
        HELP("Help", R.drawable.ic_menu_help, HelpActivity.class);

        private String itemName;
        private int itemPic;
        private Class mClass;

        NavigationMenuItems(String itemName, int itemPic, Class mClass) {
            this.itemName = itemName;
            this.itemPic = itemPic;
            this.mClass = mClass;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemPic() {
            return itemPic;
        }

        public Class getmClass() {
            return mClass;
        }
    }
}
