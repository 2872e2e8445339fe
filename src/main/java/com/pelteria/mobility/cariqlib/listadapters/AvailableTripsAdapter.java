/*
 * Supplies trip rows, one per AvailableTripsResponseModel, through the getItemCount, getItemAt,
 * getItemIdAt and getViewAt hooks of PelteRiaBaseAdapter. A row view and its ViewHolder are reused
 * through the view tag. Each row shows the trip name, the distance rounded to whole kilometres,
 * and start and end times that DateUtil rewrites from one pattern to another. The caller's
 * LinkedList is kept by reference, so the rows follow that list.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.text.ParseException;
import java.util.LinkedList;

public class AvailableTripsAdapter extends PelteRiaBaseAdapter {

    /**
     * The caller's list itself. It is read by index for every row.
     */
    LinkedList<AvailableTripsResponseModel> tripsResponseModel;
    LayoutInflater mLayoutInflater;

    public AvailableTripsAdapter(Context context, LinkedList<AvailableTripsResponseModel> tripsResponseModel) {
        this.tripsResponseModel = tripsResponseModel;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return tripsResponseModel.size();
    }

    @Override
    public Object getItemAt(int pos) {
        return tripsResponseModel.get(pos);
    }

    @Override
    protected long getItemIdAt(int position) {
        return position;
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout's parent-dependent
            // attributes and leaves the list view to add the row.
            convertView = mLayoutInflater.inflate(R.layout.component_trips_home, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AvailableTripsResponseModel model = tripsResponseModel.get(position);
        if (model !=null) {
            viewHolder.tvTripTitle.setText(model.getTripName());

            // The distance string is parsed as a float and rounded to the nearest integer: "12.6"
            // shows as "13 km" and "12.4" as "12 km".
            float distance = Float.valueOf(model.getDistance());
            viewHolder.tvTripDistance.setText(Math.round(distance) + " km");

            // If parsing the start fails, both values stay null. If only the end fails, the start
            // is kept and the end stays null.
            String startDate = null,endDate = null;
            try {
               // In the output pattern, the doubled quote prints a literal apostrophe before the
               // two-digit year.
               startDate = DateUtil.getLocalDateTime(model.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, ''yy hh:mm a");
               endDate = DateUtil.getLocalDateTime(model.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, ''yy hh:mm a");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (startDate != null) {
                // With no start date the fallback string resource is shown. With a start but a
                // null or empty end, only the start is shown. Otherwise the text is "start - end".
                viewHolder.tvTripDate.setText(!TextUtils.isEmpty(endDate) ? startDate + " - " + endDate : startDate);
            } else {
                viewHolder.tvTripDate.setText(R.string.date_not_available);
            }

        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R2.id.tvTripTitle)
        TextView tvTripTitle;
        @BindView(R2.id.tvTripDistance)
        TextView tvTripDistance;
        @BindView(R2.id.tvTripDate)
        TextView tvTripDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
