/*
 * Shows the fleet's drivers in a list and lets the user open, delete, add, or link drivers to
 * vehicles. A background task loads the drivers into a list adapter, and a cached API call loads
 * the fleet's cars at the same time. Long-pressing a driver runs a task that looks up the driver's
 * car, then either asks before deleting or opens a one-item Delete context menu. The associate
 * dialog fills two spinners from the loaded drivers and cars and checks each selection for an
 * existing link. The shared fields driverId, carId, the two association messages and isDialogShown
 * carry state between these callbacks and tasks, and the association call reads them.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.MyDrivesAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverVehicleSpinnerModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.DriverServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.FleetIQDashboardImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.DriverInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

/**
 * Activity behind the drivers screen; the base class supplies the mContext, mAlert and
 * errorMessage members and the showAlert helper used throughout.
 */
public class MyDriversActivity extends BaseActivity {

    @BindView(R.id.lvMyDrivers)
    ListView lvMyDrivers;
    /**
     * Built on the background thread by AsyncMyDrivers and attached to the list on the UI thread;
     * it stays null until the first load finishes.
     */
    private BaseAdapter mDriverListAdapter;
    /**
     * Latest driver-list task, kept so that the add action and the back press can cancel it.
     */
    private AsyncMyDrivers asyncMyDrivers;

    /**
     * Written in two places: removeDriver stores the driver to delete here, and the
     * vehicle-spinner lookup stores the driver linked to the chosen car here.
     */
    private DriverResponseModel driverDetails;

    private DriverInterface mDriverService;

