package com.pelteria.mobility.cariqlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BluetoothBaseActivity;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.GoalTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.Task;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

import de.greenrobot.event.EventBus;

/**
 * Base of the SmartPlug menu screens that run one Bluetooth task (diagnosis, set time, reboot):
 * it starts the task in a goal, forwards the Bluetooth events to it, shows progress and messages,
 * and ends with the subclass's result or the failure with a retry button.
 */
public abstract class SmartPlugTaskActivity extends BluetoothBaseActivity implements UIFeedbackInterface {

    /**
     * Request code that BluetoothBaseActivity.startBT uses for the enable dialog.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private ImageView ivStatus;
    private TextView tvMessage;
    private TextView tvResult;
    private ProgressBar pbProgress;
    private Button btnRetry;

    private Goal mGoal;
    protected Environment environment;

    /**
     * The workflow task this screen runs, built on the given goal.
     */
    protected abstract Task createTask(Goal goal);

    /**
     * Text shown once the task has completed; the environment holds what the stages stored.
     */
    protected abstract String getResult();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_smart_plug_task);
        ivStatus = (ImageView) findViewById(R.id.ivStatus);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvResult = (TextView) findViewById(R.id.tvResult);
        pbProgress = (ProgressBar) findViewById(R.id.pbProgress);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTask();
            }
        });
        // Registered here rather than in onStart: the first stage posts its Bluetooth events
        // while the goal starts below.
        EventBus.getDefault().register(this);
        startTask();
    }

    /**
     * A running goal is left alone, so Retry and the Bluetooth result cannot start a second one.
     */
    private void startTask() {
        if (mGoal != null) {
            LogUtils.LOGW(getClass().getSimpleName(), "Goal is not null");
            return;
        }
        showRunning();
        SharedPreferences sharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
        environment = new Environment();
        environment.putValue(AppConstants.USERID.name(), sharedPrefs.getString(UserSessionEnum.USER_ID.name(), ""));
        environment.putValue(AppConstants.CARID.name(), sharedPrefs.getString(UserSessionEnum.CAR_ID.name(), ""));
        environment.putValue(AppConstants.AUTH_HEADER.name(), Utils.getAuthHeader(sharedPrefs));
        environment.putValue(AppConstants.APP_SHARED_PREFERENCES.name(), sharedPrefs);
        mGoal = new GoalTemplate(this, this, environment);
        mGoal.addTask(createTask(mGoal));
        mGoal.start();
    }

    /**
     * The goal is let go before it is cleaned up: closing the socket makes the library post a
     * disconnection, which must not reach the finished goal as a new failure.
     */
    private void cleanUp() {
        if (mGoal != null) {
            Goal goal = mGoal;
            mGoal = null;
            goal.cleanup();
        }
    }

    private void showRunning() {
        pbProgress.setProgress(0);
        pbProgress.setVisibility(View.VISIBLE);
        ivStatus.setVisibility(View.INVISIBLE);
        tvResult.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
    }

    private void showOutcome(boolean success, String result) {
        pbProgress.setVisibility(View.GONE);
        ivStatus.setVisibility(View.VISIBLE);
        ivStatus.setImageResource(success ? R.drawable.ic_success_tick : R.drawable.ic_failure_cross);
        tvResult.setVisibility(View.VISIBLE);
        tvResult.setText(result);
        btnRetry.setVisibility(success ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGoalCompleted() {
        // getResult reads the environment, which cleanup destroys, so it runs first.
        final String result = getResult();
        cleanUp();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOutcome(true, result);
            }
        });
    }

    @Override
    public void onGoalFailed(final PelteRiaException e) {
        cleanUp();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOutcome(false, e.getMessage());
                // Bluetooth off: ask to turn it on; onActivityResult runs the task again.
                if (e.getEventType() == EventType.BLUETOOTH) {
                    startBT();
                }
            }
        });
    }

    @Override
    public void onProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbProgress.setProgress(percent);
            }
        });
    }

    @Override
    public void setMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMessage.setText(message);
            }
        });
    }

    @Override
    public boolean onTaskAchieved(TaskType type) {
        return true;
    }

    @Override
    public boolean onTaskFailed(PelteRiaException exception) {
        return false;
    }

    /**
     * LOG events are only logged; every other Bluetooth event goes to the running goal.
     */
    public void onEventBackgroundThread(Event event) {
        if (event.getEventType() == EventType.LOG) {
            LogUtils.LOGD(getClass().getSimpleName(), String.valueOf(event.getEventObject()));
            return;
        }
        Goal goal = mGoal;
        if (goal != null) {
            try {
                goal.onEvent(event);
            } catch (PelteRiaException e) {
                goal.onTaskFailed(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            startTask();
        }
    }

    @Override
    protected void onBackPressedActivity() {
        cleanUp();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        cleanUp();
        super.onDestroy();
    }
}
