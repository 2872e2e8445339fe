/*
 * Shows a linked list of trip records as rows with date, travel time and distance. Each inflated
 * row keeps its ViewHolder in the view's tag, so a recycled row is refilled without new view
 * lookups. getViewAt inflates component_trip_item1 only when no convertView is handed in, then
 * fills the holder from the trip at that position. The adapter keeps a reference to the caller's
 * list rather than a copy, so later changes to that list show up in getItemCount and getItemAt.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModelNew;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.text.ParseException;
import java.util.LinkedList;

public class RevampedTripListAdapter extends PelteRiaBaseAdapter {

    private LinkedList<TripListResponseModelNew> tripList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public RevampedTripListAdapter(Context context, LinkedList<TripListResponseModelNew> tripList) {
        this.mContext = context;
        this.tripList = tripList;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return tripList.size();
    }

    @Override
    public Object getItemAt(int position) {
        // LinkedList.get walks from the nearer end of the list, so each lookup takes time linear
        // in the position.
        return tripList.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.component_trip_item1, null);
            holder = new ViewHolder(convertView);
            // The tag is what the else branch reads back when this view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TripListResponseModelNew tlrmn = tripList.get(position);
        if(tlrmn!=null){
            String distance=String.valueOf(tlrmn.getDistanceKm());
            // The distance goes through its String form to Utils.getRoundValueFromString with 1 as
            // the second argument, and the checks below use the returned double.
            double distanceKm = Utils.getRoundValueFromString(distance,1);
            // Distances below 1 km keep their decimal, larger ones are rounded
            if(distanceKm<1 && distanceKm>0) {
                holder.tvDistance.setText(distanceKm + " km");
            }else{
                // Math.round rounds half up, so 12.5 shows "13 km" and 12.4 shows "12 km". A
                // distanceKm of 0 also lands here and shows "0 km".
                long round=Math.round(distanceKm);
                // Negative values also land in this branch, and Math.round(-0.4) gives 0, shown as
                // "0 km".
                holder.tvDistance.setText( round+ " km");
            }
            // Date and time share one try, so a ParseException clears both.
            try {
                // The pattern "dd MMM yyyy,EEEE" puts the weekday after a comma, so splitting on
                // "," leaves day, month and year in dateParts[0] for tvDate.
                String dateParts[]=Utils.split(DateUtil.getLocalDateTime(tlrmn.getDate(),"yyyy-MM-dd","dd MMM yyyy,EEEE"),",");
                holder.tvDate.setText(dateParts[0]);
                // The travel time in seconds is unboxed with intValue and turned into display text
                // by DateUtil.MillisecondsConverter.getTime.
                holder.tvTime.setText(new DateUtil.MillisecondsConverter(tlrmn.getTravelTimeSec().intValue()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tvDate.setText("");
                holder.tvTime.setText("");
            }
        }

        return convertView;
    }

    @Override
    protected long getItemIdAt(int pos) {
        // Ids are plain positions, so an item's id changes when entries are inserted or removed
        // before it.
        return pos;
    }

    static class ViewHolder {
        @BindView(R.id.tripDate)
        TextView tvDate;
        @BindView(R.id.tripTime)
        TextView tvTime;
        @BindView(R.id.tripDistance)
        TextView tvDistance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
