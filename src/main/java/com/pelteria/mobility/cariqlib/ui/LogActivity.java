/*
 * Shows a car's log history as a list that loads page by page as the user scrolls. onCreate reads
 * the auth header and car id, then starts a PagingTask for the first page. Each PagingTask fetches
 * one page of 20 rows in its background step and holds them in mPendingLogs. Its post-execute step
 * then appends them to mLogList and refreshes the adapter. The activity fields currentPageNo,
 * maxPageCount and isFirstTime are shared by every task. isFirstTime decides whether progress and
 * errors fill the screen or show only as a footer spinner under the list.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.LogListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LogTimeHistoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.LogHistoryServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.LogHistoryInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

/**
 * Activity for showing log history of car
 *
 */
public class LogActivity extends BaseActivity implements OnListEndListener {
    @BindView(R2.id.lvLog)
    CustomListView lvLog;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.evError)
    ErrorView evError;
    private LinkedList<LogTimeHistoryResponseModel> mLogList;
    private LogListAdapter mLogAdapter;
    /**
     * Stays true until a page loads successfully, so a first load that fails or comes back empty
     * is still treated as the first load on retry.
     */
    private boolean isFirstTime = true;
    private LogHistoryInterface mService;
    private View footerView;
    private String authHeader;
    private String carId;
    private PagingTask mPagingTask;
    /**
     * Fixed start of the requested time range; the end is the current time from
     * DateUtil.getDateTime() on each request.
     */
    private static String FROM_DATE = "2014-12-31 18:30:00";

    /**
     * 1-based number of the next page to request; it advances only when a page actually returns
     * rows.
     */
    private int currentPageNo = 1;
    /**
     * Total pages reported by the first successful response. For example, with 3 pages, after
     * pages 1 to 3 load currentPageNo is 4, which is greater than 3, so onListEnd stops
     * requesting.
     */
    private int maxPageCount = 1;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_log);
        mService = new LogHistoryServiceImpl();
        lvLog.setScrollListener(this);
        // Inflated without a parent; it is attached to the list only after the first successful
        // load and is shown or hidden around later page loads.
        footerView = getLayoutInflater().inflate(R.layout.component_progressbar, null);
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        mPagingTask = new PagingTask();
        mPagingTask.execute();

        // Each retry builds a new PagingTask, because an AsyncTask instance can be executed only
        // once.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                mPagingTask = new PagingTask();
                mPagingTask.execute();
            }
        });
    }

    @Override
    public void onFirstItemVisible(boolean isFirstItemVisible) {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        if (mPagingTask != null) {
            // Asks the in-flight load to stop, interrupting it if it is running, before the
            // activity finishes.
            mPagingTask.cancel(true);
        }
        finish();
    }

    @Override
    public void onListEnd() {
        // A new page is requested only while pages remain and no task is pending or running, so
        // repeated list-end events cannot start overlapping requests for the same currentPageNo.
        if (currentPageNo <= maxPageCount) {
            if (mPagingTask == null || mPagingTask.getStatus() == AsyncTask.Status.FINISHED) {
                mPagingTask = new PagingTask();
                mPagingTask.execute();
            }
        }
    }

    /**
     * Task for getting LOG
     */
    private class PagingTask extends PelteRiaAsyncTask {

        /**
         * Rows of the page just fetched, appended to mLogList on the UI thread.
         */
        private List<LogTimeHistoryResponseModel> mPendingLogs;

        @Override
        protected void preExecuteBackgroundTask() {

            // The first load swaps the whole screen for a progress bar; later loads only reveal
            // the footer spinner below the rows already shown.
            if (isFirstTime) {
                pbLoading.setVisibility(View.VISIBLE);
                lvLog.setVisibility(View.GONE);
                evError.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... arg) {

            try {
                // Requests page currentPageNo with 20 rows, covering FROM_DATE up to now for the
                // stored car.
                PaginationResponseModel<LogTimeHistoryResponseModel> logHistory = mService.getLogTimeHistoryOfCar(authHeader, FROM_DATE, DateUtil.getDateTime(), Long.parseLong(carId), currentPageNo, 20);
                if (logHistory != null) {

                    if (isFirstTime) {
                        // Read only while isFirstTime is true, so a retried first load reads it
                        // again.
                        maxPageCount = logHistory.getTotalPages();
                    }


                    ArrayList<LogTimeHistoryResponseModel> mNewLogs = (ArrayList<LogTimeHistoryResponseModel>) logHistory.getRows();
                    if (mNewLogs != null && mNewLogs.size() > 0) {
                        // The shared list is changed only on the UI thread in postExecuteBackgroundTask.
                        mPendingLogs = mNewLogs;
                        // Advanced only after rows arrive, so a page that failed or came back
                        // empty is requested again next time.
                        currentPageNo++;
                    } else {
                        // An empty page leaves currentPageNo unchanged; a null response skips this
                        // block and returns SUCCESS with no pending rows.
                        errorMessage = "No Logs available";
                        return ResponseStatus.EMPTY;
                    }
                }
                return ResponseStatus.SUCCESS;
            } catch (UnauthorizedException e) {
                // Each catch records errorMessage and then falls through to the ERROR return
                // below.
                errorMessage = ExceptionUtil.getException(e);
                LogUtility.NoteLog(e);

            }  catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected String getTaskName() {
            return PagingTask.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object status) {
            ResponseStatus logTaskStatus = (ResponseStatus) status;
            // Hides the same indicator that preExecuteBackgroundTask showed, since isFirstTime has
            // not changed yet.
            if (isFirstTime) {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.GONE);
            }
            if (ResponseStatus.SUCCESS == logTaskStatus) {
                evError.setVisibility(View.GONE);
                lvLog.setVisibility(View.VISIBLE);
                // Null when the response itself was null, in which case nothing is appended.
                if (mPendingLogs != null) {
                    if (mLogList == null) {
                        mLogList = new LinkedList<>();
                    }
                    mLogList.addAll(mPendingLogs);
                    mPendingLogs = null;
                    // The adapter wraps mLogList itself, so later pages only add to that list and
                    // call notifyDataSetChanged.
                    if (mLogAdapter == null) {
                        mLogAdapter = new LogListAdapter(mContext, mLogList);
                    }
                }
                if (isFirstTime) {
                    // The footer is attached before the adapter is set, and only once, because
                    // isFirstTime is cleared right after.
                    lvLog.addFooterView(footerView);
                    lvLog.setAdapter(mLogAdapter);
                    isFirstTime = false;

                } else {
                    mLogAdapter.notifyDataSetChanged();
                }
            } else if (ResponseStatus.ERROR == logTaskStatus) {
                // Errors on later pages are not shown; the footer simply hides, and the next list
                // end requests the same page again.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvLog.setVisibility(View.GONE);
                    evError.setSubtitle(errorMessage);
                }

            } else if (ResponseStatus.EMPTY == logTaskStatus) {
                // An empty first load shows a message with no retry button and no subtitle.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvLog.setVisibility(View.GONE);
                    evError.setTitle(errorMessage);
                    evError.setImage(R.drawable.ic_cloud);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_log, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_log);
    }
}
