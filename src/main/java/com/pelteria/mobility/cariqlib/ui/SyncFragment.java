package com.pelteria.mobility.cariqlib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.StartBtEvent;
import com.pelteria.mobility.cariqlib.implementations.tasks.SyncOverBluetooth;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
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

/**
 * First sync step: connects to the SmartPlug and pulls its data files over Bluetooth
 * (SyncOverBluetooth). The received file paths are queued in the shared preferences for
 * SyncDataToServerFragment. The host must be an AddDeviceActivity started for sync.
 */
public class SyncFragment extends BaseFragmentv4 implements UIFeedbackInterface, OnBackPressedListener {

    private ProgressBar pbSyncProgress;
    private TextView tvMessage;

    private Environment environment;
    private Goal mGoal;
    private SharedPreferences mSharedPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPrefs = getActivity().getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sync;
    }

    @Override
    protected void onCreateView(View view) {
        pbSyncProgress = (ProgressBar) view.findViewById(R.id.pbProgress);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setText(R.string.sync_over_bluetooth);
        initSync();
    }

    /**
     * A running goal is left alone, so a repeated start (StartBtEvent, Retry) cannot run two
     * syncs at once.
     */
    private void initSync() {
        resetProgress();
        if (mGoal != null) {
            LogUtils.LOGW("SyncFragment", "Goal is not null");
            return;
        }
        environment = new Environment();
        environment.putValue(AppConstants.USERID.name(), mSharedPrefs.getString(UserSessionEnum.USER_ID.name(), ""));
        environment.putValue(AppConstants.CARID.name(), mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), ""));
        // BtSync keeps the received files in these preferences.
        environment.putValue(AppConstants.APP_SHARED_PREFERENCES.name(), mSharedPrefs);
        mGoal = new GoalTemplate(getActivity(), this, environment);
        mGoal.addTask(new SyncOverBluetooth(mGoal));
        mGoal.start();
    }

    private void resetProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbSyncProgress.setProgress(0);
            }
        });
    }

    private void cleanUp() {
        if (mGoal != null) {
            mGoal.cleanup();
            mGoal = null;
        }
    }

    @Override
    public boolean onTaskAchieved(TaskType taskType) {
        return true;
    }

    @Override
    public boolean onTaskFailed(PelteRiaException e) {
        return false;
    }

    @Override
    public void onGoalCompleted() {
        cleanUp();
        if (getActivity() != null) {
            ((AddDeviceActivity) getActivity()).showNextScreen();
        }
    }

    @Override
    public void onGoalFailed(final PelteRiaException e) {
        cleanUp();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Bluetooth off: the host asks to turn it on and StartBtEvent restarts the sync.
                if (e.getEventType() == EventType.BLUETOOTH) {
                    ((AddDeviceActivity) getActivity()).startBT();
                    return;
                }
                tvMessage.setText(e.getMessage());
                if (mAlert == null || !(mAlert.isAdded() || mAlert.isVisible())) {
                    mAlert = PelteRiaDialogFragV4.newInstance(e.getMessage(), "Retry", "Cancel", false);
                    mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                        @Override
                        public void onClick() {
                            initSync();
                        }
                    });
                    mAlert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                        @Override
                        public void onClick() {
                            getActivity().finish();
                        }
                    });
                    mAlert.setCancelable(false);
                    mAlert.show(getFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbSyncProgress.setProgress(progress);
            }
        });
    }

    @Override
    public void setMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMessage.setText(message);
            }
        });
    }

    /**
     * LOG events are only logged; every other Bluetooth event goes to the running goal.
     */
    public void onEventBackgroundThread(Event event) {
        if (event.getEventType() == EventType.LOG) {
            LogUtils.LOGD("SyncFragment", String.valueOf(event.getEventObject()));
            return;
        }
        final Goal goal = mGoal;
        if (goal != null) {
            try {
                goal.onEvent(event);
            } catch (PelteRiaException e) {
                goal.onTaskFailed(e);
            }
        }
    }

    public void onEvent(StartBtEvent event) {
        initSync();
    }

    @Override
    public void backPressed() {
        cleanUp();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanUp();
    }
}
