/*
 * Shows a leaderboard of RewardResponseModel entries in a RecyclerView, optionally followed by a
 * placeholder row and the current user's own entry. With n list entries and the footer on,
 * getItemCount reports n + 2. Positions 0..n-1 are list rows, position n is a placeholder (view
 * type 2) and position n + 1 shows rewardResponseModel. getItemViewType picks the layout and
 * onCreateViewHolder inflates it. onBindViewHolder fills in rank, name and photo, wires the click
 * to the listener, and highlights the row whose rank matches that of rewardResponseModel.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserJSON;
import com.pelteria.mobility.cariqlib.ui.fragments.LeaderboardFragment;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RewardResponseModel} and makes a call to the
 * specified {@link LeaderboardFragment.OnListFragmentInteractionListener}.
 */
public class LeaderboardFragmentRecyclerViewAdapter extends RecyclerView.Adapter<LeaderboardFragmentRecyclerViewAdapter.ViewHolder> {

    private final List<RewardResponseModel> mValues;
    private final LeaderboardFragment.OnListFragmentInteractionListener mListener;
    /**
     * When true, two extra rows follow the list, as counted in getItemCount.
     */
    private boolean shouldDisplayUserInFooter = false;
    /**
     * The current user's entry: it is shown in the footer row and compared in every bind to decide
     * which row is highlighted.
     */
    private RewardResponseModel rewardResponseModel;

    public LeaderboardFragmentRecyclerViewAdapter(List<RewardResponseModel> items,
                                                  LeaderboardFragment.OnListFragmentInteractionListener listener,
                                                  boolean displayUserInFooter, RewardResponseModel rewardResponseModel) {
        mValues = items;
        String sizeMessage = "LeaderboardFragmentRecyclerViewAdapter: size of list " + mValues.size();
        String footerMessage = "LeaderboardFragmentRecyclerViewAdapter: shouldDisplayUserInFooter : " + displayUserInFooter;
        mListener = listener;
        shouldDisplayUserInFooter = displayUserInFooter;
        this.rewardResponseModel = rewardResponseModel;
    }

    @Override
    public LeaderboardFragmentRecyclerViewAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // A bare View is the fallback for any other view type or for a failed inflation; its
        // holder then finds none of the row's child views.
        View view = new View(parent.getContext());
        try {
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_leaderboardeconomyscorefragment, parent, false);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_leaderboard_placeholder, parent, false);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return new ViewHolder(view);
    }

    @Override

    public int getItemViewType(int position) {
        //Variable to decide which view to be used by position item
        int viewType = -1;
        // With n = 3 and the footer on, positions 0-2 get type 1 from the size check, position 3
        // becomes type 2 through shouldPlaceHolderVisible, and position 4 keeps the 1 set by the
        // footer flag.
        if (shouldDisplayUserInFooter)
            viewType = 1;
        if (position <= mValues.size()) {
            viewType = 1;
        }
        if (position == mValues.size() + 2)
            viewType = 1;
        if (shouldPlaceHolderVisible(position))
            viewType = 2;
        String message = "getItemViewType: for position : " + position + " view type is : " + viewType;
        return viewType;
    }

    /**
     * Position n is the placeholder slot; n + 1 is explicitly not a placeholder, because it is the
     * user's footer row.
     */
    private boolean shouldPlaceHolderVisible(int position) {
        if (position == mValues.size()) {
            return true;
        } else if (position == mValues.size() + 1) {
            return false;
        } else if (position == mValues.size() + 2) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        try {
            String positionMessage = "onBindViewHolder: setting position : " + position;

            // Placeholder rows are left as inflated, so none of the holder's row fields are
            // touched for them.
            if (shouldPlaceHolderVisible(position)) {
                String returnMessage = "onBindViewHolder: returning from view : " + position;
                return;
            }

            // Position n has already returned above, so this branch sees only list rows 0..n-1,
            // and anything past n is the footer row.
            if (position <= mValues.size())
                holder.mItem = mValues.get(position);
            else if (position > mValues.size()) {
                holder.mItem = rewardResponseModel;
            }

            // The listener, background and texts are reset first because the holder may be
            // recycled from another row; a failure further down would otherwise leave that row's
            // values on screen.
            holder.mView.setOnClickListener(null);
            holder.mView.setBackgroundColor(Color.WHITE);
            holder.tvUserName.setText("");
            holder.tvScore.setText("");

            UserJSON userJSON = holder.mItem.getUserJSON();
            holder.ivProfilePic.setImageResource(R.drawable.ic_leaderboard_default_car);
            // The tint is applied to the placeholder before Picasso runs, so a loaded photo
            // is never tinted.
            holder.ivProfilePic.getDrawable().setColorFilter(Color.parseColor(Utils.getRandomColorForAppTheme()), PorterDuff.Mode.SRC_ATOP);
            RequestCreator creator = Picasso.with(holder.ivProfilePic.getContext()).load(userJSON.getImageName());
            // The tinted default drawable also serves as Picasso's placeholder, so it stays
            // visible while the photo loads.
            creator.placeholder(holder.ivProfilePic.getDrawable());
            creator.into(holder.ivProfilePic);
            holder.tvUserName.setText((userJSON.getFirstName() + " " + userJSON.getLastName()));
            // The rank is zero-padded to two digits, so 7 shows as 07 while 123 stays 123.
            holder.tvScore.setText(String.format("%02d", holder.mItem.getRank()));
            // The listener reads holder.mItem at click time, so it reports whatever entry the
            // holder was last bound to.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Notify the listener that an item has been selected.
                        mListener.onListFragmentInteraction(holder.mItem);
                    }
                }
            });

            String rankMessage = "onBindViewHolder: mItem.getRank() " + holder.mItem.getRank().intValue() + ", " +
                    "rewardResponseModel.getRank()" +
                    rewardResponseModel.getRank().intValue();
            // The row whose rank equals the user's rank is tinted light yellow; with the footer
            // on, this includes the footer row itself.
            if (holder.mItem.getRank().intValue() == rewardResponseModel.getRank().intValue()) {
                holder.mView.setBackgroundColor(Color.parseColor("#FFFFE0"));
            } else
                holder.mView.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever had been set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (!shouldDisplayUserInFooter) {
            String message = "getItemCount: itemCount : " + mValues.size();
            return mValues.size();
        }

        int itemCount = mValues.size() + 2;
        String message = "getItemCount: itemCount : " + itemCount;
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an entry that moves.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView ivProfilePic;
        public final TextView tvUserName;
        public final TextView tvScore;
        /**
         * Set on every bind and read by the click listener.
         */
        public RewardResponseModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivProfilePic = (ImageView) view.findViewById(R.id.ivProfilePic);
            tvUserName = (TextView) view.findViewById(R.id.tvUserName);
            tvScore = (TextView) view.findViewById(R.id.tvScore);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvUserName.getText() + "'";
        }
    }
}
