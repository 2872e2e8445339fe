/*
 * Shows and edits a car's over-speed alert settings: a speed limit, an alert interval split into
 * days, hours and minutes, and on/off switches for the alert itself and for email, SMS and push
 * delivery. onCreate sets slider ranges and listeners, then starts AsyncOverSpeedSetting, which
 * fetches the current settings in the background and copies them into the views and the matching
 * fields through setValToComponent. Listeners keep those fields in step with user edits. Choosing
 * save builds a request from the fields, posts it as a sticky EventBus event, starts
 * OverSpeedSettingService and leaves the screen.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.OverSpeedSettingRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.OverSpeedSettingResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.OverSpeedAlertServiceImpl;
import com.pelteria.mobility.cariqlib.services.OverSpeedSettingService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.OverSpeedAlertInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

public class OverSpeedAlertActivity extends BaseActivity {

    @BindView(R2.id.sbSpeedLimit)
    public SeekBar mSbSpeedLimit;
    @BindView(R2.id.sbDays)
    public SeekBar mSbDays;
    @BindView(R2.id.sbHours)
    public SeekBar mSbHours;
    @BindView(R2.id.sbMinutes)
    public SeekBar mSbMinutes;
    @BindView(R2.id.tvSpeedVal)
    public TextView mTvSpeedVal;
    @BindView(R2.id.tvHoursVal)
    public TextView mTvHoursVal;
    @BindView(R2.id.tvDaysVal)
    public TextView mTvDaysVal;
    @BindView(R2.id.tvMinutesVal)
    public TextView mTvMinutesVal;
    @BindView(R2.id.swSpeedingAlert)
    public Switch mSwSpeedingAlert;
    @BindView(R2.id.swEmailAlert)
    public Switch mSwEmailAlert;
    @BindView(R2.id.swSMSAlert)
    public Switch mSwSMSAlert;
    @BindView(R2.id.swPushNotification)
    public Switch mSwPushNotification;
    @BindView(R2.id.lLSettingOptions)
    public LinearLayout mLLSettingOptions;
    @BindView(R2.id.tvSettingDisabled)
    public TextView mTvSettingDisabled;

    /**
     * Kept so onBackPressedActivity can cancel the fetch if the user leaves while it is still
     * running.
     */
    private AsyncOverSpeedSetting asyncOverSpeedSetting;
    /**
     * Written on the background thread by executeBackgroundTask and read on the main thread by
     * setValToComponent.
     */
    private OverSpeedSettingResponseModel responseModel;
    private OverSpeedAlertInterface overSpeedAlertService;

    private long carId;
    private String authHeader;


    /**
     * Offset between speed slider progress and the speed in kms/hr: progress 0 means 40, and with
     * the slider max of 260 the top value is 300.
     */
    private int speedStartValue = 40;

    /**
     * Interval in minutes, recomputed from daysVal, hourVal and minuteVal at each save and then
     * checked by isValid.
     */
    private int totalMinutes;

    /**
     * These fields, not the widgets, are what a save reads, so each one must be kept in step with
     * its slider or switch.
     */
    private int speedLimit = 0;
    private int daysVal = 0;
    private int hourVal = 0;
    private int minuteVal = 0;
    private boolean isSpeedAlert = false;
    private boolean isEmail = false;
    private boolean isSMS = false;
    private boolean isPushNoti = false;


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_over_speed_alert);
        authHeader = Utils.getAuthHeader();
        // Requires CAR_ID to be stored as a numeric string; the empty default would make parseLong
        // throw NumberFormatException.
        carId = Long.parseLong(Preferences.getString(UserSessionEnum.CAR_ID.name(), ""));

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.CONFIGURE_SPEED_ALERT_PAGE_VIEWED.name(), new Bundle());

        mSbSpeedLimit.setMax(260);
        mSbDays.setMax(30);
        mSbHours.setMax(24);
        mSbMinutes.setMax(60);
        // Listeners are attached before the fetch starts, so the setProgress and setChecked calls
        // in setValToComponent also fire them and refresh the value labels and the options
        // visibility.
        handleSeekBarEvents();

        asyncOverSpeedSetting = new AsyncOverSpeedSetting();
        asyncOverSpeedSetting.execute();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_over_speed_alert);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        // Cancelling with interruption stops the fetch from later writing into the views of a
        // screen that is closing.
        if(asyncOverSpeedSetting != null){
            asyncOverSpeedSetting.cancel(true);
        }
        hideKeyboard();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_over_speed_alert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_save){
            updateOverSpeedSetting();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * It will set value from response model to components
     */
    private void setValToComponent() {
        isSpeedAlert = responseModel.isSpeedAlert();
        mSwSpeedingAlert.setChecked(isSpeedAlert);

        if(isSpeedAlert == false) {
            mTvSettingDisabled.setVisibility(View.VISIBLE);
            mLLSettingOptions.setVisibility(View.GONE);
        }

        // A missing max speed falls back to 40; progress is set only for other values, so a limit
        // of 100 becomes progress 60.
        speedLimit = responseModel.getMaxSpeed() != null ? responseModel.getMaxSpeed() : speedStartValue;
        if(speedLimit != speedStartValue){
            mSbSpeedLimit.setProgress(speedLimit - speedStartValue);
        }
        mTvSpeedVal.setText(speedLimit + " kms/hr");

        daysVal = StringUtils.getDayCount(responseModel.getSpeedAlertDurationInMinutes());
        mSbDays.setProgress(daysVal);
        mTvDaysVal.setText(StringUtils.concatenateDaysUnit(daysVal));

        // minuteVal briefly holds the minutes left over after whole days, e.g. 1590 total minutes
        // gives 1590 % 1440 = 150, which is passed to getHourCount before minuteVal is replaced
        // below.
        minuteVal = responseModel.getSpeedAlertDurationInMinutes() % (1440);    //convert Min If total min. exceeds days
        hourVal = StringUtils.getHourCount(minuteVal);          //conversion of Min to hrs
        mSbHours.setProgress(hourVal);
        mTvHoursVal.setText(StringUtils.concatenateHoursUnit(hourVal));

        // The minute part is what is left over after whole hours: 1590 % 60 = 30.
        minuteVal = responseModel.getSpeedAlertDurationInMinutes() % 60;        //convert Min If total min. exceeds hrs
        mSbMinutes.setProgress(minuteVal);
        mTvMinutesVal.setText(StringUtils.concatenateMinutesUnit(minuteVal));

        isEmail = responseModel.isEmailAlertForSpeed();
        mSwEmailAlert.setChecked(isEmail);

        isSMS = responseModel.isSmsAlertForSpeed();
        mSwSMSAlert.setChecked(isSMS);

        isPushNoti = responseModel.isPushNoficationsForSpeedAlert();
        mSwPushNotification.setChecked(isPushNoti);
    }






    private void updateOverSpeedSetting() {
        // Rebuilds the interval from its parts, e.g. 1 day, 2 hours and 30 minutes give 30 + 120 +
        // 1440 = 1590.
        totalMinutes = minuteVal + (hourVal*60) + (daysVal*1440);       //calculate totalminutes

        // The interval is checked only while the speed alert is on; a disabled alert is saved
        // whatever the interval.
        if(isSpeedAlert && !isValid()){
            return;
        }
        OverSpeedSettingRequestImpl overSpeedSettingRequest = new OverSpeedSettingRequestImpl(totalMinutes, isSpeedAlert,
                speedLimit, isEmail,isSMS,isPushNoti);

        // EventBus keeps a sticky event for subscribers that register later, which is why the
        // request can be posted before the service is started.
        EventBus.getDefault().postSticky(overSpeedSettingRequest);      //sticky event
        Intent intent = new Intent();
        intent.setClass(mContext, OverSpeedSettingService.class);
        startService(intent);
        // The screen closes right after the service starts, without waiting for the save to
        // finish.
        onBackPressed();
    }


    /**
     * Rejects intervals under 5 minutes, e.g. 0 days, 0 hours, 4 minutes, and shows an alert; the
     * 5 itself passes.
     */
    public boolean isValid(){
        if(totalMinutes < 5){
            showAlert("Alert interval can not be less than 5 minutes");
            return false;
        }
        return true;
    }







    /**
     * Labels update on every progress change, user-driven or programmatic, while the fields update
     * only when a drag starts or stops, so only a touch on the slider changes what is saved.
     */
    public void handleSeekBarEvents(){

        mSbSpeedLimit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the progress shifted by speedStartValue, so progress 60 displays 100
                // kms/hr.
                mTvSpeedVal.setText(Integer.toString(progress + speedStartValue) + " kms/hr");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                speedLimit = seekBar.getProgress() + speedStartValue;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                speedLimit = seekBar.getProgress() + speedStartValue;
            }
        });

        mSbDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvDaysVal.setText(StringUtils.concatenateDaysUnit(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                daysVal = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                daysVal = seekBar.getProgress();
            }
        });

        mSbHours.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvHoursVal.setText(StringUtils.concatenateHoursUnit(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                hourVal = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hourVal = seekBar.getProgress();
            }
        });

        mSbMinutes.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvMinutesVal.setText(StringUtils.concatenateMinutesUnit(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                minuteVal = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                minuteVal = seekBar.getProgress();      //for to update(at end) val to global var.
            }
        });

        // Turning the alert off hides the detailed options and shows the disabled notice; turning
        // it on does the opposite.
        mSwSpeedingAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mTvSettingDisabled.setVisibility(View.GONE);
                    mLLSettingOptions.setVisibility(View.VISIBLE);
                    isSpeedAlert = true;
                }
                else{
                    mTvSettingDisabled.setVisibility(View.VISIBLE);
                    mLLSettingOptions.setVisibility(View.GONE);
                    isSpeedAlert = false;
                }
            }
        });

        mSwEmailAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEmail = isChecked;
            }
        });
        mSwSMSAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSMS = isChecked;
            }
        });
        mSwPushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPushNoti = isChecked;
            }
        });

    }


    /**
     * Fetches the current settings off the main thread and fills the views once the result is
     * back.
     */
    private class AsyncOverSpeedSetting extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            // Indeterminate and not cancelable, so the dialog blocks the screen until
            // postExecuteBackgroundTask dismisses it.
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
        }

        @Override
        protected Boolean executeBackgroundTask(Object...params) {
            overSpeedAlertService = new OverSpeedAlertServiceImpl();
            // responseModel is only read in postExecuteBackgroundTask, which runs after this
            // method has returned.
            responseModel = overSpeedAlertService.getOverSpeedAlertSetting(authHeader, carId);
            return true;
        }


        @Override
        protected void postExecuteBackgroundTask(Object result) {
            Boolean resultFlag = (Boolean) result;
            // Dismissed before either branch runs, so the dialog closes whether the values are
            // applied or an alert is shown.
            mProgress.dismiss();

            if (resultFlag) {
                setValToComponent();
            } else {
                showAlert(errorMessage);
            }
        }


        @Override
        protected String getTaskName(){
            return AsyncOverSpeedSetting.class.getName();
        }

    }
}
