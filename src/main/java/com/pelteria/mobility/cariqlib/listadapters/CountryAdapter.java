/*
 * Shows country records in a spinner, rendering both the closed selection and each dropdown entry
 * with the listitem_spinner row layout. getView and getDropDownView both call getCustomView.
 * getCustomView reuses rows through a ViewHolder in the view tag and writes the name of the record
 * at the requested position into the text view.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CountryResponseModel;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<CountryResponseModel> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Same list passed to the superclass; row text is read from it by position in getCustomView.
     */
    private ArrayList<CountryResponseModel> countryList;

    public CountryAdapter(Context context, int resource, int textViewResourceId, ArrayList<CountryResponseModel> objects) {
        super(context, resource, textViewResourceId, objects);
        this.mContext = context;
        this.countryList = objects;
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

        ViewHolder holder;
        // Recycled rows carry their ViewHolder as tag, so inflating and looking up views by id
        // only runs when nothing is offered for reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated against parent with attachToRoot false so layout params resolve while the
            // spinner stays in charge of adding the row.
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The record at position must be non-null, or getName throws NullPointerException;
        // positions beyond the list throw IndexOutOfBoundsException.
        holder.tvListItem.setText(countryList.get(position).getName());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R2.id.tvListItem)
        TextView tvListItem;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
