/*
 * Shows the fleet's vehicles in a list and lets the user link a driver to a vehicle. On start,
 * AsyncMyVehicleDrivers fetches the driver list and the fleet car list in the background using the
 * saved fleet id, then fills the ListView or shows an empty-fleet error. Tapping a car saves its
 * id and registration in Preferences and opens the dashboard. The associate menu item opens a
 * dialog with a vehicle spinner and a driver spinner. Each selection triggers a lookup whose
 * callback stores the current association in shared fields, and the Associate button reads those
 * fields to choose between a direct call and a confirmation with forceAssociate set. A successful
 * association dismisses the dialog and reruns the list load.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.AllVehiclesListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverVehicleSpinnerModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.DriverServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.FleetIQDashboardImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.DriverInterface;
import com.pelteria.mobility.cariqlib.uiinterface.FleetIQDashboardInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class AllVehiclesActivity extends BaseActivity {

    @BindView(R.id.lvMycars)
    ListView mLvMyCars;

    @BindView(R.id.evError)
    ErrorView evError;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Found inside the associate dialog, so they stay null until showAssociateVehicleDialog first
     * runs; the lookup callbacks write into them.
     */
    TextView tvVehicleResponse,tvDriverResponse;

    private Dialog associateDialog;
    /**
     * Both lists are replaced by the background load and may become null if a service returns
     * null; the dialog builds its spinners from them.
     */
    private List<FleetCarDetailsResponseModel> fleetCarsList = new ArrayList<>();
    private List<DriverResponseModel> driverList = new ArrayList<>();
    private BaseAdapter mVehicleListAdapter;
    private String fleetId;
    private String authHeader;
    private AsyncMyVehicleDrivers asyncMyVehicleDrivers;
    /**
     * Spinner ids of the current selections; 0 means the placeholder entry is selected.
     */
    private DriverVehicleSpinnerModel selectedVehicle, selectedDriver;
    private Integer carId,driverId;
    /**
     * Passed to driverCarAssociation; set to false only when neither the vehicle nor the driver
     * has a known association, otherwise true.
     */
    private boolean forceAssociate = false;
    private DriverInterface mDriverService;
    /**
     * Lookup results kept across spinner changes and dialog openings; only the API callbacks
     * assign them, and a non-empty associated string means an existing link.
     */
    private FleetCarDetailsResponseModel fleetCarDetails;
    private DriverResponseModel driverDetails;
    private String carAssociatedData,driverAssociatedData;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_cars);
        authHeader = Utils.getAuthHeader();
        fleetId = Preferences.getString(UserSessionEnum.FLEET_ID.name());
        FleetIQDashboardInterface mFleetService = new FleetIQDashboardImpl();
        mDriverService = new DriverServiceImpl();
        // The load runs asynchronously, so the list stays hidden until postExecuteBackgroundTask
        // fills it.
        startTask();

        mLvMyCars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from AllVehiclesListAdapter, so each is a
                // FleetCarDetailsResponseModel; the id is stored as a string.
                FleetCarDetailsResponseModel fleetCarDetailsResponseModel = (FleetCarDetailsResponseModel) parent.getItemAtPosition(position);
                Preferences.saveString(UserSessionEnum.CAR_ID.name(), String.valueOf(fleetCarDetailsResponseModel.getId()));
                Preferences.saveString(UserSessionEnum.CAR_REG.name(), fleetCarDetailsResponseModel.getRegistrationNumber());
                Intent dashboardIntent = new Intent(AllVehiclesActivity.this, DashboardActivityUpdated.class);
                dashboardIntent.putExtra("FROM_VEHICLE", true);
                startActivity(dashboardIntent);
                // Finishing removes this screen from the back stack, so back from the dashboard
                // does not return here.
                finish();
            }
        });

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.VEHICLES_PAGE_VIEWED.name(), new Bundle());

    }

    /**
     * Builds a new task object on every call; used by onCreate and again after a successful
     * association to reload both lists.
     */
    private void startTask() {
        asyncMyVehicleDrivers = new AsyncMyVehicleDrivers();
        asyncMyVehicleDrivers.execute();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_all_vehicle);
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_vehicles, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Adding a vehicle finishes this screen, so the list is rebuilt from scratch when it is
        // opened again.
        if (id == R.id.action_add) {
            startActivity(new Intent(this, FleetCarRegistrationActivity.class));
            finish();
            return true;
        } else if (id == R.id.action_associate) {
            Bundle firebaselogs = new Bundle();
            FirebaseEventManager.logFirebaseEvent(mContext, FirebaseEvents.FLEET_ASSOCIATE_VEHICLE_CLICKED.name(), firebaselogs);
            showAssociateVehicleDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onBackPressedActivity() {
    }
    /**
     * Used when the car list loads but is empty; shows both the modal prompt and the inline error
     * view in place of the list.
     */
    private void showError() {
        showAlertDialog();
        evError.setVisibility(View.VISIBLE);
        mLvMyCars.setVisibility(View.GONE);
        evError.setTitle("No Vehicles available in Fleet!");
        evError.setSubtitle("Please add vehicle");
        evError.setImage(R.drawable.ic_cloud_error);
        evError.showRetryButton(false);
    }
    private void showAlertDialog() {
        // A new alert is created only when none exists or the current one is neither added nor
        // visible, which stops dialogs from stacking; mAlert is shared with
        // showForceAssociateAlert.
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance("No Vehicle", "Currently there is no Vehicle in your Fleet!", "Add Vehicle?", "Cancel");
            mAlert.setCancelable(false);
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    Intent mDash = new Intent();
                    mDash.setClass(mContext, FleetCarRegistrationActivity.class);
                    startActivity(mDash);
                    finish();
                }
            });
            mAlert.show(getFragmentManager(), "");
        }
    }

    /**
     * Builds a fresh full-screen dialog on each call, with spinner contents taken from whatever
     * driverList and fleetCarsList hold at that moment.
     */
    private void showAssociateVehicleDialog() {
        associateDialog = new Dialog(this, android.R.style.Theme_Holo_Light);
        associateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        associateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        associateDialog.setContentView(R.layout.dialog_associate_vehicle);

        Spinner mSpinnerVehicle = (Spinner) associateDialog.findViewById(R.id.spVehicles);
        Spinner mSpinnerDriver = (Spinner) associateDialog.findViewById(R.id.spDriver);
        Button mBtnAssociate = (Button) associateDialog.findViewById(R.id.btnAssociate);
        Button mBtnCancel = (Button) associateDialog.findViewById(R.id.btnCancel);

        tvVehicleResponse=(TextView)associateDialog.findViewById(R.id.tvVehicleResponse);
        tvDriverResponse=(TextView)associateDialog.findViewById(R.id.tvDriverResponse);

        // Position 0 of each spinner is a placeholder entry with id 0
        List<DriverVehicleSpinnerModel> mDriverSpinnerModelList = new ArrayList<>();
        mDriverSpinnerModelList.add(new DriverVehicleSpinnerModel("Select Driver", 0));
        // The null check covers a failed driver fetch, which leaves only the placeholder entry.
        for (int driver = 0; driverList != null && driver < driverList.size(); driver++) {
            mDriverSpinnerModelList.add(new DriverVehicleSpinnerModel(driverList.get(driver).getFirstName()
                    + " " + driverList.get(driver).getLastName(), driverList.get(driver).getId()));
        }

        List<DriverVehicleSpinnerModel> mVehicleSpinnerModelList = new ArrayList<>();
        mVehicleSpinnerModelList.add(new DriverVehicleSpinnerModel("Select Vehicle", 0));
        for (int car = 0; fleetCarsList != null && car < fleetCarsList.size(); car++) {
            // The car id is narrowed to int to fit the spinner model.
            mVehicleSpinnerModelList.add(new DriverVehicleSpinnerModel(fleetCarsList.get(car).getRegistrationNumber(),
                    fleetCarsList.get(car).getId().intValue()));
        }

        ArrayAdapter<DriverVehicleSpinnerModel> vehicleSpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, mVehicleSpinnerModelList);
        ArrayAdapter<DriverVehicleSpinnerModel> driverSpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, mDriverSpinnerModelList);
        mSpinnerVehicle.setAdapter(vehicleSpinnerAdapter);
        mSpinnerDriver.setAdapter(driverSpinnerAdapter);
        // Android spinners report their initial selection once attached, so this runs for the
        // placeholder too and takes the else branch, hiding the response text.
        mSpinnerVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedVehicle = (DriverVehicleSpinnerModel) adapterView.getSelectedItem();
                carId=selectedVehicle.getId();
                if (carId != 0) {
                    // The lookup runs asynchronously; its callback fills driverDetails and
                    // carAssociatedData after the user may already have moved on.
                    CarIQAPI mCheckDriverDetailsApi = getAssociatedDriver();
                    ArrayList<CarIQAPI> apiList = new ArrayList<>();
                    apiList.add(mCheckDriverDetailsApi);
                    PelteRiaBaseActivity.executeAPI(apiList);
                } else {
                    tvVehicleResponse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedDriver = (DriverVehicleSpinnerModel) adapterView.getSelectedItem();
                driverId=selectedDriver.getId();
                if (driverId != 0) {
                    CarIQAPI mCheckCarDetailsApi = getCarDetailsAssociatedToDriver();
                    ArrayList<CarIQAPI> apiList = new ArrayList<>();
                    apiList.add(mCheckCarDetailsApi);
                    PelteRiaBaseActivity.executeAPI(apiList);

                } else {
                    tvDriverResponse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mBtnAssociate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the placeholder, so either spinner still on it blocks the request.
                if(mSpinnerVehicle.getSelectedItemPosition()==0){
                    showAlert("Please select Vehicle!");
                }else if(mSpinnerDriver.getSelectedItemPosition()==0){
                    showAlert("Please select Driver!");
                }else if((carAssociatedData==null||carAssociatedData.length()<1)&&(driverAssociatedData==null||driverAssociatedData.length()<1)) {
                    forceAssociate=false;
                    callAssociateService();
                }else {
                    String modAlertMessage="This will change existing associations. Continue?";
                    // The pair counts as already linked when the car's current driver has the
                    // selected driver's id.
                    if(driverDetails!=null&&driverId!=null&&driverId.equals(driverDetails.getId())) {
                        modAlertMessage="Already associated!";
                    }
                    // Set even for the already-associated case; there the positive button only
                    // dismisses, so the flag is not sent.
                    forceAssociate=true;
                    showForceAssociateAlert(modAlertMessage);
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                associateDialog.dismiss();
            }
        });

        associateDialog.setCancelable(true);
        associateDialog.show();
    }

    private void showForceAssociateAlert(String message) {
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance("Associate",message, "OK", "Cancel");
            mAlert.setCancelable(false);
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    // Chooses the action by message text: "Already associated!" contains
                    // "associated", the change-confirmation text does not.
                    if(message.contains("associated")) mAlert.dismiss();
                    else callAssociateService();
                }
            });
            mAlert.show(getFragmentManager(), "");
        }
    }

    private void callAssociateService() {
        // Integer.parseInt throws NumberFormatException here if the saved fleet id is not an
        // integer string.
        String log = "callAssociateService: onClick : FLEETID : " + Integer.parseInt(fleetId) + " DRIVER ID :" + driverId + " CARID : " + carId+" FORCE ASSOCIATE : "+forceAssociate;
        // The task reads driverId, carId and forceAssociate from fields when it runs, so they hold
        // the latest spinner selections.
        AsyncAssociateDriverCar asyncAssociateDriverCar = new AsyncAssociateDriverCar();
        asyncAssociateDriverCar.execute();
    }
    private CarIQAPI getCarDetailsAssociatedToDriver() {
        // The service method is named as a string with its arguments; driverId is the currently
        // selected driver.
        APIDefinition apiDefinition = new APIDefinition(mDriverService, "getCarDetailsToAssociatedDriver", authHeader, driverId);
        PelteRiaBaseActivity.BaseAPICallback apiCallback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object object) {
                fleetCarDetails = (FleetCarDetailsResponseModel) object;
                String log = "processResponse: FLEET CAR DETAILS : " + new Gson().toJson(fleetCarDetails);
                if (fleetCarDetails != null) {
                    // A null registration means the driver has no car; the empty string then lets
                    // the Associate button treat the driver as free. A null response leaves the
                    // previous values unchanged.
                    if (fleetCarDetails.getRegistrationNumber() != null) {
                        tvDriverResponse.setVisibility(View.VISIBLE);
                        // Example: driver "Driver A" linked to registration "REG1" yields "Driver
                        // A is currenlty associated with REG1".
                        driverAssociatedData=selectedDriver.getName() + " is currenlty associated with " + fleetCarDetails.getRegistrationNumber();
                        tvDriverResponse.setText(driverAssociatedData);
                    }else {
                        driverAssociatedData= "";
                        tvDriverResponse.setVisibility(View.GONE);
                    }
                }

            }
        };

        return new CarIQAPI(apiDefinition, apiCallback, true, CacheStorage.getInstance());
    }

    private CarIQAPI getAssociatedDriver() {
        // The lookup is keyed by carId, the vehicle chosen in the spinner.
        APIDefinition apiDefinition = new APIDefinition(mDriverService, "getAssociatedDriver", authHeader, carId);
        PelteRiaBaseActivity.BaseAPICallback apiCallback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object object) {
                driverDetails=(DriverResponseModel)object;
                String log = "processResponse: FLEET CAR DRIVER DETAILS : " + new Gson().toJson(driverDetails);
                if(driverDetails!=null) {
                    // Counts as linked when a first name exists, or a last name exists with a
                    // non-zero id; e.g. first name null, last name "K", id 0 is treated as no
                    // driver.
                    if(driverDetails.getFirstName()!= null || (driverDetails.getLastName() != null&&driverDetails.getId()!=0)) {
                        tvVehicleResponse.setVisibility(View.VISIBLE);
                        carAssociatedData=selectedVehicle.getName() + " is currently associated with " + driverDetails.getFirstName() + " "+ driverDetails.getLastName();
                        tvVehicleResponse.setText(carAssociatedData);
                    }else {
                        carAssociatedData="";
                        tvVehicleResponse.setVisibility(View.GONE);
                    }
                }
            }
        };

        return new CarIQAPI(apiDefinition, apiCallback, true, CacheStorage.getInstance());
    }

    /**
     * Loads drivers and fleet cars together; the same task serves the first load and reloads after
     * association.
     */
    private class AsyncMyVehicleDrivers extends PelteRiaAsyncTask {

        @Override
        protected String getTaskName() {
            return AsyncMyVehicleDrivers.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() {
            // Hides both the list and the error view so stale content is not shown while loading.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            mLvMyCars.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            // Both lists are fetched with arguments 1 and 100 and assigned to the activity fields
            // directly from the background work.
            driverList = (ArrayList<DriverResponseModel>) mDriverService.getDriverList(authHeader, Long.parseLong(fleetId), 1L, 100L);
            FleetIQDashboardInterface mFleetService = new FleetIQDashboardImpl();
            fleetCarsList = mFleetService.getFleetCarsList(authHeader, Long.parseLong(fleetId), 1L, 100L);
            // Success depends only on the car list; a null driver list still counts as success.
            if (fleetCarsList != null) {
                return true;
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result) {
                // An empty but non-null car list is treated as an empty fleet rather than a
                // failure.
                if (fleetCarsList.size() > 0) {
                    List<DriverResponseModel> mDriverResponseModelList = new ArrayList<>();
                    String log = "onCall: FLEET GET CAR LIST RESPONSE : " + new Gson().toJson(fleetCarsList);
                    mVehicleListAdapter = new AllVehiclesListAdapter(mContext, (ArrayList<FleetCarDetailsResponseModel>) fleetCarsList);
                    mLvMyCars.setAdapter(mVehicleListAdapter);
                    mLvMyCars.setVisibility(View.VISIBLE);
                } else {
                    showError();
                }
            } else {
                // Failure keeps the list hidden and shows the error view with the error text as
                // its subtitle.
                showAlert(errorMessage);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        }

    }

    /**
     * Sends the driver-car association request for the current selections and reports the outcome.
     */
    private class AsyncAssociateDriverCar extends PelteRiaAsyncTask {

        @Override
        protected String getTaskName() {
            return AsyncAssociateDriverCar.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // Any non-null service response counts as success.
            if (mDriverService.driverCarAssociation(authHeader, forceAssociate, Integer.parseInt(fleetId), driverId, carId) != null) {
                return true;
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result) {
                showAlert("Driver successfully associated to the Car!");
                // Closing the dialog and rerunning startTask refreshes both lists for the next
                // time the dialog is built.
                associateDialog.dismiss();
                startTask();
            } else {
                showAlert(errorMessage);
            }
        }
    }
}
