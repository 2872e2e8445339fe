/*
 * Lets the user pick a city, then a garage in that city, view that garage's details and link the
 * current car to it. onCreateView reads the auth header and car id from shared preferences and
 * starts the city load. Once the city spinner has its adapter, each city choice fetches garages,
 * and each garage choice fetches that garage's details. The spinner listeners, the background
 * tasks and the associate button all share selectedCityName and selectedGarage, so every task
 * reads the selection that is current when it runs. A successful association stores the workshop
 * id in preferences and finishes the activity.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.CarModelAdapter;
import com.pelteria.mobility.cariqlib.listadapters.GarageListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.GarageAssociationBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.GarageConnectServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.GarageConnectInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.AlertDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragment;

import java.util.List;

public class AssociateGarageFragment extends BaseFragment {

    //==============================================================================================
    // OBJECTS
    //==============================================================================================
    private GarageConnectInterface mService;

    //==============================================================================================
    // VARIABLES AND CONSTANTS
    //==============================================================================================
    private String authHeader;
    /**
     * Replaced by the first loaded city and then by each city spinner choice. It is the city sent
     * to the garage query.
     */
    private String selectedCityName = "";
    private String carId;
    private List<GarageBean> garageList;
    private List<String> cityList;
    /**
     * Null until a garage list with at least one row arrives, and reset to null whenever a new
     * list is applied. associateGarage checks it before starting the association.
     */
    private GarageBean selectedGarage;
    /**
     * Nothing in this class changes it, so every garage query asks for page 1.
     */
    private int currentPageNo = 1;

    //==============================================================================================
    // UI VIEWS
    //==============================================================================================
    @BindView(R.id.spArea) Spinner spArea;
    @BindView(R.id.spWorkshop) Spinner spWorkshop;
    @BindView(R.id.tvGarageName) TextView tvGarageName;
    @BindView(R.id.tvAddress) TextView tvAddress;
    @BindView(R.id.tvPhoneNumber) TextView tvPhoneNo;
    @BindView(R.id.tvAssociateGarageMessage) TextView tvAssociateGarageMessage;

    //==============================================================================================
    // LIFECYCLE METHODS
    //==============================================================================================
    @Override
    protected int getContentView() {
        return R.layout.fragment_associate_garage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // tvAssociateGarageMessage is used right after super.onCreateView, so the views must
        // already be bound at that point.
        String message = String.format(getString(R.string.associate_garage_message), mSharedPrefs.getString(UserSessionEnum.CAR_NAME.name(), ""));
        tvAssociateGarageMessage.setText(message);

        //Set the auth header
        authHeader = Utils.getAuthHeader(mSharedPrefs);

        //Get the car id
        carId = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), "");

        //Initialize the service
        mService = new GarageConnectServiceImpl();

        //Start getting the cities
        new AsynCityTask().execute();

        return view;
    }

    //==============================================================================================
    // CLICK HANDLERS
    //==============================================================================================
    @OnClick(R.id.btnAssociate)
    public void associateGarage() {
        // With no garage loaded, or after an empty list was applied, the button only shows a
        // message and no request is made.
        if (selectedGarage == null) {
            CustomMessage.showMessage(getContext(), "No garages found.");
            return;
        }
        new AsyncAssociateGarage().execute();
    }

    //==============================================================================================
    // ADAPTER METHODS
    //==============================================================================================
    public void setCityListAdapter(ArrayAdapter<String> adapter) {
        try {

            // An empty city list makes get(0) throw here, before the adapter is set. The catch
            // below then leaves the area spinner with no adapter and no listener, so no garage
            // load ever starts.
            selectedCityName = cityList.get(0);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spArea.setAdapter(adapter);

            // Android spinners usually report their initial selection as well, so this listener
            // also starts the garage load for the first city.
            spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each new city starts its own fetch. If several fetches overlap, they apply
                    // their results in whatever order they finish.
                    selectedCityName = (String) adapterView.getItemAtPosition(i);
                    new AsynGetGaragesTask().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    public void setGarageListAdapter(ArrayAdapter<GarageBean> adapter) {

        try {

            // An empty rows list throws below and is caught, after spWorkshop has been given the
            // new (empty) adapter and selectedGarage has been cleared.
            selectedGarage = null;
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spWorkshop.setAdapter(adapter);
            // Defaults to the first row, so Associate works before the user touches the workshop
            // spinner.
            selectedGarage = garageList.get(0);

            // A new listener is attached on every call. Every garage choice, including the initial
            // one, starts a detail fetch.
            spWorkshop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // AsyncGetGarageInfo and AsyncAssociateGarage both read this field when they
                    // run, not when they are created.
                    selectedGarage = (GarageBean) adapterView.getItemAtPosition(i);
                    new AsyncGetGarageInfo().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    //==============================================================================================
    // Asynctask classes
    //==============================================================================================
    private class AsynCityTask extends PelteRiaAsyncTask {
        /**
         * Built on the background thread and handed to setCityListAdapter only when the load
         * succeeded.
         */
        private ArrayAdapter<String> cityListArrayAdapter;
        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            // Indeterminate and not cancelable, so the user waits until postExecuteBackgroundTask
            // dismisses it, which happens on success and on failure alike.
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.pd_setting), true, false);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {

            // Stored in the shared field because setCityListAdapter later reads its first entry. A
            // null list is treated as a failed load.
            cityList = mService.getCityList(authHeader);
            if (cityList == null) {
                errorMessage = "Unable to load cities.";
                return false;
            }
            // The city names reuse CarModelAdapter, with listitem_spinner and the platform spinner
            // item as its layouts.
            cityListArrayAdapter = new CarModelAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, cityList);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {



            Boolean bResult = (Boolean) result;
            mProgress.dismiss();

            if (bResult) {
                setCityListAdapter(cityListArrayAdapter);
            } else {
                CustomMessage.showMessage(getContext(), errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsynCityTask.class.getName();
        }
    }

    private class AsynGetGaragesTask extends PelteRiaAsyncTask {

        private ArrayAdapter<GarageBean> garageListArrayAdapter;

        @Override
        protected void preExecuteBackgroundTask() {

        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            // Asks for 20 garages in the selected city. This task shows no progress dialog, so the
            // current spinner stays usable while it runs.
            PaginationResponseModel<GarageBean> response = mService.getGarages(authHeader, selectedCityName, currentPageNo, 20);

            if (response == null) {
                errorMessage = "No garages found.";
                return false;
            } else {
                // Rows may be empty. setGarageListAdapter handles that case by clearing the
                // selection.
                garageList = response.getRows();
                garageListArrayAdapter = new GarageListAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, garageList);
            }

            return true;

        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            Boolean bResult = (Boolean) result;

            if (bResult) {
                setGarageListAdapter(garageListArrayAdapter);
            } else {
                CustomMessage.showMessage(getContext(), errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsynGetGaragesTask.class.getName();
        }
    }

    private class AsyncGetGarageInfo extends PelteRiaAsyncTask {

        private GarageInfo mResponse = null;

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            // The workshop id is stored as a string and has to be numeric, because it is parsed to
            // a long here.
            mResponse = mService.getGarageInfo(authHeader, Long.parseLong(selectedGarage.getWorkshopId()));

            if (mResponse != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {

            // On failure nothing is updated, so the name, address and phone views keep the
            // previous garage's text.
            if ((Boolean) result) {
                tvGarageName.setText(mResponse.getWorkshopName());
                // Shows the address and the area on two separate lines.
                tvAddress.setText(mResponse.getAddress() + "\n" + mResponse.getArea());
                tvPhoneNo.setText(mResponse.getTelephoneNumber());
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetGarageInfo.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() {

        }
    }

    private class AsyncAssociateGarage extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(getContext(), "", getString(R.string.pd_associating), true, false);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            // Both the car id from preferences and the workshop id are strings parsed to longs for
            // the request body.
            GarageAssociationBean garageAssociationBean = new GarageAssociationBean(Long.parseLong(carId), Long.parseLong(selectedGarage.getWorkshopId()));

            // Any non-null reply counts as success. Its content is not inspected.
            if(mService.associateGarage(authHeader, garageAssociationBean) != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            Boolean bResult = (Boolean) result;

            mProgress.dismiss();
            if(bResult) {

                //Update the shared prefs
                mSharedPrefs.edit().putString(UserSessionEnum.WORKSHOP_ID.name(), selectedGarage.getWorkshopId()).apply();

                CustomMessage.showMessage(getContext(), "Garage associated successfully");
                // Success closes the hosting activity right after the confirmation message.
                getActivity().finish();
            } else {
                // The failure alert cannot be cancelled, and its button also finishes the
                // activity, so both outcomes leave this screen.
                AlertDialogFrag alertDialog = AlertDialogFrag.getInstance();
                alertDialog.setCancelable(false);
                alertDialog.setAttribute(errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                }, null, true);
                alertDialog.show(getFragmentManager(), "");
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncAssociateGarage.class.getName();
        }
    }
}
