/*
 * Shows a weekly leaderboard for one reward type in a RecyclerView. onCreate reads the reward
 * definition from the arguments. onCreateView builds the views and shows the progress bar, then
 * starts two requests in sequence: first the ranked list, then, only after the list succeeds, the
 * active user's own rank. The rank callback posts updateUI to the UI thread, and updateUI uses the
 * list stored by the first request. Any failure switches the screen to the error view.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.listadapters.LeaderboardFragmentRecyclerViewAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.RewardServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.RewardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class LeaderboardFragment extends BaseFragmentv4 {
    // Argument key under which the reward definition is stored
    private static final String ARG_REWARD = "column-count";
    /**
     * Values of 1 or less give a vertical list; larger values give a grid with that many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private RewardDefinitionJSON reward;
    /**
     * The number of leaderboard entries to request; onCreate overwrites it with the reward's own
     * count.
     */
    private Integer count=200;
    private LeaderboardFragmentRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private Object basicAuth;
    private RewardInterface rewardInterface;
    /**
     * Filled by the list request's callback and read later by updateUI, so the rank request must
     * not start before it is set.
     */
    private List<RewardResponseModel> rewards;
    private ErrorView evError;
    private ProgressBar pbLoading;
    private TextView tvLeaderboardHeader;

    public LeaderboardFragment() {
    }

    /**
     * Wraps the reward definition in a Bundle under ARG_REWARD so that onCreate can read it back
     * when the fragment is recreated.
     */
    @SuppressWarnings("unused")
    public static LeaderboardFragment newInstance(RewardDefinitionJSON rewardType) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REWARD, rewardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            reward = (RewardDefinitionJSON) getArguments().getSerializable(ARG_REWARD);
        }

        // Assumes the arguments held a reward; the count, the type used by both requests, and the
        // out-of-range test all depend on it.
        count=  reward.getRewardsCount();
        basicAuth = Utils.getAuthHeader();
        rewards = new ArrayList<>();
        rewardInterface = new RewardServiceImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_leaderboardeconomyscorefragment_list;
    }

    @Override
    protected void onCreateView(View view) {
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.list);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));;
        evError = view.findViewById(R.id.evError);
        pbLoading = view.findViewById(R.id.pbLoading);
        tvLeaderboardHeader = view.findViewById(R.id.tvLeaderboardHeader);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // The header becomes the localized prefix, then the date from DateUtil for offset 7, a
        // hyphen, and the date for offset 0, both formatted as "MMM dd, yyyy".
        String headerText = getString(R.string.leaderboard_for);
        headerText = headerText + " "+ DateUtil.getLastWeekSaturdayMinusDates(7 , "MMM dd, yyyy");
        headerText = headerText + "-"+ DateUtil.getLastWeekSaturdayMinusDates(0 , "MMM dd, yyyy");
        tvLeaderboardHeader.setText(headerText);

        // Only the progress bar is visible until one of the callbacks changes the state.
        setVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);

        getLeaderBoards();
    }

    /**
     * Takes View visibility constants in a fixed order: list, progress bar, error view.
     */
    public void setVisibility(int recyclerViewVisibility, int progressBarVisibility, int errorViewVisibility) {
        recyclerView.setVisibility(recyclerViewVisibility);
        pbLoading.setVisibility(progressBarVisibility);
        evError.setVisibility(errorViewVisibility);
    }

    /**
     * The first step of the chain; getLeaderBoardRank runs from this request's success callback,
     * not here.
     */
    private void getLeaderBoards() {
        ArrayList<CarIQAPI> carIQAPIList = new ArrayList<>();
        carIQAPIList.add(getLeaderBoardByType(reward.getType(), count));

        executeAPI(carIQAPIList);
    }

    private CarIQAPI getLeaderBoardByType(final String type, final Integer count) {
        // The service method name and its arguments (auth header, type, count) are passed to
        // APIDefinition, and CarIQAPI runs it with CacheStorage.
        APIDefinition apiDefinition = new APIDefinition(rewardInterface, "getLeaderboardByType", basicAuth, type, count);
        CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                // Stores the raw response as the list, then starts the rank request without
                // switching threads, because only UI changes need the UI thread.
                rewards = (List<RewardResponseModel>)response;
                getLeaderBoardRank();
            }

            @Override
            public void onFailure(Exception exception) {
                // UI changes from this callback are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                    }
                });
            }
        }, true, CacheStorage.getInstance());
        return carIQAPI;
    }



    /**
     * The second step; it is called only after the list has been stored in rewards.
     */
    public void getLeaderBoardRank() {
        ArrayList<CarIQAPI> carIQAPIList = new ArrayList<>();
        carIQAPIList.add(getLeaderBoardRank(reward.getType()));
        executeAPI(carIQAPIList);
    }

    private CarIQAPI getLeaderBoardRank(final String type) {
        APIDefinition apiDefinition = new APIDefinition(rewardInterface, "getLeaderboardRankByType", basicAuth, type);
        CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                final RewardResponseModel rewardModel = (RewardResponseModel) response;
                // Hands the user's rank model to updateUI on the UI thread, where the views can be
                // touched.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(rewardModel);
                    }
                });
            }

            @Override
            public void onFailure(Exception exception) {
                showSnackBar("Something went wrong!", null, null);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                    }
                });
            }
        }, true, CacheStorage.getInstance());
        return carIQAPI;
    }

    private void updateUI(RewardResponseModel rewardModel) {
        if (this.rewards != null && this.rewards.size() > 0) {
            setVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            // If the user's rank is beyond the requested count, the adapter is told so; for
            // example, rank 250 with a count of 200 gives true.
            boolean isActiveUserOutofRange = rewardModel.getRank() > count;
            for (int i = 0;i < this.rewards.size(); i++) {
                RewardResponseModel rewardResponseModel = this.rewards.get(i);
                // Each entry gets a random theme color and the same fixed active-user color before
                // the adapter is built.
                rewardResponseModel.setImageBackgroundColor(Utils.getRandomColorForAppTheme());
                rewardResponseModel.setActiveUserColor("#0070b8");
            }
            adapter = new LeaderboardFragmentRecyclerViewAdapter(this.rewards, mListener, isActiveUserOutofRange, rewardModel);
            recyclerView.setAdapter(adapter);
        } else {
            setVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, and attaching to any other context throws
        // a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so that the fragment holds no reference to the host after it
        // detaches.
        mListener = null;
    }

    /**
     * Implemented by the host activity, which the adapter receives through mListener.
     */
    public interface OnListFragmentInteractionListener {

        void onListFragmentInteraction(RewardResponseModel item);
    }

}
