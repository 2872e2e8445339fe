/*
 * Shows a list of SmartPlugMenuItems values as menu rows, each with a label and an icon. getViewAt
 * inflates listitem_smart_plug_menu only when no convertView is given and keeps the row's
 * ViewHolder in its tag. It then sets the label from getItemName and the image from getItemPic.
 * The list is held by reference, so the count and items follow any changes the caller makes to it.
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
import com.pelteria.mobility.cariqlib.enums.SmartPlugMenuItems;

import java.util.ArrayList;

public class SmartPlugMenuAdapter extends PelteRiaBaseAdapter {

    private ArrayList<SmartPlugMenuItems> menuList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SmartPlugMenuAdapter(Context context, ArrayList<SmartPlugMenuItems> menuList) {
        this.mContext = context;
        this.menuList = menuList;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        // A null menuList from the constructor makes this throw NullPointerException.
        return menuList.size();
    }

    @Override
    public Object getItemAt(int position) {
        // Returns the SmartPlugMenuItems value at the position, typed as Object, so callers cast
        // it back.
        return menuList.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_smart_plug_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SmartPlugMenuItems items = menuList.get(position);
        // A null entry skips filling the row, so the view is returned without new text or icon.
        if(items!=null){

            holder.tvLabel.setText(items.getItemName());
            // setImageResource takes getItemPic as a drawable resource id.
            holder.ivIcon.setImageResource(items.getItemPic());
        }

        return convertView;
    }

    @Override
    protected long getItemIdAt(int pos) {
        // Ids are positions, so they change when the list is reordered.
        return pos;
    }

    static class ViewHolder {
        @BindView(R.id.tvMenuItem)
        TextView tvLabel;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
