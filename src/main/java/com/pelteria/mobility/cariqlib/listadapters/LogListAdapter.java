/*
 * Feeds a list view with one row per logged vehicle reading, showing RPM, speed, engine load and
 * the log time in local form. Rows are reused: on its first use a row inflates the layout and
 * stores a ButterKnife-bound holder in its tag, and later uses read that holder back. Nothing else
 * may therefore be stored in that tag. Each reading is taken from the shared linked list by index.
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
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LogTimeHistoryResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

import java.text.ParseException;
import java.util.LinkedList;

public class LogListAdapter extends PelteRiaBaseAdapter {

    private Context mContext;
    private LinkedList<LogTimeHistoryResponseModel> logList;
    private LayoutInflater mLayoutInflater;

    public LogListAdapter(Context context, LinkedList<LogTimeHistoryResponseModel> logList) {
        mContext = context;
        this.logList = logList;
        mLayoutInflater = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    protected int getItemCount() {
        return logList.size();
    }

    @Override
    public Object getItemAt(int position) {
        return logList.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // resolved against the list.
            convertView = mLayoutInflater.inflate(R.layout.component_log_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogTimeHistoryResponseModel logTimeHistoryResponseModel = logList.get(position);
        // A null entry is skipped, so the row keeps whatever text its views already hold.
        if (logTimeHistoryResponseModel != null) {
            // Readings are rounded to whole numbers; for example, 2499.6 rpm shows as 2500.
            long rpm = Math.round(logTimeHistoryResponseModel.getRpm());
            long speed = Math.round(logTimeHistoryResponseModel.getSpeed());
            long load = Math.round(logTimeHistoryResponseModel.getEngineLoad());
            holder.tvRPM.setText(rpm + "");
            holder.tvSpeed.setText(speed + "");
            // A load that rounds to zero, such as 0.4, is shown blank rather than as 0.
            if (load == 0) {
                holder.tvEngineLoad.setText("");
            } else {
                holder.tvEngineLoad.setText(load + "");
            }
            try {
                // Converts the log time to local time and reformats it from the 24-hour pattern
                // into a month-name, 12-hour pattern with AM/PM.
                holder.tvDate.setText(DateUtil.getLocalDateTime(logTimeHistoryResponseModel.getLogTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm:ss a"));
            } catch (ParseException e) {
                // On a parse failure the date text is cleared.
                holder.tvDate.setText("");
                LogUtility.NoteLog(e);
                e.printStackTrace();
            }
        }
        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // Positions double as item ids.
        return position;
    }

    /**
     * ButterKnife.bind fills these fields from the row passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R2.id.tvRPM)
        TextView tvRPM;
        @BindView(R2.id.tvSpeed)
        TextView tvSpeed;
        @BindView(R2.id.tvEngineLoad)
        TextView tvEngineLoad;
        @BindView(R2.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
