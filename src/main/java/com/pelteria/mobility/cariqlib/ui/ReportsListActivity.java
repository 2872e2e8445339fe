/*
 * Shows the current car's analytics reports as a list that loads ten at a time and adds the next
 * page when the list is scrolled to its end. getReports sets up the loading UI through preExecute,
 * then runs the request built by pullReports from currentPageNo inside a CarIQAPIGroup. On success
 * the callback clears reportsApiGroup, moves to the next page, merges the rows into reportList on
 * the UI thread and calls success. On failure it calls error. isFirstTime separates the first
 * load, which swaps the progress bar for the list or an empty or error view, from later loads,
 * which only toggle the footer spinner. A tap opens a report's log path in WebviewActivity, and a
 * long press offers a delete entry that removes the report on the server and then from the
 * adapter.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.ReportsListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ReportModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.ReportsServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.ReportsInteface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.WebviewActivity;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.LinkedList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class ReportsListActivity extends BaseActivity implements OnListEndListener {

    @BindView(R2.id.lvReports)
    CustomListView lvReports;
    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;



    /**
     * The row view, position and model are captured on long press so that onContextItemSelected
     * can hand them to deleteReport after the context menu closes.
     */
    private View selectedView;
    private int selectedItemPosition;
    /**
     * One-based page number sent with each request. It only moves forward in the success callback,
     * so a failed request is retried with the same page.
     */
    private int currentPageNo = 1;
    /**
     * Stays true until the first page succeeds. preExecute, success and error use it to choose
     * between full-screen loading, empty or error states and the footer spinner.
     */
    private boolean isFirstTime = true;
    /**
     * Cleared once a page returns fewer than ten rows, after which onListEnd stops asking for
     * pages.
     */
    private boolean hasMore = true;

    private ReportsListAdapter mAdapter;
    private ReportModel selectedItem;


    private ReportsInteface mService;
    private String authHeader;
    private List reportList;

    private String carId;
    private View footerView;
    /**
     * Non-null only while a page request is in flight, which lets onListEnd avoid starting a
     * second, overlapping request.
     */
    private CarIQAPIGroup reportsApiGroup;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_reports_list);

        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        FirebaseEventManager.logFirebaseEvent(this,FirebaseEvents.ANALYTICS_REPORTS_LIST_PAGE_VIEWED.name(),new Bundle());
        mService = new ReportsServiceImpl();
        lvReports.setScrollListener(this);

        // Progress row shown under the list while later pages load. It is attached as a list
        // footer by the first call to success.
        footerView = getLayoutInflater().inflate(R.layout.component_progressbar,null);

        lvReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer row has a position equal to the adapter count, so any
                // position at or past the count is ignored.
                if (mAdapter == null || position >= mAdapter.getCount())
                    return;
                FirebaseEventManager.logFirebaseEvent(ReportsListActivity.this,FirebaseEvents.ANALYTIC_REPORT_VIEWED.name(),new Bundle());
                ReportModel item = (ReportModel) mAdapter.getItemAt(position);
                Intent i = new Intent(mContext, WebviewActivity.class);
                i.putExtra(AppConstants.REPORT_URL.name(), item.getLogPath());
                startActivity(i);
            }
        });
        lvReports.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long presses on the footer row are consumed here without opening the menu.
                if (mAdapter == null || position >= mAdapter.getCount())
                    return true;
                selectedView = view;
                selectedItemPosition = position;

                selectedItem = (ReportModel) mAdapter.getItemAt(selectedItemPosition);
                // Registering just before opening ties the menu to this long press, and
                // onCreateContextMenu then adds its single delete entry.
                registerForContextMenu(lvReports);
                openContextMenu(lvReports);
                return true;
            }
        });

        getReports();

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.analytic_reports);
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    public void onListEnd() {

        // Asks for the next page only when no request is in flight and the last page received was
        // full.
        if(reportsApiGroup==null) {

            if(this.hasMore)
                getReports();
        }
    }

    @Override
    public void onFirstItemVisible(boolean visible) {

    }

    private void getReports() {

        preExecute();

        reportsApiGroup = new CarIQAPIGroup();
        reportsApiGroup.add(pullReports());

        reportsApiGroup.start(0L, null);

    }

    private CarIQAPI pullReports()
    {
        // Sends the auth header, the car id, the report type "ANALYTICS", the current page and a
        // page size of 10, which must match the size check in the callback. Long.parseLong needs
        // the stored CAR_ID to hold a number.
        APIDefinition reportAPI = new APIDefinition(mService,
                "getReportsList",
                authHeader,
                Long.parseLong(carId),
                "ANALYTICS",
                currentPageNo,
                10);

        return new CarIQAPI(reportAPI, new APICallback() {
            @Override
            public void onCall(final Object responseObject) {

                // The group is closed and cleared first, so that a later onListEnd is free to
                // start the next page.
                ReportsListActivity.this.reportsApiGroup.close();
                ReportsListActivity.this.reportsApiGroup=null;

                // For example, once page 1 arrives currentPageNo becomes 2, so the next scroll to
                // the end asks for page 2.
                ReportsListActivity.this.currentPageNo++;

                PaginationResponseModel responseModel = (PaginationResponseModel) responseObject;
                final List receivedReports = new LinkedList<>(responseModel.getRows());
                // A page shorter than the page size means the last page was reached
                if (receivedReports.size() < 10) {
                    // With 23 reports, pages 1 and 2 return 10 rows each and page 3 returns 3,
                    // which sets this flag. With exactly 20, a third request returns 0 rows and
                    // ends paging the same way.
                    ReportsListActivity.this.hasMore = false;
                    LogUtils.LOGI("ReportsListActivity", "Doesn't have any more records");
                }
                // reportList and the adapter are changed only on the UI thread, so the merge and
                // the call to success are posted there instead of running in this callback.
                ReportsListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first page replaces the list. Later pages are appended to the
                        // reportList the adapter was built with, and success then calls
                        // notifyDataSetChanged.
                        if (isFirstTime) {
                            ReportsListActivity.this.reportList = new LinkedList<>(receivedReports);
                        } else {
                            ReportsListActivity.this.reportList.addAll(receivedReports);
                        }
                        ReportsListActivity.this.success();
                    }
                });
            }

            @Override
            public void onFailure(Exception exc) {

                ReportsListActivity.this.reportsApiGroup.close();
                ReportsListActivity.this.reportsApiGroup=null;

                LogUtils.LOGE("ReportsListActivity", exc.getMessage());
                ReportsListActivity.this.error(exc.getMessage());
            }
        }, true,CacheStorage.getInstance());
    }







    /**
     * On the first page this hides the progress bar, attaches the footer, and then either binds a
     * new adapter or shows the empty state. On later pages it hides the footer and refreshes the
     * adapter.
     */
    private void success() {
        LogUtils.LOGD("ReportsListActivity", "Success");
        if (isFirstTime) {
            isFirstTime = false;
            if (pbLoading != null) {
                pbLoading.setVisibility(View.GONE);
            }

            if (lvReports == null)
                return;

            lvReports.addFooterView(footerView);

            if (reportList != null && reportList.size() > 0) {

                evError.setVisibility(View.GONE);
                lvReports.setVisibility(View.VISIBLE);
                LogUtils.LOGD("ReportsListActivity", "Setting adapter");
                mAdapter = new ReportsListAdapter(mContext, reportList);
                lvReports.setAdapter(mAdapter);
            } else {

                LogUtils.LOGD("ReportsListActivity", "No shareMenu list found.");

                evError.setVisibility(View.VISIBLE);
                lvReports.setVisibility(View.GONE);

                // An empty first page shows a message with the retry button hidden.
                evError.setTitle("Nothing here");
                evError.setSubtitle("Generate a report to get started");
                evError.setImage(R.drawable.ic_cloud_error);
                evError.showRetryButton(false);
                LogUtils.LOGD("ReportsListActivity", "Should be set..");
            }


        } else {
            // This branch only runs after a non-empty first page. An empty first page has fewer
            // than ten rows, so it clears hasMore and hides the list, and no later page is loaded;
            // that means mAdapter is always set here.
            footerView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On the first load the progress bar is the only thing visible; on later loads only the footer
     * spinner appears below the rows already shown.
     */
    private void preExecute() {
        if (isFirstTime) {
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvReports.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed first load replaces the spinner with the error view and shows the exception
     * message, and isFirstTime stays true. A later failure only hides the footer and leaves the
     * loaded rows in place.
     */
    private void error(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFirstTime) {
                    if (pbLoading != null && evError != null && lvReports != null) {
                        pbLoading.setVisibility(View.GONE);
                        evError.setVisibility(View.VISIBLE);
                        evError.setSubtitle(errorMessage);
                        lvReports.setVisibility(View.GONE);
                        return;
                    }
                }
                footerView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (R.id.action_generate == id) {

            // Any in-flight page request is closed before this screen moves to
            // GenerateReportActivity and finishes.
            if(reportsApiGroup!=null)
            {
                reportsApiGroup.close();
                reportsApiGroup=null;
            }
            Intent i = new Intent();
            i.setClass(mContext, GenerateReportActivity.class);
            startActivity(i);
            ReportsListActivity.this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trips_home, menu);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 2 is the value onContextItemSelected checks for before calling deleteReport.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getItemId() == 2) {

            this.deleteReport(selectedView, selectedItem, selectedItemPosition);
        }
        return true;
    }

    /**
     * The report is deleted on the server first, and its row is removed through
     * mAdapter.deleteCell on the UI thread only after a response arrives. A failure is only logged
     * and the row stays. The request uses its own group, separate from reportsApiGroup, so it does
     * not block paging.
     */
    private void deleteReport(final View view, ReportModel report, final int position) {

        final CarIQAPIGroup apiGroup = new CarIQAPIGroup();

        APIDefinition deleteReportAPIDefinition = new APIDefinition(mService, "deleteReport", authHeader, report.getId());

        apiGroup.add(new CarIQAPI(deleteReportAPIDefinition, new APICallback() {
            @Override
            public void onCall(Object responseObject) {
                ResponseJsonModel deleteResponse = (ResponseJsonModel) responseObject;
                deleteResponse.toString();

                ReportsListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.deleteCell(view, position);
                        apiGroup.close();
                    }
                });
            }

            @Override
            public void onFailure(Exception exc) {
                apiGroup.close();
                LogUtils.LOGE("ReportsListActivity", exc.getMessage());
            }
        }, true,CacheStorage.getInstance()));

        apiGroup.start(0L, null);



    }
}
