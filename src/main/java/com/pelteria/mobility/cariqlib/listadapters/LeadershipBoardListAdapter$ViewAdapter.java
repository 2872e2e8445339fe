/*
 * Holds the user name, car name and circular profile picture views of a leaderboard row. The
 * constructor only passes the row view to RecyclerView.ViewHolder, so the annotated fields are
 * filled only when a binder such as LeadershipBoardListAdapter$ViewAdapter_ViewBinding runs on the
 * holder.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class LeadershipBoardListAdapter$ViewAdapter extends RecyclerView.ViewHolder {
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.ivUserProfilePic)
    CircleImageView ivUserProfilePic;

    protected LeadershipBoardListAdapter$ViewAdapter(View itemView) {

        super(itemView);
    }
}
