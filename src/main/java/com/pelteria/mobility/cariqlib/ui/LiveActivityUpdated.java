/*
 * Runs the live screen: it builds a row of tabs from the configured live menus, swaps a fragment
 * into the live container for the chosen tab, looks up the car's last reported location and
 * manages location-share links. Device location comes from a LocationMgr that is recreated when
 * permission is granted and on resume, and stopped on stop; the latest fix is kept as a fallback
 * for when the server has no coordinates. Share links pass through three background tasks that
 * share the active-share list and the isGenerateLink flag. Flavour checks decide which of the tab
 * bar, button container, bottom bar and share menu appear.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelteria.mobility.cariqlib.listadapters.LiveLocationShareAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.DynamicShareInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DynamicShareServiceImpl;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveFragmentRevamped;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveServiceFragment;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.uiinterface.DynamicShareInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaPermissionsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LiveActivityUpdated extends PelteRiaPermissionsActivity implements LocationListenerIf,
        LiveServiceFragment.OnFragmentInteractionListener,
        LiveLocationShareAdapter.DynamicShareCallback {

    /**
     * Filled with one custom tab per entry of liveMenus, so a tab's position is also its index
     * into liveMenus.
     */
    @BindView(R2.id.tabs)
    TabLayout tabLayout;
    /**
     * Visible only for the LOGIC flavour, where the tab bar is made invisible instead.
     */
    @BindView(R2.id.rlLiveButtonContainer)
    LinearLayout rlLiveButtonContainer;
    /**
     * Kept as a field so onStop can dismiss it when the screen leaves the foreground.
     */
    private BottomSheetDialog bottomSheetDialog;
    @BindView(R2.id.bottomLayout)
    RelativeLayout bottomLayout;
    /**
     * Set in onCreateOptionsMenu and stays null for flavours that return no menu there;
     * DynamicShareAsync disables it while a fetch runs.
     */
    MenuItem shareMenu;
    /**
     * Page size for the share list request; with currentPageNo this asks for at most 10 shares.
     */
    private static final Integer PAGE_SIZE = 10;
    private DashBoardInterface mService;
    private DynamicShareInterface dynamicShareService;
    private String carId;
    private String authHeader;
    private LiveLocationShareAdapter mAdapter;
    private Location currentLocation;
    private List<LiveMenu> liveMenus;
    /**
     * Page number sent to getDynamicShares; the shown code never changes it from 1.
     */
    private Integer currentPageNo = 1;
    /**
     * Set to a readable "near" text once the car's last location resolves to an address.
     */
    private String carLocation = null;
    /**
     * Tab to select for the TAGIC, BhartiAxa and LOGIC flavours, read from the "index" intent
     * extra and 0 when absent.
     */
    private int index = 0;
    private RecyclerView locationShareList;
    /**
     * Replaced, not reused: each place that creates one first stops the old one's requests.
     */
    private LocationMgr locationMgr;

    /**
     * Holds only the ACTIVE shares of the last fetch, in server order, and backs the adapter of
     * the bottom sheet list.
     */
    private ArrayList<DynamicShareInfo> dynamicShareInfoList = new ArrayList<>();
    /**
     * Share validity in minutes, reset to 480 each time the bottom sheet opens and moved between
     * 30 and 960 by the arrows.
     */
    private int expiryTime = 0;
    /**
     * Tells DynamicShareAsync what to do after a fetch: true opens the share chooser for a newly
     * created link, false opens the bottom sheet.
     */
    private boolean isGenerateLink = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_live);
        setTitle(getScreenName());

        // The event is logged once each time the activity is created.
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LIVE_PAGE_VIEWED.name(), new Bundle());

        //Adding clause for BAGIC Flavor as Bottom Bar is not needed
        if (FlavorHelper.isBagic())
            bottomLayout.setVisibility(View.GONE);

        //Adding clause for LOGIC Flavor as Bottom Bar and Tab is not needed
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC))
            tabLayout.setVisibility(View.INVISIBLE);
        else
            rlLiveButtonContainer.setVisibility(View.INVISIBLE);

        //List of menus as per required by flavour
        liveMenus = CQConfigurator.getInstance().getLiveMenus();

        // authHeader and carId must be set before getCarLocation, because getLocation builds its
        // request from them.
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        // Created before getCarLocation, since the location API definition names a method on this
        // service.
        mService = new DashBoardServiceImpl();

        //Call API to get location of car
        getCarLocation();

        dynamicShareService = new DynamicShareServiceImpl();

        //Render tab ui
        for (int i = 0; i < liveMenus.size(); i++) {
            // Tabs are added in liveMenus order, so the listener and getTabView can look up menus
            // by tab position.
            tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(i)));
        }

        //Select location tab by default
        setupDefaultTab();

        // Attached only after the default tab is set up, so the explicit selection above does not
        // pass through openTabWindow; the first tab gets LiveFragmentRevamped directly.
        tabLayout.addOnTabSelectedListener(new TabLayoutListener());

        // Runs after the listener is attached, so selecting the intent's tab here opens that tab's
        // window through the listener.
        initializeTabView();

        // Location is asked for last, after the UI is built; the fix arrives later through
        // onLocationFetched.
        getCurrentLocation();
    }

    @AskPermission({android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})
    private void getCurrentLocation() {
        // The request name is passed back to onPermissionGranted once the user grants the
        // permissions.
        askPermissions("getCurrentLocation", android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * getting current location once you get all the permission.
     *
     * @param requestName
     * @param permission
     */
    @Override
    protected void onPermissionGranted(String requestName, String permission) {
        super.onPermissionGranted(requestName, permission);
        // Stops any earlier manager first so two managers never send fixes at the same time.
        if (locationMgr != null)
            locationMgr.stopLocationRequests();
        locationMgr = new LocationMgr(getApplicationContext());
        // With GPS off, no request is made here; onResumeActivity is the path that sends the user
        // to the GPS settings.
        if (ConnectivityUtil.isGPSOn(mContext)) {
            locationMgr.getLocation(this);
        }
    }

    private void initializeTabView() {
        // Only these three flavours honour an index passed in the intent; the others stay on the
        // default first tab.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) || FlavorHelper.isBhartiAxa()
                || CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                index = extras.getInt("index");
            }
            // If the tab is already selected, this counts as a reselection, which reopens the
            // window only when that menu allows reselection.
            tabLayout.getTabAt(index).select();
        }
    }

    /**
     * To get car location
     * Api - location
     */
    private void getCarLocation() {
        // The request runs through the shared base-activity executor; the result arrives in the
        // callback built by getLocation.
        CarIQAPI api = getLocation();
        ArrayList<CarIQAPI> carIQAPIS = new ArrayList<>();
        carIQAPIS.add(api);
        PelteRiaBaseActivity.executeAPI(carIQAPIS);
    }

    @Override
    protected void onResumeActivity() {
        if (locationMgr != null)
            locationMgr.stopLocationRequests();
        locationMgr = new LocationMgr(mContext);
        // With GPS off, it shows the GPS settings prompt and returns without requesting a fix, so
        // currentLocation keeps its old value.
        if (!ConnectivityUtil.isGPSOn(mContext)) {
            Utils.showGPSSettings(mContext, tabLayout);
            return;
        }
        locationMgr.getLocation(this);
    }

    /**
     * Callback once you get current location
     *
     * @param location
     */
    @Override
    public void onLocationFetched(Location location) {
        // Only stores the fix; it is read later when the server's last location has no
        // coordinates.
        currentLocation = location;
    }

    private void setupDefaultTab() {

        //For empty tabs
        if (tabLayout.getTabCount() <= 0) {
            // Returns when liveMenus produced no tabs, because getTabAt(0) would return null.
            return;
        }

        //Selecting Location tab
        tabLayout.getTabAt(0).select();
        // Sets the first tab's content directly, since the tab listener is not attached yet at
        // this point.
        Fragment frag = new LiveFragmentRevamped();
        setupFragment(frag);
    }


    /**
     * Sets up tab layout
     *
     * @param position position of tab
     * @return view for the tab
     */
    public View getTabView(int position) {
        // Inflated without a parent; the title and icon come from the menu at the same position,
        // and changeTabColor later swaps this icon.
        View v = LayoutInflater.from(this).inflate(R.layout.item_live_custom_tab, null);
        TextView tv = v.findViewById(R.id.title);
        tv.setText(liveMenus.get(position).getLabel());
        ImageView img = v.findViewById(R.id.icon);
        img.setImageResource(liveMenus.get(position).getDrawable());
        return v;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here, and restarting in onResumeActivity, limits location updates to the time
        // the screen is visible.
        if (locationMgr != null)
            locationMgr.stopLocationRequests();
        if (bottomSheetDialog != null)
            bottomSheetDialog.dismiss();
    }

    public void changeTabColor(TabLayout.Tab tab, int drawable) {
        // Works only on tabs built by getTabView, because it looks up the icon view inside the
        // tab's custom view.
        View v = tab.getCustomView();
        ImageView img = v.findViewById(R.id.icon);
        img.setImageResource(drawable);
    }

    private void openReselectedTabWindow(int position) {
        // A tab that is tapped again is reopened only when its menu sets canReselect; otherwise
        // the current fragment stays.
        if (liveMenus.get(position).isCanReselect()) {
            openTabWindow(position);
        }
    }

    private void openTabWindow(int position) {
        // Returns early when there are no menus, so liveMenus.get cannot fail.
        if (liveMenus.size() <= 0)
            return;
        Fragment frag;
        // Position 0 uses the fragment supplied by the menu; every other position gets a
        // LiveServiceFragment for that menu's category.
        if (position == 0) //First menu will always be a Fragment
        {
            frag = liveMenus.get(position).getFragment();
        } else //Others are opened by their category
        {
            frag = LiveServiceFragment.newInstance(liveMenus.get(position).getCategory());
        }
        setupFragment(frag);
    }

    /**
     * Sets up fragment
     *
     * @param frag - current fragment
     */
    private void setupFragment(Fragment frag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.live_container, frag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, for example when it is reached from a late API callback; the change can then be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_live);
    }

    public CarIQAPI getLocation() {
        // carId must hold a number: Long.parseLong throws on the empty string that Preferences
        // returns when no car id is stored.
        APIDefinition apiDef = new APIDefinition(mService, "getLastLocationDetail", authHeader, Long.parseLong(carId));
        final CarIQAPI api = new CarIQAPI(apiDef, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                final LastLocationResponseModel data = (LastLocationResponseModel) response;
                LogUtils.LOGI("LiveActivityUpdated", "location callback  " + data.toString());
                String lat = data.getLatitude();
                String lng = data.getLongitude();
                // When the server gives no coordinates, the last device fix is used instead; with
                // no fix either, the callback returns and carLocation stays null.
                if (lat == null || lng == null) {
                    if (currentLocation == null)
                        return;
                    lat = String.valueOf(currentLocation.getLatitude());
                    lng = String.valueOf(currentLocation.getLongitude());
                }
                // The strings are parsed as doubles, for example "18.52" and "73.85" give
                // LatLng(18.52, 73.85).
                LatLng latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                try {
                    // Any failure while turning the position into an address is caught and
                    // printed, so carLocation and the tab re-selection are then skipped.
                    carLocation = "Your car is near: " + Utils.getLocationDetails(LiveActivityUpdated.this, latlng);
                    // Re-applies the intent's tab for the TAGIC, BhartiAxa and LOGIC flavours once
                    // the location is known.
                    initializeTabView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, CacheStorage.getInstance());
        return api;
    }

    /**
     * These three View-taking handlers open positions 0, 1 and 2 directly through openTabWindow
     * without changing which tab is selected.
     */
    public void openTrackWindow(View view) {
        openTabWindow(0);
    }

    public void openMyLocation(View view) {
        openTabWindow(1);
    }

    public void openGarageList(View view) {
        openTabWindow(2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        //Disabling for DRIVEN & BAGIC flavour

        if (FlavorHelper.isDriven() || FlavorHelper.isBagic())
            return false;

        getMenuInflater().inflate(R.menu.menu_location_share, menu);
        shareMenu = menu.findItem(R.id.action_share);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Clearing the flag makes the fetch that follows open the bottom sheet instead of the
            // share chooser.
            isGenerateLink = false;
            new DynamicShareAsync().execute();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showBottomSheetMenu() {
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_dialog_location_share, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // Each opening starts at 480 minutes, matching the "8 hrs" label set below.
        expiryTime = 480;
        ImageView ivLeft = bottomSheetDialog.findViewById(R.id.ivLeft);
        ImageView ivRight = bottomSheetDialog.findViewById(R.id.ivRight);
        TextView tvTime = bottomSheetDialog.findViewById(R.id.tvLiveShareTime);
        RadioButton rbGenerateLink = bottomSheetDialog.findViewById(R.id.rbGenerateLink);
        ImageView imgShare = bottomSheetDialog.findViewById(R.id.imgShare);
        // Kept in the field so later fetches and deletes can rebind the same list.
        locationShareList = bottomSheetDialog.findViewById(R.id.lvShares);
        tvTime.setText("8 hrs");
        initView(locationShareList);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTime.setText(getTime(ivLeft));
                // Unchecking lets the user check the radio again to create a link for the new
                // duration, since its listener acts only on checking.
                rbGenerateLink.setChecked(false);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTime.setText(getTime(ivRight));
                rbGenerateLink.setChecked(false);
            }
        });

        rbGenerateLink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only generate a link when the button gets checked, not when it is reset
                if (!isChecked)
                    return;
                // Rebinds the list before the request, then the create task and the refetch it
                // starts finish the flow.
                setUpView(locationShareList);
                isGenerateLink = true;
                new GenerateShareLinkAsync().execute();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as checking the radio: creates a link for the current expiryTime and then
                // opens the share chooser for the refreshed list.
                isGenerateLink = true;
                new GenerateShareLinkAsync().execute();
            }
        });

        bottomSheetDialog.show();
    }


    private String getTime(ImageView imageView) {
        if (imageView.getId() == R.id.ivLeft) {
            // The left arrow halves and the right arrow doubles, so from 480 the values run 480,
            // 240, 120, 60, 30 going left and 960 going right; the checks stop at the 30 and 960
            // ends.
            if (expiryTime > 30)
                expiryTime = expiryTime/2;
        } else if (imageView.getId() == R.id.ivRight) {
            if (expiryTime < 960)
                expiryTime = expiryTime*2;
        }

        // Labels by value: 30 gives "30 mins", 60 gives "1 hr", and 120 gives "2 hrs" through
        // integer division by 60.
        if (expiryTime == 30)
            return expiryTime + " mins";
        else if (expiryTime == 60)
            return expiryTime/60 + " hr";
        else return expiryTime/60 + " hrs";
    }

    private void initView(RecyclerView locationShareList) {
        // Sets the layout manager once per bottom sheet; setUpView can then be called again to
        // swap in a fresh adapter.
        locationShareList.setHasFixedSize(true);
        locationShareList.setLayoutManager(new LinearLayoutManager(mContext));
        setUpView(locationShareList);
    }

    private void setUpView(RecyclerView locationShareList) {
        this.locationShareList = locationShareList;
        // A new adapter is built on every call, so changes to dynamicShareInfoList show up only
        // after this runs again.
        mAdapter = new LiveLocationShareAdapter(getApplicationContext(), dynamicShareInfoList, this);
        this.locationShareList.setAdapter(mAdapter);
    }

    /**
     * UI CALL BACK FOR DYNAMIC SHARE ADAPTER
     *
     * @param position
     */
    @Override
    public void share(DynamicShareInfo dynamicShareInfo, int position) {
        // Adapter callback: the position is ignored and the share's URL goes straight to the
        // chooser.
        showLocationShareDialog(dynamicShareInfo);
    }

    @Override
    public void delete(View view, final DynamicShareInfo dynamicShareInfo, final int position) {
        // A new confirmation dialog is built only when none exists or the old one is neither added
        // nor visible, so repeated taps do not stack dialogs.
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance("Delete", "Are you sure you want to delete \"" + dynamicShareInfo.getName() + "\"", "Delete", "Cancel");
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    // The position is captured at tap time and used later to remove the entry from
                    // dynamicShareInfoList.
                    new DeleteLocationShareAsync(dynamicShareInfo, position).execute();
                }
            });
            mAlert.show(getFragmentManager(), "");
        }
    }

    private void showLocationShareDialog(DynamicShareInfo dynamicShareInfo) {
        FirebaseEventManager.logFirebaseEvent(getApplicationContext(), FirebaseEvents.LOCATION_SHARING_BUTTON_CLICKED.name(), new Bundle());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // The text handed to the chooser is the fixed sentence followed by the share's URL.
        String shareBody = "Track my location real-time " + dynamicShareInfo.getUrl();
        String sharesubject = "Here is my location ";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sharesubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }

    @Override
    protected void onBackPressedActivity() {

    }

    /**
     * Async class for asynchronosly fetching the List of dynamic share
     */
    private class DynamicShareAsync extends PelteRiaAsyncTask {
        /**
         * Filled on the background thread and read in postExecuteBackgroundTask.
         */
        List<DynamicShareInfo> fetchedShares;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Disabled during the fetch so repeated taps do not start overlapping fetches;
            // re-enabled at the end of postExecuteBackgroundTask on both paths.
            shareMenu.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            //Now call getDynamicShares api of dynamic share service
            PaginationResponseModel response = dynamicShareService.getDynamicShares(authHeader, Long.parseLong(carId), currentPageNo, PAGE_SIZE);
            // Copies the page's rows into a new list, which the UI step then filters.
            fetchedShares = new LinkedList<>(response.getRows());
            String logMessage = "executeBackgroundTask: DYNAMIC SHARE LIST :====>>>> " +new Gson().toJson(fetchedShares);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            // executeBackgroundTask returns only true, so the error alert branch depends on how
            // the base task reports failures.
            if ((boolean) result) {
                // Replaced with a new list instead of cleared, so adapters built earlier keep the
                // old list until setUpView runs.
                dynamicShareInfoList = new ArrayList<>();
                int cnt =0;
                for (int index = 0; index < fetchedShares.size(); index++) {
                    // Only ACTIVE shares are kept; because cnt always equals the list size,
                    // add(cnt, ...) appends them in server order.
                    if (fetchedShares.get(index).getStatus().equalsIgnoreCase("ACTIVE")) {
                        dynamicShareInfoList.add(cnt,fetchedShares.get(index));
                        cnt++;
                    }
                }
                String logMessage = "postExecuteBackgroundTask: DYNAMIC SHARE LIST :====>>>> " +new Gson().toJson(dynamicShareInfoList);
                // The flag is consumed here so the next fetch from the menu falls back to opening
                // the bottom sheet.
                if (isGenerateLink) {
                    isGenerateLink = false;
                    setUpView(locationShareList);
                    // Shares the first active entry of the refreshed list as the newly created
                    // link.
                    showLocationShareDialog(dynamicShareInfoList.get(0));
                } else {
                    showBottomSheetMenu();
                }
            } else
                showAlert(errorMessage);
            shareMenu.setEnabled(true);
        }

        @Override
        protected String getTaskName() {
            return "DynamicShareAsync";
        }
    }


    /**
     * Async class for asynchronosly creating a dynamic share link
     */
    private class GenerateShareLinkAsync extends PelteRiaAsyncTask {
        //Input data for the share link
        DynamicShareInput dynamicShareInput;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Converts minutes to seconds, for example 480 minutes gives 28800 seconds of
            // validity.
            long shareValidityInSecond = expiryTime * 60;
            dynamicShareInput = new DynamicShareInput("Already created link", Long.parseLong(carId), shareValidityInSecond);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // The response's messages are read before the null check, so the check decides only
            // the returned flag.
            ResponseJsonModel response = dynamicShareService.createDynamicShareLink(authHeader, dynamicShareInput);
            String logMessage = "executeBackgroundTask: " +response.getMessages();
            if (response != null)
                return true;
            else return false;

        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if ((boolean) result) {
                // On success the list is fetched again; isGenerateLink is still true, so that
                // fetch opens the share chooser.
                new DynamicShareAsync().execute();
            } else {
                // The flag is cleared on failure so a later fetch does not open the chooser.
                isGenerateLink = false;
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return "Generate shareMenu link";
        }
    }

    /**
     * Async class for asynchronosly delete location share
     */
    private class DeleteLocationShareAsync extends PelteRiaAsyncTask {

        /**
         * The share and its list position are captured when the delete is confirmed.
         */
        DynamicShareInfo dynamicShareInfo;
        int position;

        public DeleteLocationShareAsync(DynamicShareInfo dynamicShareInfo, int position) {
            this.dynamicShareInfo = dynamicShareInfo;
            this.position = position;

        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            ResponseJsonModel response = dynamicShareService.deleteDynamicShare(authHeader, dynamicShareInfo.getShareId());
            if (response != null)
                return true;
            else return false;

        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if ((boolean) result) {
                // Removes by the captured position and rebuilds the adapter, so the list shows the
                // deletion without another fetch.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamicShareInfoList.remove(position);
                        setUpView(locationShareList);
                    }
                });

            } else
                showAlert(errorMessage);
        }

        @Override
        protected String getTaskName() {
            return DeleteLocationShareAsync.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }
    }

    /**
     * Tablayout implementation to handle tabs with the logics
     */
    private class TabLayoutListener implements TabLayout.BaseOnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Opens the tab's window and shows its active icon; unselection puts back the normal
            // icon from the same menu entry.
            openTabWindow(tab.getPosition());
            changeTabColor(tab, liveMenus.get(tab.getPosition()).getActiveDrawable());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeTabColor(tab, liveMenus.get(tab.getPosition()).getDrawable());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reopens only when the menu allows reselection, but always sets the active icon
            // again.
            openReselectedTabWindow(tab.getPosition());
            changeTabColor(tab, liveMenus.get(tab.getPosition()).getActiveDrawable());
        }
    }


}
