/*
 * Hosts the live screen: a tab strip with one tab per configured live menu entry, a container
 * whose fragment is swapped when a tab is chosen, and tracking of both the car's last reported
 * location and the device's own location. onCreate() loads the menu list, starts the car-location
 * request, builds the tabs, shows the first tab's fragment, then starts device location updates
 * when GPS is on. Tab positions index directly into liveMenus, so the list must not change after
 * the tabs are built. The server callback reads currentLocation, written by onLocationFetched(),
 * as a fallback, and for some flavours selects the tab passed in the launching intent.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obbezo.let.AskPermission;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.LiveMenu;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveFragmentRevamped;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveServiceFragment;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaPermissionsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends PelteRiaPermissionsActivity implements LocationListenerIf, LiveServiceFragment.OnFragmentInteractionListener {

    /**
     * onCreate() uses this right after setting the content view, so it must be bound by then.
     */
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;


    private List<LiveMenu> liveMenus;
    private String authHeader;
    private String carId;
    private DashBoardInterface mService;
    private LocationMgr locationMgr;
    private Location currentLocation;
    private String carLocation = null;

    /**
     * Tab to select when the launching intent carries an "index" extra; stays 0 otherwise.
     */
    private int index = 0;

    @AskPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @Override
    protected void onCreate()
    {
        setContentView(R.layout.activity_live);
        setTitle(getScreenName());

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LIVE_PAGE_VIEWED.name(), new Bundle());

        liveMenus = CQConfigurator.getInstance().getLiveMenus();
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        mService = new DashBoardServiceImpl();
        // The car-location request starts before the tabs exist; its callback calls
        // initializeTabView(), which needs the tabs built below to exist by the time it runs.
        getCarLocation();

        // One tab per menu entry, in list order, so tab position i corresponds to
        // liveMenus.get(i).
        for (int i = 0; i < liveMenus.size(); i++)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }

        // The default tab is set up before the listener is attached, so no onTabSelected fires for
        // it; setupDefaultTab() therefore sets the icon and fragment itself.
        setupDefaultTab();
        tabLayout.addOnTabSelectedListener(new TabLayoutListener());

        locationMgr = new LocationMgr(getApplicationContext());

        // Device location is only requested when GPS is on; with GPS off, onResumeActivity() shows
        // the prompt to enable it.
        if(ConnectivityUtil.isGPSOn(mContext))
            locationMgr.getLocation(LiveActivity.this);

    }

    private void initializeTabView()
    {
        // Only these flavours honour the index extra; for all others the tab chosen by
        // setupDefaultTab() stays selected.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) || FlavorHelper.isBhartiAxa() || (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)))
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                // Bundle.getInt returns 0 when the key is absent, so a bundle without "index"
                // selects the first tab.
                index = extras.getInt("index");
            }
            // getTabAt returns null for a position outside 0 to tabCount-1, so the extra must be a
            // valid tab position.
            tabLayout.getTabAt(index).select();
        }
    }

    private void getCarLocation()
    {
        CarIQAPI carIQAPI = getLocation();
        ArrayList<CarIQAPI> apis = new ArrayList<>();
        apis.add(carIQAPI);

        PelteRiaBaseActivity.executeAPI(apis);
    }

    @Override
    protected void onResumeActivity() {
        // The previous manager's requests are stopped before it is replaced, so the old manager
        // stops delivering updates.
        if(locationMgr != null)
            locationMgr.stopLocationRequests();
        locationMgr = new LocationMgr(mContext);
        // With GPS off no location is requested; instead an indefinite snackbar's action opens the
        // system location settings.
        if(!ConnectivityUtil.isGPSOn(mContext)) {
            final Snackbar snackbar;

            snackbar = Snackbar.make(tabLayout, "Please turn on GPS with High Accuracy mode", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Turn On", new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.green_normal));
            snackbar.show();

        }
        else
            locationMgr.getLocation(LiveActivity.this);
    }

    @Override
    public void onLocationFetched(Location location)
    {
        // Only stored; the server-location callback reads it as a fallback when the car's
        // coordinates are missing.
        currentLocation = location;
    }

    private void setupDefaultTab()
    {
        // With no menu entries there are no tabs, and liveMenus.get(0) below would fail, so
        // nothing is shown.
        if (tabLayout.getTabCount() <= 0)
            return;

        tabLayout.getTabAt(0).select();
        changeTabColor(tabLayout.getTabAt(0), liveMenus.get(0).getActiveDrawable());
        // The first tab shows a new LiveFragmentRevamped here, while selecting tab 0 later through
        // the listener shows liveMenus.get(0).getFragment().
        setupFragment(new LiveFragmentRevamped());
    }

    //Helper Methods
    public View getTabView(int i)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.item_live_custom_tab, null);
        TextView tv = view.findViewById(R.id.title);
        tv.setText(liveMenus.get(i).getLabel());
        ImageView img = view.findViewById(R.id.icon);
        img.setImageResource(liveMenus.get(i).getDrawable());
        return view;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Location updates stop when the screen is no longer visible; onResumeActivity() creates a
        // fresh manager.
        if(locationMgr != null)
            locationMgr.stopLocationRequests();
    }

    //Custom Methods
    private class TabLayoutListener implements TabLayout.OnTabSelectedListener
    {

        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            openTabWindow(tab.getPosition());
            changeTabColor(tab, liveMenus.get(tab.getPosition()).getActiveDrawable());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // The unselected tab goes back to its inactive drawable; the newly selected tab gets
            // its active one in onTabSelected().
            changeTabColor(tab, liveMenus.get(tab.getPosition()).getDrawable());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting reloads the tab's fragment only if its menu entry allows it, but the
            // icon is set to active either way.
            openReselectedTabWindow(tab.getPosition());
            changeTabColor(tab, liveMenus.get(tab.getPosition()).getActiveDrawable());
        }
    }

    public void changeTabColor(TabLayout.Tab tab, int drawable)
    {
        // Works only for tabs whose custom view came from getTabView(); a tab without one gives a
        // null view here.
        View view = tab.getCustomView();
        ImageView img = view.findViewById(R.id.icon);
        img.setImageResource(drawable);
    }

    private void openTabWindow(int position)
    {
        if (liveMenus.size() <= 0)
            return;
        Fragment mFragment;
        // Position 0 uses the fragment object supplied by its menu entry; every other position
        // gets a new LiveServiceFragment for that entry's category. For example, selecting tab 2
        // builds LiveServiceFragment.newInstance(liveMenus.get(2).getCategory()).
        if(position == 0)
            mFragment = liveMenus.get(position).getFragment();
        else
            mFragment = LiveServiceFragment.newInstance(liveMenus.get(position).getCategory());

        setupFragment(mFragment);
    }

    private void openReselectedTabWindow(int position)
    {
        if(liveMenus.get(position).isCanReselect())
            openTabWindow(position);
    }

    private void setupFragment(Fragment mFragment)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace() removes whatever fragment the container held, so one live fragment is shown at
        // a time; the transaction is not added to the back stack, so Back does not step through
        // tabs.
        fragmentTransaction.replace(R.id.live_container, mFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_live);
    }

    @Override
    protected void onBackPressedActivity() {

    }

    public CarIQAPI getLocation()
    {
        APIDefinition apiDefinition;
        // Long.parseLong needs the stored car id to be a decimal number; the empty default makes
        // it throw NumberFormatException before the API object is built.
        apiDefinition = new APIDefinition(mService, "getLastLocationDetail", authHeader, Long.parseLong(carId));
        CarIQAPI api = new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback()
        {

            @Override
            protected void processResponse(final Object objResponse) {
                LastLocationResponseModel tagicLocationResponse = (LastLocationResponseModel) objResponse;
                LogUtils.LOGI("LiveActivity", "location callback  " + tagicLocationResponse.toString());

                String latitude = tagicLocationResponse.getLatitude();
                String longitude = tagicLocationResponse.getLongitude();

                // Missing server coordinates fall back to the last device fix. For example,
                // latitude null and currentLocation at 12.5, 77.25 gives the strings "12.5" and
                // "77.25". With no device fix either, only the tab is selected and no address is
                // looked up.
                if (latitude == null || longitude == null)
                {
                    if (currentLocation == null)
                    {
                        initializeTabView();
                        return;
                    }
                    latitude = String.valueOf(currentLocation.getLatitude());
                    longitude = String.valueOf(currentLocation.getLongitude());
                }

                // Double.valueOf throws NumberFormatException on non-numeric text, and that
                // happens before the try block.
                LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                try
                {
                    // Address lookup and tab selection share one try block. The tab is selected
                    // first, so a failing getLocationDetails does not skip it.
                    initializeTabView();
                    carLocation = "Your car is near: " + Utils.getLocationDetails(LiveActivity.this, latLng);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, true, CacheStorage.getInstance());

        return api;
    }

}
