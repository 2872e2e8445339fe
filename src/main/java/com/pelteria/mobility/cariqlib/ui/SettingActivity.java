/*
 * Shows and edits the user's settings: a timezone spinner, a location-tracking switch, a
 * push-notification switch, and rows that open other settings screens. onCreate hides rows by
 * flavour, decision rules and stored flags, wires the click listeners, and starts AsyncSettings.
 * AsyncSettings loads the user's settings and the timezone list off the main thread, then fills
 * the switch and spinner. The fields timezoneId and trackStatus hold the pending values: the
 * spinner and switch listeners update them, and saveSettings passes them to SaveSettingsService
 * when the save menu item is chosen. The push switch stores or clears the Firebase token in
 * preferences and reruns login.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionApplication;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionSubject;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLib;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibContext;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibException;
import com.pelteria.mobility.cariqlib.listadapters.TimeZoneAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.SettingServiceImpl;
import com.pelteria.mobility.cariqlib.services.SaveSettingsService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.SettingsInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.OverlayDialogFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;

/**
 * Listens to the track-location switch itself; its own spinner callbacks stay empty because
 * AsyncSettings installs a separate listener once the list is loaded.
 */
public class SettingActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Read once in onCreate and passed to both setting-service calls.
     */
    private String authHeader;

    /**
     * Timezone id to save: set from the loaded settings, then replaced by each spinner pick, whose
     * id is narrowed to int before being stored here.
     */
    private long timezoneId;

    /**
     * Tracking flag to save, kept in step with mSwitch by onCheckedChanged and set from the server
     * value in postExecuteBackgroundTask.
     */
    private boolean trackStatus;
    private SettingsInterface mSettingService;
    private AsyncSettings mSettingsTask;

    private boolean refreshRequest = false;
    /**
     * Null until AsyncSettings finishes; saveSettings does nothing while it is null, and its unit
     * is sent back unchanged on save.
     */
    private UserSettingResponseModel userSettingResponseModel;
    private SharedPreferences sharedPreferences;

    @BindView(R.id.spTimezone)
    Spinner mTimezone;

    @BindView(R.id.swtrackLocation)
    Switch mSwitch;

    @BindView(R.id.swPushLocation)
    Switch mSwitchPushNotifications;

    @BindView(R.id.rlProfile)
    RelativeLayout mRlProfile;

    @BindView(R.id.rlAccount)
    RelativeLayout mRlAccount;

    @BindView(R.id.rlSpeedAlert)
    RelativeLayout mRlSpeedAlert;

    @BindView(R.id.rlMycars)
    RelativeLayout mRlMyCars;

    @BindView(R.id.rlMyDevices)
    RelativeLayout mRlMyDevices;

    @BindView(R.id.rlAlert)
    RelativeLayout mRlAlert;

    @BindView(R.id.rlFota)
    RelativeLayout mRlFota;

    @BindView(R.id.rlFuel)
    RelativeLayout rlFuel;

    @BindView(R.id.rlGamification)
    RelativeLayout rlGamification;

    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @BindView(R.id.rlPush)
    RelativeLayout rlPush;

    @BindView(R.id.tvFuelValue)
    TextView tvFuelLevel;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_setting);
        setEventType(EventBusEventType.STICKY);

        // Decision rules act on the account and gamification rows here, before the flavour checks
        // below change their visibility again.
        DecisionApplication.getApplication().applyDecision(
                new DecisionSubject(mRlAccount), "remove-account-from-settings");

        DecisionApplication.getApplication().applyDecision(
                new DecisionSubject(rlGamification), "remove-gamification");

        tvVersionName.setText(Utils.VERSION_NAME());

        // FLEETIQ hides the profile, account, cars and gamification rows.
        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
            mRlProfile.setVisibility(View.GONE);
            mRlAccount.setVisibility(View.GONE);
            mRlMyCars.setVisibility(View.GONE);
            rlGamification.setVisibility(View.GONE);
        }

        // The first-run overlay is offered to every flavour except FLEETIQ and BAGIC.
        if (!CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ) &&
                !CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);

            OverlayDialogFragment dialogFragment = OverlayDialogFragment.newInstance(
                    R.drawable.settings_overlay_blurred,
                    "IS_SETTINGS_FIRST_RUN", true);


            // An absent key reads as false, so the overlay appears on first open; the same key and
            // true are handed to the dialog.
            boolean isFirstTimeLogin = sharedPreferences.getBoolean("IS_SETTINGS_FIRST_RUN", false);
            if (!isFirstTimeLogin) {
                dialogFragment.show(getFragmentManager(), "SettingActivity");
            }
        }

        String eventName = FirebaseEvents.SETTING_PAGE_VIEWED.name();
        Bundle b = new Bundle();
        FirebaseEventManager.logFirebaseEvent(SettingActivity.this, eventName, b);

        // The activity's own empty callbacks serve until AsyncSettings swaps in the listener that
        // records picks.
        mTimezone.setOnItemSelectedListener(this);
        mSettingService = new SettingServiceImpl();
        authHeader = Utils.getAuthHeader();

        // The listener is attached before the load, so when the load later calls setChecked with a
        // different value onCheckedChanged runs, and a false value then shows the location-off
        // dialog.
        mSwitch.setOnCheckedChangeListener(this);
         // Kept in a field so onBackPressedActivity can cancel it.
         mSettingsTask = new AsyncSettings();
        mSettingsTask.execute();

        boolean hasDevice = Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name());
        if(!hasDevice){
            // INVISIBLE keeps the row's space in the layout; the TAGIC and LOGIC check below uses
            // GONE and wins because it runs later.
            rlGamification.setVisibility(View.INVISIBLE);
        }

        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) ||
                CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)){
            rlGamification.setVisibility(View.GONE);
        }

        // Read once here and captured by the firmware row listener, so a status change while this
        // screen is open is not seen.
        boolean premiumUser = Preferences.getBoolean(UserSessionEnum.PREMIUM_USER.name(), false);

        // Each navigation row except firmware finishes this activity after starting its target, so
        // unsaved timezone or tracking changes are discarded.
        mRlProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProfileActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mRlAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mRlSpeedAlert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OverSpeedAlertActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mRlMyCars.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MyCarsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mRlMyDevices.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MyDevicesActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mRlAlert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AlertsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mRlFota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other rows this one does not finish the activity, so going back
                // returns here.
                if (premiumUser) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FirmwareUpgradeActivity.class);
                    startActivity(intent);
                } else {
                    showAlert(getString(R.string.premium_member_message));
                }
            }
        });

        rlFuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MinFuelLevelActivity.class);
                startActivity(intent);
                finish();
            }

        });

        rlGamification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(GamificationSettingActivity.class);
            }
        });

        // The switch state is restored before its listener is attached at the next step, so
        // restoring it does not trigger a token fetch or login.
        String token = Preferences.getString(UserSessionEnum.GCMID.name());
        mSwitchPushNotifications.setChecked(!Utils.isNullOrEmpty(token));

        mSwitchPushNotifications.setOnCheckedChangeListener(new PushNotificationCheckListener(this));

        rlPush.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String token = Preferences.getString(UserSessionEnum.GCMID.name());
                // Shows the stored token, or a fixed notice when none is stored.
                token = Utils.isNullOrEmpty(token) ? "Token is not available! Turn on push notification and later check!" : token;
                Toast.makeText(SettingActivity.this, token, Toast.LENGTH_LONG).show();
                return false;
            }
        });

        String minLevel = Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name());
        // The percent sign is appended outside the format call; with a stored level of 15 the text
        // ends in 15%.
        String alertMessage = String.format(getString(R.string.fuel_alert_at), minLevel) + "%";
        tvFuelLevel.setText(alertMessage);
    }

    /**
     * Recreates or fetches the library instance from the stored user id, auto-login password and
     * server. It runs on the caller's thread. The progress dialog is dismissed on both the success
     * path and the PelteRiaLibException path.
     */
    private static void login(Context context) {
        ProgressDialog p = ProgressDialog.show(context, "Loading", "Changing push notification setting...");
        try {

            p.show();

            String userId = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());
            String password = Preferences.getString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name());
            String server = Preferences.getString(AppConstants.SERVER.name());

            // The four context entries carry the application context and the stored user id,
            // password and server under fixed library keys.
            PelteRiaLibContext libContext = new PelteRiaLibContext();
            libContext.put("com.pelteria.mobility.cariqlib.APPCONTEXT", context);
            libContext.put("com.pelteria.mobility.cariqlib.USERNAME", userId);
            libContext.put("com.pelteria.mobility.cariqlib.PASSWORD", password);
            libContext.put("com.pelteria.mobility.cariqlib.SERVER", server);
            // The returned instance is not kept here.
            PelteRiaLib.createOrGetInstance(libContext);
            p.dismiss();
        } catch (PelteRiaLibException e) {
            e.printStackTrace();
            p.dismiss();
        }
    }

    @Override
    protected void onResumeActivity() {

    }

    /**
     * Loads the settings and timezone list in executeBackgroundTask and applies them in
     * postExecuteBackgroundTask; an instance is meant for one run, since timezonindex is never
     * reset.
     */
    private class AsyncSettings extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;
        private ArrayAdapter<TimeZoneResponseModel> arrayAdapter;
        /**
         * Counts forward in the search loop and ends at the list size when no entry matches.
         */
        private int timezonindex = 0;

        @Override
        protected void preExecuteBackgroundTask() {
            // Indeterminate, non-cancelable dialog that stays up until postExecuteBackgroundTask
            // dismisses it.
            mProgress = ProgressDialog.show(mContext, "",
                    getString(R.string.pd_setting), true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            // Results are kept in the outer field and the task fields so the main-thread step can
            // apply them.
            userSettingResponseModel = mSettingService.getUserSetting(authHeader, refreshRequest);
            ArrayList<TimeZoneResponseModel> timeZoneResponseModels = (ArrayList<TimeZoneResponseModel>) mSettingService.getTimezoneList(authHeader);

            // position of the user's current timezone in the list
            for (TimeZoneResponseModel timeZoneResponseModel : timeZoneResponseModels) {
                // Example: ids 5, 9, 12 with the user on 9 stops at index 1; a user on 7 runs to
                // 3, the list size, and the later guard skips the selection.
                if (timeZoneResponseModel.getId().intValue() == userSettingResponseModel.getTimezoneId()) {
                    break;
                }
                timezonindex++;
            }

            // Built in the background step and attached to the spinner only in
            // postExecuteBackgroundTask.
            arrayAdapter = new TimeZoneAdapter(mContext, R.layout.listitem_spinner,
                    android.R.layout.simple_spinner_item, timeZoneResponseModels);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            Boolean status = (Boolean) result;
            // Dismissed before either branch, so the dialog closes on success and failure alike.
            mProgress.dismiss();
            if (status) {
                trackStatus = userSettingResponseModel.isTrackLocation();
                mSwitch.setChecked(trackStatus);
                // Mirrors the server's tracking value into preferences before any edit.
                Preferences.saveBoolean(UserSessionEnum.TRACK_LOCATION.name(), trackStatus);
                timezoneId = userSettingResponseModel.getTimezoneId();
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mTimezone.setAdapter(arrayAdapter);

                // Covers the not-found case, where the index equals the list size.
                if (timezonindex < arrayAdapter.getCount()) {
                    mTimezone.setSelection(timezonindex);
                }

                // Replaces the activity's empty listener; from here on each spinner pick updates
                // timezoneId.
                mTimezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        TimeZoneResponseModel timezone  = (TimeZoneResponseModel) adapterView.getItemAtPosition(i);
                        // The id is narrowed to int, then widened back to long in the field.
                        timezoneId = timezone.getId().intValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {}
                });
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncSettings.class.getName();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onBackPressedActivity() {
        // Requests cancellation with interruption before finishing.
        if (mSettingsTask != null) {
            mSettingsTask.cancel(true);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item hands the pending values off; other items go to the base handling.
        if (item.getItemId() == R.id.action_save) {
            saveSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning tracking off first shows a warning, with separate text for users without a
        // device; the new value is recorded either way.
        if (!isChecked) {
            boolean hasDevice = Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name());

            String locationAlertMessage = getString(R.string.location_off_alert_message);
            if (!hasDevice)
                locationAlertMessage = getString(R.string.location_off_alert_message_deviceless);

            PelteRiaDialogFrag locationOffAlert = PelteRiaDialogFrag.newInstance("Location Tracking",
                    locationAlertMessage,
                    "I Understand", "", true);
            locationOffAlert.show(getFragmentManager(), "SettingActivity");
        }
        trackStatus = isChecked;
    }

    public void saveSettings() {
        // Before the settings load finishes there is nothing to send, so save is ignored.
        if (userSettingResponseModel == null) {
            return;
        }
        Intent intent = new Intent();
        // The service receives the pending timezone and tracking values plus the loaded unit.
        intent.putExtra(UserSessionEnum.TIME_ZONE_ID.name(), timezoneId);
        intent.putExtra(UserSessionEnum.TRACK_LOCATION.name(), trackStatus);
        intent.putExtra(UserSessionEnum.UNIT.name(), userSettingResponseModel.getUnit());

        intent.setClass(mContext, SaveSettingsService.class);
        startService(intent);
        // The local tracking flag is updated at once, without waiting on the service.
        Preferences.saveBoolean(UserSessionEnum.TRACK_LOCATION.name(), trackStatus);
        // Leaves through the normal back path once the save is handed off.
        this.onBackPressed();
    }

    public void onEventMainThread(MessageEvent event) {
        // Shows each MessageEvent's text as a custom message.
        CustomMessage.showMessage(mContext, event.message);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_setting);
    }


    /**
     * Static, so it holds only the context passed in and no implicit reference to an outer
     * instance.
     */
    private static class PushNotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

        private Context context;

        public PushNotificationCheckListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                if (isChecked) {
                    // The token arrives asynchronously; the callback runs after this method
                    // returns, outside the try below.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    String deviceToken = instanceIdResult.getToken();

                                    // The token is stored even when empty.
                                    Preferences.saveString(UserSessionEnum.GCMID.name(), deviceToken);

                                    if (Utils.isNullOrEmpty(deviceToken)) {
                                        // Unchecking re-enters this listener with false, which
                                        // clears the stored token and calls login.
                                        compoundButton.setChecked(false);
                                        Toast.makeText(context, "Token is not available! Contact support with mobile device information for further assistance", Toast.LENGTH_LONG).show();
                                    } else {

                                        // A usable token reruns login so the library instance is
                                        // created or fetched again with the token now in
                                        // preferences.
                                        login(context);
                                    }
                                }
                            });

                } else {

                    // Turning push off clears the stored token before login.
                    Preferences.saveString(UserSessionEnum.GCMID.name(), "");

                    login(context);
                }
            } catch (Exception e) {
                // Only failures raised synchronously in this method land here; they are shown as a
                // toast.
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
