/*
 * Spinner adapter that shows each string of a list in a listitem_spinner row. The closed spinner
 * and its drop-down list use the same row code. Both getView and getDropDownView route to
 * getCustomView, which reuses convertView and the ViewHolder kept in its tag when one is given.
 * The list is passed to ArrayAdapter and also kept in listOfCategory, which is where getCustomView
 * reads the row text.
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

import java.util.List;

public class SimpleStringSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> listOfCategory;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SimpleStringSpinnerAdapter(Context context, int resourceId, int textViewResourceId, List<String> listOfCategory) {
        // resourceId and textViewResourceId reach only ArrayAdapter; the rows built here use
        // listitem_spinner and tvListItem whatever is passed.
        super(context, resourceId, textViewResourceId, listOfCategory);
        this.mContext = context;
        this.listOfCategory = listOfCategory;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Sharing getCustomView makes the drop-down rows look the same as the selected item.
        return getCustomView(position, convertView, parent);
    }

    // Builds the row view for the given position, reusing convertView when possible
    private View getCustomView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing the parent with false applies the parent's layout params to the row without
            // attaching it; the spinner adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Text comes from listOfCategory by position, so a position past its end throws
        // IndexOutOfBoundsException.
        holder.tvListItem.setText(listOfCategory.get(position));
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
