package com.pelteria.mobility.cariqlib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.implementations.tasks.SyncToCloud;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.GoalTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

/**
 * Second sync step: uploads the files queued by SyncFragment to the server (SyncToCloud). Files
 * that fail stay queued for the next sync. The host must be an AddDeviceActivity started for sync.
 */
public class SyncDataToServerFragment extends BaseFragmentv4 implements UIFeedbackInterface, OnBackPressedListener {

    private ProgressBar pbSyncProgress;
    private TextView tvMessage;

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
        tvMessage.setText(R.string.sync_to_cloud);
        initUpload();
    }

    /**
     * PushToCloud reports its outcome from an AsyncTask, so no Bluetooth events are forwarded here.
     */
    private void initUpload() {
        if (mGoal != null) {
            LogUtils.LOGW("SyncDataToServerFragment", "Goal is not null");
            return;
        }
        pbSyncProgress.setProgress(0);
        Environment environment = new Environment();
        environment.putValue(AppConstants.APP_SHARED_PREFERENCES.name(), mSharedPrefs);
        mGoal = new GoalTemplate(getActivity(), this, environment);
        mGoal.addTask(new SyncToCloud(mGoal));
        mGoal.start();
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
        // Nothing was pulled from the SmartPlug, so there is nothing to upload: the sync is done.
        if (e.getEventType() == EventType.NO_FILES) {
            ((AddDeviceActivity) getActivity()).showNextScreen();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMessage.setText(e.getMessage());
                if (mAlert == null || !(mAlert.isAdded() || mAlert.isVisible())) {
                    mAlert = PelteRiaDialogFragV4.newInstance(e.getMessage(), "Retry", "Cancel", false);
                    mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                        @Override
                        public void onClick() {
                            initUpload();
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
