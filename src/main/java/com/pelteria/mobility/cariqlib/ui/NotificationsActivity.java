/*
 * Shows a paged list of vehicle alerts with a category filter spinner. Pages of 15 come either
 * from a CarIQAPI call held in alertsApiGroup or, for a single car, from a background task.
 * getAlerts starts each load, and both paths hand the page to postExecute, which appends the rows,
 * advances mPageNo and then switches between the progress bar, the list and the error view through
 * success or error. A non-null alertsApiGroup marks a page load in flight, and onListEnd fetches
 * the next page only when it is null and mShouldFetchData is true. Picking a category or clearing
 * all restarts paging through resetList, and leaving with back marks every loaded alert as seen.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.AlertEnums;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ErrorDetailBean;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.AlertTypeAdapter;
import com.pelteria.mobility.cariqlib.listadapters.NotificationsListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.AlertMarkSeenRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.AlertsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.AlertsInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.OverlayDialogFragment;
import com.pelteria.mobility.cariqlib.utils.ui.WebviewActivity;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class NotificationsActivity extends BaseActivity implements OnListEndListener {

    /**
     * Category sent with every list request; stays "all" until the weekly-summary flag or a
     * spinner choice replaces it.
     */
    private String mFilterType = "all";

    /**
     * Built once per list over mNotificationList, so later pages appended to that list show
     * through notifyDataSetChanged; resetList nulls both so the next first page builds a fresh
     * adapter.
     */
    private NotificationsListAdapter mNavAdapter;
    private ArrayList<AlertsDetailResponseModel> mNotificationList;
    private AlertsInterface mService;

    /**
     * True until a first page has been bound; chooses full-screen loading and error states over
     * the footer spinner, and whether the total page count is read from the response.
     */
    private boolean mIsFirstTime = true;
    /**
     * Next page to request, counted from 1 and incremented after each page arrives; mPageCount is
     * the total taken from the first page's response.
     */
    private int mPageNo = 1;
    private int mPageCount = 1;
    /**
     * Cleared when the last page arrives or on any error; the retry listener and resetList set it
     * again.
     */
    private boolean mShouldFetchData = true;
    /**
     * Once the categories are loaded, getAlerts stops requesting them.
     */
    private boolean mIsAlertTypeFetched = false;
    /**
     * Group holding the current page request; callbacks compare against it to drop results from a
     * group that has since been replaced or closed.
     */
    private CarIQAPIGroup alertsApiGroup;
    private List<String> categoryList;
    private ArrayAdapter arrayAdapter;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.spTypes)
    Spinner spTypes;
    @BindView(R.id.evError)
    ErrorView evError;
    @BindView(R.id.lvNotifications)
    CustomListView lvNotifications;
    /**
     * Progress row shown under the list while later pages load; attached as a footer when the list
     * is first shown.
     */
    private View mFooterView;

    private String authHeader;
    private String car_id;
    /**
     * Starts true so the selection event fired by attaching the spinner adapter is swallowed
     * instead of reloading.
     */
    private boolean isFilterRequestTypeSet = true;
    /**
     * Set from the IS_DRIVEN_DASH extra; pages then come from getAlertsListForCar for the stored
     * car id rather than from the group call.
     */
    private boolean isSingleCar = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_notifications);

        // Reaching the end of the list drives paging through onListEnd.
        lvNotifications.setScrollListener(this);
        // Inflated without a parent and kept hidden until a later page starts loading.
        mFooterView = getLayoutInflater().inflate(R.layout.component_progressbar, null);
        mFooterView.setVisibility(View.GONE);


        Bundle b = getIntent().getExtras();
        if (b != null) {
            isSingleCar = b.getBoolean("IS_DRIVEN_DASH");
        }

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.NOTIFICATION_PAGE_VIEWED.name(), new Bundle());

        // The first-run overlay is skipped in the BAGIC flavour; elsewhere it shows while
        // IS_ALERTS_FIRST_RUN reads false, which is also the default when the key is absent.
        if (!CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            OverlayDialogFragment alertsDialog = OverlayDialogFragment.newInstance(R.drawable.alert_overlay_blurred, "IS_ALERTS_FIRST_RUN", true);

            boolean isFirstRun = sharedPreferences.getBoolean("IS_ALERTS_FIRST_RUN", false);

            if (!isFirstRun) {
                alertsDialog.show(getFragmentManager(), "NotificationsActivity");
            }
        }

        // Captured once and reused by every request; car_id is later parsed as a long.
        authHeader = Utils.getAuthHeader();
        car_id = Preferences.getString(UserSessionEnum.CAR_ID.name());

        lvNotifications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AlertsDetailResponseModel alert = (AlertsDetailResponseModel) adapterView.getItemAtPosition(position);
                if (alert != null) {
                    Intent intent = new Intent();
                    // Error alerts open ErrorDetailActivity, and their details go as a sticky
                    // EventBus event, so the new activity can still receive them after it
                    // registers.
                    if (alert.getItsType().equals(AlertEnums.Error.name())) {
                        intent.setClass(mContext, ErrorDetailActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().postSticky(new ErrorDetailBean(alert.getVehicleId(), alert.getItsValue()));
                    }else if(alert.getItsType().equals(AlertEnums.WeeklySummary.name())){
                        intent.setClass(mContext, WebviewActivity.class);
                        intent.putExtra(AppConstants.REPORT_URL.name(), alert.getItsValue());
                        startActivity(intent);
                    } else if(alert.getItsType().equals(AlertEnums.Error.name()) || alert.getItsType().equals(AlertEnums.ErrorCleared.name())
                            || alert.getItsType().equals(AlertEnums.ServicingAlert.name()) || alert.getItsType().equals(AlertEnums.DocumentExpiry.name()) || alert.getItsType().equals(AlertEnums.Battery.name()) ||
                            alert.getItsType().equals(AlertEnums.PAYGTopUp.name())) {
                        /*DO NOTHING*/
                    } else if (alert.getItsPid() != null) {
                        // Reached only by types not matched above; alerts with a pid open the
                        // detail screen with type, vehicle and pid.
                        intent.setClass(mContext, NotificationDetailActivity.class);
                        intent.putExtra("alertType", alert.getItsType());
                        intent.putExtra("vehicleId", alert.getVehicleId());
                        intent.putExtra("pid", alert.getItsPid());
                        startActivity(intent);
                    } else if(alert.getLatitude() !=null && alert.getLongitude() != null && alert.getItsPid() == null) {
                        // Location-based alerts with coordinates and no pid pass latitude,
                        // longitude and log time instead.
                        intent.setClass(mContext, NotificationDetailActivity.class);
                        intent.putExtra("latitude", alert.getLatitude());
                        intent.putExtra("longitude", alert.getLongitude());
                        intent.putExtra("logtime", alert.getLogtime());
                        intent.putExtra("alertType", alert.getItsType());
                        startActivity(intent);
                    }
                }
            }
        });

        mService = new AlertsServiceImpl();
        // With the weekly-summary flag, the filter is forced to WeeklySummary, categories are not
        // loaded and no retry listener is set; success later clears the flag and opens the report
        // dialog.
        if (Preferences.getBoolean(UserSessionEnum.IS_WEEKLY_SUMMARY.name())) {
            mFilterType = "WeeklySummary";

            if(!isSingleCar) {
                alertsApiGroup = new CarIQAPIGroup();
                alertsApiGroup.add(getNotifications());
                alertsApiGroup.start(0, null);
            } else {
                new AsyncGetCarNotification().execute();
            }
        }else {
            getAlerts();

            // error() clears mShouldFetchData, so retry must set it again or later pages would
            // never load.
            evError.setOnRetryListener(new ErrorView.RetryListener() {
                @Override
                public void onRetry() {
                    mShouldFetchData = true;
                    getAlerts();
                }
            });
        }


    }

    @Override
    protected void onBackPressedActivity() {
        // Closing and nulling the group makes a late page callback see a different group and
        // return without touching the UI.
        if(alertsApiGroup !=null) {
            alertsApiGroup.close();
            alertsApiGroup = null;
        }
        // Null until a page with rows has arrived, so nothing is marked seen when nothing was
        // shown.
        if (mNotificationList != null) {
            SendReadNotifList readNotificationTask = new SendReadNotifList();
            readNotificationTask.execute();
        }
        finish();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notifications, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The clear action marks everything read on the server and then reloads from the first
        // page.
        if (id == R.id.action_clear) {
            clearNotifications();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On the first call the categories load in their own group. For a single car the page task
     * then waits for them and starts from their callback; otherwise the page call goes into the
     * new alertsApiGroup at once. On later calls a single car starts the task directly and
     * returns, leaving the new group unstarted as an in-flight marker that the task closes when
     * done.
     */
    private void getAlerts() {
        LogUtils.LOGI("NotificationsActivity", "Get Alerts...");
        onPreExecute();
        // Replaces any earlier group; getNotifications captures this instance so its callback can
        // tell whether it is still current.
        alertsApiGroup = new CarIQAPIGroup();
        if (!mIsAlertTypeFetched) {
            // A group of its own, as the page call closes alertsApiGroup, cancelling what it holds.
            final CarIQAPIGroup typesGroup = new CarIQAPIGroup();
            typesGroup.add(getAlertTypes()).start(10000L, new CarIQAPIErrorCallback() {
                @Override
                public void onFinish(List<Object> errors) {
                    typesGroup.close();
                    // For a single car the page load hangs on this call, so its failure is the
                    // only point where the error can be shown; multi-car page calls report their
                    // own errors.
                    if (isSingleCar && errors != null && !errors.isEmpty()) {
                        error("Unable to load alerts", false);
                    }
                }
            });
        } else {
            if(isSingleCar) {
                new AsyncGetCarNotification().execute();
                return;
            }
        }

        if(!isSingleCar) {
            alertsApiGroup.add(getNotifications());
        }
        // For a single car on the first call, the group starts with no request added and still
        // marks a load as pending until the task closes it.
        alertsApiGroup.start(0, null);

    }

    /**
     * On success it copies the category list, fills the spinner, records that categories are
     * loaded and, for a single car, starts the first page fetch.
     */
    private CarIQAPI getAlertTypes() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getAlertTypes", authHeader);
        CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                LogUtils.LOGD("NotificationsActivity", "Categories obtained");
                categoryList = new ArrayList<String>((List<String>) response);
                arrayAdapter = new AlertTypeAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, categoryList);
                setAlertTypeAdapter(arrayAdapter);
                mIsAlertTypeFetched = true;
                if (isSingleCar) {
                    new AsyncGetCarNotification().execute();
                }
            }
        }, true, CacheStorage.getInstance());
        return carIQAPI;
    }

    private void setAlertTypeAdapter(ArrayAdapter<String> adapter) {
        LogUtils.LOGD("NotificationsActivity", "Setting alert type adapter");
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTypes.setAdapter(adapter);
        spTypes.setSelection(0);

        // Attached after setSelection(0), whose resulting selection event is consumed by the
        // isFilterRequestTypeSet check.
        spTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The first selection event comes from setting the adapter, not from the user
                if (isFilterRequestTypeSet) {
                    isFilterRequestTypeSet = false;
                    return;
                }

                // The category string shown in the spinner is sent as the filter value; resetList
                // reloads from page 1.
                mFilterType = (String) parent.getItemAtPosition(pos);
                LogUtils.LOGD("NotificationsActivity", "Changed category " + mFilterType);
                resetList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Returns paging to a first load; mPageCount is re-read because mIsFirstTime is true again.
     */
    private void resetList() {
        mIsFirstTime = true;
        mShouldFetchData = true;
        mNotificationList = null;
        mNavAdapter = null;
        mPageNo = 1;
        // A group load still in flight is dropped, because getAlerts replaces alertsApiGroup and
        // the old callback then fails its identity check.
        getAlerts();
    }


    private CarIQAPI getNotifications() {
        LogUtils.LOGD("NotificationsActivity", "Getting notifications ....");

        // The page number is read when the call is built. For example, the first call asks for
        // page 1 with 15 rows, and postExecute then moves mPageNo to 2.
        APIDefinition apiDefinition = new APIDefinition(mService, "getAlertList", authHeader, mFilterType, mPageNo, 15);
        final CarIQAPIGroup group = alertsApiGroup;
        CarIQAPI getNotificationsTask = new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                // The group is closed on every outcome. Only the current group proceeds, and
                // nulling it lets onListEnd request the next page.
                group.close();
                if (alertsApiGroup != group)
                    return;
                alertsApiGroup = null;
                LogUtils.LOGD("NotificationsActivity", "Obtained alerts..");
                PaginationResponseModel<AlertsDetailResponseModel> mPageResp = (PaginationResponseModel<AlertsDetailResponseModel>) response;
                // A null response leaves the loading indicators as they are.
                if (mPageResp != null) {
                    postExecute(mPageResp);
                }
            }

            @Override
            public void onFailure(Exception e) {
                group.close();
                if (alertsApiGroup != group)
                    return;
                alertsApiGroup = null;
                // With showError false, a first load shows the message as the error view's
                // subtitle; a later page just hides the footer.
                error(e.getMessage(), false);
            }
        }, true, CacheStorage.getInstance());
        return getNotificationsTask;

    }

    private void postExecute(PaginationResponseModel<AlertsDetailResponseModel> mPageResp) {
        // Only the first page sets the total, so a total that changes mid-scroll is ignored until
        // resetList.
        if (mIsFirstTime) {
            mPageCount = mPageResp.getTotalPages();
        }
        final ArrayList<AlertsDetailResponseModel> pageRows = (ArrayList<AlertsDetailResponseModel>) mPageResp.getRows();

        // Rows are appended and the adapter created on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((pageRows != null) && (0 < pageRows.size())) {
                    if (mNotificationList == null) {
                        mNotificationList = new ArrayList<AlertsDetailResponseModel>();
                    }

                    mNotificationList.addAll(pageRows);

                    if (mNavAdapter == null) {
                        mNavAdapter = new NotificationsListAdapter(mContext, mNotificationList);
                    }
                } else {
                    // An empty page with no adapter means nothing was ever loaded, so the error
                    // view shows with no retry; an empty later page leaves the list as it is.
                    if (mNavAdapter == null)
                        error("No alerts or notifications found", true);
                }
            }
        });

        // With 3 pages in total, page 3 arriving makes mPageNo equal 3, which stops fetching;
        // mPageNo then becomes 4.
        if (mPageNo == mPageCount) {
            LogUtils.LOGD("NotificationsActivity", " Page count reached...");
            mShouldFetchData = false;
        }

        mPageNo++;

        // Posted after the row runnable and run in order, so the adapter exists when success binds
        // it. With a total of zero pages, success is skipped and the list stays hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPageCount != 0) {
                        success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onListEnd() {
        LogUtils.LOGD("NotificationsActivity", "On List end, hasMore? " + mShouldFetchData);
        // A pending group or the last page having been reached blocks a duplicate request while
        // scrolling.
        if (alertsApiGroup == null && mShouldFetchData) {
            getAlerts();
        }
    }

    @Override
    public void onFirstItemVisible(boolean isFirstItem) {

    }

    /**
     * A first load hides the list and the error view behind the full-screen progress bar; later
     * pages only show the footer.
     */
    private void onPreExecute() {
        if (mIsFirstTime) {
            if (pbLoading != null)
                pbLoading.setVisibility(View.VISIBLE);

            if (lvNotifications != null)
                lvNotifications.setVisibility(View.GONE);
            if (evError != null)
                evError.setVisibility(View.GONE);
        } else {
            if (mFooterView != null)
                mFooterView.setVisibility(View.VISIBLE);
        }
    }

    private void success() {
        LogUtils.LOGD("NotificationsActivity", "Success");
        if (mIsFirstTime) {
            // The flag is cleared before the lookup, so the report dialog opens at most once per
            // flag setting.
            if (Preferences.getBoolean(UserSessionEnum.IS_WEEKLY_SUMMARY.name())) {
                Preferences.saveBoolean(UserSessionEnum.IS_WEEKLY_SUMMARY.name(), false);
                String weeklyReportUrl = getWeeklyReportUrl(mNotificationList);
                if (weeklyReportUrl != null)
                    showDialog(weeklyReportUrl);
            }

            evError.setVisibility(View.GONE);
            lvNotifications.setVisibility(View.VISIBLE);
            if (pbLoading != null)
                pbLoading.setVisibility(View.GONE);

            LogUtils.LOGD("NotificationsActivity", "Setting adapter..");

            // After resetList binds the list again, this check keeps a second footer from being
            // added.
            if (lvNotifications.getFooterViewsCount() == 0)
                lvNotifications.addFooterView(mFooterView);
            lvNotifications.setAdapter(mNavAdapter);

            mIsFirstTime = false;
        } else {
            // Later pages were already appended to the adapter's list, so a refresh is enough.
            mFooterView.setVisibility(View.GONE);
            mNavAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns itsValue of the first alert whose vehicle id equals the stored car id, or null. With
     * car_id "42" and alerts for vehicles 17 and 42, the second alert's value is returned.
     */
    private String getWeeklyReportUrl(ArrayList<AlertsDetailResponseModel> notificationList) {
        String reportUrl = null;

        if (notificationList.size() > 0) {
            for (AlertsDetailResponseModel alert : notificationList) {
                if (alert.getVehicleId() == Long.parseLong(car_id)) {
                    reportUrl = alert.getItsValue();
                    break;
                }
            }
        } else {
            return null;
        }
        return reportUrl;
    }

    /**
     * Always stops paging until a retry or reset. showError true shows a final message with no
     * retry or subtitle; false shows the message as a subtitle on a first load, or only hides the
     * footer on later pages.
     */
    private void error(final String errorMessage, final boolean showError) {
        LogUtils.LOGD("NotificationsActivity", "Error " + errorMessage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mShouldFetchData = false;
                // Nothing is shown when the views are not bound.
                if (pbLoading == null)
                    return;
                if (showError) {
                    pbLoading.setVisibility(View.GONE);
                    evError.setVisibility(View.VISIBLE);
                    lvNotifications.setVisibility(View.GONE);
                    evError.setTitle(errorMessage);
                    evError.setImage(R.drawable.ic_cloud);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                } else {
                    if (mIsFirstTime) {
                        pbLoading.setVisibility(View.GONE);
                        evError.setVisibility(View.VISIBLE);
                        evError.setSubtitle(errorMessage);
                        lvNotifications.setVisibility(View.GONE);
                    } else {
                        mFooterView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_alerts);
    }

    // Marks all loaded notifications as seen on the server.
    private class SendReadNotifList extends PelteRiaAsyncTask {

        @Override
        protected Boolean executeBackgroundTask(Object... objects) {
            // Ids are gathered in list order; the caller runs this task only when the list is
            // non-null.
            ArrayList<Long> notificationIds = null;
            Iterator iterator = mNotificationList.iterator();
            AlertsDetailResponseModel alertsModel;
            while (iterator.hasNext()) {
                alertsModel = (AlertsDetailResponseModel) iterator.next();
                if (notificationIds == null) {
                    notificationIds = new ArrayList<Long>();
                }
                notificationIds.add(alertsModel.getId());
            }
            // The server result is not checked; the task always reports true.
            mService.markSeenAlert(authHeader, new AlertMarkSeenRequestImpl(notificationIds));
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object object) {
        }

        @Override
        protected String getTaskName() {
            return SendReadNotifList.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() {
        }
    }


    /**
     * Fetches one page for the stored car off the UI thread and feeds it through the same
     * postExecute path as the group call.
     */
    private class AsyncGetCarNotification extends PelteRiaAsyncTask {

        PaginationResponseModel<AlertsDetailResponseModel> mPageResp;

        @Override
        protected void preExecuteBackgroundTask() {
        }


        @Override
        protected Object executeBackgroundTask(Object... objects) throws Exception {


            mPageResp = null;
            // Uses the current mPageNo and the same page size of 15 as the group call.
            mPageResp = mService.getAlertsListForCar(authHeader, mFilterType, Long.parseLong(car_id), mPageNo, 15);
            if (mPageResp != null) {
                return true;
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object object) throws Exception {
            // Closes the marker group that getAlerts left, so onListEnd can request the next page.
            if (alertsApiGroup != null) {
                alertsApiGroup.close();
                alertsApiGroup = null;
            }
            // A null page shows an alert rather than the error view.
            if ((Boolean) object) {
                if (mPageResp != null) {
                    postExecute(mPageResp);
                }
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetCarNotification.class.getName();
        }
    }

    private void clearNotifications() {
        // Uses its own group, so clearing does not disturb alertsApiGroup or the paging state.
        final CarIQAPIGroup clearAllGroup = new CarIQAPIGroup();

        APIDefinition apiDefinition = new APIDefinition(mService, "clearAll", authHeader);
        CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                ((ResponseJsonModel) response).toString();
                // The confirmation and the reload run on the UI thread; resetList reloads the
                // current filter from page 1.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomMessage.showMessage(mContext, "Marked all notifications as read");
                        resetList();
                    }
                });
                clearAllGroup.close();
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only logged; the list stays as it is.
                LogUtils.LOGE("NotificationsActivity", e.getMessage());
                clearAllGroup.close();
            }
        }, true, CacheStorage.getInstance());

        clearAllGroup.add(carIQAPI);
        clearAllGroup.start(0, null);
    }

    private void showDialog(final String reportUrl){
        // Non-cancelable full-screen dialog, so only the close icon dismisses it.
        final Dialog dialogView=new Dialog(NotificationsActivity.this);
        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, and the layout size is set only
        // after the content is in place.
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView.setCancelable(false);
        dialogView.setContentView(R.layout.custom_webview_dialog);
        dialogView.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        WebView mWebView = (WebView) dialogView.findViewById(R.id.webViewDl);
        ImageView closeBtn=(ImageView)dialogView.findViewById(R.id.ivClose);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript runs in the page; overview mode with a wide viewport fits it to the screen
        // width, and pinch zoom works without on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.loadUrl(reportUrl);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
        dialogView.show();
    }
}
