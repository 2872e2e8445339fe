/*
 * Builds dashboard menu rows from a list of FleetIQNavigationMenuItems, each row showing the
 * item's name and icon. The adapter implements PelteRiaBaseAdapter's count, item, view and id
 * methods, with the position as the id. Rows are reused through a ButterKnife holder kept in the
 * view's tag.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.enums.FleetIQNavigationMenuItems;

import java.util.ArrayList;

public class FleetDashboardMenuAdapter extends PelteRiaBaseAdapter {

    /**
     * Kept by reference from the constructor, with no copy.
     */
    private ArrayList<FleetIQNavigationMenuItems> menuList;
    private LayoutInflater mLayoutInflater;

    public FleetDashboardMenuAdapter(Context context, ArrayList<FleetIQNavigationMenuItems> menuList) {
        this.menuList = menuList;
        // The context is used only to get the inflater and is not kept.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return menuList.size();
    }

    @Override
    public Object getItemAt(int position) {
        return menuList.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated without a parent. The holder is tagged on the view so a recycled row skips
            // the lookups.
            convertView = mLayoutInflater.inflate(R.layout.component_menu_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FleetIQNavigationMenuItems menuItem = menuList.get(position);
        // A null menu entry leaves every view in the row untouched.
        if (menuItem != null) {
            viewHolder.tvLabel.setText(menuItem.getItemName());
            // getItemPic must give a drawable resource id, because setImageResource expects one.
            viewHolder.ivIcon.setImageResource(menuItem.getItemPic());
        }
        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // The position doubles as the id, so ids shift when the menu list changes order.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.tvLabel)
        PelteRiaTextView tvLabel;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
