/*
 * Shows the user's cars in a list loaded by a background task, and lets the user open a car for
 * editing, add a car, or delete one. downloadCarDetails starts AsyncMyCars, which can disconnect
 * selectedItem on the server, then fetches the list and builds the adapter;
 * postExecuteBackgroundTask shows either the list or the error view. Deletion starts with a long
 * press that stores selectedItemPosition, passes through a confirmation dialog or a context menu,
 * and ends in removeCar, which drops the row locally and reloads with the disconnect flag set. The
 * edit and add paths hand the chosen car or origin to the next screen as sticky EventBus posts.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.CarDetails;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.listadapters.MyCarsAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarListDropdownJson;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import tr.xip.errorview.ErrorView;

public class MyCarsActivity extends BaseActivity {

    @BindView( R.id.lvMycars  ) ListView mLvMyCars;
    @BindView( R.id.evError  ) ErrorView evError;
    @BindView( R.id.pbLoading ) ProgressBar pbLoading;

    /**
     * Replaced on each download; the long-press and delete code index into it with the list view's
     * row position.
     */
    private ArrayList<CarListDropdownJson> carList;
    private Long carId;
    private CarInterface mCarInterface;
    private BaseAdapter mCarListAdapter;
    private String authHeader;
    private AsyncMyCars asyncMyCars;
    /**
     * Car chosen for deletion, kept after it leaves carList so the background task can still read
     * its vehicle id.
     */
    private CarListDropdownJson selectedItem;
    /**
     * Row index set by the long-press listener and read later by showDeleteAlert and removeCar.
     */
    private int selectedItemPosition;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_cars);
        setEventType(EventBusEventType.STICKY);

        authHeader = Utils.getAuthHeader();
        mCarInterface = new CarServiceImpl();

        // The first load passes false, so it only fetches the list and disconnects nothing.
        downloadCarDetails(false);

        // The floating add button shows only in the bike flavour; onCreateOptionsMenu hides the
        // menu's add action in that flavour.
        if (FlavorHelper.isBikeIQ()){
            fab.setVisibility(View.VISIBLE);
        }else{
            fab.setVisibility(View.GONE);
        }

        mLvMyCars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarListDropdownJson carListDropdownJson = (CarListDropdownJson) parent.getItemAtPosition(position);
                carId = carListDropdownJson.getVehicleId();
                Intent intent = new Intent();
                intent.setClass(mContext, UpdateCarActivity.class);
                startActivity(intent);
                // Posted sticky so UpdateCarActivity can still receive the car id and status, even
                // though it is started before the post.
                CarDetails carDetails = new CarDetails(Long.toString(carId), carListDropdownJson.getStatus());
                EventBus.getDefault().postSticky(carDetails);
                finish();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (asyncMyCars != null) {
                    // Stops the running download before this screen finishes.
                    asyncMyCars.cancel(true);
                }
                Intent intent = new Intent();
                intent.setClass(mContext, CarRegistrationActivity.class);
                startActivity(intent);
                finish();
                EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_CAR_LIST);
            }
        });

        // Long-press deletion is wired only when the configurator allows deleting cars; otherwise
        // long presses are not handled here.
        if(CQConfigurator.getInstance().canDeleteCar())
        {
            mLvMyCars.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false for these flavours leaves the long press unconsumed, so no
                // delete path opens.
                if ((FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa()) || FlavorHelper.isLOGIC()) {
                    return false;
                }
                // Two or more cars are needed; with a single car the user only sees an explanatory
                // alert.
                if (mCarListAdapter.getCount() > 1) {

                    selectedItemPosition = position;
                    String driCarId = carList.get(position).getVehicleId().toString();
                    // Deleting the car stored as the current CAR_ID needs a confirmation dialog;
                    // any other car gets a context menu with one Delete entry.
                    if (driCarId.equals(Preferences.getString(UserSessionEnum.CAR_ID.name()))) {
                        showDeleteAlert();
                    } else {
                        // Registering just before opening attaches the context menu to the list
                        // view; onCreateContextMenu then adds the Delete item.
                        registerForContextMenu(mLvMyCars);
                        openContextMenu(mLvMyCars);
                    }
                } else {
                    showAlert("You only have one car. You can't delete this car.");
                }

                return true;
            }
        });
        }
        // Retry reloads the list without disconnecting anything.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                downloadCarDetails(false);

            }
        });
    }

    private void showDeleteAlert() {
        // A new dialog is built only when none exists or the previous one is neither added nor
        // visible, so repeated long presses do not stack dialogs.
        if (mAlert == null || (mAlert != null && !mAlert.isAdded() && !mAlert.isVisible())) {
            String message = "\"" + carList.get(selectedItemPosition).getNickName() + "\" is already in use. Do you still want to delete it?";
            mAlert = PelteRiaDialogFrag.newInstance("Delete", message, "Delete", "Cancel");
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    removeCar();
                    // Runs after the local removal, so the first remaining car becomes current.
                    // For example, deleting A from [A, B, C] at position 0 leaves [B, C] and saves
                    // B's id.
                    Preferences.saveString(UserSessionEnum.CAR_ID.name(), carList.get(0).getVehicleId().toString());
                }
            });

            mAlert.show(getFragmentManager(), "");
        }
    }

    @Override
    protected void onBackPressedActivity() {
        // Back cancels the running download and returns to SettingActivity.
        if (asyncMyCars != null) {
            asyncMyCars.cancel(true);
        }
        Intent intent = new Intent();
        intent.setClass(mContext, SettingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (CQConfigurator.getInstance().showMenu() == R.menu.menu_my_cars) {
            getMenuInflater().inflate(R.menu.menu_my_cars, menu);
            // Returning false keeps the menu hidden in the bike flavour, which offers the floating
            // button instead.
            return !CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BIKEIQ);
        } else {
            return false;
        }
    }

    private void downloadCarDetails(boolean disconnectCar) {

        // Each call replaces asyncMyCars with a new task, so later cancel calls reach only the
        // latest one.
        asyncMyCars = new AsyncMyCars();
        asyncMyCars.execute(disconnectCar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same path as the floating button: cancel the download, open registration, and mark the
        // origin as the car list.
        if (id == R.id.action_add) {
            if (asyncMyCars != null) {
                asyncMyCars.cancel(true);
            }
            Intent intent = new Intent();
            intent.setClass(mContext, CarRegistrationActivity.class);
            startActivity(intent);
            finish();
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_CAR_LIST);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * EventBus calls this on the main thread for each MessageEvent, so the message can be shown
     * directly.
     */
    public void onEventMainThread(MessageEvent event) {
        CustomMessage.showMessage(mContext, event.message);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_my_cars);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 2 is the one onContextItemSelected checks for.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Any other item id is still reported as handled.
        if (item.getItemId() == 2) {
            removeCar();
        }
        return true;
    }

    /**
     * Order matters. selectedItem must be captured before the row is removed, because the
     * background task disconnects its vehicle id after carList has lost it. The REFRESH_DASHBOARD
     * preference is set to true before the reload starts.
     */
    private void removeCar() {
        selectedItem = carList.get(selectedItemPosition);
        carList.remove(selectedItemPosition);
        mCarListAdapter.notifyDataSetChanged();
        Preferences.saveBoolean(UserSessionEnum.REFRESH_DASHBOARD.name(), true);
        downloadCarDetails(true);
    }

    private class AsyncMyCars extends PelteRiaAsyncTask {

        protected void preExecuteBackgroundTask() {
            // While loading, only the spinner is visible.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            mLvMyCars.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            if (params == null) return null;

            // params[0] is the disconnect flag from downloadCarDetails. The disconnect comes
            // first, so the list is fetched after the removal request.
            if ((boolean) params[0]) {
                mCarInterface.disconnectCar(authHeader, selectedItem.getVehicleId());
            }

            carList = (ArrayList<CarListDropdownJson>) mCarInterface.getCarDropdownList(authHeader);
            // Built here but attached to the list view only in postExecuteBackgroundTask.
            mCarListAdapter = new MyCarsAdapter(mContext, carList);

            return true;
        }

        @Override
        protected String getTaskName() {
            return AsyncMyCars.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object o) {
            Boolean result = (Boolean) o;
            pbLoading.setVisibility(View.GONE);
            // On failure the error view shows errorMessage as its subtitle, and its retry button
            // calls downloadCarDetails(false).
            if (result) {
                mLvMyCars.setAdapter(mCarListAdapter);
                mLvMyCars.setVisibility(View.VISIBLE);
            } else {
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        }
    }

}
