package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.ErrorDetailBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCodeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.AlertsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import tr.xip.errorview.ErrorView;

/**
 * Explains one trouble code from an error notification. NotificationsActivity posts the car id and
 * the code as a sticky ErrorDetailBean; the code's description, meaning, symptoms, causes and
 * solutions are then read from the server.
 */
public class ErrorDetailActivity extends BaseActivity {

    @BindView(R.id.svErrorDetail)
    ScrollView svErrorDetail;
    @BindView(R.id.tvErrorCode)
    TextView tvErrorCode;
    @BindView(R.id.tvErrorDescription)
    TextView tvErrorDescription;
    @BindView(R.id.tvErrorMeaning)
    TextView tvErrorMeaning;
    @BindView(R.id.tvErrorSymptoms)
    TextView tvErrorSymptoms;
    @BindView(R.id.tvErrorCauses)
    TextView tvErrorCauses;
    @BindView(R.id.tvErrorSolutions)
    TextView tvErrorSolutions;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.evError)
    ErrorView evError;

    private ErrorDetailBean errorDetailBean;

    @Override
    protected void onCreate() {
        // The bean is posted sticky, possibly after this screen started.
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_error_detail);
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                if (errorDetailBean != null)
                    new AsyncGetErrorDetail().execute();
            }
        });
    }

    public void onEventMainThread(ErrorDetailBean bean) {
        // Consumed once, so a later error screen does not get this code again.
        EventBus.getDefault().removeStickyEvent(bean);
        errorDetailBean = bean;
        tvErrorCode.setText(bean.getErrorCode());
        new AsyncGetErrorDetail().execute();
    }

    private void showDetail(ErrorCodeResponseModel detail) {
        tvErrorCode.setText(detail.getCode() != null ? detail.getCode() : errorDetailBean.getErrorCode());
        tvErrorDescription.setText(orDash(detail.getDescription()));
        tvErrorMeaning.setText(orDash(detail.getMeaning()));
        tvErrorSymptoms.setText(orDash(detail.getSymptoms()));
        tvErrorCauses.setText(orDash(detail.getCauses()));
        tvErrorSolutions.setText(orDash(detail.getSolutions()));
    }

    private String orDash(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    private class AsyncGetErrorDetail extends PelteRiaAsyncTask {
        private ErrorCodeResponseModel detail;

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            svErrorDetail.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            detail = new AlertsServiceImpl().getErrorCodeDetail(Utils.getAuthHeader(),
                    errorDetailBean.getCarId(), errorDetailBean.getErrorCode());
            return detail != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result) {
                svErrorDetail.setVisibility(View.VISIBLE);
                showDetail(detail);
            } else {
                evError.setVisibility(View.VISIBLE);
                evError.setTitle(getString(R.string.no_error_details_found));
                evError.setSubtitle(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetErrorDetail.class.getName();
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
        return getString(R.string.title_activity_error_detail);
    }
}
