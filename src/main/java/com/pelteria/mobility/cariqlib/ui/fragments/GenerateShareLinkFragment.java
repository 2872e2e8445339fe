/*
 * Lets the user name a location-sharing link, pick how long it stays valid from a spinner of
 * ExpiryTime values, and create it on the server. onCreateView loads the auth header, car id and
 * service and fills the spinner, whose selection is tracked in selectedExpiryTime. The generate
 * button first checks that location tracking is on, then that the name has non-blank text, before
 * calling generateShareLink. That method sends one createDynamicShareLink call in its own API
 * group. Success logs an analytics event, shows a message and returns the host
 * DynamicShareActivity to its previous screen, while failure only shows a message.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.ExpiryTime;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.ExpiryTimeAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.DynamicShareInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.DynamicShareServiceImpl;
import com.pelteria.mobility.cariqlib.ui.DynamicShareActivity;
import com.pelteria.mobility.cariqlib.uiinterface.DynamicShareInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.Arrays;
import java.util.List;

public class GenerateShareLinkFragment extends BaseFragmentv4 {

    private ArrayAdapter<ExpiryTime> expiryTimeArrayAdapter;
    private List<ExpiryTime> expiryList;
    /**
     * Null until setExpiryTimeAdapter picks the first entry; after that it follows the spinner
     * selection.
     */
    private ExpiryTime selectedExpiryTime;

    private DynamicShareInterface mService;
    private String authHeader;
    private String carId;

    @BindView(R2.id.spValidity)
    Spinner spValidity;
    @BindView(R2.id.etShareLinkName)
    EditText etShareLinkName;

    public GenerateShareLinkFragment() {
        selectedExpiryTime = null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_generate_share_link;
    }

    @Override
    protected void onCreateView(View view) {
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name());
        mService = new DynamicShareServiceImpl();
        // The spinner lists every ExpiryTime constant in declaration order.
        expiryList = Arrays.asList(ExpiryTime.values());
        setExpiryTimeAdapter();
        etShareLinkName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocused) {
            }
        });
        etShareLinkName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.LOGD("GenerateShareLinkFragme", "On click " + actionId);
                // Only the Done action is consumed; other actions return false so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R2.id.btnGenerateShareLink)
    public void generateLink(){
        boolean isTrackMeChecked = Preferences.getBoolean(UserSessionEnum.TRACK_LOCATION.name());
        String etShareLinkNameVal = etShareLinkName.getText().toString();
        // Tracking must be enabled first; without it no name check is made and nothing is sent.
        if(!isTrackMeChecked){
            CustomMessage.showMessage(getActivity(),getString(R.string.enable_tracking_to_generate_link));
        }else if(etShareLinkNameVal.isEmpty()){
            etShareLinkName.requestFocus();
            etShareLinkName.setError(getString(R.string.error_name));
        } else if(etShareLinkNameVal.trim().length() == 0) {
            // A name of only spaces, such as three blanks, passes the isEmpty check but trims to
            // length 0, so the field is cleared and flagged with a different message.
            etShareLinkName.setText("");
            etShareLinkName.setError(getString(R.string.error_trip_name));
        } else {
            // The untrimmed text is sent, so leading or trailing spaces stay in the link name.
            generateShareLink(etShareLinkNameVal);
        }
    }

    private void generateShareLink(String shareLinkName) {
        CarIQAPIGroup apiGroup = new CarIQAPIGroup();
        // The selected time value is multiplied by 60 before sending; for example, a value of 30
        // becomes 1800.
        long expiryTime = selectedExpiryTime.getTimeValue()*60;
        // An empty or non-numeric stored car id throws NumberFormatException here, before any
        // request is built.
        DynamicShareInput shareInput = new DynamicShareInput(shareLinkName,Long.parseLong(carId),expiryTime);
        APIDefinition definition = new APIDefinition(mService, "createDynamicShareLink", authHeader, shareInput);
        CarIQAPI generateShareLinkAPI = new CarIQAPI(definition, new APICallback() {
            @Override
            public void onCall(Object o) {
                // The group is closed as soon as its single call returns, whichever callback runs.
                apiGroup.close();
                ResponseJsonModel responseJsonModel = (ResponseJsonModel) o;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.LOCATION_SHARING_LINK_GENERATED.name(), new Bundle());
                        CustomMessage.showMessage(getActivity(),"Link for sharing generated successfully");
                        ((DynamicShareActivity)getActivity()).showPreviousScreen();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                apiGroup.close();
                LogUtils.LOGE("GenerateShareLinkFragme", e.getMessage());
                // The activity is read once and null-checked, so a failure that arrives after the
                // fragment is detached shows nothing.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomMessage.showMessage(activity, "Unable to generate link for sharing");
                        }
                    });
                }
            }
        }, true, CacheStorage.getInstance());
        // The call is added before start, so the group that start runs contains exactly this one
        // request.
        apiGroup.add(generateShareLinkAPI);
        apiGroup.start(0L, null);
    }

    private void setExpiryTimeAdapter() {
        expiryTimeArrayAdapter = new ExpiryTimeAdapter(getActivity(), R.layout.listitem_spinner,
                android.R.layout.simple_spinner_item, expiryList);
        // Item 0 is taken as the default before the spinner is touched, so a choice exists even
        // when spValidity is null and no listener is attached.
        selectedExpiryTime = expiryTimeArrayAdapter.getItem(0);

        expiryTimeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spValidity != null) {
            LogUtils.LOGD("GenerateShareLinkFragme", "Setting adapter");
            spValidity.setAdapter(expiryTimeArrayAdapter);
            LogUtils.LOGD("GenerateShareLinkFragme", "Adapter set");
            // Selecting position 0 matches the default already stored in selectedExpiryTime.
            spValidity.setSelection(0);
            spValidity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    selectedExpiryTime = (ExpiryTime) adapterView.getItemAtPosition(position);
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }
}
