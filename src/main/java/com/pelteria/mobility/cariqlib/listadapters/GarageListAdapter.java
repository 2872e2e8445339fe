/*
 * Lists GarageBean entries in a spinner, showing each workshop name as one text row. getView and
 * getDropDownView both call getCustomView, so the closed spinner and its dropdown look the same.
 * Rows are inflated from listitem_spinner only when no recycled view is given, and the ViewHolder
 * bound through ButterKnife is kept in the row's tag for reuse.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageBean;

import java.util.List;

public class GarageListAdapter extends ArrayAdapter<GarageBean>
{
    private Context mContext;
    private List<GarageBean> garageList;
    private LayoutInflater mLayoutInflater;

    /**
     * textViewResourceId and dropdownResourceId go only to ArrayAdapter; the views built here come
     * from listitem_spinner rather than from these ids.
     */
    public GarageListAdapter(Context context, int textViewResourceId, int dropdownResourceId, List<GarageBean> garageList) {
        super(context, textViewResourceId,dropdownResourceId, garageList);
        mContext = context;
        this.garageList = garageList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null){
            // A non-null convertView is taken to be a row inflated earlier by this method, so its
            // tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        else{
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // garageList is the same list the caller passed in. Rows therefore show that list's
        // contents at bind time, and position must index into it.
        GarageBean garage = garageList.get(position);
        holder.tvListItem.setText(garage.getWorkshopName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvListItem)
        TextView tvListItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