    /**
     * Replaced as a whole by each load; list positions from the ListView index into it because the
     * adapter is built from this same list.
     */
    private ArrayList<DriverResponseModel> driverList = new ArrayList<>();


    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.evError)
    ErrorView evError;

    /**
     * Read once in onCreate and passed to every service call.
     */
    private String authHeader;

    /**
     * Set by a list tap, by the driver spinner and by the car-lookup task; the association request
     * reads it.
     */
    private Integer driverId;
    private Dialog associateDialog;
    /**
     * Id of the vehicle chosen in the spinner; 0 stands for the "Select Vehicle" placeholder.
     */
    private Integer carId;
    /**
     * Stored as text and parsed at each use, so a missing or non-numeric value makes parseLong or
     * parseInt throw.
     */
    private String fleetId;

    /**
     * Filled by the getFleetCars callback; while it is empty, the associate action does nothing.
     */
    private List<FleetCarDetailsResponseModel> fleetCarsList = new ArrayList<>();

    /**
     * The car the service reports for a driver, or null when the lookup returns nothing.
     */
    private FleetCarDetailsResponseModel fleetCarDetails;
    /**
     * Empty or null when the driver has no car; any other value makes the Associate button ask for
     * confirmation first.
     */
    private String driverAssociatedData;                               // driver associated data
    private String carAssociatedData;

    /**
     * Sent with the association request; it is set to true only on the confirmation path.
     */
    private boolean forceAssociate = false;
    /**
     * Decides where the car-lookup result goes: into the dialog text when true, or into the delete
     * flow when false.
     */
    private Boolean isDialogShown = false;
    /**
     * Both views exist only after showAssociateVehicleDialog has built the dialog.
     */
    TextView tvVehicleResponse;
    TextView tvDriverResponse;

    private DriverVehicleSpinnerModel selectedVehicle;              // selected vehicle from spinner
    private DriverVehicleSpinnerModel selectedDriver;
    /**
     * Position of the last long-pressed row, used later by removeDriver.
     */
    private int selectedItemPosition;


    /**
     * The service, header and fleet id must be set before startTask, because the tasks it starts
     * read them.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_mydrivers);
        setEventType(EventBusEventType.DEFAULT);

        authHeader = Utils.getAuthHeader();
        fleetId = Preferences.getString(UserSessionEnum.FLEET_ID.name());
        mDriverService = new DriverServiceImpl();

        // Logs a page-view analytics event with an empty bundle.
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DRIVERS_PAGE_VIEWED.name(), new Bundle());


        startTask();

        // A tap opens AddDriverActivity in details mode and closes this screen.
        lvMyDrivers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DriverResponseModel driverDetails = (DriverResponseModel) parent.getItemAtPosition(position);
                driverId = driverDetails.getId();

                Intent intent = new Intent();
                intent.setClass(mContext, AddDriverActivity.class);
                intent.putExtra("DRIVER_DETAILS", true);
                startActivity(intent);

                // The post is sticky, so the driver still reaches a subscriber that registers
                // after this call, such as the activity just started.
                EventBus.getDefault().postSticky(driverDetails);
                finish();
            }
        });

        // A long press records the row and first checks whether the driver has a car, so the
        // delete flow can warn about it; returning true marks the press as handled.
        lvMyDrivers.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItemPosition = position;
                new GetCarDetailsAssociatedToDriverAsync().execute(driverList.get(selectedItemPosition).getId());
                return true;
            }
        });

    }

    /**
     * Starts the driver download and queues the fleet-car request as two separate calls; it is run
     * again after a successful association to refresh both.
     */
    private void startTask() {
        downloadDriverDetails(false);

        CarIQAPI getCarAPI = getFleetCars();

        ArrayList<CarIQAPI> carAPICallArray = new ArrayList<>();
        carAPICallArray.add(getCarAPI);

        PelteRiaBaseActivity.executeAPI(carAPICallArray);
    }

    /**
     * isRemove is passed to the task as its first parameter; when true, the task deletes
     * driverDetails on the server before reloading the list.
     */
    private void downloadDriverDetails(boolean isRemove) {
        asyncMyDrivers = new AsyncMyDrivers();
        asyncMyDrivers.execute(isRemove);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_drivers, menu);
        return true;
    }

    /**
     * Add cancels any pending load before leaving the screen; Associate opens the dialog only
     * after the car list has arrived with at least one car.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            if (asyncMyDrivers != null) {
                asyncMyDrivers.cancel(true);
            }
            Intent intent = new Intent();
            intent.setClass(mContext, AddDriverActivity.class);
            startActivity(intent);
            finish();
            return true;
        }

        if (id == R.id.action_associate) {
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.FLEET_ASSOCIATE_DRIVER_CLICKED.name(),
                    new Bundle());

            if (!fleetCarsList.isEmpty()) {
                // The flag is set before the dialog opens so that car lookups started from the
                // driver spinner write into the dialog instead of starting a delete.
                isDialogShown = true;
                showAssociateVehicleDialog();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The single item uses id 2, which onContextItemSelected checks.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Deletes the row chosen by the last long press; every item returns true.
        if (item.getItemId() == 2) {
            removeDriver();
        }

        return true;
    }

    @Override
    protected void onResumeActivity() {
        // The adapter stays null until the first load finishes, so the check avoids notifying
        // before then.
        if (mDriverListAdapter != null) {
            mDriverListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBackPressedActivity() {
        // Cancels only the driver-list task; the association and lookup tasks keep running.
        if (asyncMyDrivers != null) {
            asyncMyDrivers.cancel(true);
        }
    }

    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.title_my_drivers);
    }

    /**
     * Shown when the loaded list is empty; a new alert is made only when none exists or the
     * current one is neither added nor visible, so two are never stacked.
     */
    private void showAlertDialog() {
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance(
                    "No Drivers",
                    "Currently there are no Drivers for your Fleet!",
                    "Add Driver?",
                    "Cancel"
            );

            mAlert.setCancelable(false);

            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AddDriverActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // show alert
            mAlert.show(getFragmentManager(), "");
        }
    }

    /**
     * Describes the call by the method name getFleetCarsList on the dashboard service with its
     * arguments, and CarIQAPI runs it through the cache storage.
     */
    private CarIQAPI getFleetCars() {
        FleetIQDashboardImpl fleetDashboard = new FleetIQDashboardImpl();

        APIDefinition fleetCarListTask = new APIDefinition(fleetDashboard,
                "getFleetCarsList", authHeader, Long.parseLong(fleetId), 1L, 100L);

        return new CarIQAPI(fleetCarListTask, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object object) {
                // Replaces the whole car list with the response using an unchecked cast.
                fleetCarsList = (List<FleetCarDetailsResponseModel>) object;

                String jsonString;

                jsonString = new Gson().toJson(fleetCarsList);
                String logMessage = "onCall: FLEET GET CAR LIST RESPONSE : " + jsonString;
            }
        }, true, CacheStorage.getInstance());
    }

    /**
     * Each spinner gets a placeholder at index 0 with id 0, so real entries start at 1 and id 0
     * means nothing is chosen.
     */
    private void showAssociateVehicleDialog() {
        associateDialog = new Dialog(MyDriversActivity.this, android.R.style.Theme_Holo_Light);
        associateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        associateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        associateDialog.setContentView(R.layout.dialog_associate_vehicle);

        Spinner spVehicle = associateDialog.findViewById(R.id.spVehicles);
        Spinner spDriver = associateDialog.findViewById(R.id.spDriver);
        Button btnAssociate = associateDialog.findViewById(R.id.btnAssociate);
        Button btnCancel = associateDialog.findViewById(R.id.btnCancel);
        tvVehicleResponse = associateDialog.findViewById(R.id.tvVehicleResponse);
        tvDriverResponse = associateDialog.findViewById(R.id.tvDriverResponse);


        // For example, drivers with ids 7 and 9 give items at positions 0, 1 and 2 with ids 0, 7
        // and 9.
        ArrayList<DriverVehicleSpinnerModel> spinnerDriverStringList = new ArrayList<>();     //storing values for driver list for spinner
        spinnerDriverStringList.add(new DriverVehicleSpinnerModel("Select Driver", 0));

        for (int i = 0; i < driverList.size(); i++) {
            spinnerDriverStringList.add(new DriverVehicleSpinnerModel(driverList.get(i).getFirstName() + " " + driverList.get(i)
                    .getLastName(), driverList.get(i).getId()));
        }

        ArrayList<DriverVehicleSpinnerModel> spinnerVehicleStringList = new ArrayList<>();
        spinnerVehicleStringList.add(new DriverVehicleSpinnerModel("Select Vehicle", 0));

        for (int i = 0; i < fleetCarsList.size(); i++) {
            // The car id is narrowed to int with intValue so it fits the spinner model.
            spinnerVehicleStringList.add(new DriverVehicleSpinnerModel(fleetCarsList.get(i).getRegistrationNumber(), fleetCarsList.get(i).getId().intValue()));
        }

        ArrayAdapter<DriverVehicleSpinnerModel> vehicleAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item,
                spinnerVehicleStringList);


        ArrayAdapter<DriverVehicleSpinnerModel> driverAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item,
                spinnerDriverStringList);

        spVehicle.setAdapter(vehicleAdapter);
        spDriver.setAdapter(driverAdapter);

        // Choosing a real vehicle looks up the driver linked to that car through
        // getAssociatedDriver; choosing the placeholder hides the vehicle message.
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedVehicle = (DriverVehicleSpinnerModel) parent.getSelectedItem();
                carId = selectedVehicle.getId();


                // fetch the driver associated with the selected vehicle
                if (carId != 0) {
                    CarIQAPI getAssociatedDriverAPI = getAssociatedDriver();

                    ArrayList<CarIQAPI> carAPICallArray = new ArrayList<>();
                    carAPICallArray.add(getAssociatedDriverAPI);

                    PelteRiaBaseActivity.executeAPI(carAPICallArray);
                } else
                    tvVehicleResponse.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a real driver runs the car lookup, and because isDialogShown is true its result
        // fills tvDriverResponse; choosing the placeholder hides that text.
        spDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDriver = (DriverVehicleSpinnerModel) parent.getSelectedItem();
                driverId = selectedDriver.getId();

                // fetch the car associated with the selected driver
                if (driverId != 0) {
                    new GetCarDetailsAssociatedToDriverAsync().execute(driverId);
                } else
                    tvDriverResponse.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both spinners must be off their placeholders. If neither association message holds text,
        // the link is made without force; otherwise the user must confirm a forced change.
        btnAssociate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spVehicle.getSelectedItemPosition() == 0) {
                    showAlert("Please select Vehicle!");
                } else if (spDriver.getSelectedItemPosition() == 0) {
                    showAlert("Please select Driver!");
                } else {
                    if ((carAssociatedData == null || carAssociatedData.length() < 1)
                            && (driverAssociatedData == null || driverAssociatedData.length() < 1)) {
                        forceAssociate = false;
                        callAssociateService();
                    } else {
                        String message = "This will change existing associations. Continue?";

                        // The pair counts as already linked when the selected car's driver has the
                        // same first name, ignoring case, as the driver on the selected driver's
                        // car.
                        if (driverDetails != null && fleetCarDetails != null
                                && driverDetails.getFirstName() != null
                                && (fleetCarDetails.getDriverFirstName() != null
                                && driverDetails.getFirstName().equalsIgnoreCase(fleetCarDetails.getDriverFirstName()))) {
                            message = "Already associated!";
                        }

                        forceAssociate = true;
                        showForceAssociateAlert(message);
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDialogShown = false;
                associateDialog.dismiss();
            }
        });

        // The dialog cannot be cancelled, so only its two buttons close it, which keeps
        // isDialogShown accurate.
        associateDialog.setCancelable(false);
        associateDialog.show();
    }

    /**
     * OK only dismisses when the message contains "associated", which matches "Already
     * associated!"; "This will change existing associations. Continue?" does not match, so OK
     * there sends the forced request.
     */
    private void showForceAssociateAlert(String message) {
        //show alert box when force associate is true
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance(
                    "Associate",
                    message,
                    "OK",
                    "Cancel"
            );

            mAlert.setCancelable(false);

            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    if (message.contains("associated")) {
                        mAlert.dismiss();
                    } else {
                        callAssociateService();
                    }
                }
            });
            // show alert
            mAlert.show(getFragmentManager(), "");
        }
    }

    /**
     * The log string parses fleetId as an int, and the task it starts reads driverId, carId and
     * forceAssociate from the fields at run time.
     */
    private void callAssociateService() {

        String logMessage = "callAssociateService: onClick : FLEETID : " +
                Integer.parseInt(fleetId) + " DRIVER ID :" +
                driverId + " CARID : " + carId + " FORCE ASSOCIATE : " +
                forceAssociate;

        //call AsyncTask for associate driver
        new AsyncAssociateDriverCar().execute();
    }

    /**
     * Asks the driver service for the driver linked to carId, through the cache storage.
     */
    private CarIQAPI getAssociatedDriver() {
        APIDefinition assignedDriver = new APIDefinition(mDriverService,
                "getAssociatedDriver", authHeader, carId);

        return new CarIQAPI(assignedDriver, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object object) {
                driverDetails = (DriverResponseModel) object;

                String jsonString;
                jsonString = new Gson().toJson(driverDetails);
                String logMessage = "processResponse: FLEET CAR DETAILS : " + jsonString;
                // A null response leaves both carAssociatedData and the vehicle text as they were.
                if (driverDetails != null) {
                    // A driver counts as present if it has a first name, or a last name with a
                    // nonzero id. For example, vehicle ABC123 with driver First Last produces
                    // "ABC123 is currently associated with First Last".
                    if (driverDetails.getFirstName() != null ||
                            (driverDetails.getLastName() != null && driverDetails.getId() != 0)) {
                        tvVehicleResponse.setVisibility(View.VISIBLE);
                        carAssociatedData = selectedVehicle.getName() + " is currently associated with "
                                + driverDetails.getFirstName() + " " + driverDetails.getLastName();
                        tvVehicleResponse.setText(carAssociatedData);
                    } else {
                        carAssociatedData = "";
                        tvVehicleResponse.setVisibility(View.GONE);
                    }
                }

            }
        }, true, CacheStorage.getInstance());
    }

    /**
     * Reached after a long press when the driver has a car, so the prompt starts with the
     * association message; unlike the other alerts, it is not set non-cancelable.
     */
    private void showDeleteAlert() {
        //show alert box when delete driver list
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance(
                    "Delete",
                    driverAssociatedData + " Do you still want to delete?",
                    "Delete",
                    "Cancel"
            );
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    removeDriver();
                }
            });
            // show alert
            mAlert.show(getFragmentManager(), "");
        }
    }

    /**
     * Removes the row and refreshes the list at once, then reloads from the server. driverDetails
     * has to be set first because the background removal reads its id.
     */
    private void removeDriver() {
        driverDetails = driverList.get(selectedItemPosition);
        driverList.remove(selectedItemPosition);
        mDriverListAdapter.notifyDataSetChanged();

        downloadDriverDetails(true);
    }

    /**
     * Loads the driver list off the UI thread, first deleting a driver when its parameter is true.
     */
    @SuppressWarnings("WeakerAccess")
    private class AsyncMyDrivers extends PelteRiaAsyncTask {
        @Override
        protected void preExecuteBackgroundTask() {
            // The list and error view stay hidden while loading and are shown again in
            // postExecuteBackgroundTask.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvMyDrivers.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            if (params == null) {
                return null;
            }

            if ((boolean) params[0]) {
                mDriverService.removeDriver(authHeader, driverDetails.getId());
            }

            driverList = (ArrayList<DriverResponseModel>) mDriverService.getDriverList(authHeader,
                    Long.parseLong(fleetId), 1L, 100L);
            // The new adapter wraps the freshly loaded list; it is attached to the ListView only
            // on the UI thread after the task finishes.
            mDriverListAdapter = new MyDrivesAdapter(mContext, driverList);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            boolean success = (Boolean) result;
            pbLoading.setVisibility(View.GONE);

            if (success) {
                // An empty fleet shows both the add-driver prompt and the error view, with retry
                // turned off.
                if (driverList.size() > 0) {
                    lvMyDrivers.setAdapter(mDriverListAdapter);
                    lvMyDrivers.setVisibility(View.VISIBLE);
                } else {
                    showAlertDialog();
                    evError.setVisibility(View.VISIBLE);
                    lvMyDrivers.setVisibility(View.GONE);
                    evError.setTitle("No Drivers available for Fleet!");
                    evError.setSubtitle("Please add drivers");
                    evError.setImage(R.drawable.ic_cloud_error);
                    evError.showRetryButton(false);
                }
            } else {
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncMyDrivers.class.getName();
        }
    }

    /**
     * Sends the driver-car link request; any non-null response counts as success.
     */
    private class AsyncAssociateDriverCar extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            Object carCreationResponse;

            carCreationResponse = mDriverService.driverCarAssociation(authHeader,
                    forceAssociate, Integer.valueOf(fleetId), driverId, carId);

            if (carCreationResponse != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            boolean success = (Boolean) result;

            pbLoading.setVisibility(View.GONE);
            if (success) {

                // On success the dialog closes and startTask reloads both lists. On failure the
                // dialog stays open so the user can try again.
                showAlert("Driver successfully associated to the Car!");

                //dismiss the dialog
                associateDialog.dismiss();
                isDialogShown = false;

                startTask();

            } else {
                //show alert
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncAssociateDriverCar.class.getName();
        }
    }

    /**
     * Looks up the car linked to a driver. Its result either fills the associate dialog or decides
     * how a long-pressed driver is deleted.
     */
    private class GetCarDetailsAssociatedToDriverAsync extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            if (params == null) {
                return null;
            }

            // A nonzero id replaces driverId; with 0, the lookup uses the driverId already stored.
            if ((int) params[0] != 0) {
                driverId = (Integer) params[0];

                String jsonString;
                jsonString = String.valueOf(driverId);
                String logMessage = "executeBackgroundTask: DRIVER ID : " + jsonString;
            }

            fleetCarDetails = mDriverService.getCarDetailsToAssociatedDriver(authHeader, driverId);
            // Only a null result counts as failure; a car object without a registration number
            // means the driver has no car.
            if (fleetCarDetails != null) {

                return true;
            } else {

                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            boolean success = (Boolean) result;

            pbLoading.setVisibility(View.GONE);

            if (success) {

                if (fleetCarDetails.getRegistrationNumber() != null) {
                    // For example, driver First Last with car ABC123 produces "First Last is
                    // currently associated with ABC123.".
                    driverAssociatedData = fleetCarDetails.getDriverFirstName()
                            + " " + fleetCarDetails.getDriverLastName() + " is currently associated with "
                            + fleetCarDetails.getRegistrationNumber() + ".";

                    if (isDialogShown) {
                        tvDriverResponse.setVisibility(View.VISIBLE);
                        tvDriverResponse.setText(driverAssociatedData);
                    } else
                        showDeleteAlert();
                } else {
                    driverAssociatedData = "";
                    if (isDialogShown)
                        tvDriverResponse.setVisibility(View.GONE);
                    else {
                        // A driver without a car skips the warning: the list is registered and its
                        // one-item Delete menu opens directly.
                        registerForContextMenu(lvMyDrivers);
                        openContextMenu(lvMyDrivers);
                    }
                }
            } else {
                //show alert
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return GetCarDetailsAssociatedToDriverAsync.class.getName();
        }
    }

}
