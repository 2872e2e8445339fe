/*
 * Runs the device on-boarding workflow on screen and reports its progress. initialize starts a
 * background thread that builds a fresh Environment holding the user and car ids, wraps an
 * Onboarding task in a GoalTemplate that reports back to this fragment, stores it in mGoal and
 * starts it. Bus events are passed on to the goal, and its status and progress callbacks update
 * the status text and progress bar on the UI thread. Completion or failure ends in cleanup, which
 * lets go of the goal. On success the device details are saved to Preferences and a car-connection
 * request is posted as a sticky event before the host activity moves to its next screen.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.ScanningStatus;
import com.pelteria.mobility.cariqlib.eventbus.model.StartBtEvent;
import com.pelteria.mobility.cariqlib.implementations.tasks.Onboarding;
import com.pelteria.mobility.cariqlib.requestmodel.ConnectCarRequestImpl;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;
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

import de.greenrobot.event.EventBus;

public class ConnectFragment extends BaseFragmentv4 implements UIFeedbackInterface, OnBackPressedListener {
    /**
     * The running goal, or null when there is none. It is written by the initialize thread,
     * cleared by cleanup on the UI thread and read by the background event handler, so readers
     * copy it to a local before use.
     */
    private Goal mGoal;
    /*Global Declarations*/
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.tvScanningStatus)
    TextView tvScanningStatus;
    @BindView(R.id.ivConnectionStatus)
    ImageView ivConnectionStatus;
    /**
     * Placeholder device details, overwritten from the goal's environment in onGoalCompleted.
     */
    private String deviceSignature = "UNKNOWN";
    private String deviceStats = "UNKNOWN";
    private String deviceFirmware = "UNKNOWN";
    @BindView(R.id.svContainer)
    ScrollView svContainer;
    @BindView(R.id.tvTermOp)
    TextView tvLog;
    /**
     * Read from Preferences in onCreate and copied into each new Environment.
     */
    private String userId = "";
    /**
     * Set by a CarIdentity event and empty until one arrives; onGoalCompleted parses it as a long.
     */
    private String carId = "";
    /**
     * Replaced by every initialize call; onGoalCompleted reads the device values from the latest
     * one.
     */
    private Environment environment;

    @Override
    protected int getContentView() {
        return R.layout.fragment_connect;
    }

    @Override
    protected void onCreateView(View rootView) {
        // Starts on-boarding as soon as the view is built; a StartBtEvent or the Retry button in
        // the failure dialog starts it again.
        initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStickyStatus(true);
        super.onCreate(savedInstanceState);

        /*Initialize Global Variables*/
        userId = Preferences.getString(UserSessionEnum.USER_ID.name());

        LogUtils.LOGI(ConnectFragment.class.getSimpleName(), "Current User Id " + userId);
    }

    /**
     * Event handler for {@link ScanningStatus}
     */
    public void onEvent(ScanningStatus status) {
        // Maps each scanning stage to its string resource; a status not listed leaves the current
        // text as it is. By EventBus naming, this onEvent method runs on the posting thread.
        switch (status) {
            case START_SCANNING: {
                setUIMessage(getActivity().getString(R.string.scanning));
            }
            break;
            case SCANNING_COMPLETED: {
                setUIMessage(getActivity().getString(R.string.scanning_completed));
            }
            break;
            case STOP_SCANNING: {
                setUIMessage(getActivity().getString(R.string.scanning_stopped));
            }
            break;
            case DEVICE_FOUND: {
                setUIMessage(getActivity().getString(R.string.device_found));
            }
            break;
            case DEVICE_INITIALIZATION: {
                setUIMessage(getActivity().getString(R.string.sp_initializing));
            }
            break;
            case DEVICE_SET_CREDENTIALS: {
                setUIMessage(getActivity().getString(R.string.sp_set_credentials));
            }
            break;
            case DEVICE_DISCONNECTED: {
                setUIMessage(getActivity().getString(R.string.sp_disconnected));
            }
            break;
        }
    }

    /**
     * Utility method to set UI text
     */
    public void setUIMessage(String message) {
        tvScanningStatus.setText(message);
    }

    /**
     * Method to set Progress
     */
    public void setProgress(int progress) {
        pbProgress.setProgress(progress);
    }

    protected boolean isShown() {
        // svContainer is null once the bindings are cleared, so this then reports false instead of
        // throwing.
        return svContainer != null && svContainer.isShown();
    }

    public void onEvent(StartBtEvent event) {
        // Restarts on-boarding from scratch with a new Environment and a new goal.
        initialize();
    }

    /**
     * Hide Terminal
     */
    protected void hideTerminal() {
        // Only acts while the terminal is visible; the slide-down animation is started and the
        // container set to GONE in the same pass.
        if (isShown()) {
            Animation down_from_top = AnimationUtils.loadAnimation(getActivity(), R.anim.down_from_top);
            svContainer.startAnimation(down_from_top);
            svContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGoalCompleted() {
        // Each value falls back to a default when the goal did not store it: "UNDEFINED" for
        // signature and stats, an empty string for firmware and latest firmware product.
        deviceSignature = (String) environment.getValue(AppConstants.DEVICE_SIGN.name(), "UNDEFINED");
        deviceFirmware = (String) environment.getValue(AppConstants.DEVICE_FIRMWARE.name(), "");
        deviceStats = (String) environment.getValue(AppConstants.DEVICE_STAT.name(), "UNDEFINED");
        String mLatestFirmwareProduct = (String) environment.getValue(AppConstants.NEW_FW_PRODUCT.name(), "");
        // Firmware and the newest firmware product are kept beyond this screen through
        // Preferences.
        Preferences.saveString(AppConstants.DEVICE_FIRMWARE.name(), deviceFirmware);
        Preferences.saveString(AppConstants.NEW_FW_PRODUCT.name(), mLatestFirmwareProduct);

        // Long.parseLong needs carId to hold a number, so a CarIdentity event must have arrived
        // before the goal completes; the empty default throws NumberFormatException.
        ConnectCarRequestImpl mCarApi = new ConnectCarRequestImpl(deviceFirmware, deviceStats, deviceSignature, Long.parseLong(carId));
        // Posted sticky, so a subscriber that registers later still receives the latest request.
        EventBus.getDefault().postSticky(mCarApi);
        ((AddDeviceActivity) getActivity()).showNextScreen();
        // Runs after the screen change, once the goal's results have been read.
        cleanup();
    }

    @Override
    public void onGoalFailed(final PelteRiaException e) {
        // The goal is released before the error is shown, so while the dialog is up mGoal is null
        // and a back press, unless the terminal is showing, finishes the activity directly.
        cleanup();
        switch ((EventType) e.getEventType()) {
            // A Bluetooth failure is only logged; no message or dialog appears.
            case BLUETOOTH:
                LogUtils.LOGD(ConnectFragment.class.getSimpleName(), "Bluetooth is off!!");
                break;
            default:
                // View updates and the dialog are posted to the UI thread, since the goal may
                // report failure from another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setMessage(e.getMessage());
                        failureLog(e.getMessage());
                        // A new dialog is built only when none exists or the previous one is
                        // neither added nor visible, so repeated failures do not stack dialogs.
                        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
                            mAlert = PelteRiaDialogFragV4.newInstance("On-boarding", e.getMessage(), "Retry?", "Cancel");
                            // Not cancelable, so the user must pick Retry, which builds a new goal
                            // through initialize, or Cancel, which finishes the activity.
                            mAlert.setCancelable(false);
                            mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                                @Override
                                public void onClick() {
                                    initialize();
                                }
                            });
                            mAlert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                                @Override
                                public void onClick() {
                                    getActivity().finish();
                                }
                            });
                            mAlert.show(getFragmentManager(), "");
                        }
                    }
                });
                LogUtils.LOGD(ConnectFragment.class.getSimpleName(), "Writing failed!!");
                break;
        }
    }

    @Override
    public void onProgress(final int progress) {
        // Progress may arrive on a worker thread; the bar is only touched on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgress(progress);
            }
        });
    }

    @Override
    public void setMessage(final String string) {
        // Each message is logged at debug level and shown in the status text, both on the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log(string);
                setUIMessage(string);
            }
        });
    }

    private void log(String message) {
        LogUtils.LOGD(ConnectFragment.class.getSimpleName(), message);
    }

    private void failureLog(String message) {
        LogUtils.LOGW(ConnectFragment.class.getSimpleName(), message);
    }

    /**
     * Method to set up the on-boarding goal and start scanning
     */
    private void initialize() {
        log("On Start. Initializing Goal");
        // Goal setup runs on a new thread for each call; mGoal is assigned before start so event
        // handlers and cleanup can reach the goal while it runs.
        Thread mInitialize = new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh Environment for each attempt, so values from a failed attempt do not
                // carry into a retry.
                environment = new Environment();
                environment.putValue(AppConstants.USERID.name(), userId);
                environment.putValue(AppConstants.CARID.name(), carId);

                // A local is used because cleanup() on the UI thread may clear mGoal meanwhile.
                Goal goal = new GoalTemplate(getActivity(), ConnectFragment.this, environment);
                goal.addTask(new Onboarding(goal));
                mGoal = goal;
                startScan(goal);
            }
        });
        mInitialize.start();
    }

    private void startScan(Goal goal) {
        log("Starting scan....");
        goal.start();
    }

    private void cleanup() {
        log("On Stop." + " Cleaning resources and turning bt off.");
        // This may run more than once, from goal failure, a back-press confirmation or view
        // destruction. After the first call mGoal is null, so later calls only log.
        // Let go of the goal first: closing the socket posts a disconnection that must not reach it.
        Goal goal = mGoal;
        mGoal = null;
        if (goal != null) {
            goal.cleanup();
        }
    }

    /**
     * Both task callbacks answer with fixed values: true for any achieved task and false for any
     * failure, whatever its type.
     */
    @Override
    public boolean onTaskAchieved(TaskType taskType) {
        return true;
    }

    @Override
    public boolean onTaskFailed(PelteRiaException e) {
        return false;
    }

    /**
     * Event handler for {@link Event}; non-log events are passed on to the running goal
     */
    public void onEventBackgroundThread(Event pEventMessage) {
        // By EventBus naming this handler runs on a background thread; LOG events are only written
        // to the log.
        switch ((EventType) pEventMessage.getEventType()) {
            case LOG:
                log(pEventMessage.getEventObject().toString());
                break;
            default:
                LogUtils.LOGI(ConnectFragment.class.getSimpleName(), "Event received " + pEventMessage.getEventType());
                // Read once into a local because cleanup on the UI thread may null mGoal between
                // the check and the call.
                Goal goal = mGoal;
                if (goal != null) {
                    try {
                        goal.onEvent(pEventMessage);
                    } catch (PelteRiaException e) {
                        // An exception thrown while handling the event is handed back to the same
                        // goal as a task failure instead of propagating.
                        goal.onTaskFailed(e);
                    }
                }
                break;
        }

    }

    public void onEventMainThread(CarIdentity pCarId) {
        // Delivered on the main thread; the id is used by the next initialize and by
        // onGoalCompleted.
        carId = pCarId.carId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the goal together with the view.
        cleanup();
    }


    @Override
    public void backPressed() {
        LogUtils.LOGD(ConnectFragment.class.getSimpleName(), "backPressed ConnectFragment");
        // A back press first hides the terminal if it is showing; only a later press can leave the
        // screen.
        if (isShown()) {
            hideTerminal();
        } else {
            // While a goal is held the user is asked to confirm; only Yes has a listener, which
            // cleans up and finishes the activity.
            if (mGoal != null) {
                if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
                    mAlert = PelteRiaDialogFragV4.newInstance("On-boarding",
                            "On-boarding is in progress. Cancel?",
                            "Yes",
                            "Cancel");
                    mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                        @Override
                        public void onClick() {
                            cleanup();
                            getActivity().finish();
                        }
                    });
                    mAlert.show(getFragmentManager(), "");
                }
            } else {
                // With no goal held the activity finishes at once.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers this fragment as the host's back-press listener; the cast requires the host to
        // be an AddDeviceActivity.
        super.onViewCreated(view, savedInstanceState);
        ((AddDeviceActivity) getActivity()).setmBackPressedListener(this);
    }
}
