/*
 * Supplies dashboard menu rows from a list of CQConfigurator.NavigationMenuItems, through the
 * count, item, view and id hooks of PelteRiaBaseAdapter. Each row is inflated from
 * component_menu_item once and reused through a ViewHolder kept in its tag. getViewAt writes the
 * item's name into the label and sets its picture resource on the icon.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

import java.util.ArrayList;

public class DashboardMenuAdapter extends PelteRiaBaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The list every hook reads; it must be non-null, because getItemCount calls size on it.
     */
    private ArrayList<CQConfigurator.NavigationMenuItems> menuList;

    public DashboardMenuAdapter(Context mContext, ArrayList<CQConfigurator.NavigationMenuItems> menuList) {
        this.mContext = mContext;
        this.menuList = menuList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root layout params are not resolved
            // by this call.
            convertView = mLayoutInflater.inflate(R.layout.component_menu_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CQConfigurator.NavigationMenuItems menuItems = menuList.get(position);
        // A null entry leaves the row untouched, so a reused view keeps its former label and icon.
        if (menuItems != null) {
            holder.tvLabel.setText(menuItems.getItemName());
            // getItemPic must be a valid drawable resource id, since setImageResource looks it up.
            holder.ivIcon.setImageResource(menuItems.getItemPic());
        }

        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // Returns the position as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    static class ViewHolder {

        @BindView(R2.id.tvLabel)
        PelteRiaTextView tvLabel;

        @BindView(R2.id.ivIcon)
        ImageView ivIcon;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
