/*
 * Shows the car's trips ten at a time, fetched from the trips service for the stored car id up to
 * today's date. onCreate wires row clicks and error retry, then starts the first AsyncTrips
 * request; later requests come from onListEnd when the list is scrolled to its end. Each
 * successful request appends to mLLTrips, which the single adapter displays. pageNo, hasMore and
 * isFirstTime carry paging state between tasks, and isFirstTime chooses full-screen loading and
 * error views before the first page and footer views after it.
 */
package com.pelteria.mobility.cariqlib.ui.util;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.RevampedTripListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModelNew;
import com.pelteria.mobility.cariqlib.rest.impl.TripsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.RevampedTripDetailsActivity;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class RevampedTripsActivity extends BaseActivity implements OnListEndListener {

    private final String TAG = RevampedTripsActivity.class.getSimpleName();

    @BindView(R2.id.lvTrips)
    CustomListView lvTrips;
    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R2.id.llHeader)
    RelativeLayout llHeader;

    /**
     * Every trip loaded so far, in request order; the adapter holds this same list, so appending
     * and then notifying the adapter is how new pages appear.
     */
    private LinkedList<TripListResponseModelNew> mLLTrips;
    private TripListResponseModelNew mTripModel;
    private RevampedTripListAdapter mTripAdapter;
    /**
     * Most recent request; onListEnd reads its status so scrolling does not start a second request
     * while one is running, and back press cancels it.
     */
    private AsyncTrips mTripsTask;
    /**
     * Stays true until the first page loads successfully.
     */
    private boolean isFirstTime = true;

    private TripsInterface mTripsService;
    private String authHeader;
    private String mCarId;
    /**
     * First a progress spinner shown while a later page loads; replaced by an end-of-list footer
     * once a later request returns no trips.
     */
    private View footerView;

    TextView btnTripList;

    private static int PAGE_SIZE = 10;

    /**
     * Reset to today's date as yyyy-MM-dd before every request.
     */
    private String toDate = "";

    /**
     * Cleared once a request returns null or an empty list, which stops further loads from
     * scrolling.
     */
    private boolean hasMore = true;

    /**
     * Next page to request, starting at 1; after page 1 is fetched it becomes 2.
     */
    private int pageNo = 1;


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_revamped_trips);

        init();

        lvTrips.setScrollListener(this);
        // Inflated with no parent; it is attached to the list only on the first successful load.
        footerView = getLayoutInflater().inflate(R.layout.component_progressbar, null);
        lvTrips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTripModel = (TripListResponseModelNew) parent.getItemAtPosition(position);
                // Rows with no item behind them, such as the footer added without data, give null
                // and are ignored.
                if (mTripModel == null)
                    return;
                // Zero-distance trips open no details screen.
                if (mTripModel.getDistanceKm() == 0.0d)
                    return;
                Intent intent = new Intent();
                intent.putExtra("TRIP_DATE", mTripModel.getDate());
                intent.putExtra("TRIP_TIME", mTripModel.getTravelTimeSec());
                intent.putExtra("TRIP_DISTANCE", mTripModel.getDistanceKm());
                intent.setClass(mContext, RevampedTripDetailsActivity.class);
                startActivity(intent);
            }
        });

        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry starts a request directly, skipping the hasMore and running-task checks of
                // onListEnd.
                startTask();
            }
        });

        startTask();
    }

    @Override
    protected void onResumeActivity() {
        // Rereads the auth header and car id on each resume and logs another page-view event.
        init();
    }

    @Override
    protected void onBackPressedActivity() {
        if (mTripsTask != null) {
            mTripsTask.cancel(true);
        }

        finish();
    }

    private void init() {

        mTripsService = new TripsServiceImpl();
        authHeader = Utils.getAuthHeader();
        // The car id defaults to empty; Long.parseLong then throws inside the request, which ends
        // as ERROR with the exception's message.
        mCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.ACTIVITY_PAGE_VIEWED.name(), new Bundle());

        String date = Preferences.getString(UserSessionEnum.REG_ON.name());
        LogUtils.LOGI(TAG, "User registered on " + date);
        DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss.S", date);
    }

    @Override
    public void onListEnd() {

        if (hasMore) {
            // A task that is still pending or running turns the scroll event into a no-op.
            if (mTripsTask == null || mTripsTask.getStatus() == AsyncTask.Status.FINISHED) {
                startTask();
            }
        }

    }

    @Override
    public void onFirstItemVisible(boolean isFirst) {

    }

    private class AsyncTrips extends PelteRiaAsyncTask {

        private String errorMessage = "";
        private List<TripListResponseModelNew> pageTrips;

        @Override

        protected void preExecuteBackgroundTask() {
            // Before the first page the whole content gives way to the progress bar; afterwards
            // only the footer spinner shows and loaded trips stay visible.
            if (isFirstTime) {
                pbLoading.setVisibility(View.VISIBLE);
                lvTrips.setVisibility(View.GONE);
                llHeader.setVisibility(View.GONE);
                evError.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected Object executeBackgroundTask(Object... objects) {

            try {
                toDate = DateUtil.getStringFromDate(new Date(), "yyyy-MM-dd");

                List<TripListResponseModelNew> liTripModels = mTripsService.getTripList(authHeader, Long.parseLong(mCarId), toDate, pageNo, PAGE_SIZE);


                // pageNo advances as soon as the call returns, even on a null result; an exception
                // skips this, so a retry asks for the same page again.
                pageNo++;

                // A null list counts as an error and ends paging.
                if (liTripModels == null) {
                    hasMore = false;
                    return ResponseStatus.ERROR;
                }

                if (liTripModels.size() > 0) {

                    pageTrips = liTripModels;

                    return ResponseStatus.SUCCESS;

                } else {
                    // An empty page ends paging and carries the no-activity text for the
                    // first-load view.
                    hasMore = false;
                    errorMessage = getResources().getString(R.string.no_activity_available);
                    return ResponseStatus.EMPTY;
                }

            } catch (UnauthorizedException e) {
                // Each failure sets errorMessage and falls through to ERROR below; only the
                // first-load error view shows it.
                this.errorMessage = ExceptionUtil.getException(e);
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                // Network errors get a fixed message instead of the exception text.
                this.errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                // Any other exception, including a failed car-id parse, uses its own message,
                // which may be null.
                this.errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }

            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object response) {
            ResponseStatus status = (ResponseStatus) response;

            // Hides whichever loader preExecuteBackgroundTask showed, using the footer reference
            // from before any replacement below.
            if (isFirstTime) {
                if (pbLoading != null) pbLoading.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.GONE);
            }


            if (status == ResponseStatus.SUCCESS) {
                // The list and adapter are created once and reused, so later pages only append and
                // notify.
                if (mLLTrips == null) {
                    mLLTrips = new LinkedList<>();
                }

                mLLTrips.addAll(pageTrips);

                if (mTripAdapter == null) {
                    mTripAdapter = new RevampedTripListAdapter(mContext, mLLTrips);
                }

                evError.setVisibility(View.GONE);
                lvTrips.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.VISIBLE);

                if (isFirstTime) {
                    // The footer is added before setAdapter, the order older Android ListView
                    // versions require; isFirstTime then flips so later results take the footer
                    // paths.
                    lvTrips.addFooterView(footerView);
                    lvTrips.setAdapter(mTripAdapter);
                    isFirstTime = false;
                } else {
                    mTripAdapter.notifyDataSetChanged();
                }
            } else if (ResponseStatus.ERROR == status) {
                // Errors after the first page show nothing beyond hiding the footer spinner; the
                // loaded trips stay.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvTrips.setVisibility(View.GONE);
                    llHeader.setVisibility(View.GONE);
                    evError.setSubtitle(errorMessage);
                }
            } else if (ResponseStatus.EMPTY == status) {
                // No trips on the first load gives a final empty screen with no retry button or
                // subtitle.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvTrips.setVisibility(View.GONE);
                    llHeader.setVisibility(View.GONE);
                    evError.setTitle(errorMessage);
                    evError.setImage(R.drawable.ic_cloud_error);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                } else {
                    // A later empty page swaps footerView for an end-of-list footer whose button
                    // opens the trips home screen; the hidden spinner footer stays in the list.
                    footerView = getLayoutInflater().inflate(R.layout.component_footer_view, null);
                    btnTripList = (TextView) footerView.findViewById(R.id.btnTriplist);
                    btnTripList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, TripsHomeActivity.class);
                            startActivity(intent);
                        }
                    });

                    lvTrips.addFooterView(footerView);
                    footerView.setVisibility(View.VISIBLE);

                    lvTrips.setVisibility(View.VISIBLE);
                    llHeader.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncTrips.class.getName();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trips, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void startTask() {
        // Each call replaces mTripsTask with a new task, which continues from the activity's
        // current pageNo.
        mTripsTask = new AsyncTrips();
        mTripsTask.execute();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_trips);
    }

}
