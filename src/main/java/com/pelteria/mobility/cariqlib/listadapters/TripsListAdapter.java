/*
 * List adapter that shows trips as rows holding a trip date, its weekday and the distance covered,
 * or a no-data label when the distance is zero. It implements the item count, item, id and view
 * hooks of PelteRiaBaseAdapter, all read from the list given to the constructor. Rows are recycled
 * through a ViewHolder stored in each view's tag.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.text.ParseException;
import java.util.LinkedList;

public class TripsListAdapter extends PelteRiaBaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;
    private LinkedList<TripListResponseModel> tripList;

    public TripsListAdapter(Context context, LinkedList<TripListResponseModel> trips) {
        mContext = context;
        tripList = trips;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return tripList.size();
    }

    @Override
    public Object getItemAt(int position) {
        return tripList.get(position);
    }

    @Override
    protected long getItemIdAt(int position) {
        // An item's id is its position, so ids shift when items are inserted or removed before it.
        return position;
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.component_trip_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        TripListResponseModel tripListResponseModel = tripList.get(position);
        if (tripListResponseModel != null) {
            // Both branches set the visibility of both views because a recycled row may still show
            // the other state from its previous item.
            if (tripListResponseModel.getKmCovered() == 0) {
                viewHolder.llDistance.setVisibility(View.GONE);
                viewHolder.tvNoData.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llDistance.setVisibility(View.VISIBLE);
                viewHolder.tvNoData.setVisibility(View.GONE);

                double km = Utils.getRoundValue(tripListResponseModel.getKmCovered(),1);
                Math.round(tripListResponseModel.getAvgSpeed());
                // Values strictly between 0 and 1 keep their decimal, as in "0.4 "; all others are
                // rounded to a whole number, so 12.6 shows "13 " and a km of exactly 0 shows "0 ".
                if (km < 1 && km > 0) {
                    viewHolder.tvDistance.setText(km + " ");
                }else {
                    viewHolder.tvDistance.setText(Math.round(km) + " ");
                }
            }

            try {
                // The yyyy-MM-dd trip date is formatted as "dd MMM yyyy,EEEE" and split at the
                // comma into the date text and the weekday name; on ParseException the two views
                // keep their earlier text.
                String date = DateUtil.convertDateFormat(tripListResponseModel.getTripDate(), "yyyy-MM-dd", "dd MMM yyyy,EEEE");
                String[] res = Utils.split(date, ",");

                viewHolder.tvDate.setText(res[0]);
                viewHolder.tvWeekday.setText(res[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return view;
    }

    static class ViewHolder {
        @BindView(R2.id.tvDate)
        TextView tvDate;
        @BindView(R2.id.tvWeekday)
        TextView tvWeekday;
        @BindView(R2.id.tvDistance)
        TextView tvDistance;
        @BindView(R2.id.tvNoData)
        TextView tvNoData;
        @BindView(R2.id.llDistance)
        LinearLayout llDistance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
