/*
 * Loads the current car's gamification settings from the server into a RecyclerView and sends each
 * toggle back as an update. onCreate reads the column count, service, auth header and car id, and
 * onCreateView picks a list or grid layout and starts the load. The load callback stores the
 * returned types in settingList and switches to the UI thread. There, success either installs an
 * AlertListAdapter or, for an empty list, shows the error view. Toggle events from the adapter
 * arrive in onCheckChangedListener, which posts a single-setting update and reports the outcome in
 * a snackbar.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.AlertListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.Type;
import com.pelteria.mobility.cariqlib.requestmodel.UpdateUserCarRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingInfoModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingResponse;
import com.pelteria.mobility.cariqlib.rest.impl.UserCarSettingServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.UserCarSettingInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 */
public class GamificationSettingListFragment extends BaseFragmentv4 implements AlertListAdapter.ConfigurationClickListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Defaults to 1, giving a single-column list when no arguments were supplied.
     */
    private int mColumnCount = 1;

    private AlertListAdapter adapter;
    private UserCarSettingInterface mService;
    private String authHeader;
    /**
     * Kept as a string and parsed to a long at each request; it is an empty string when no car id
     * is stored.
     */
    private String carId;

    private RecyclerView recyclerView;
    ErrorView evError;
    ProgressBar pbLoading;

    /**
     * Written by the load callback and read by success on the UI thread; holds the setting types
     * from the last successful load.
     */
    private List<UserCarSettingInfoModel> settingList;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public GamificationSettingListFragment() {
    }

    @SuppressWarnings("unused")
    public static GamificationSettingListFragment newInstance(int columnCount) {
        GamificationSettingListFragment fragment = new GamificationSettingListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here is only printed, which can leave the service, header or car id unset
        // for later requests.
        try {
            if (getArguments() != null) {
                // getInt returns 0 if the key is missing, which still selects the linear layout
                // below.
                mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            }
            mService = new UserCarSettingServiceImpl();
            authHeader = Utils.getAuthHeader();
            carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_gamificationsettinglistfragment_list;
    }

    @Override
    protected void onCreateView(View view) {
        try {
            Context context = view.getContext();
            recyclerView = (RecyclerView) view.findViewById(R.id.list);
            evError = (ErrorView) view.findViewById(R.id.evError);
            pbLoading = (ProgressBar) view.findViewById(R.id.pbLoading);
            // A count of 0 or 1 gives a vertical list and any larger count gives a grid; for
            // example, newInstance(3) yields three columns.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            getSettingListFromAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading state: the spinner is shown, while the error view and list are hidden but still take
     * up their space.
     */
    private void preExecute() {
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Loaded state; GONE removes the spinner and error view from the layout entirely.
     */
    private void postExecute() {
        pbLoading.setVisibility(View.GONE);
        evError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void getSettingListFromAPI() {
        preExecute();
        List<CarIQAPI> apiList = new ArrayList<>();
        try {
            // Building the call parses carId. An empty or non-numeric id throws
            // NumberFormatException here, so the error view is shown without any request being
            // made.
            apiList.add(getSettingList());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            failure();
            return;
        }
        BaseFragmentv4.executeAPI(apiList);
    }

    private CarIQAPI getSettingList() {
        APIDefinition mAPIDefinition = new APIDefinition(mService, "getUserCarSettingList", authHeader, "GAMIFICATION", Long.parseLong(carId));
        CarIQAPI carIQAPI = new CarIQAPI(mAPIDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                settingList = ((UserCarSettingResponse) response).getTypes();
                // View changes are posted to the UI thread because the callback is not assumed to
                // run on it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        success();
                    }
                });
            }
            @Override
            public void onFailure(Exception exception) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        failure();
                    }
                });
            }
        }, true, CacheStorage.getInstance()
        );
        return carIQAPI;
    }

    /**
     * Used both for request failures and for an empty result, so the error view also stands for an
     * empty settings list.
     */
    private void failure() {
        pbLoading.setVisibility(View.INVISIBLE);
        evError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    private void success() {
        postExecute();
        // An empty list is treated like a failed load: postExecute shows the list, then failure
        // hides it again and reveals the error view.
        if (settingList.size() > 0) {
            adapter = new AlertListAdapter(settingList, this);
            recyclerView.setAdapter(adapter);
        } else {
            failure();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host only needs to implement the marker interface; any other context makes attaching
        // fail at once with a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onConfigurationClick(String type, boolean flag, int pos) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnListFragmentInteractionListener {

    }

    @Override
    public void onCheckChangedListener(String msgName, boolean isChecked, int pos) {
        try {
            UpdateUserCarRequest request = new UpdateUserCarRequest();
            request.addType(new Type(msgName, isChecked));
            updateUserCarRequestAPICall(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUserCarRequestAPICall(UpdateUserCarRequest request) {
        List<CarIQAPI> apiList = new ArrayList<>();
        apiList.add(updateUserCarRequest(request));
        BaseFragmentv4.executeAPI(apiList);
    }

    private CarIQAPI updateUserCarRequest(UpdateUserCarRequest request) {
        // Same service and GAMIFICATION category as the load, with the request body appended as
        // the last argument.
        APIDefinition mAPIDefinition = new APIDefinition(mService, "updateUserCarSettings", authHeader, "GAMIFICATION", Long.parseLong(carId), request);
        CarIQAPI carIQAPI = new CarIQAPI(mAPIDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                // The result is only reported to the user; the displayed list is not reloaded.
                showSnackBar("Settings saved successfully!", null, null);
            }
            @Override
            public void onFailure(Exception exception) {
                showSnackBar("Something went wrong! Try again.", null, null);
            }
        }, true, CacheStorage.getInstance()
        );
        return carIQAPI;
    }
}
