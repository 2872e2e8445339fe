/*
 * List adapter that shows top-up entries as rows made of a plan distance and an expiry date split
 * into date and weekday. getView recycles rows through a ViewHolder kept in the view tag, then
 * fills the holder from the entry at that position. The list given to the constructor is held by
 * reference, so getCount and getItem reflect its current contents.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TopUpListResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.text.ParseException;
import java.util.LinkedList;

public class TopUpListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;
    private LinkedList<TopUpListResponseModel> topUpList;

    public TopUpListAdapter(Context context, LinkedList<TopUpListResponseModel> topUps) {
        mContext = context;
        topUpList = topUps;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        String count = "" + topUpList.size();

        return topUpList.size();
    }

    @Override
    public Object getItem(int position) {
        return topUpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            // A freshly inflated row is bound once here, and its holder is reused each time the
            // row comes back as convertView.
            view = mLayoutInflater.inflate(R.layout.component_top_up_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        TopUpListResponseModel topUpListResponseModel = topUpList.get(position);
        // A null entry returns the row with whatever text it held from its previous use.
        if (topUpListResponseModel != null) {

            // The plan value goes through Utils.getRoundValue with 1 and is shown followed by a
            // single space.
            double km = Utils.getRoundValue(topUpListResponseModel.getPlan(), 1);
            viewHolder.tvDistance.setText(km + " ");

            try {
                // The yyyy-MM-dd expiry becomes "dd MMM yyyy,EEEE", and splitting on the comma
                // puts the day-month-year part in tvDate and the weekday name in tvWeekday; a
                // ParseException leaves both views unchanged.
                String date = DateUtil.convertDateFormat(topUpListResponseModel.getAvailableTill(), "yyyy-MM-dd", "dd MMM yyyy,EEEE");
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
