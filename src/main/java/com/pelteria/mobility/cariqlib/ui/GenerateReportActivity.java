package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.GenerateReportInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.ReportsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.ReportsInteface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Asks the server to build an analytics report of the current car for a chosen period (from the
 * reports list menu and the car data screen). The period runs from the start of the first day to
 * the end of the last, sent in UTC; it defaults to the last seven days and cannot end in the
 * future. On success the reports list opens, where the new report appears.
 */
public class GenerateReportActivity extends BaseActivity {

    /**
     * Report type of the analytics reports, the one ReportsListActivity lists.
     */
    private static final String REPORT_TYPE = "ANALYTICS";

    @BindView(R.id.tvReportFromDate)
    Button tvReportFromDate;
    @BindView(R.id.tvReportToDate)
    Button tvReportToDate;
    @BindView(R.id.btnGenerateReport)
    Button btnGenerateReport;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private ReportsInteface mService;
    private Date fromDate;
    private Date toDate;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_generate_report);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.GENERATE_REPORTS_PAGE_VIEWED.name(), new Bundle());
        mService = new ReportsServiceImpl();
        Calendar calendar = Calendar.getInstance();
        toDate = startOfDay(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        fromDate = startOfDay(calendar.getTime());
        showDates();
    }

    private Date startOfDay(Date date) {
        return DateUtil.getDateFromFormattedDateString(DateUtil.getStringFromDate(date, "yyyy-MM-dd"), "yyyy-MM-dd");
    }

    private void showDates() {
        tvReportFromDate.setText(DateUtil.getStringFromDate(fromDate, "MMM dd, yyyy"));
        tvReportToDate.setText(DateUtil.getStringFromDate(toDate, "MMM dd, yyyy"));
    }

    @OnClick(R.id.tvReportFromDate)
    public void selectFromDate() {
        pickDate(fromDate, true);
    }

    @OnClick(R.id.tvReportToDate)
    public void selectToDate() {
        pickDate(toDate, false);
    }

    private void pickDate(Date current, final boolean isFrom) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                Date date = picked.getTime();
                if (date.after(new Date())) {
                    CustomMessage.showMessage(mContext, "Please enter a valid date");
                    return;
                }
                if (isFrom) {
                    fromDate = date;
                    FirebaseEventManager.logFirebaseEvent(GenerateReportActivity.this, FirebaseEvents.GENERATE_REPORT_START_DATE_SELECTED.name(), new Bundle());
                } else {
                    toDate = date;
                    FirebaseEventManager.logFirebaseEvent(GenerateReportActivity.this, FirebaseEvents.GENERATE_REPORT_END_DATE_SELECTED.name(), new Bundle());
                }
                showDates();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }

    @OnClick(R.id.btnGenerateReport)
    public void generateReport() {
        if (fromDate.after(toDate)) {
            showAlert(getString(R.string.report_invalid_period));
            return;
        }
        // The last day is included up to its final second.
        Calendar end = Calendar.getInstance();
        end.setTime(toDate);
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.SECOND, -1);
        String from = DateUtil.getUTCDateString(fromDate, "yyyy-MM-dd HH:mm:ss");
        String to = DateUtil.getUTCDateString(end.getTime(), "yyyy-MM-dd HH:mm:ss");
        long carId = Long.parseLong(Preferences.getString(UserSessionEnum.CAR_ID.name(), ""));
        new AsyncGenerateReport(new GenerateReportInput(carId, REPORT_TYPE, from, to)).execute();
    }

    private class AsyncGenerateReport extends PelteRiaAsyncTask {
        private final GenerateReportInput input;

        AsyncGenerateReport(GenerateReportInput input) {
            this.input = input;
        }

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
            btnGenerateReport.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            ResponseJsonModel response = mService.generateReport(Utils.getAuthHeader(), input);
            return response != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            btnGenerateReport.setEnabled(true);
            if ((Boolean) result) {
                FirebaseEventManager.logFirebaseEvent(GenerateReportActivity.this, FirebaseEvents.GENERATE_REPORT_SUCCESSFULLY_COMPLETED.name(), new Bundle());
                CustomMessage.showMessage(mContext, getString(R.string.report_requested));
                startActivity(new Intent(mContext, ReportsListActivity.class));
                finish();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGenerateReport.class.getName();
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
        return getString(R.string.generate_report);
    }
}
