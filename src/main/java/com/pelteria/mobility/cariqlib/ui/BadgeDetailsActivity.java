/*
 * Shows the entries behind one badge as a list that grows page by page while the user scrolls. The
 * badge arrives as an ActiveBadgesResponseModel event from the badge list screen;
 * onEventMainThread stores it, draws the header image and starts the first PagingTask. Each
 * PagingTask fetches page currentPageNo in the background. On the main thread it appends that
 * page's rows to detailBadgesResponseList, which the adapter shares. onListEnd starts the next
 * page when the list is scrolled to its end, and only while no other page task is running.
 * isFirstTime chooses between the full-screen spinner and error view on the first load and the
 * list footer on later pages.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.listadapters.DetailBadgesAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DetailBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.BadgeServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.BadgeInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class BadgeDetailsActivity extends BaseActivity implements OnListEndListener {

    @BindView(R2.id.evError)
    ErrorView evError;

    @BindView(R2.id.lvLog)
    CustomListView lvDetailBadges;

    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R2.id.badgeCircleView)
    CircleImageView badgeCircleView;

    @BindView(R2.id.tvBadgeName)
    TextView tvBadgeName;

    @BindView(R2.id.tvBadgeDesc)
    TextView tvBadgeDesc;

    private String authHeader;
    private BadgeInterface mService;
    private DetailBadgesAdapter mDetailBadgesAdapter;
    /**
     * Shared with mDetailBadgesAdapter. It is created in the background, but rows are added only
     * in onPostExecute on the main thread, so the adapter never sees it change off that thread.
     */
    private ArrayList<DetailBadgesResponseModel> detailBadgesResponseList;
    private View footerView;
    /**
     * 1-based number of the next page to request. It advances only after a page that returned
     * rows, so a failed or empty fetch retries the same page.
     */
    private int currentPageNo = 1;
    /**
     * Starts at 1 so the first list-end check can pass before any response. It is replaced by the
     * server's total page count while isFirstTime holds.
     */
    private int maxPageCount = 1;
    /**
     * Stays null until the badge event arrives. PagingTask reads its type, range and name, so no
     * task should start before onEventMainThread sets it.
     */
    private ActiveBadgesResponseModel responseModel;
    private PagingTask mPagingTask;
    /**
     * Becomes false only after a successful load. A first load that failed and is retried still
     * uses the full-screen spinner and error view, and still rereads the page count.
     */
    private boolean isFirstTime = true;

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_badges_detail);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_detail_badges);

        // Asks for sticky event delivery, which matches the postSticky in BadgesActivity that runs
        // before this activity is started.
        setEventType(EventBusEventType.STICKY);

        mService = new BadgeServiceImpl();
        lvDetailBadges.setScrollListener(this);

        // Inflated with no parent and kept hidden. It is attached to the list only on the first
        // successful load and shown only while a later page loads.
        footerView = getLayoutInflater().inflate(R.layout.component_progressbar, null);
        footerView.setVisibility(View.GONE);

        // The header stays hidden until a successful load shows the image and name.
        badgeCircleView.setVisibility(View.GONE);
        tvBadgeDesc.setVisibility(View.GONE);
        tvBadgeName.setVisibility(View.GONE);

        authHeader = Utils.getAuthHeader();
        evError.setVisibility(View.GONE);
        // Retry reruns the page that failed, because currentPageNo was not advanced.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        // cancel(true) may interrupt the background call, and AsyncTask then skips onPostExecute,
        // so no views are touched after finish.
        if(mPagingTask != null)
            mPagingTask.cancel(true);

        finish();
    }

    @Override
    public void onFirstItemVisible(boolean visibility) {

    }

    @Override
    public void onListEnd() {
        // Requests stop once currentPageNo passes maxPageCount. For example, with maxPageCount 3
        // no request is made after currentPageNo becomes 4.
        if (currentPageNo <= maxPageCount) {
            // Starts a new page only when no task exists or the last one has finished. Repeated
            // list-end callbacks during a fetch therefore cannot request the same page twice.
            if (mPagingTask == null || mPagingTask.getStatus() == AsyncTask.Status.FINISHED) {
                mPagingTask = new PagingTask();
                mPagingTask.execute();
            }
        }
    }

    /**
     * Loads one page of badge entries. Results pass from doInBackground to onPostExecute through
     * pageRows and errorMessage, and the outer fields carry the paging state.
     */
    private class PagingTask extends AsyncTask<Void, Void, ResponseStatus> {
        private String errorMessage = "";
        private ArrayList<DetailBadgesResponseModel> pageRows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The first load swaps the whole screen for the spinner. Later loads only show the
            // footer spinner under the rows already visible.
            if (isFirstTime) {
                pbLoading.setVisibility(View.VISIBLE);
                lvDetailBadges.setVisibility(View.GONE);
                evError.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected ResponseStatus doInBackground(Void... params) {

            try {
                // Requests page currentPageNo with 10 rows, filtered by the badge's type and
                // range.
                PaginationResponseModel<DetailBadgesResponseModel> resp = mService.getDetailBadges(authHeader, responseModel.getType(), responseModel.getBadgeRange(), currentPageNo, 10);

                if (resp != null) {
                    // For example, a first response with 3 total pages and 10 rows sets
                    // maxPageCount to 3 and currentPageNo to 2, and the list shows 10 rows.
                    if (isFirstTime) {
                        maxPageCount = resp.getTotalPages();
                    }
                    ArrayList<DetailBadgesResponseModel> rows = (ArrayList<DetailBadgesResponseModel>) resp.getRows();
                    if (rows != null && rows.size() > 0) {
                        if (detailBadgesResponseList == null) {
                            detailBadgesResponseList = new ArrayList<>();
                        }
                        // The rows are held here rather than added to the shared list, so the list
                        // is only modified on the main thread in onPostExecute.
                        pageRows = rows;
                        // The adapter is built once, around the shared list, so rows added later
                        // show after notifyDataSetChanged.
                        if (mDetailBadgesAdapter == null) {
                            if (detailBadgesResponseList != null) {
                                mDetailBadgesAdapter = new DetailBadgesAdapter(mContext, detailBadgesResponseList);
                            }
                        }
                    } else {
                        // A page with no rows stops here without advancing currentPageNo.
                        errorMessage = "No Logs available";
                        return ResponseStatus.EMPTY;
                    }
                    currentPageNo++;
                }
                // A null response also lands here, with pageRows unset and the page number
                // unchanged.
                return ResponseStatus.SUCCESS;
            } catch (UnauthorizedException unauthorizedException) {
                errorMessage = ExceptionUtil.getException(unauthorizedException);
                LogUtility.NoteLog(unauthorizedException);
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(retrofitError);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }

            return ResponseStatus.ERROR;
        }

        @Override
        protected void onPostExecute(ResponseStatus status) {
            super.onPostExecute(status);

            // Hides whichever progress indicator onPreExecute showed for this load.
            if (isFirstTime) {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.GONE);
            }

            if (ResponseStatus.SUCCESS == status) {

                evError.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
                badgeCircleView.setVisibility(View.VISIBLE);
                lvDetailBadges.setVisibility(View.VISIBLE);
                tvBadgeName.setVisibility(View.VISIBLE);
                tvBadgeName.setText(responseModel.getBadgeName());

                if (pageRows != null) {
                    detailBadgesResponseList.addAll(pageRows);
                }

                // The footer is added before setAdapter, which ListView needs on older platform
                // versions. Later pages only notify the adapter, which already holds the shared
                // list.
                if (isFirstTime) {
                    lvDetailBadges.addFooterView(footerView);
                    lvDetailBadges.setAdapter(mDetailBadgesAdapter);
                    isFirstTime = false;
                } else {
                    mDetailBadgesAdapter.notifyDataSetChanged();
                }

            } else if (ResponseStatus.ERROR == status) {
                // Errors and empty pages after the first load change nothing visible except hiding
                // the footer, so rows already shown stay on screen.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    badgeCircleView.setVisibility(View.GONE);
                    lvDetailBadges.setVisibility(View.GONE);
                    evError.setSubtitle(errorMessage);
                }
            } else if (ResponseStatus.EMPTY == status) {
                // An empty first page shows a fixed message with no retry button and no subtitle,
                // unlike the error case.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    badgeCircleView.setVisibility(View.GONE);
                    lvDetailBadges.setVisibility(View.GONE);
                    evError.setTitle(errorMessage);
                    evError.setImage(R.drawable.ic_cloud);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                }
            }
        }
    }

    /**
     * Matches the badge name case-insensitively against a fixed set of names. Each listed name
     * loads the same drawable into the header, and any other name leaves the image unset.
     */
    private void setUpBadgeHeader() {
        if (responseModel != null) {
            Picasso picasso = Picasso.with(mContext);
            if (responseModel.getBadgeName().equalsIgnoreCase("Mile muncher")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("night owl")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("car lover general")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("car lover servicing")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("chronos")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("endurance driver")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("newbie")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("rookie")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("veteran")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            } else if (responseModel.getBadgeName().equalsIgnoreCase("trip king")) {
                picasso.load(R.drawable.ic_badge_activity).into(badgeCircleView);
            }
        }
    }

    /**
     * Unlike onListEnd, this starts a task without checking whether one is still running.
     */
    private void startTask() {
        mPagingTask = new PagingTask();
        mPagingTask.execute();
    }


    /**
     * Receives the badge selected on the list screen, on the main thread. Header setup runs before
     * the first fetch.
     */
    public void onEventMainThread(ActiveBadgesResponseModel activeBadgesResponseModel) {
        responseModel = activeBadgesResponseModel;
        setUpBadgeHeader();
        startTask();
    }
}
