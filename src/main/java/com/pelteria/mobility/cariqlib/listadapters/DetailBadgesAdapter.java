/*
 * Supplies rows for a list of badge details, one per response model, through the base adapter's
 * count, item and view hooks. Each row view is inflated once and tagged with a holder that caches
 * its badge view, and later calls reuse it through the convert view. Binding maps the model's
 * badge name and level to enum entries that supply the title, badge image and level border.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.badgeview.BadgeCustomView;
import com.pelteria.mobility.cariqlib.enums.BadgeLevels;
import com.pelteria.mobility.cariqlib.enums.Badges;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DetailBadgesResponseModel;

import java.util.ArrayList;

public class DetailBadgesAdapter extends PelteRiaBaseAdapter {


    /**
     * Caches the row's badge view so that reused rows skip the lookup; ButterKnife fills the field
     * from the row view in the constructor.
     */
    static class ViewHolder {
        @BindView(R2.id.detailBadgeView)
        BadgeCustomView detailBadgeView;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private LayoutInflater mLayoutInflater;
    private ArrayList<DetailBadgesResponseModel> mDetailBadgesList;

    public DetailBadgesAdapter(Context context, ArrayList<DetailBadgesResponseModel> detailBadgesArrayList) {
        mDetailBadgesList = detailBadgesArrayList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return mDetailBadgesList.size();
    }

    @Override
    public Object getItemAt(int position) {
        return mDetailBadgesList.get(position);
    }

    @Override
    protected long getItemIdAt(int position) {
        // Ids are just positions, so they stay stable only while the list order does not change.
        return position;
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder = null;

        // A null convert view means no row is available to reuse, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the tag set at first inflation is read back.
        if (v == null) {
            v = mLayoutInflater.inflate(R.layout.component_detail_badges, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        DetailBadgesResponseModel detailBadge = mDetailBadgesList.get(position);
        // A null entry leaves a reused row showing whatever it displayed last.
        if (detailBadge != null) {
            Badges badge = Badges.getEnum(detailBadge.getBadgeName());
            BadgeLevels level = BadgeLevels.getBadgeLevelPic(detailBadge.getLevel());
            holder.detailBadgeView.setPrimaryText(badge.getBadgeName());
            holder.detailBadgeView.setSubText(detailBadge.getDescription());
            holder.detailBadgeView.setBadgeDrawable(badge.getBadgePic());
            holder.detailBadgeView.setBadgeBorderDrawable(level.getLevelPic());
            holder.detailBadgeView.setTextColor(Color.BLACK);
            holder.detailBadgeView.setSubTextColor(Color.GRAY);
        }


        return v;
    }
}
