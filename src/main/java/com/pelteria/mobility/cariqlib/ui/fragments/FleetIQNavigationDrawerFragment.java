/*
 * Drives a navigation drawer that shows either a fixed menu of destinations or, after the header
 * arrow is tapped, the fleet's cars fetched from the server. The host activity must call setUp
 * with its DrawerLayout before any open or close method is used. The view is built in
 * onCreateView, with header values read from the app's shared preferences. changeCar runs
 * AsyncGetCars, which fills carDetailsResponseModelList and mAdapter, and its post step chooses
 * between the car list and an error view; picking a car writes it into session preferences and
 * restarts the dashboard. mAdapter doubles as a cache: while it is set, later fetches skip the
 * network.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.FleetIQNavigationMenuItems;
import com.pelteria.mobility.cariqlib.enums.FleetSessionEnum;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.FleetCarSelectionAdapter;
import com.pelteria.mobility.cariqlib.listadapters.FleetDashboardMenuAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.FleetIQDashboardImpl;
import com.pelteria.mobility.cariqlib.ui.DashboardActivityUpdated;
import com.pelteria.mobility.cariqlib.ui.FleetCarRegistrationActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.EventBusBaseFragment;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class FleetIQNavigationDrawerFragment extends EventBusBaseFragment {

    /**
     * Cars from each successful fetch are appended here, and mAdapter is built over this same
     * list. It is created in onCreateView, so it is null before the view exists.
     */
    private ArrayList<FleetCarDetailsResponseModel> carDetailsResponseModelList;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * The drawer's own view, looked up by id in setUp; the open, close and isOpen calls pass it to
     * mDrawerLayout.
     */
    private View mFragmentContainerView;
    /**
     * Opened in onCreate, which runs before onCreateView, so setupView can read the header values
     * from it.
     */
    private SharedPreferences sp;


    @BindView(R.id.lvMenu)
    ListView mDrawerListView;

    @BindView(R.id.tvPrimaryLabel)
    TextView tvFleetName;

    @BindView(R.id.tvSecLabel)
    TextView tvFleetCity;

    @BindView(R.id.ivFleetProfilePic)
    CircleImageView ivFleetProfilePic;

    @BindView(R.id.flCarsContainer)
    FrameLayout flCarsContainer;

    @BindView(R.id.evError)
    ErrorView evError;

    @BindView(R.id.lvCars)
    ListView lvCars;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    View fragmentView;

    private AsyncGetCars getCarsTask;
    /**
     * True only when the last fetch ended in ERROR; the retry listener reads it to choose between
     * refetching and opening registration.
     */
    private boolean carsFetchFailed;
    /**
     * Set by the background fetch; a non-null value means the list is already loaded, so later
     * fetches skip the server. It is cleared when a car is picked.
     */
    private FleetCarSelectionAdapter mAdapter;
    private FleetDashboardMenuAdapter fleetDashboardMenuAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getActivity().getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, and the drawer toggle would never see home-button presses.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_fleetiq_navigation_drawer, container, false);
        // Binds the @BindView fields first; every view access below relies on it.
        setupView(fragmentView);

        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are FleetIQNavigationMenuItems constants, as supplied to the menu adapter.
                selectItem((FleetIQNavigationMenuItems) parent.getItemAtPosition(position));

            }
        });


        carDetailsResponseModelList = new ArrayList<>();

        ArrayList<FleetIQNavigationMenuItems> items = new ArrayList<>(Arrays.asList(FleetIQNavigationMenuItems.values()));
        // updateNavigationDrawer replaces this adapter at once with one built from the same list,
        // and also keeps it in fleetDashboardMenuAdapter.
        mDrawerListView.setAdapter(new FleetDashboardMenuAdapter(getActivity(), items));

        updateNavigationDrawer();


        lvCars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FleetCarDetailsResponseModel model = (FleetCarDetailsResponseModel) parent.getItemAtPosition(position);
                selectCar(model);
                // Clearing mAdapter makes the next AsyncGetCars go back to the server instead of
                // reusing the cached list.
                mAdapter = null;
                fleetDashboardMenuAdapter = null;
            }
        });


        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {


                // When offline, neither branch runs and only a snackbar is shown.
                if (ConnectivityUtil.isOnline(getActivity())) {

                    // An empty list means the retry button reads "add new", so it opens
                    // registration. After a failed fetch the retry loads the cars again.
                    if (!carsFetchFailed && Utils.isNotNullOrEmpty(carDetailsResponseModelList)) {
                        Intent intent = new Intent(getActivity(), FleetCarRegistrationActivity.class);
                        startActivity(intent);
                    } else {

                        // After an ERROR, mAdapter was never set, so this fetch goes to the server
                        // again.
                        startTask();

                    }


                } else {
                    CustomMessage.showSnackBar(evError, getString(R.string.no_internet));
                }


            }
        });

        return fragmentView;
    }

    /**
     * Writes the car into session preferences for the dashboard, then starts a fresh
     * DashboardActivityUpdated and finishes the current activity.
     */
    private void selectCar(FleetCarDetailsResponseModel model) {
        FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.FLEET_CAR_SWITCHED.name(), new Bundle());

        // getId() must be non-null here because toString() is called on it; the same id is stored
        // under both CAR_ID and FLEET_CAR_ID.
        Preferences.saveString(UserSessionEnum.CAR_ID.name(), model.getId().toString());
        Preferences.saveString(FleetSessionEnum.FLEET_CAR_ID.name(), String.valueOf(model.getId()));
        Preferences.saveString(UserSessionEnum.CAR_REG.name(), model.getRegistrationNumber());
        Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), model.getDeviceNumber());
        Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), model.getImageUrl());
        Preferences.saveString(UserSessionEnum.CAR_NAME.name(), model.getNickName());
        // Make and model are joined with a space, so make "X" and model "Y" give "X Y". String
        // concatenation turns a null part into the text "null", and the same holds for WORKSHOP_ID
        // below.
        Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), model.getMake() + " " + model.getModel());
        Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), "" + model.getWorkshopId());


        startActivity(new Intent(getActivity(), DashboardActivityUpdated.class));
        getActivity().finish();


        // finish() does not destroy the activity at once, so these still act on live views: the
        // drawer is closed if it is open, and the list swap is undone.
        toggleDrawer();
        toggleLists();


    }

    public boolean isDrawerOpen() {
        // Returns false until setUp has supplied the DrawerLayout, so it can be called before
        // setUp.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closeDrawer() {
        // Requires setUp first, because mDrawerLayout is null before it; toggleDrawer and
        // showDashboard have the same requirement.
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    public void toggleDrawer() {

        if (isDrawerOpen())
            closeDrawer();
        else
            mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    /**
     * Must run after the host has a support action bar, because getActionBar casts the activity to
     * AppCompatActivity and the returned bar has to be non-null.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation);

        // The toggle links the action bar's home button to the drawer. Its two callbacks rebuild
        // the options menu, so onCreateOptionsMenu can add or drop the global menu.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer can finish animating after the fragment has been removed;
                // getActivity() would then be null, so the callback does nothing.
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }
        };


        // syncState is posted so it runs after the current layout pass, when the drawer's open or
        // closed state is settled, which keeps the indicator in step with the drawer.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.setDrawerIndicatorEnabled(true);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigation, getActivity().getTheme());
        mDrawerToggle.setHomeAsUpIndicator(drawable);

        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {

                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {

                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }


    private void selectItem(FleetIQNavigationMenuItems item) {


        Intent intent = new Intent();
        // Each enum item names its activity through getmClass; the intent carries no extras.
        intent.setClass(getActivity(), item.getmClass());
        startActivity(intent);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator. mDrawerToggle is only set in setUp, so a
        // configuration change before setUp fails here.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The global menu is added only while the drawer is open; the toggle's open and close
        // callbacks trigger this through invalidateOptionsMenu.
        if (mDrawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
        }
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-button press and opens or closes the drawer; every other
        // item falls through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
          return super.onOptionsItemSelected(item);
    }


    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void setupView(View view) {
        ButterKnife.bind(this, view);
        // Missing preference values fall back to empty strings, so the header shows blank text and
        // the default fleet icon.
        setupHeader(sp.getString(FleetSessionEnum.FLEET_NAME.name(), ""), sp.getString(FleetSessionEnum.FLEET_CITY.name(), ""), sp.getString(FleetSessionEnum.FLEET_PROFILE_PIC.name(), ""));
    }

    public void updateNavigationDrawer() {
        // Builds one row per FleetIQNavigationMenuItems constant, in declaration order.
        ArrayList<FleetIQNavigationMenuItems> items = new ArrayList<>(Arrays.asList(FleetIQNavigationMenuItems.values()));
        fleetDashboardMenuAdapter = new FleetDashboardMenuAdapter(getActivity(), items);
        mDrawerListView.setAdapter(fleetDashboardMenuAdapter);
    }

    public void setupHeader(String name, String city, String url) {
        // The "%1$s" format returns name unchanged, except that null becomes "null".
        tvFleetName.setText(String.format("%1$s", name));
        tvFleetCity.setText(city);

        // A null or empty URL skips Picasso and shows the bundled fleet icon; otherwise the same
        // icon is the placeholder while the image loads.
        if (url != null && !url.isEmpty()) {
            RequestCreator requestCreator = Picasso.with(getActivity()).load(url);
            requestCreator.placeholder(R.drawable.ic_fleet);
            requestCreator.into(ivFleetProfilePic);
        } else {
            ivFleetProfilePic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fleet));
        }
    }

    @OnClick({R.id.ivArrow, R.id.llContainer})
    public void changeCar() {
        // The fetch starts on every tap, before the lists swap, so closing the car list also runs
        // AsyncGetCars; while mAdapter is cached, that run does not reach the server.
        startTask();
        toggleLists();
    }


    @OnClick({R.id.tvPrimaryLabel, R.id.tvSecLabel})
    public void showDashboard() {
        // Only closes the drawer, and it needs setUp to have run.
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }


    private void toggleLists() {
        // isShown is true only when the menu list and all its parents are visible, so it sets the
        // direction. If the menu is shown, the drawer switches to the cars with the close icon;
        // otherwise it switches back to the menu with the open icon.
        if (mDrawerListView.isShown()) {
            mDrawerListView.setVisibility(View.GONE);
            flCarsContainer.setVisibility(View.VISIBLE);
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_close));

            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_in);
            flCarsContainer.startAnimation(fadeIn);

            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_out);
            mDrawerListView.startAnimation(fadeOut);

        } else {
            mDrawerListView.setVisibility(View.VISIBLE);

            flCarsContainer.setVisibility(View.GONE);

            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_out);
            flCarsContainer.startAnimation(fadeOut);

            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_in);
            mDrawerListView.startAnimation(fadeIn);

            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_open));
        }

    }


    /**
     * Sets the retry button to read "add new"; the retry listener in onCreateView then decides
     * whether it opens registration or refetches.
     */
    private void showEmptyListMessage(String label) {
        evError.setVisibility(View.VISIBLE);
        lvCars.setVisibility(View.GONE);
        evError.setTitle(label);
        evError.setImage(R.drawable.ic_cloud_error);
        evError.setRetryButtonText(getString(R.string.title_add_new));
        evError.setSubtitle("Please add car.");
    }

    private void startTask() {
        // A new task is built for each call; the old reference is dropped, not cancelled.
        getCarsTask = new AsyncGetCars();
        getCarsTask.execute();
    }

    private class AsyncGetCars extends PelteRiaAsyncTask {


        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvCars.setVisibility(View.GONE);

        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {

            try {
                // Cars are only fetched again once the adapter has been cleared
                if (mAdapter == null) {
                    String authHeader = Utils.getAuthHeader();
                    String id = Preferences.getString(UserSessionEnum.FLEET_ID.name());
                    // If the stored FLEET_ID is not a decimal long, parseLong throws
                    // NumberFormatException, which the last catch turns into ERROR.
                    List<FleetCarDetailsResponseModel> result = new FleetIQDashboardImpl().getFleetCarsList(authHeader, Long.parseLong(id), Long.valueOf(1), Long.valueOf(100));

                    String response = "onCall: FLEET GET CAR LIST REPONSE : " + new Gson().toJson(result);

                    // A null result gives EMPTY, shown with errorMessage. An empty non-null list
                    // still counts as SUCCESS, and postExecuteBackgroundTask reports it by
                    // checking the list.
                    if (result != null) {
                        for (FleetCarDetailsResponseModel model : result) {
                            // Results are appended to whatever the list already holds.
                            carDetailsResponseModelList.add(model);
                        }

                        mAdapter = new FleetCarSelectionAdapter(getActivity(), carDetailsResponseModelList);

                    } else {
                        errorMessage = "No cars available in fleet!";
                        return ResponseStatus.EMPTY;
                    }
                }

                // Also reached without any fetch when mAdapter is cached, so the earlier list is
                // shown again.
                return ResponseStatus.SUCCESS;


            } catch (UnauthorizedException e) {
                // The specific catches must come before Exception, because Java rejects a subclass
                // caught after its superclass. Each catch sets errorMessage and falls through to
                // ERROR.
                errorMessage = ExceptionUtil.getException(e);
                LogUtility.NoteLog(e);
            } catch (RetrofitError error) {
                error.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(error);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object object) {
            ResponseStatus responseStatus = (ResponseStatus) object;
            // Only ERROR sets the flag; EMPTY and SUCCESS clear it.
            carsFetchFailed = ResponseStatus.ERROR == responseStatus;
            pbLoading.setVisibility(View.GONE);
            if (ResponseStatus.SUCCESS == responseStatus) {
                // For example, a server list with zero cars returns SUCCESS, lands here and shows
                // the add-new message.
                if (carDetailsResponseModelList.isEmpty()) {
                    showEmptyListMessage("No cars available in fleet!");
                } else {
                    evError.setVisibility(View.GONE);
                    lvCars.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        lvCars.setAdapter(mAdapter);
                    }
                }
            } else if (ResponseStatus.ERROR == responseStatus) {
                // This branch keeps the error view's existing title and retry text and changes
                // only the subtitle.
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle("Cars not Available in Fleet!");
                lvCars.setVisibility(View.GONE);
            } else {
                // EMPTY shows the text set by the background step.
                showEmptyListMessage(errorMessage);
            }


        }

        @Override
        protected String getTaskName() {
            // Yields the nested class's binary name,
            // "com.pelteria.mobility.cariqlib.ui.fragments.FleetIQNavigationDrawerFragment$AsyncGetCars".
            return AsyncGetCars.class.getName();
        }
    }


}
