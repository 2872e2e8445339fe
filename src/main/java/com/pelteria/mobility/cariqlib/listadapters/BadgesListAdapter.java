/*
 * Supplies badge rows through PelteRiaBaseAdapter's hooks, one per RewardResponseModel, using each
 * reward's definition for the content. A row shows the badge name, a description shortened to at
 * most 50 characters, and the badge image. A row view and its ViewHolder are reused through the
 * view tag, and every reused row is cleared before it is filled.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BadgesListAdapter extends PelteRiaBaseAdapter {

    private Context context;

    private LayoutInflater mLayoutInflater;

    /**
     * Holds the rewardList argument, which every count, item and row is read from.
     */
    private List<RewardResponseModel> badges;




    /**
     * The field badges is set from rewardList, not from the List<BadgeDetailsResponseModel>
     * parameter that is also named badges.
     */
    public BadgesListAdapter(
                             List<RewardResponseModel> rewardList,
                             Context context, List<BadgeDetailsResponseModel> badges) {
        this.badges = rewardList;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    protected int getItemCount() {
        return badges.size();
    }

    @Override
    public Object getItemAt(int pos) {
        return badges.get(pos);
    }

    @Override
    protected long getItemIdAt(int position) {
        // Ids are positions, so they do not follow an item if the list changes.
        return position;
    }


    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_badges, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Cancelling the pending load stops an earlier badge's image from arriving in this reused
        // row. The texts are cleared so a failure below leaves the row blank.
        Picasso.with(context).cancelRequest(viewHolder.ivBadgeIcon);
        viewHolder.ivBadgeIcon.setImageDrawable(null);
        viewHolder.badgeName.setText(null);
        viewHolder.badgeDescription.setText(null);
        // Any exception, such as a null definition, is printed and the row is returned cleared.
        try {
            RewardDefinitionJSON definitionJSON = badges.get(position).getRewardDefinitionJSON();
            viewHolder.badgeName.setText(definitionJSON.getName());
            // abbreviate leaves text of up to 50 characters as it is. Longer text becomes its
            // first 47 characters plus "...": a 60-character description shows as 47 characters
            // and the ellipsis, 50 in all.
            viewHolder.badgeDescription.setText(StringUtils.abbreviate(definitionJSON.getDescription(), 50));
            Picasso.with(context).load(definitionJSON.getImageUrl()).into(viewHolder.ivBadgeIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R2.id.badgeName)
        TextView badgeName;
        @BindView(R2.id.badgeDescription)
        TextView badgeDescription;
        @BindView(R2.id.ivBadgeIcon)
        ImageView ivBadgeIcon;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
