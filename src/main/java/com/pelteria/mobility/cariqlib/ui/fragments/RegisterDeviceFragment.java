/*
 * Runs smart-plug registration once a ConnectCarRequestImpl event arrives. It builds an
 * Environment holding the auth header and the request, starts a GoalTemplate goal with one
 * RegisterSmartPlug task, and shows a registering message. The fragment is the goal's
 * UIFeedbackInterface: completion advances AddDeviceActivity, and failure reveals the ErrorView
 * with the exception message. Retry on the error view reruns initialize with the last stored
 * request, building a fresh environment and goal each time.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import static com.pelteria.mobility.cariqlib.enums.AppConstants.AUTH_HEADER;
import static com.pelteria.mobility.cariqlib.enums.AppConstants.REG_INFO;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.implementations.tasks.RegisterSmartPlug;
import com.pelteria.mobility.cariqlib.requestmodel.ConnectCarRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarRequestIf;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.workflowlib.implementations.GoalTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

import tr.xip.errorview.ErrorView;

public class RegisterDeviceFragment extends BaseFragmentv4 implements UIFeedbackInterface {

    @BindView(R2.id.tvMessage)
    TextView tvMessage;
    @BindView(R2.id.evError)
    ErrorView evError;
    /**
     * The last request received by onEventMainThread, kept so a retry can reuse it.
     */
    private ConnectCarRequestIf mReq;
    /**
     * Replaced on every initialize call, so a retry starts a new goal rather than resuming the
     * previous one.
     */
    private Goal mGoal;
    private Environment environment;

    @Override
    protected int getContentView() {
        return R.layout.fragment_register_device;
    }

    @Override
    protected void onCreateView(View view) {
        LOGD("RegisterDeviceFragment", "On Create View");
        // Retry calls initialize, which reads mReq, so it depends on a request having been stored
        // by an earlier event.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                initialize();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStickyStatus(true);
        super.onCreate(savedInstanceState);
        LOGD("RegisterDeviceFragment", "On Create");
    }

    public void onEventMainThread(ConnectCarRequestImpl request) {
        LOGD("RegisterDeviceFragment", "Event captured!!");
        // Stored before initialize because initialize puts mReq into the environment.
        mReq = request;
        initialize();
    }

    private void initialize() {
        environment = new Environment();
        // Both values are keyed by the enum constants' names.
        environment.putValue(AUTH_HEADER.name(), Utils.getAuthHeader());
        environment.putValue(REG_INFO.name(), mReq);
        mGoal = new GoalTemplate(getActivity(), this, environment);
        // The goal is given exactly this one task before it is started.
        mGoal.addTask(new RegisterSmartPlug(mGoal));
        mGoal.start();
        // Also hides any error view left visible by an earlier failed attempt.
        showInitialization();
    }

    private void showInitialization() {
        tvMessage.setText(R.string.registering_to_pf);
        evError.setVisibility(View.GONE);
    }

    private void showResult(boolean result, String errorString) {


        if (result) {
            // The activity is null if the fragment has been detached by the time the goal
            // completes, so the screen change is skipped.
            if (getActivity() != null) {
                ((AddDeviceActivity) getActivity()).showNextScreen();
            }
        } else {
            evError.setVisibility(View.VISIBLE);
            evError.setSubtitle(errorString);
        }
    }

    /**
     * Per-task callbacks take no UI action here; only the return values go back to the goal.
     */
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
        // No error text on the success path, so null is passed.
        showResult(true, null);
    }

    @Override
    public void onGoalFailed(PelteRiaException exception) {
        // The exception message becomes the error view's subtitle.
        showResult(false, exception.getMessage());
    }

    @Override
    public void onProgress(int i) {
        // Progress values are ignored and only logged.
        LOGD("RegisterDeviceFragment", "In onProgress of " + RegisterDeviceFragment.class.getName());
    }

    @Override
    public void setMessage(String s) {
        // Messages from the goal are not shown; the call is only logged.
        LOGD("RegisterDeviceFragment", "In setMessage of " + RegisterDeviceFragment.class.getName());

    }
}
