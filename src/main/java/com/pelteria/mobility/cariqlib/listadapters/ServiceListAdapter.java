/*
 * Lists service history records as rows showing the service date, the kilometres and the service
 * type. Each inflated row keeps its ViewHolder in the view's tag for reuse. getViewAt inflates
 * component_servicing_history_item only when convertView is null, then fills the holder from the
 * record at that position. The list is held by reference, so changes the caller makes to it show
 * in getItemCount and getItemAt.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ServiceHistoryResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

import java.text.ParseException;
import java.util.ArrayList;

public class ServiceListAdapter extends PelteRiaBaseAdapter {

    private ArrayList<ServiceHistoryResponseModel> serviceHistoryList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ServiceListAdapter(Context context, ArrayList<ServiceHistoryResponseModel> serviceHistoryList) {
        this.mContext = context;
        this.serviceHistoryList = serviceHistoryList;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        // A null list from the constructor makes this throw NullPointerException.
        return serviceHistoryList.size();
    }

    @Override
    public Object getItemAt(int position) {
        return serviceHistoryList.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.component_servicing_history_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets the else branch skip the view lookups on recycled
            // rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceHistoryResponseModel model = serviceHistoryList.get(position);
        if(model!=null){

            // Prefixing "" makes the distance a String, so setText shows the number instead of
            // reading an int as a string resource id.
            holder.tvServiceKms.setText("" + model.getDistanceInKm());
            holder.tvServiceType.setText(model.getServiceType());
            try {
                // The stored "yyyy-MM-dd HH:mm:ss" timestamp is shown as month abbreviation, day
                // and year. On a ParseException the error is logged and tvServicedOn is left
                // unchanged.
                holder.tvServicedOn.setText(DateUtil.convertDateFormat(model.getServiceOnDate(),"yyyy-MM-dd HH:mm:ss","MMM dd, yyyy"));
            } catch (ParseException e) {
                LogUtility.NoteLog(e);
                e.printStackTrace();
            }
        }

        return convertView;
    }

    @Override
    protected long getItemIdAt(int pos) {
        // Ids are positions, so they shift when items are added or removed earlier in the list.
        return pos;
    }

    static class ViewHolder {
        @BindView(R.id.tvServicedOn)
        TextView tvServicedOn;
        @BindView(R.id.tvServiceKms)
        TextView tvServiceKms;
        @BindView(R.id.tvServiceType)
        TextView tvServiceType;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
