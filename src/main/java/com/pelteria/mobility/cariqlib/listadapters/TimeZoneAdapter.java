/*
 * Spinner adapter that shows a list of time zone models as one text row each. getView and
 * getDropDownView both route to getCustomView, so the closed spinner and its dropdown render rows
 * the same way from the listitem_spinner layout. A ViewHolder kept in each row's tag lets recycled
 * rows skip inflation and ButterKnife binding.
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
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;

import java.util.ArrayList;

public class TimeZoneAdapter extends ArrayAdapter<TimeZoneResponseModel> {

    private Context mContext;

    private LayoutInflater mLayoutInflater;
    private ArrayList<TimeZoneResponseModel> timeZoneList;

    public TimeZoneAdapter(Context context, int resource, int textViewResourceId, ArrayList<TimeZoneResponseModel> objects) {
        super(context, resource, textViewResourceId, objects);
        mContext = context;
        // getCustomView indexes this list by the positions the superclass reports, so it is the
        // same list that was handed to super.
        timeZoneList = objects;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A non-null convertView already carries its holder in the tag; otherwise a new row is
        // inflated using parent for layout params but not attached to it.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // Country name and offset are joined by three spaces, so a name N with offset O shows as
        // "N   O".
        viewHolder.tvListItem.setText(timeZoneList.get(position).getCountryName() + "   " + timeZoneList.get(position).getTimeOffset());
        return view;
    }


    static class ViewHolder {
        @BindView(R2.id.tvListItem)
        TextView tvListItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
