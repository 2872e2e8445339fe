/*
 * Shows a list of TimeZoneResponseModel entries in a spinner-style widget, drawing each entry as a
 * single text row with its timezone name, whether the spinner is closed or dropped down. Both
 * ArrayAdapter view callbacks delegate to getCustomView. That method inflates listitem_spinner
 * only when no recycled row is offered, and it keeps a ButterKnife-bound ViewHolder in the row's
 * tag for reuse.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;

import java.util.ArrayList;

public class FullTimezoneAdapter extends ArrayAdapter<TimeZoneResponseModel>
{
    private Context mContext;
    /**
     * This is the caller's own list, which is also handed to ArrayAdapter, so both read the same
     * entries.
     */
    private ArrayList<TimeZoneResponseModel> arrTimeZone;
    private LayoutInflater mLayoutInflater;

    public FullTimezoneAdapter(Context context, int textViewResourceId,int dropdownResourceId, ArrayList<TimeZoneResponseModel> arrTimeZone) {
        super(context, textViewResourceId,dropdownResourceId, arrTimeZone);
        mContext = context;
        this.arrTimeZone = arrTimeZone;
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

    /**
     * One method serves both the closed and the dropdown view because both use the same layout. A
     * recycled row is assumed to carry the ViewHolder tag set below.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }
        else{
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        arrTimeZone.get(position).getTimeOffset();
        String timezoneName = arrTimeZone.get(position).getTimezoneName();
        holder.tvListItem.setText(timezoneName);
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
