/*
 * Shows active badges as list rows, each row one BadgeCustomView filled from an
 * ActiveBadgesResponseModel. The base adapter asks for the count, items, ids and views by
 * position. getViewAt reuses a recycled row through the ViewHolder stored in its tag, or inflates
 * and tags a new one, then fills it from the list entry at that position.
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
import com.pelteria.mobility.cariqlib.customviews.badgeview.BadgeCustomView;
import com.pelteria.mobility.cariqlib.enums.BadgeLevels;
import com.pelteria.mobility.cariqlib.enums.Badges;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;

import java.util.ArrayList;

public class ActiveBadgesAdapter extends PelteRiaBaseAdapter {
    /**
     * Held by reference and read on every call, so changes to the caller's list show up on the
     * next redraw; a null list makes getItemCount throw.
     */
    private ArrayList<ActiveBadgesResponseModel> mActivebadgesList;
    private LayoutInflater mLayoutInflater;

    public ActiveBadgesAdapter(Context context, ArrayList<ActiveBadgesResponseModel> activeBadges){
        mActivebadgesList = activeBadges;
        mLayoutInflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    protected int getItemCount() {
        return mActivebadgesList.size();
    }

    @Override
    public Object getItemAt(int pos) {
        return mActivebadgesList.get(pos);
    }

    @Override
    protected View getViewAt(int pos, View view, ViewGroup parent) {

        ViewHolder holder = null;
        // A null view means there is no row to recycle, so a new one is inflated and its holder
        // stored as the tag; later calls that get this view back skip the lookups.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.component_badge_list,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        ActiveBadgesResponseModel badge = mActivebadgesList.get(pos);
        // A null entry hides the badge, so a reused view does not keep showing whichever badge it
        // last held.
        holder.badgeCustomView.setVisibility(badge != null ? View.VISIBLE : View.INVISIBLE);
        if(badge != null){
            // These two lookups turn the stored name and level into enums, which supply the title,
            // the badge picture and the border picture set below.
            Badges badgeType = Badges.getEnum(badge.getBadgeName());
            BadgeLevels level = BadgeLevels.getBadgeLevelPic(badge.getLevel());
            holder.badgeCustomView.setPrimaryText(badgeType.getBadgeName());
            holder.badgeCustomView.setSubText(badge.getDescription());
            holder.badgeCustomView.setBadgeDrawable(badgeType.getBadgePic());
            holder.badgeCustomView.setBadgeBorderDrawable(level.getLevelPic());
            holder.badgeCustomView.setTextColor(Color.BLACK);
            holder.badgeCustomView.setSubTextColor(Color.GRAY);
        }
        return view;
    }

    @Override
    protected long getItemIdAt(int pos) {
        // The position itself is the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return pos;
    }

    static class ViewHolder {
        @BindView(R.id.badgeCustomView)
        BadgeCustomView badgeCustomView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
