/*
 * Drives a side navigation drawer that shows the current car's header, a menu of dashboard
 * destinations and, on demand, a list of the user's other cars fetched from the server. Menu picks
 * and car picks are not handled here; they are posted as events on the default EventBus for other
 * components to act on. The host activity must call setUp with its DrawerLayout before the drawer
 * can be opened, closed or react to configuration changes, since those paths use the layout and
 * toggle that setUp stores. Header text comes from the app's shared preferences, which onCreate
 * opens before onCreateView builds the views. An inner background task loads the car list, and its
 * adapter is cached in mAdapter until a car is selected.
 */
package com.pelteria.mobility.cariqlib.ui;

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

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CircleView;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.CarSelectionAdapter;
import com.pelteria.mobility.cariqlib.listadapters.DashboardMenuAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.EventBusBaseFragment;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends EventBusBaseFragment {

    /**
     * The list view for showing the menu items
     */
    @BindView(R.id.lvMenu)
    ListView mDrawerListView;

    @BindView(R.id.tvPrimaryLabel)
    TextView tvCarName;

    @BindView(R.id.tvSecLabel)
    TextView tvCarMake;

    @BindView(R.id.tvSec2Label)
    TextView tvCarRegNo;

    @BindView(R.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;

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

    @BindView(R.id.cvStatus)
    CircleView cvStatus;

    /**
     * Caches the adapter for the other-cars list. While it is non-null the background task skips
     * the server call and reuses it, and selecting a car sets it back to null so the next open
     * fetches the list again.
     */
    private CarSelectionAdapter mAdapter;

    private DashboardMenuAdapter mDashboardMenuAdapter;

    /**
     * Holds the most recently started car-loading task; each changeCar call replaces it with a new
     * instance.
     */
    private AsyncGetCars getCarsTask;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Set only by setUp. isDrawerOpen checks it for null, but closeDrawer, toggleDrawer and
     * showDashboard use it directly and so need setUp to have run first.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * The drawer's own container view, found in the activity by the id passed to setUp; opening,
     * closing and isDrawerOpen all target this view.
     */
    private View mFragmentContainerView;

    private SharedPreferences sp;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set here because setupView, called later in the lifecycle from onCreateView,
        // reads the header values from it.
        sp = getActivity().getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                Context.MODE_PRIVATE);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment does not contribute actions to the ActionBar.
        setHasOptionsMenu(false);
    }

    /**
     * Root of the inflated drawer layout, kept after onCreateView returns it.
     */
    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);

        // Binds all annotated views before any of them is touched, so the listener setup below
        // depends on this running first.
        setupView(fragmentView);

        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row holds a NavigationMenuItems value, as built by updateNavigationDrawer,
                // so the cast matches the adapter contents.
                selectItem((CQConfigurator.NavigationMenuItems) parent.getItemAtPosition(position));
            }
        });

        updateNavigationDrawer();

        lvCars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCar((CarDetailsResponseModel) parent.getItemAtPosition(position));
                // Clearing the cached adapter makes the next changeCar reload the list from the
                // server, and that list now leaves out the newly selected car.
                mAdapter = null;
                mDashboardMenuAdapter = null;
            }
        });

        return fragmentView;
    }

    /**
     * Records the switch with an empty event bundle and posts the chosen car to EventBus
     * subscribers. It then toggles the drawer, which is open at this point so it closes, and swaps
     * the car list back out for the menu.
     */
    private void selectCar(CarDetailsResponseModel carDetailsResponseModel) {
        FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.CAR_SWITCHED.name(),
                new Bundle());
        EventBus.getDefault().post(carDetailsResponseModel);
        toggleDrawer();
        toggleLists();
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open; unlike isDrawerOpen, this
     * needs mDrawerLayout to be set.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }

    /**
     * Called by the host activity with the id of the view that contains this fragment and the
     * layout that hosts it. The activity must be an AppCompatActivity with a support action bar,
     * since getActionBar casts the activity and its result is used without a null check.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                mDrawerLayout,                    /* DrawerLayout object */
                R.string.navigation_drawer_open,    /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close    /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The callback can arrive after the fragment has been removed, when getActivity
                // would return null.
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the layout's queue runs the sync after the layout has restored
                // whether the drawer was open, so the indicator matches that state.
                mDrawerToggle.syncState();
            }
        });

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // With the built-in indicator disabled, the toggle shows the custom ic_navigation icon set
        // below. Home-button clicks go to the toolbar navigation listener instead of the toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_navigation, getActivity().getTheme());

        mDrawerToggle.setHomeAsUpIndicator(upArrow);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks visibility rather than full openness, so a click closes a drawer that is
                // only partly slid out.
                if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    private void selectItem(CQConfigurator.NavigationMenuItems navigationMenuItems) {
       // Nothing is handled here; subscribers to NavigationMenuItems events react to the chosen
       // item.
       EventBus.getDefault().post(navigationMenuItems);
    }

    /**
     * Needs setUp to have created mDrawerToggle.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar.
        if (mDrawerLayout != null && isDrawerOpen()) {
            // Inflates the global menu only while the drawer is open; when it is closed this
            // fragment adds no items.
            inflater.inflate(R.menu.global, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Let the drawer toggle handle the home/up item first.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            // The item is consumed when the toggle recognises it as its home button.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the support action bar of the host activity.
     */
    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Each value defaults to an empty string when nothing is stored, so a fresh session shows
     * blank labels and the placeholder car image.
     */
    private void setupView(View view){
        ButterKnife.bind(this, view);
        String carName = sp.getString(UserSessionEnum.CAR_NAME.name(), "");
        String carMake = sp.getString(UserSessionEnum.CAR_MAKE.name(), "");
        String carRegNo = sp.getString(UserSessionEnum.CAR_REG.name(), "");
        String carPicUrl = sp.getString(UserSessionEnum.CAR_PROFILE_PIC.name(), "");
        setupHeader(carName, carMake, carRegNo, carPicUrl);
    }

    public void updateNavigationDrawer(){
        // Lists every NavigationMenuItems constant in declaration order, wrapped in a new
        // ArrayList so the adapter gets its own list.
        ArrayList<CQConfigurator.NavigationMenuItems> menuItems = new ArrayList<CQConfigurator.NavigationMenuItems>(
                Arrays.asList(CQConfigurator.NavigationMenuItems.values()));
        mDashboardMenuAdapter = new DashboardMenuAdapter(getActivity(), menuItems);

        Preferences.getString(UserSessionEnum.DEVICE_ID.name());

        mDrawerListView.setAdapter(mDashboardMenuAdapter);
    }

    public void setupHeader(String carName, String carMake, String carRegNo, String carProfilePicUrl){
        if(carProfilePicUrl != null && !carProfilePicUrl.isEmpty() ){
            // Picasso shows the ph_car placeholder until the image has loaded into the circular
            // view.
            RequestCreator rc = Picasso.with(getActivity()).load(carProfilePicUrl);
            rc.placeholder(R.drawable.ph_car);
            rc.into(ivCarProfilePic);
        } else{
            // An empty URL, which is setupView's default, falls back to the local placeholder
            // without a network request.
            ivCarProfilePic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ph_car));
        }

        ivCarProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggling the drawer, finishes the current activity and opens
                // AboutCarActivity in its place.
                toggleDrawer();
                Intent i = new Intent();
                i.setClass(getActivity(), AboutCarActivity.class);
                getActivity().finish();
                getActivity().startActivity(i);
            }
        });

        // "%1$s" formats the first argument unchanged, so the make is shown as stored.
        tvCarMake.setText(String.format("%1$s", carMake));
        tvCarRegNo.setText(String.format("%2s", carRegNo));
        tvCarName.setText(carName);
    }

    /**
     * Clicking the arrow or the header container starts a fetch and flips which list is shown. For
     * example, with the menu visible the car list area appears with a spinner; a second click
     * flips back to the menu, and the new task reuses the cached adapter.
     */
    @OnClick({R.id.ivArrow, R.id.rlContainer})
    public void changeCar(){
        startTask();
        toggleLists();
    }

    /**
     * Tapping any of the three header labels only closes the drawer.
     */
    @OnClick({R.id.tvPrimaryLabel, R.id.tvSecLabel, R.id.tvSec2Label})
    public void showDashboard(){
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Swaps between the menu list and the cars container with cross-fade animations and flips the
     * arrow icon between close and open. The branch depends on isShown, which is true only when
     * the menu list and every ancestor are visible.
     */
    private void toggleLists(){
        if(mDrawerListView.isShown()){
            mDrawerListView.setVisibility(View.GONE);
            flCarsContainer.setVisibility(View.VISIBLE);
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_close));
            flCarsContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_in));
            mDrawerListView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_out));

        } else{
            mDrawerListView.setVisibility(View.VISIBLE);
            flCarsContainer.setVisibility(View.GONE);
            flCarsContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_out));
            mDrawerListView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_in));
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_open));
        }
    }

    private void startTask(){
        getCarsTask = new AsyncGetCars();
        getCarsTask.execute();
    }

    /**
     * Loads the user's other cars into lvCars. It shows a spinner while running, and shows the
     * ErrorView on failure or when the server returns no list.
     */
    private class AsyncGetCars extends PelteRiaAsyncTask {

        private ArrayList<CarDetailsResponseModel> carDetailsResponseModelList;

        @Override
        protected void preExecuteBackgroundTask() {
            // Runs before the background work, so the spinner replaces any earlier result or
            // error.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvCars.setVisibility(View.GONE);
        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                // A cached adapter from an earlier run means the list is already loaded, so
                // nothing is fetched.
                if(mAdapter == null){
                    CommonServiceImpl commonService = new CommonServiceImpl();
                    List<CarDetailsResponseModel> carsFromServer = commonService.getCarList(Utils.getAuthHeader(sp));

                    // A null result is reported as EMPTY, while an empty list still counts as
                    // success and shows an empty car list.
                    if(carsFromServer == null){
                        errorMessage = "No other cars found";
                        return ResponseStatus.EMPTY;
                    } else{
                        // Offer every car except the one currently selected
                        String currentCarId =  sp.getString(UserSessionEnum.CAR_ID.name(),"");
                        carDetailsResponseModelList = new ArrayList<>();
                        for(CarDetailsResponseModel carDetailsResponseModel : carsFromServer){
                            // Ids are compared as strings, ignoring case. For example, with CAR_ID
                            // stored as "42" and server ids 41, 42 and 43, the list keeps 41 and
                            // 43.
                            if(!carDetailsResponseModel.getId().toString().equalsIgnoreCase(currentCarId)){
                                carDetailsResponseModelList.add(carDetailsResponseModel);
                            }
                        }
                        // Stored in the outer field so that later runs skip the request until
                        // selectCar clears it.
                        mAdapter = new CarSelectionAdapter(getActivity(), carDetailsResponseModelList);
                        return ResponseStatus.SUCCESS;
                    }
                } else{
                    return ResponseStatus.SUCCESS;
                }
            } catch(UnauthorizedException uae){
                errorMessage = ExceptionUtil.getException(uae);
                LogUtility.NoteLog(uae);
            } catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            // The result is the ResponseStatus returned by executeBackgroundTask.
            ResponseStatus responseStatus = (ResponseStatus) result;
            pbLoading.setVisibility(View.GONE);

            if (ResponseStatus.SUCCESS == responseStatus) {
                evError.setVisibility(View.GONE);
                lvCars.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    lvCars.setAdapter(mAdapter);
                }
            } else if (ResponseStatus.ERROR == responseStatus) {
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                lvCars.setVisibility(View.GONE);
            } else{
                // The EMPTY case shows the message as the title with a cloud image and hides both
                // the retry button and the subtitle.
                evError.setVisibility(View.VISIBLE);
                lvCars.setVisibility(View.GONE);
                evError.setTitle(errorMessage);
                evError.setImage(R.drawable.ic_cloud);
                evError.showRetryButton(false);
                evError.showSubtitle(false);
            }
        }

        @Override
        protected String getTaskName() {
            // Identifies the task by its fully qualified class name.
            return AsyncGetCars.class.getName();
        }
    }

    /**
     * EventBus delivers posted DeviceSyncStatus events here on the main thread. A non-null status
     * makes the status dot visible and fills it with the colour resource the status supplies; a
     * null event changes nothing.
     */
    public void onEventMainThread(DeviceSyncStatus deviceSyncStatus){
        if(deviceSyncStatus != null){
            cvStatus.setVisibility(View.VISIBLE);
            cvStatus.setFillColor(getResources().getColor(deviceSyncStatus.getColor()));
        }
    }
}
