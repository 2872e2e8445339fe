/*
 * Lists the stored logs of the car whose id is saved in preferences, loading them from the log
 * history service 20 per page as the user scrolls. Each row can be deleted or downloaded, and two
 * buttons open the log viewer and the report generator. PagingTask optionally deletes a log on the
 * server, then fetches page currentPageNo; onPostExecute appends the rows to a shared list and
 * builds the adapter on the first success. isFirstTime decides whether loading and errors use the
 * full-screen views or only the footer spinner. onListEnd starts the next page only while pages
 * remain and no task is running.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.implementations.DownloadLogFile;
import com.pelteria.mobility.cariqlib.listadapters.CarDataListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.LogHistoryServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.CarDataLogCallback;
import com.pelteria.mobility.cariqlib.uiinterface.LogHistoryInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class CarDataActivity extends BaseActivity implements OnListEndListener, CarDataLogCallback {

    private final String TAG = CarDataActivity.class.getSimpleName();
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.lvLog)
    CustomListView lvLog;
    @BindView(R2.id.evError)
    ErrorView evError;
    private CarDataListAdapter mLogAdapter;
    private PagingTask mPagingTask;
    private LinkedList<CarData> mLogList;
    private View footerView;
    private LogHistoryInterface mService;
    private String authHeader;
    /**
     * Stays true until the first successful page.
     */
    private boolean isFirstTime = true;
    /**
     * Next page to request, starting at 1. It advances only when a page returns rows.
     */
    private int currentPageNo = 1;
    /**
     * Total page count, read from the server only on the first load.
     */
    private int maxPageCount = 1;
    private String carId;
    /**
     * Id of the log waiting for deletion, read by PagingTask when its parameter is true.
     */
    private Long logId;


    @Override
    protected void onBackPressedActivity() {
        // cancel(true) may interrupt a request that is in flight before the screen closes.
        if (mPagingTask != null) {
            mPagingTask.cancel(true);
        }
        finish();
    }

    @Override
    protected void onResumeActivity() {
        //Do Nothing
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_car_data);
        mService = new LogHistoryServiceImpl();
        lvLog.setScrollListener(this);
        // Inflated without a parent. PagingTask shows it while it loads later pages and hides it
        // afterwards.
        footerView = getLayoutInflater().inflate(R.layout.component_progressbar, null);
        authHeader = Utils.getAuthHeader();
        // If no car id is stored, the empty default makes Long.parseLong throw in the task, which
        // ends in ERROR.
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        startTask(false);
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask(false);
            }
        });
    }

    /**
     * The flag becomes the task's only parameter: true deletes logId before fetching.
     */
    private void startTask(boolean delete) {
        mPagingTask = new PagingTask();
        mPagingTask.execute(delete);
    }

    @Override
    public void onFirstItemVisible(boolean isFirst) {

    }

    @Override
    public void onListEnd() {
        // With maxPageCount 3, pages 1 to 3 load and currentPageNo becomes 4, after which
        // scrolling requests nothing. The status check keeps it to one request at a time.
        if (currentPageNo <= maxPageCount) {
            if (mPagingTask == null || mPagingTask.getStatus() == AsyncTask.Status.FINISHED) {
                mPagingTask = new PagingTask();
                mPagingTask.execute(false);
            }
        }
    }

    @Override
    public void deleteLog(CarData log, int index) {
        // The row is removed locally at once; the task then deletes it on the server and loads the
        // page at currentPageNo.
        logId = log.getId();
        mLogList.remove(index);
        mLogAdapter.notifyDataSetChanged();
        startTask(true);
    }

    @Override
    public void downloadLog(CarData log, int index) {
        LogUtils.LOGD(TAG, "Download " + index);
        // The file name is built from the log's from and to values, inside a PelteRia folder on
        // external storage.
        String file = Environment.getExternalStorageDirectory() + "/PelteRia/" + log.getFrom() + "-" + log.getTo() + ".zip";
        // The log's path is used directly as the download URL, sent with the session's auth
        // header.
        String downloadUrl = log.getLogPath();
        new DownloadLogFile().startDownloads(downloadUrl, file, mContext, authHeader);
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
        return getString(R.string.title_activity_user_data);
    }

    @OnClick(R2.id.btnViewCarData)
    public void viewLog() {
        Intent intent = new Intent();
        intent.setClass(mContext, LogActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.btnGenerateLog)
    public void generateLog() {
        Intent intent = new Intent();
        intent.setClass(mContext, GenerateReportActivity.class);
        startActivity(intent);
    }

    private class PagingTask extends AsyncTask<Boolean, Void, ResponseStatus> {

        private String errorMessage = "";
        private List<CarData> pageRows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isFirstTime) {
                pbLoading.setVisibility(View.VISIBLE);
                lvLog.setVisibility(View.GONE);
                evError.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected ResponseStatus doInBackground(Boolean... params) {
            try {
                // The delete runs before the fetch in the same background run, so a failed delete
                // skips the fetch and yields ERROR.
                if (params[0]) {
                    mService.deleteLog(authHeader, logId);
                }
                PaginationResponseModel<CarData> paginationResponseModel = mService.getLogs(authHeader, Long.parseLong(carId), currentPageNo, 20);
                // A null response still returns SUCCESS, leaving pageRows null, so nothing is
                // appended.
                if (paginationResponseModel != null) {
                    if (isFirstTime) {
                        maxPageCount = paginationResponseModel.getTotalPages();
                    }
                    List<CarData> logList = paginationResponseModel.getRows();
                    // An empty page returns EMPTY and leaves currentPageNo unchanged, so the same
                    // page is requested again next time.
                    if (logList != null && logList.size() > 0) {
                        pageRows = logList;
                        currentPageNo++;
                    } else {
                        errorMessage = "No Logs available";
                        return ResponseStatus.EMPTY;
                    }
                }
                return ResponseStatus.SUCCESS;
            } catch (UnauthorizedException ue) {
                errorMessage = ExceptionUtil.getException(ue);
                LogUtility.NoteLog(ue);
            } catch (RetrofitError re) {
                re.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(re);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            // Reached only after one of the catch branches.
            return ResponseStatus.ERROR;

        }

        @Override
        protected void onPostExecute(ResponseStatus responseStatus) {
            super.onPostExecute(responseStatus);
            if (isFirstTime) {
                if (pbLoading != null) {
                    pbLoading.setVisibility(View.GONE);
                }
            } else {
                footerView.setVisibility(View.GONE);
            }
            if (ResponseStatus.SUCCESS == responseStatus) {
                if (pageRows != null) {
                    // The list is created once and the adapter is built over that same list, so
                    // later addAll calls show up after notifyDataSetChanged.
                    if (mLogList == null) {
                        mLogList = new LinkedList<>();
                    }
                    mLogList.addAll(pageRows);
                    if (mLogAdapter == null && mLogList != null) {
                        mLogAdapter = new CarDataListAdapter(mContext, mLogList, CarDataActivity.this);
                    }
                }
                evError.setVisibility(View.GONE);
                lvLog.setVisibility(View.VISIBLE);
                // The adapter is attached only on the first success. From then on every load takes
                // the footer path.
                if (isFirstTime) {
                    lvLog.setAdapter(mLogAdapter);
                    isFirstTime = false;
                } else {
                    mLogAdapter.notifyDataSetChanged();
                }
            } else if (ResponseStatus.ERROR == responseStatus) {
                // After the first load, an error on a later page leaves the list as it is and
                // shows nothing.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvLog.setVisibility(View.GONE);
                    evError.setSubtitle(errorMessage);
                }
            } else if (ResponseStatus.EMPTY == responseStatus) {
                // An empty first page shows a title with a cloud image and no retry button or
                // subtitle. Later empty pages are ignored.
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
}
