/*
 * Spinner adapter for ExpiryTime values that draws both the closed spinner and its drop-down rows
 * with one listitem_spinner layout, each showing the value's time string. getView and
 * getDropDownView both hand off to getCustomView. getCustomView reuses a recycled row through the
 * holder stored in its tag and inflates a new row only when none is given.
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
import com.pelteria.mobility.cariqlib.enums.ExpiryTime;

import java.util.List;

public class ExpiryTimeAdapter extends ArrayAdapter<ExpiryTime>{

    private Context mContext;
    private List<ExpiryTime> expiryTimeList;
    private LayoutInflater mLayoutInflater;

    public ExpiryTimeAdapter(Context context, int resourceId, int textViewResourceId, List<ExpiryTime> objects) {
        super(context, resourceId, textViewResourceId, objects);
        mContext = context;
        // The same list reference handed to ArrayAdapter, so the positions used here match the
        // items the superclass counts.
        expiryTimeList = objects;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the same layout as the closed spinner rather than the resource ids
        // given to the constructor.
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A recycled row carries the holder that was tagged on it when this method first inflated
        // it, so the cast holds.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets later reuses skip the ButterKnife lookup.
            convertView.setTag(viewHolder);
        }
        // Shows the value's time string, not its enum name.
        viewHolder.tvListItem.setText(expiryTimeList.get(position).getTimeString());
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
