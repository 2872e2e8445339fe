/*
 * Lists the user's active badges and opens the details screen for the one tapped. onCreate starts
 * GetActiveBadgesTask, which fetches every badge in the background, builds the adapter there, and
 * then shows the list, an error or an empty message on the main thread. A tap posts the chosen
 * badge as a sticky event and starts BadgeDetailsActivity, which picks it up from the event bus
 * instead of from the intent.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.listadapters.ActiveBadgesAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.BadgeServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.BadgeInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class BadgesActivity extends BaseActivity {

    @BindView(R2.id.evError)
    ErrorView evError;

    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R2.id.lvBadges)
    ListView lvBadges;

    private BadgeInterface mService;
    private ActiveBadgesAdapter mActiveBadgesAdapter;
    private String authHeader;
    /**
     * Holds the running fetch so a back press can cancel it.
     */
    GetActiveBadgesTask mGetActiveBadgesTask;

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_badges);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_badges);

        mService = new BadgeServiceImpl();
        authHeader = Utils.getAuthHeader();
        // The fetch starts as the screen is created; there is no paging and no reload on resume.
        mGetActiveBadgesTask = new GetActiveBadgesTask();
        mGetActiveBadgesTask.execute();

        lvBadges.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tapped badge is posted sticky before the activity starts, so the details
                // screen still receives it when it subscribes later.
                ActiveBadgesResponseModel badgesResponseModel = (ActiveBadgesResponseModel) parent.getItemAtPosition(pos);
                if(badgesResponseModel != null){
                    EventBus.getDefault().postSticky(badgesResponseModel);
                    Intent intent = new Intent();
                    intent.setClass(mContext, BadgeDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        // cancel(true) may interrupt the fetch, and a cancelled task does not run onPostExecute.
        if(mGetActiveBadgesTask != null)
            mGetActiveBadgesTask.cancel(true);

        finish();
    }

    /**
     * Fetches all active badges at once. On success it leaves a ready adapter in
     * mActiveBadgesAdapter for onPostExecute to attach.
     */
    private class GetActiveBadgesTask extends AsyncTask<Void,Void,ResponseStatus> {
        private String errorMessage = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvBadges.setVisibility(View.GONE);
        }

        @Override
        protected ResponseStatus doInBackground(Void... params) {

            try {
                List<ActiveBadgesResponseModel> resp = mService.getActiveBadges(authHeader);
                // Copying the response into an ArrayList lets the emptiness check and the adapter
                // use one list. A null response throws here and falls to the generic catch, giving
                // ERROR.
                ArrayList<ActiveBadgesResponseModel> responseList = new ArrayList<>(resp);
                if (responseList.isEmpty()) {
                    return ResponseStatus.EMPTY;
                }
                // The adapter is created off the main thread but attached only in onPostExecute.
                mActiveBadgesAdapter = new ActiveBadgesAdapter(mContext, responseList);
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
            // The spinner is hidden for every outcome before the result picks which view to show.
            pbLoading.setVisibility(View.GONE);
            if (ResponseStatus.SUCCESS == status) {

                evError.setVisibility(View.GONE);
                lvBadges.setVisibility(View.VISIBLE);
                lvBadges.setAdapter(mActiveBadgesAdapter);
                mActiveBadgesAdapter.notifyDataSetChanged();

            } else if (ResponseStatus.ERROR == status) {
                    evError.setVisibility(View.VISIBLE);
                    lvBadges.setVisibility(View.GONE);
                    evError.setSubtitle(errorMessage);
            } else if (ResponseStatus.EMPTY == status) {
                    evError.setVisibility(View.VISIBLE);
                    lvBadges.setVisibility(View.GONE);
                    evError.setTitle("You have no active badges.");
                    evError.setImage(R.drawable.ic_cloud);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
            }
        }
    }

}
