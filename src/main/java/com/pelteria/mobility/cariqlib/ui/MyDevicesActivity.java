/*
 * Loads the user's devices in a background task and shows them in a list, or shows the error view
 * when the list is empty or loading fails. onCreate makes the action bar background transparent,
 * creates the device service and auth header, and starts AsyncDeviceTask. That task builds its
 * adapter in executeBackgroundTask and attaches it in postExecuteBackgroundTask. A back press
 * cancels the task and returns to SettingActivity.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.listadapters.MyDeviceAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DeviceDetailResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.MyDeviceServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.MyDevicesInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.ToolbarBaseActivity;

import java.util.ArrayList;

import tr.xip.errorview.ErrorView;

public class MyDevicesActivity extends ToolbarBaseActivity {

    public @BindView(R.id.lvMyDevices) ListView lvMyDevices;
    private long carId;

    private String authHeader;

    private AsyncDeviceTask asyncDeviceTask;
    private MyDevicesInterface myDevicesService;
    private ArrayList<DeviceDetailResponseModel> deviceDetailResponseModels;
    private Drawable  mActionBarBackgroundDrawable;
    @BindView( R.id.evError ) ErrorView evError;
    @BindView( R.id.pbLoading ) ProgressBar pbLoading;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_devices, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_devices);

         // mutate() gives this screen its own drawable state, so setting alpha to 0 does not
         // change the same drawable used elsewhere.
         mActionBarBackgroundDrawable = getResources().getDrawable(R.drawable.ab_background).mutate();

        // Make the ActionBar background fully transparent
        if(mActionBarBackgroundDrawable!=null)
        mActionBarBackgroundDrawable.setAlpha(0);
        getSupportActionBar().setBackgroundDrawable(mActionBarBackgroundDrawable);

        myDevicesService = new MyDeviceServiceImpl();
        authHeader = Utils.getAuthHeader();
        asyncDeviceTask=new AsyncDeviceTask();
        // The device list is loaded once per onCreate; the error view hides its retry button, so
        // there is no reload path here.
        asyncDeviceTask.execute();
        lvMyDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceDetailResponseModel deviceDetailResponseModel = (DeviceDetailResponseModel) parent.getItemAtPosition(position);
                // The tapped row's device id is stored in carId.
                carId = deviceDetailResponseModel.getDeviceId();

            }
        });
    }

    @Override
    protected void onBackPressedActivity() {
        if (asyncDeviceTask != null) {
            // Stops the running load before this screen finishes.
            asyncDeviceTask.cancel(true);
        }
        Intent intent=new Intent();
        intent.setClass(mContext,SettingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_my_devices);
    }

    @OnClick(R.id.tvAddMore )public void addMoreDevices() {

    }



    private class AsyncDeviceTask extends PelteRiaAsyncTask {
        /**
         * Built in executeBackgroundTask and held by this task until postExecuteBackgroundTask
         * attaches it.
         */
        private BaseAdapter arrayAdapter;

        @Override
        protected void preExecuteBackgroundTask() {
            // While loading, only the spinner is visible.
            pbLoading.setVisibility(View.VISIBLE);
            lvMyDevices.setVisibility(View.GONE);
            evError.setVisibility(View.GONE);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            deviceDetailResponseModels= (ArrayList<DeviceDetailResponseModel>) myDevicesService.getListOfDevices(authHeader);
            arrayAdapter = new MyDeviceAdapter(mContext, deviceDetailResponseModels);
            return true;
        }

        @Override
        protected String getTaskName() {
            return AsyncDeviceTask.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object o) {
            boolean isOnSuccess = (Boolean) o;
            pbLoading.setVisibility(View.GONE);
            if (isOnSuccess) {
                // An empty result still counts as success, but it reuses the error view as an
                // empty-state message with no retry button or subtitle. The list stays hidden, as
                // set in preExecuteBackgroundTask.
                if(arrayAdapter.isEmpty()){
                    //Show no devices found here...
                    evError.setVisibility(View.VISIBLE);
                    evError.setTitle("No devices found.");
                    evError.setImage(R.drawable.ic_cloud);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                }else{
                    evError.setVisibility(View.GONE);
                    lvMyDevices.setVisibility(View.VISIBLE);
                    lvMyDevices.setAdapter(arrayAdapter);
                }
            } else {
                // The failure case shows errorMessage as the title, with no retry button or
                // subtitle.
                lvMyDevices.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setTitle(errorMessage);
                evError.setImage(R.drawable.ic_cloud);
                evError.showRetryButton(false);
                evError.showSubtitle(false);
            }
        }

    }
}
