/*
 * Spinner adapter that lists StateResponseModel entries by name in listitem_spinner rows. getView
 * and getDropDownView both route to getCustomView, so the selected item and the drop-down rows
 * look the same. A recycled convertView brings back its tagged ViewHolder. The same list is passed
 * to ArrayAdapter and also kept in stateList, which is where the row text is read.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;

import java.util.ArrayList;

public class StateAdapter extends ArrayAdapter<StateResponseModel>  {

    private ArrayList<StateResponseModel> stateList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public StateAdapter(Context context, int resourceId, int textViewResourceId, ArrayList<StateResponseModel> stateList) {
        // The resource ids go only to ArrayAdapter; the rows built below always use
        // listitem_spinner and tvListItem.
        super(context, resourceId, textViewResourceId, stateList);
        this.mContext = context;
        this.stateList = stateList;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overriding both views means the rows show getName() rather than the toString() text that
        // ArrayAdapter's own views would show.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Builds the row view for the given position, reusing convertView when possible
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating against parent with false applies its layout params without attaching the
            // row.
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // A null entry in stateList makes getName() throw NullPointerException.
        holder.tvListItem.setText(stateList.get(position).getName());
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
