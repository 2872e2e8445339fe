/*
 * Shows city records in a spinner, using the custom listitem_spinner row for both the closed
 * selection and the dropdown entries. getView and getDropDownView both hand off to getCustomView.
 * getCustomView reuses rows through a ViewHolder kept in each view's tag and displays the name of
 * the record at the requested position.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;

import java.util.ArrayList;

public class CityAdapter extends ArrayAdapter<CityResponseModel> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The same list given to the superclass; getCustomView reads names from it by position.
     */
    private ArrayList<CityResponseModel> cityList;

    public CityAdapter(Context context, int resource, int textViewResourceId, ArrayList<CityResponseModel> cityList) {
        super(context, resource, textViewResourceId, cityList);
        this.mContext = context;
        this.cityList = cityList;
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
        // A reused row already holds its ViewHolder as tag, so lookup by id happens only for newly
        // inflated rows.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false so the row gets the parent's layout params but is added by the
            // spinner, not here.
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // A null element at this position throws NullPointerException on getName; an out-of-range
        // position throws IndexOutOfBoundsException.
        holder.tvListItem.setText(cityList.get(position).getName());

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
