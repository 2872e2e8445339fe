/*
 * Supplies grid cells for reward badges, one per RewardResponseModel. Each cell shows the badge's
 * image and name and a share icon. The constructor casts the context to OnBadgeItemClickListener,
 * and a tap on a cell's share icon passes that cell's model to it. getView resets a reused cell
 * before filling it through setData, so an exception while filling leaves the cell blank instead
 * of showing the previous badge.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.ui.helper.OnBadgeItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BadgesGridAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<RewardResponseModel> badges;
    private OnBadgeItemClickListener badgeItemClickListener;

    public BadgesGridAdapter(List<RewardResponseModel> badges,
                             Context context, List<RewardDefinitionJSON> rewardDefinitionJSON) {
        this.badges = badges;
        this.context = context;
        // The context must implement OnBadgeItemClickListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        badgeItemClickListener = (OnBadgeItemClickListener) context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return badges.size();
    }

    @Override
    public Object getItem(int position) {
        return badges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // A new cell is inflated only when none is offered for reuse. Its holder is kept in
            // the tag for later calls.
            convertView = mLayoutInflater.inflate(R.layout.item_grid_badges, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The pending image load for this reused view is cancelled first, so a slow load for an
        // earlier badge cannot land in this cell. The image, name and share listener are then
        // cleared.
        Picasso.with(context).cancelRequest(viewHolder.ivBadgeGrid);
        viewHolder.ivBadgeGrid.setImageDrawable(null);
        viewHolder.tvBadgeName.setText(null);
        viewHolder.ivBadgeShare.setOnClickListener(null);
        // Any exception, such as a null definition reaching setData, is printed, and the cell is
        // returned in its cleared state.
        try {
            RewardDefinitionJSON rewardDefinitionJSON = badges.get(position).getRewardDefinitionJSON();

            setData(viewHolder, rewardDefinitionJSON, badges.get(position));
            // This runs only when setData returned normally. It marks the definition held by this
            // badge's model on each draw.
            rewardDefinitionJSON.setActive(true);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return convertView;
    }

    /**
     * Loads the definition's image into the cell, sets its name, and installs a share listener
     * that captures this cell's model. The parameter is final so the anonymous listener can use
     * it.
     */
    private void setData(ViewHolder viewHolder, RewardDefinitionJSON rewardDefinitionJSON, final RewardResponseModel responseModel) {

        Picasso.with(context).load(rewardDefinitionJSON.getImageUrl()).into(viewHolder.ivBadgeGrid);
        viewHolder.tvBadgeName.setText(rewardDefinitionJSON.getName());
        viewHolder.ivBadgeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                badgeItemClickListener.onShareButtonClick(responseModel);
            }
        });
    }

    static class ViewHolder {

        @BindView(R2.id.ivBadgeGrid)
        ImageView ivBadgeGrid;
        @BindView(R2.id.tvBadgeName)
        TextView tvBadgeName;
        @BindView(R2.id.ivBadgeShare)
        ImageView ivBadgeShare;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
