package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.ServiceListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ServiceHistoryResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.ServiceHistoryImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.ServiceHistoryInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

/**
 * Service records of the current car (drawer SERVICE_HISTORY, Bagic SERVICING). The FAB opens
 * AddServiceActivity to add one; a tapped record opens there read-only. AddServiceActivity always
 * comes back here, so this screen closes when it opens it.
 */
public class ServicingHistoryActivity extends BaseActivity {

    @BindView(R.id.lvServiceHistory)
    ListView lvServiceHistory;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.evError)
    ErrorView evError;

    private ServiceHistoryInterface mService;
    private ArrayList<ServiceHistoryResponseModel> serviceHistoryList = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_servicing_history);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.SERVICE_HISTORY_PAGE_VIEWED.name(), new Bundle());
        mService = new ServiceHistoryImpl();
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                new AsyncGetServiceHistory().execute();
            }
        });
        lvServiceHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceHistoryResponseModel record = (ServiceHistoryResponseModel) parent.getItemAtPosition(position);
                // AddServiceActivity shows a sticky record read-only.
                EventBus.getDefault().postSticky(record);
                Intent intent = new Intent(mContext, AddServiceActivity.class);
                intent.putExtra("isHistory", true);
                startActivity(intent);
                finish();
            }
        });
        new AsyncGetServiceHistory().execute();
    }

    @OnClick(R.id.fabAddService)
    public void addService() {
        Intent intent = new Intent(mContext, AddServiceActivity.class);
        // The key makes AddServiceActivity prefill the odometer reading.
        intent.putExtra("isAddService", true);
        startActivity(intent);
        finish();
    }

    private class AsyncGetServiceHistory extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvServiceHistory.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            long carId = Long.parseLong(Preferences.getString(UserSessionEnum.CAR_ID.name(), ""));
            List<ServiceHistoryResponseModel> response = mService.getServiceHistory(Utils.getAuthHeader(), carId);
            serviceHistoryList = response != null ? new ArrayList<>(response) : new ArrayList<ServiceHistoryResponseModel>();
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if (!(Boolean) result) {
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            } else if (serviceHistoryList.isEmpty()) {
                evError.setVisibility(View.VISIBLE);
                evError.setTitle("Nothing here");
                evError.setSubtitle(getString(R.string.no_servicing_data));
                evError.setImage(R.drawable.ic_cloud_error);
                evError.showRetryButton(false);
            } else {
                lvServiceHistory.setVisibility(View.VISIBLE);
                lvServiceHistory.setAdapter(new ServiceListAdapter(mContext, serviceHistoryList));
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetServiceHistory.class.getName();
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.service_history);
    }
}
