/*
 * Lets the user check the server for new device firmware, download it, and then move to
 * FirmwareUpgradeActivity's next screen. Progress is kept in app shared preferences: whether an
 * update exists, the new version and product, the firmware location and the last check time.
 * refreshUpdateStatus turns these into the status label and button text. The single button picks
 * its step from isDownloaded and isUpdateAvailable. Checking and downloading each run as a
 * GoalTemplate task, and only one goal runs at a time. Results come back through onTaskAchieved
 * and events; unhandled events go to the running goal, and cleanUp releases it when the goal
 * completes or fails.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.implementations.tasks.CheckForUpgrade;
import com.pelteria.mobility.cariqlib.implementations.tasks.FirmwareDownload;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.GoalTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

import java.io.File;
import java.text.ParseException;

public class CheckForFotaFragment extends BaseFragmentv4 implements UIFeedbackInterface {
    @BindView(R.id.tvFotaStatus)
    TextView tvFotaStatus;

    @BindView(R.id.btnCheckUpdate)
    Button btnCheckUpdate;

    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;

    /**
     * Created once by initSharedPrefs in onCreate; onCreateView and every later step read it, so
     * it must exist before the view is built.
     */
    private SharedPreferences mSharedPrefs;
    /**
     * Non-null while a goal runs; checkUpdate and downloadFirmware refuse to start a second goal
     * while it is set.
     */
    private Goal mGoal = null;
    private String authHeader = "";
    /**
     * Mirrors the UPDATE_AVAILABLE preference; only refreshUpdateStatus assigns it.
     */
    private boolean isUpdateAvailable;
    private boolean isDownloaded;
    /**
     * Key-value store shared with the running goal's tasks; onTaskAchieved reads the check results
     * from this same instance, so it must not be replaced while a goal runs.
     */
    private Environment environment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStickyStatus(true);
        super.onCreate(savedInstanceState);
        initSharedPrefs();
        authHeader = Utils.getAuthHeader(mSharedPrefs);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_check_for_fota;
    }

    @Override
    protected void onCreateView(View rootView) {
        // If the stored time cannot be parsed, setTime catches the ParseException and leaves the
        // time label unchanged.
        String checkedAtTime = mSharedPrefs.getString(AppConstants.UPDATE_CHECK_TIME.name(), "");
        setTime(checkedAtTime);
        // Must be set before refreshUpdateStatus, which uses it to choose between the download and
        // update button labels.
        isDownloaded = isDownloaded();
        refreshUpdateStatus();

        btnCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with an update flagged but no firmware file on disk, isDownloaded
                // is false, so a tap starts the download instead of moving on.
                if (isDownloaded && isUpdateAvailable) {
                    onCompleted("");
                } else if (isUpdateAvailable) {
                    downloadFirmware();
                } else {
                    checkUpdate();
                }
            }
        });

    }

    private void checkUpdate() {
        // A tap while a goal is running only logs a warning.
        if (mGoal == null) {
            environment = new Environment();

            String userId = mSharedPrefs.getString(UserSessionEnum.USER_ID.name(), "");
            String carId = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), "");

            environment.putValue(AppConstants.AUTH_HEADER.name(), authHeader);
            environment.putValue(AppConstants.USERID.name(), userId);
            environment.putValue(AppConstants.CARID.name(), carId);
            // Passing this fragment as the feedback interface routes task results, progress and
            // messages back to onTaskAchieved, onProgress and setMessage.
            mGoal = new GoalTemplate(getActivity(), this, environment);
            mGoal.addTask(new CheckForUpgrade(mGoal));
            mGoal.start();
        } else {
            LogUtils.LOGW("CheckForFota", "Goal is not null");
        }
    }

    private void downloadFirmware() {
        // Re-reads the preference instead of the field, so nothing is downloaded unless a check
        // stored UPDATE_AVAILABLE as true.
        boolean update = mSharedPrefs.getBoolean(AppConstants.UPDATE_AVAILABLE.name(), false);
        if (update) {

            if (mGoal == null) {
                String firmwareLocation = android.os.Environment.getExternalStorageDirectory() + "/Pelteria/fw_ciq";
                String userId = mSharedPrefs.getString(UserSessionEnum.USER_ID.name(), "");
                String carId = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), "");
                String newFwVersion = mSharedPrefs.getString(AppConstants.NEW_FW_VERSION.name(), "");
                String newFwProduct = mSharedPrefs.getString(AppConstants.NEW_FW_PRODUCT.name(), "GB");

                environment = new Environment();
                environment.putValue(AppConstants.USERID.name(), userId);
                environment.putValue(AppConstants.CARID.name(), carId);
                environment.putValue(AppConstants.AUTH_HEADER.name(), authHeader);

                environment.putValue(AppConstants.NEW_FW_PRODUCT.name(), newFwProduct);
                environment.putValue(AppConstants.NEW_FW_VERSION.name(), newFwVersion);
                environment.putValue(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), firmwareLocation);
                // The download base URL is the stored server address followed by /fota/download/.
                environment.putValue(AppConstants.BASE_DOWNLOAD_URL.name(), mSharedPrefs.getString(AppConstants.SERVER.name(), "") + "/fota/download/");
                mGoal = new GoalTemplate(getActivity(), this, environment);
                mGoal.addTask(new FirmwareDownload(mGoal));
                mGoal.start();
            } else {
                LogUtils.LOGW("CheckForFota", "Goal is not null");
            }
        } else {
            LogUtils.LOGD("CheckForFota", "No Updates available! Please check again.");
        }
    }

    @Override
    public boolean onTaskFailed(PelteRiaException e) {
        return false;
    }

    public void onEventMainThread(final Event event) {
        // The event type is cast to EventType, so an event carrying another type would throw
        // ClassCastException.
        EventType eventType = (EventType) event.getEventType();
        switch (eventType) {
            case LOG:
                LogUtils.LOGD("CheckForFota", event.getEventObject().toString());
                break;

            case FW_DOWNLOADED:
                CustomMessage.showMessage(getActivity(), "Firmware downloaded successfully");
                String deviceFwLocation = mSharedPrefs.getString(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), "");
                // isDownloaded becomes true only when a firmware location is stored in the
                // preferences.
                if (!deviceFwLocation.isEmpty()) {
                    isDownloaded = true;
                }
                String time = DateUtil.getDateTime();
                // The new time is saved here; the label shows it the next time onCreateView runs.
                mSharedPrefs.edit().putString(AppConstants.UPDATE_CHECK_TIME.name(), time).apply();
                LogUtils.LOGI("CheckForFota", "Firmware Location " + deviceFwLocation);
                refreshUpdateStatus();

                break;

            default:
                LogUtils.LOGI("CheckForFota", "Event received " + event.getEventType());
                // Events this switch does not handle go to the running goal, and an exception it
                // throws is only printed.
                if (mGoal != null) {
                    try {
                        mGoal.onEvent(event);
                    } catch (PelteRiaException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    private void cleanUp() {
        // Cleaning up the goal and nulling the reference is what lets the button start a new check
        // or download.
        if (mGoal != null) {
            mGoal.cleanup();
            mGoal = null;
        }
    }

    @Override
    public void onGoalCompleted() {
        cleanUp();
    }

    @Override
    public void onGoalFailed(final PelteRiaException e) {
        // The goal is released before the dialog, so the fragment is free for a new goal even if
        // the dialog is never shown.
        cleanUp();
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        EventType eventType = (EventType) e.getEventType();
                        switch (eventType) {
                            default:
                                // A new dialog is shown only when none exists or the previous one
                                // is neither added nor visible, so repeated failures don't stack
                                // dialogs. It cannot be cancelled, and its positive button
                                // finishes the activity.
                                if (mAlert == null || (mAlert != null && !mAlert.isAdded() && !mAlert.isVisible())) {
                                    mAlert = PelteRiaDialogFragV4.newInstance(e.getMessage(), true);
                                    // Setup the callback
                                    mAlert.setPositiveClickListener(new PelteRiaDialogFragV4
                                            .OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            getActivity().finish();
                                        }
                                    });
                                    mAlert.setCancelable(false);
                                    mAlert.show(getFragmentManager(), "");
                                }

                        }
                    }
                });
    }

    @Override
    public boolean onTaskAchieved(TaskType task) {
        // Only CHECKING_UPDATE is handled; every task type gets true back.
        switch (task) {
            case CHECKING_UPDATE:
                boolean upgrade = (boolean) environment.getValue(AppConstants.UPDATE_AVAILABLE.name(), false);
                mSharedPrefs.edit().putBoolean(AppConstants.UPDATE_AVAILABLE.name(), upgrade).apply();
                if (upgrade) {
                    // The environment holds the version as a double, stored in preferences as
                    // text, so 2.5 becomes "2.5" and 3 becomes "3.0".
                    double versionDouble = (double) environment.getValue(AppConstants.NEW_FW_VERSION.name());
                    String version = Double.toString(versionDouble);
                    String newProduct = (String) environment.getValue(AppConstants.NEW_FW_PRODUCT.name());
                    mSharedPrefs.edit().putString(AppConstants.NEW_FW_VERSION.name(), version).apply();
                    mSharedPrefs.edit().putString(AppConstants.NEW_FW_PRODUCT.name(), newProduct).apply();
                }
                // Refreshes from the just-saved flag, then stores the check time and shows it
                // straight away.
                refreshUpdateStatus();
                String time = DateUtil.getDateTime();
                mSharedPrefs.edit().putString(AppConstants.UPDATE_CHECK_TIME.name(), time).apply();
                setTime(time);

                break;
        }
        return true;
    }

    @Override
    public void onProgress(int progress) {
        LogUtils.LOGD("CheckForFota", "Progress " + progress);


    }

    @Override
    public void setMessage(String message) {
        LogUtils.LOGD("CheckForFota", "Message " + message);
        tvFotaStatus.setText(message);

    }

    private void onCompleted(String message) {
        // The cast requires the fragment to be hosted by FirmwareUpgradeActivity; any other host
        // throws ClassCastException.
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) getActivity();
        activity.showNextScreen();

    }

    private void setTime(String checkedAtTime) {
        try {
            // Turns the stored 24-hour time into a 12-hour clock, so a stored 13:05:09 is shown as
            // 01:05:09 PM.
            String timeExtractedFromDate = DateUtil.convertDateFormat(checkedAtTime, "yyyy-MM-dd HH:mm:ss", "hh:mm:ss a");
            String checkTime = getString(R.string.update_check, timeExtractedFromDate);
            tvCheckTime.setText(checkTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void refreshUpdateStatus() {
        isUpdateAvailable = mSharedPrefs.getBoolean(AppConstants.UPDATE_AVAILABLE.name(), false);

        // Three states: downloaded and available shows "update", available only shows "download",
        // anything else shows "check for update".
        if (isUpdateAvailable && isDownloaded) {
            tvFotaStatus.setText(R.string.new_fw_available);
            btnCheckUpdate.setText(getString(R.string.update));
        } else if (isUpdateAvailable) {
            tvFotaStatus.setText(R.string.new_fw_available);
            btnCheckUpdate.setText(getString(R.string.download_fw));

        } else {
            tvFotaStatus.setText(R.string.fw_uptodate);
            btnCheckUpdate.setText(getString(R.string.check_for_update));

        }
    }

    private boolean isDownloaded() {
        // A firmware counts as downloaded only when a new version and a location are both stored
        // and a file exists at that location.
        String newFwVersion = mSharedPrefs.getString(AppConstants.NEW_FW_VERSION.name(), "");
        String firmwareLocation = mSharedPrefs.getString(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), "");
        mSharedPrefs.getString(AppConstants.DEVICE_FIRMWARE.name(), "");

        if (newFwVersion.isEmpty()) {
            return false;
        } else if (firmwareLocation.isEmpty()) {
            return false;
        } else {
            File f = new File(firmwareLocation);

            if (f.exists()) {
                return true;
            }
        }
        return false;
    }


    protected void initSharedPrefs() {

        // Only the first call creates the preferences; it needs an attached activity, which
        // onCreate has.
        if (mSharedPrefs == null)
            mSharedPrefs = getActivity().getSharedPreferences(
                    AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);
    }
}
