/*
 * Drives a side navigation drawer that shows either a menu of navigation items or a list of the
 * user's other bikes, under a header filled from the app's shared preferences. Views are bound in
 * onCreateView through ButterKnife. The host activity must then call setUp with the drawer panel's
 * id and its DrawerLayout before any open, close or toggle call, since those calls use
 * mDrawerLayout and mFragmentContainerView. Menu taps and bike choices are not acted on here but
 * posted to the default EventBus. Tapping the arrow or the header container loads the bike list
 * through AsyncGetCars, which caches it in mAdapter until a bike is picked, and DeviceSyncStatus
 * events recolour a status dot.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CircleView;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.BikeSelectionAdapter;
import com.pelteria.mobility.cariqlib.listadapters.DashboardBikeIQMenuAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.BikeProfile;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.EventBusBaseFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class NavigationDrawerBikeIQFragment extends EventBusBaseFragment {

    /**
     * Shows the open or close icon; toggleLists swaps it to match whichever list is visible.
     */
    @BindView(R2.id.ivArrow)
    ImageView ivArrow;
    @BindView(R2.id.lvMenu)
    ListView mDrawerListView;
    @BindView(R2.id.tvPrimaryLabel)
    TextView tvCarName;
    @BindView(R2.id.tvSecLabel)
    TextView tvCarMake;
    @BindView(R2.id.tvSec2Label)
    TextView tvCarRegNo;

    @BindView(R2.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;

    /**
     * Holds the bike list, its loading bar and its error view, and is visible only while the menu
     * list is hidden.
     */
    @BindView(R2.id.flCarsContainer)
    FrameLayout flCarsContainer;
    @BindView(R2.id.evError)
    ErrorView evError;

    @BindView(R2.id.lvCars)
    ListView lvCars;

    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Stays hidden until the first non-null DeviceSyncStatus event, which makes it visible and
     * fills it with that status's colour.
     */
    @BindView(R2.id.cvStatus)
    CircleView cvStatus;

    @BindView(R2.id.layoutSetting)
    RelativeLayout layoutSetting;
    @BindView(R2.id.layoutLogout)
    RelativeLayout layoutLogout;
    @BindView(R2.id.fab)
    FloatingActionButton fab;

    /**
     * Set only by setUp, so closeDrawer, toggleDrawer's open path and showDashboard must run after
     * setUp.
     */
    private DrawerLayout mDrawerLayout;
    private DashboardBikeIQMenuAdapter mDashboardMenuAdapter;
    private ActionBarDrawerToggle mDrawerToggle;
    private View mFragmentContainerView;
    /**
     * Supplies the header text, the auth header and the current car id, and is opened in onCreate
     * before onCreateView reads it.
     */
    private SharedPreferences sp;
    /**
     * Cached bike list adapter: while it is non-null AsyncGetCars makes no request, and a bike tap
     * resets it to null so the next load fetches again.
     */
    private BikeSelectionAdapter mAdapter;
    private AsyncGetCars getCarsTask;
    View fragmentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView, because setupView reads the header values from sp.
        sp = getActivity().getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_navigation_bikeiq_drawer, container, false);
        // Binding happens inside setupView, so the listener calls below rely on the ButterKnife
        // fields already being set.
        setupView(fragmentView);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu adapter is built from NavigationMenuItems constants, so each row casts
                // to one, and the chosen constant is forwarded as an event.
                selectItem((CQConfigurator.NavigationMenuItems)(parent.getItemAtPosition(position)));
            }
        });
        updateNavigationDrawer();

        lvCars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing mAdapter makes the next changeCar fetch again rather than reuse a list
                // that was filtered against the previous CAR_ID.
                selectCar((CarDetailsResponseModel) (parent.getItemAtPosition(position)));
                mAdapter = null;
                mDashboardMenuAdapter = null;
            }
        });

        return fragmentView;
    }

    /**
     * Logs the switch and hands the chosen car to EventBus subscribers, then toggles the drawer,
     * which closes it when the tap came from the open drawer, and swaps back to the menu list.
     */
    private void selectCar(CarDetailsResponseModel car) {
        /*Car Switch*/
        FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.CAR_SWITCHED.name(), new Bundle());
        EventBus.getDefault().post(car);
        toggleDrawer();
        toggleLists();
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp has supplied the DrawerLayout, so it can be called at any
        // point in the lifecycle.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Opens or closes the panel passed to setUp, depending on its current state.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }

    /**
     * The host must be an AppCompatActivity with a support action bar, because getActionBar casts
     * the activity and the result is dereferenced; fragmentId names the view that acts as the
     * drawer panel for every open and close call.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer callbacks can arrive after the fragment is detached, when getActivity may
                // be null, so the menu refresh is skipped then.
                if (!isAdded()) {
                    return;
                }
                // Rebuilds the options menu so onCreateOptionsMenu can add or drop the global menu
                // for the new drawer state.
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

        // syncState is deferred until the drawer has been laid out, so the toggle reads the
        // drawer's actual open state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the built-in indicator off, the toolbar shows the hamburger set below, and its taps
        // go to the navigation click listener instead of the toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        Drawable hamburger = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hamburger,
                getActivity().getTheme());
        mDrawerToggle.setHomeAsUpIndicator(hamburger);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This works on whichever drawer sits at the start edge, not on
                // mFragmentContainerView directly.
                if (mDrawerLayout.isDrawerVisible(Gravity.START))
                    mDrawerLayout.closeDrawer(Gravity.START);
                else
                    mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /**
     * Switching screens is left to whoever subscribes to NavigationMenuItems on the default bus.
     */
    private void selectItem(CQConfigurator.NavigationMenuItems menuItem) {
        EventBus.getDefault().post(menuItem);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forward the new configuration the drawer toggle component.
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator for the new orientation or screen size.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Global menu items appear only while the drawer is open; before setUp isDrawerOpen is
        // false, so nothing is inflated.
        if (mDrawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap, and every other item goes to the default
        // handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private ActionBar getActionBar() {
        // Throws ClassCastException if the host is not an AppCompatActivity, and returns null when
        // the activity has no action bar.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void setupView(View view) {
        ButterKnife.bind(this, view);
        // Missing preference keys fall back to empty strings, so the header labels are never given
        // null.
        setupHeader(sp.getString(UserSessionEnum.CAR_NAME.name(), ""),
                sp.getString(UserSessionEnum.CAR_MAKE.name(), ""),
                sp.getString(UserSessionEnum.CAR_REG.name(), ""),
                sp.getString(UserSessionEnum.CAR_PROFILE_PIC.name(), ""));
    }

    public void updateNavigationDrawer() {
        // Every NavigationMenuItems constant becomes a row, in declaration order, and the list and
        // adapter are rebuilt on each call.
        ArrayList<CQConfigurator.NavigationMenuItems> menuItems = new ArrayList<>(Arrays.asList(CQConfigurator.NavigationMenuItems.values()));
        mDashboardMenuAdapter = new DashboardBikeIQMenuAdapter(getActivity(), menuItems);

        Preferences.getString(UserSessionEnum.DEVICE_ID.name());

        mDrawerListView.setAdapter(mDashboardMenuAdapter);
    }

    public void setupHeader(String carName, String carMake, String carRegNo, String carProfilePic) {
        // The header picture is the drawable resource returned by the BikeProfile singleton.
        BikeProfile bike = BikeProfile.getInstance();
        ivCarProfilePic.setImageResource(bike.getBikeProfile());
        ivCarProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is toggled before UpdateCarActivity opens, so a tap from the open
                // drawer leaves it closed behind the new screen.
                toggleDrawer();
                Intent carDetailsIntent = new Intent();
                carDetailsIntent.setClass(getActivity(), UpdateCarActivity.class);
                startActivity(carDetailsIntent);
            }
        });

        layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent carDetailsIntent = new Intent();
                carDetailsIntent.setClass(getActivity(), SettingActivity.class);
                startActivity(carDetailsIntent);
            }
        });

        // The cast requires the host to be DashboardBikeIQ; any other activity throws
        // ClassCastException on tap.
        layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardBikeIQ) getActivity()).logout();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent carDetailsIntent = new Intent();
                carDetailsIntent.setClass(getActivity(), CarRegistrationActivity.class);
                startActivity(carDetailsIntent);
                // A sticky post stays on the bus, so a subscriber that registers after this call,
                // such as the opened screen, still receives FROM_CAR_LIST.
                EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_CAR_LIST);
            }
        });

        // %1$s prints the first argument unchanged, while %2s below pads to a width of at least
        // two, so a registration of "A" shows as " A".
        tvCarMake.setText(String.format("%1$s", carMake));
        tvCarRegNo.setText(String.format("%2s", carRegNo));
        tvCarName.setText(carName);
    }

    /**
     * Starts a fetch and flips the lists on every tap, including the tap that closes the bike
     * list, but with a cached mAdapter the fetch makes no request.
     */
    @OnClick({R2.id.ivArrow, R2.id.rlContainer})
    public void changeCar() {
        startTask();
        toggleLists();
    }

    @OnClick({R2.id.tvPrimaryLabel, R2.id.tvSecLabel, R2.id.tvSec2Label})
    public void showDashboard() {
        // This closes rather than toggles, so tapping the header text never opens the drawer.
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    private void toggleLists() {
        // isShown also takes ancestor visibility into account, not only this view's own visibility
        // flag.
        if (mDrawerListView.isShown()) {
            mDrawerListView.setVisibility(View.GONE);
            flCarsContainer.setVisibility(View.VISIBLE);
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_close));
            flCarsContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_in));
            mDrawerListView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_out));
        } else {
            mDrawerListView.setVisibility(View.VISIBLE);
            flCarsContainer.setVisibility(View.GONE);
            flCarsContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_out));
            mDrawerListView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.side_navigation_fade_in));
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_open));
        }

    }

    private void startTask() {
        getCarsTask = new AsyncGetCars();
        getCarsTask.execute();
    }

    /**
     * executeBackgroundTask returns a ResponseStatus, and postExecuteBackgroundTask casts it back
     * to choose among the list, error and empty views; errorMessage is inherited from
     * PelteRiaAsyncTask and carries text from one step to the other.
     */
    private class AsyncGetCars extends PelteRiaAsyncTask {

        private ArrayList<CarDetailsResponseModel> carDetailsResponseModelList;

        @Override
        protected void preExecuteBackgroundTask() {
            // Only the spinner shows during the load, and any earlier error or list is hidden.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvCars.setVisibility(View.GONE);
        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                // A cached adapter returns SUCCESS straight away without calling the server.
                if (mAdapter == null) {
                    CommonServiceImpl service = new CommonServiceImpl();
                    List<CarDetailsResponseModel> carDetailsFromServer = service.getCarList(Utils.getAuthHeader(sp));

                    // Only a null reply gives EMPTY; an empty list, or one holding only the
                    // current car, passes as SUCCESS with an empty adapter.
                    if (carDetailsFromServer == null) {
                        errorMessage = "No other cars found";
                        return ResponseStatus.EMPTY;
                    }

                    String carid = sp.getString(UserSessionEnum.CAR_ID.name(), "");

                    carDetailsResponseModelList = new ArrayList<>();
                    for (CarDetailsResponseModel car : carDetailsFromServer) {
                        // Ids are compared as strings, ignoring case, so the bike now in use is
                        // left out; for example, with CAR_ID 42 and server ids 41, 42 and 43, the
                        // list keeps 41 and 43.
                        if (!car.getId().toString().equalsIgnoreCase(carid)) {
                            carDetailsResponseModelList.add(car);
                        }
                    }


                    // The adapter is built here but attached to lvCars only in
                    // postExecuteBackgroundTask.
                    mAdapter = new BikeSelectionAdapter(getActivity(), carDetailsResponseModelList);

                }

                return ResponseStatus.SUCCESS;
            } catch (UnauthorizedException ex) {
                errorMessage = ExceptionUtil.getException(ex);
                LogUtility.NoteLog(ex);
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(retrofitError);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            ResponseStatus resultCode = (ResponseStatus) result;
            pbLoading.setVisibility(View.GONE);
            if (ResponseStatus.SUCCESS == resultCode) {
                evError.setVisibility(View.GONE);
                lvCars.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    lvCars.setAdapter(mAdapter);
                }
            } else if (ResponseStatus.ERROR == resultCode) {
                // ERROR shows its message as the subtitle, while the empty case below uses the
                // title and hides the subtitle and the retry button.
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                lvCars.setVisibility(View.GONE);
            } else {
                //Empty
                evError.setVisibility(View.VISIBLE);
                lvCars.setVisibility(View.GONE);
                // Any status other than SUCCESS or ERROR lands here; executeBackgroundTask returns
                // EMPTY only for a null server reply.
                evError.setTitle(errorMessage);
                evError.setImage(R.drawable.ic_cloud);
                evError.showRetryButton(false);
                evError.showSubtitle(false);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetCars.class.getName();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted DeviceSyncStatus, so views can be
     * touched directly; a null status leaves the dot unchanged.
     */
    public void onEventMainThread(DeviceSyncStatus status) {
        if (status != null) {
            cvStatus.setVisibility(View.VISIBLE);
            cvStatus.setFillColor(getResources().getColor(status.getColor()));
        }
    }
}
