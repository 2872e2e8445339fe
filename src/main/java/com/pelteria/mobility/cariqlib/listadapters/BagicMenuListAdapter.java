/*
 * Supplies rows for a menu of BagicMainMenuItems values through PelteRiaBaseAdapter's hooks, each
 * showing the item's name and drawable. A row is reused with its ViewHolder from the view tag, or
 * inflated fresh. The label is hidden for the item whose name matches "SOS" in any letter case.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.enums.BagicMainMenuItems;

import java.util.List;

public class BagicMenuListAdapter extends PelteRiaBaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BagicMainMenuItems> menuList;

    public BagicMenuListAdapter(Context context, List<BagicMainMenuItems> menuList) {
        mContext = context;
        this.menuList = menuList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return menuList.size();
    }

    @Override
    public Object getItemAt(int pos) {
        return menuList.get(pos);
    }

    @Override
    protected long getItemIdAt(int position) {
        return position;
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        else {
            // A fresh row is inflated against the parent without being attached, so the layout's
            // parent-dependent attributes apply.
            convertView = mInflater.inflate(R.layout.listitem_dashboard, parent, false);
            viewHolder = new ViewHolder(convertView);
        }

        // getItemAt returns Object, so the menu item is cast back.
        BagicMainMenuItems menuItem = (BagicMainMenuItems)getItemAt(position);
        viewHolder.tvLabel.setText(menuItem.getItemName());
        // getItemPic is used as a drawable resource id.
        viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,menuItem.getItemPic()));

        // Visibility is set on both branches because a reused row may have been hidden by an
        // earlier SOS item. equalsIgnoreCase also matches "sos".
        if (menuItem.getItemName().equalsIgnoreCase("SOS")){
            viewHolder.tvLabel.setVisibility(View.GONE);
        }else{
            viewHolder.tvLabel.setVisibility(View.VISIBLE);
        }


        // The tag is set on every call. For reused rows it is the holder already there.
        convertView.setTag(viewHolder);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R2.id.ivMenuImg)
        ImageView ivIcon;
        @BindView(R2.id.tvMenuTitle)
        TextView tvLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
