/*
 * Lists the user's active badges for a date range and opens a detail screen for a tapped badge.
 * onCreate binds the views, shows the spinner, writes the range label and starts
 * EnlistBadgeDetail, which fetches all badge details off the main thread. When that finishes, it
 * starts BadgesTask with the details list, and BadgesTask fetches the active badges and fills the
 * list or shows an empty state. Both tasks pass results through the badges and
 * badgeDetailsResponseModels fields rather than return values: each field is written in a
 * background step and read in the post-execute step that follows. Tapping a row passes its
 * RewardResponseModel to MyBadgeDetailsActivity under the "BADGE" key.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.listadapters.BadgesListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.BadgeServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.RewardServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.BadgeInterface;
import com.pelteria.mobility.cariqlib.uiinterface.RewardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class MyBadgesActivity extends BaseActivity {

    @BindView(R2.id.lvBadges)
    CustomListView lvBadges;

    @BindView(R2.id.evError)
    ErrorView errorView;

    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R2.id.tvBadgesDate)
    TextView tvBadgesDate;

    /**
     * The auth header is read once in onCreate and handed to both tasks.
     */
    private String basicAuth;
    /**
     * Filled by BadgesTask's background step, then read by its post-execute step and given to the
     * adapter.
     */
    private List<RewardResponseModel> badges;
    /**
     * Filled by EnlistBadgeDetail and handed to BadgesTask, so it holds server data only after the
     * first task finishes.
     */
    private List<BadgeDetailsResponseModel> badgeDetailsResponseModels;
    private BadgesListAdapter badgesListAdapter;
    private RewardInterface rewardInterface;
    private BadgeInterface badgeInterface;

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_badges);
        ButterKnife.bind(this);
        setViewVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        setDate();
        basicAuth = Utils.getAuthHeader();
        badgeInterface = new BadgeServiceImpl();
        rewardInterface = new RewardServiceImpl();
        badges = new ArrayList<>();
        badgeDetailsResponseModels = new ArrayList<>();

        // The details request runs first because BadgesTask receives its list; the active badges
        // request starts only after it completes.
        new MyBadgesActivity.EnlistBadgeDetail(basicAuth).execute();
        lvBadges.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                processOnItemClick(parent, view, position, id);
            }
        });
    }

    private void setDate() {
        // The label is the DateUtil result for offset 7, a hyphen, then the result for offset 0,
        // both in "MMM dd, yyyy" form.
        tvBadgesDate.setText(DateUtil.getLastWeekSaturdayMinusDates(7, "MMM dd, yyyy") + "-" + DateUtil.getLastWeekSaturdayMinusDates(0, "MMM dd, yyyy"));
    }

    private void setViewVisibility(int lvBadgesVisibility, int pbLoadingVisibility, int errorViewVisibility) {
        // Only pbLoading is checked; when it is null, as before binding or after the bindings are
        // cleared, all three updates are skipped.
        if (pbLoading != null) {
            this.lvBadges.setVisibility(lvBadgesVisibility);
            this.pbLoading.setVisibility(pbLoadingVisibility);
            this.errorView.setVisibility(errorViewVisibility);
        }
    }

    private void processOnItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
        // The adapter's items must be RewardResponseModel instances; any other type makes the cast
        // below throw ClassCastException.
        final Object o = parent
                .getItemAtPosition(position);
        startMyBadgesDetailsActivity((RewardResponseModel) o);
    }

    private void startMyBadgesDetailsActivity(RewardResponseModel parameter) {
        Intent intent = new Intent(MyBadgesActivity.this, MyBadgeDetailsActivity.class);
        // The model travels as a Serializable extra, which MyBadgeDetailsActivity reads back under
        // the same key.
        intent.putExtra("BADGE", parameter);
        startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "ACHIEVEMENTS";
    }

    class BadgesTask extends PelteRiaAsyncTask {
        private String basicAuth;
        private List<BadgeDetailsResponseModel> list;

        public BadgesTask(String basicAuth, List<BadgeDetailsResponseModel> list) {
            this.basicAuth = basicAuth;
            this.list = list;
        }

        @Override
        protected String getTaskName() {
            return MyBadgesActivity.BadgesTask.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Object executeBackgroundTask(Object... arg0) throws Exception {
            // The result goes to the outer field, not the return value; the true flag only selects
            // the success branch in post-execute.
            badges = rewardInterface.getActiveBadges(basicAuth);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if ((boolean) result) {
                setViewVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                // The adapter receives the active badges together with the details list that
                // EnlistBadgeDetail handed over.
                badgesListAdapter = new BadgesListAdapter(badges, MyBadgesActivity.this, list);
                if (badgesListAdapter != null) {
                    lvBadges.setAdapter(badgesListAdapter);
                }
                // A null or empty result swaps the list for an empty state without a retry button,
                // after the adapter has already been set.
                if (badges == null || badges.size() <= 0) {
                    errorView.setTitle("No badges earned for this period");
                    errorView.setSubtitle("Keep driving to earn badges");
                    errorView.showRetryButton(false);
                    errorView.setImage(R.drawable.bg_zero_generic);
                    setViewVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                }
            } else {
                setViewVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
            }
        }
    }

    class EnlistBadgeDetail extends PelteRiaAsyncTask {
        private String basicAuth;

        public EnlistBadgeDetail(String basicAuth) {
            this.basicAuth = basicAuth;
        }

        @Override
        protected String getTaskName() {
            return MyBadgesActivity.EnlistBadgeDetail.class.getName();
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Boolean executeBackgroundTask(Object... arg0) throws Exception {
            // Stored in the outer field so postExecuteBackgroundTask can pass it on to BadgesTask.
            badgeDetailsResponseModels = badgeInterface.getAllBadgeDetails(basicAuth);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if ((boolean) result) {
                // The second request is chained here so it starts only once the details are
                // loaded.
                new MyBadgesActivity.BadgesTask(basicAuth, badgeDetailsResponseModels).execute();
            } else {
                // On this branch only a log line is written, so the spinner shown in onCreate
                // stays visible.
                Log.e("MyBadgesActivity", "postExecuteBackgroundTask: Problem while enlisting badges");
            }
        }
    }
}
