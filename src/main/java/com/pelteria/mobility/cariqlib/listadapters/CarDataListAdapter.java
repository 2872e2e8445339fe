/*
 * Lists car data log entries. Each row shows a from–to range and a generated-on time, and has
 * delete and download buttons. Both buttons report the entry and its position to the
 * CarDataLogCallback given at construction. Rows and holders are reused through the view tag. Each
 * time a row is bound, the three stored times are reformatted for display.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarData;
import com.pelteria.mobility.cariqlib.uiinterface.CarDataLogCallback;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

import java.text.ParseException;
import java.util.LinkedList;

public class CarDataListAdapter  extends PelteRiaBaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; the count and the items are read from it on every call.
     */
    private LinkedList<CarData> logList;
    /**
     * Receives every delete and download tap, so it must be non-null whenever a button is pressed.
     */
    private CarDataLogCallback mCallback;

    public CarDataListAdapter(Context mContext, LinkedList<CarData> logList, CarDataLogCallback carDataLogCallback) {
        this.mContext = mContext;
        this.logList = logList;
        this.mCallback = carDataLogCallback;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    protected long getItemIdAt(int position) {
        return position;
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {

        CarDataListAdapter.ViewHolder holder = null;

        if (convertView == null) {
            // A null parent is passed, so the root's layout params from the XML are not applied.
            convertView = mLayoutInflater.inflate(R.layout.component_user_data_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CarData logBean = logList.get(position);
        if(logBean!=null){
            // These start empty so that the format calls below still run if parsing fails.
            String formattedFrom = "";
            String formattedTo = "";
            String formattedGenerateOn = "";
            try {
                String rawFrom = logBean.getFrom();
                // Each time is parsed as "yyyy-MM-dd HH:mm:ss" and written in 12-hour form as "MMM
                // dd, yyyy hh:mm a".
                formattedFrom = DateUtil.getLocalDateTime(rawFrom,"yyyy-MM-dd HH:mm:ss","MMM dd, yyyy hh:mm a");

                String rawTo = logBean.getTo();
                formattedTo = DateUtil.getLocalDateTime(rawTo,"yyyy-MM-dd HH:mm:ss","MMM dd, yyyy hh:mm a");

                String rawGeneratedOn = logBean.getGeneratedOn();
                formattedGenerateOn = DateUtil.getLocalDateTime(rawGeneratedOn,"yyyy-MM-dd HH:mm:ss","MMM dd, yyyy hh:mm a");

            } catch (ParseException e) {
                LogUtility.NoteLog(e);
                e.printStackTrace();
            }
            // from_to receives the two values in order, from first, then to.
            holder.tvStartDate.setText(String.format(mContext.getString(R.string.from_to),formattedFrom,formattedTo));
            holder.tvGeneratedOn.setText(String.format(mContext.getString(R.string.generated_on), formattedGenerateOn));

            // The listeners are set again on every bind, replacing any left by the entry this
            // recycled view showed before. A tap therefore reports this row's entry and position.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.deleteLog(logBean, position);
                }
            });

            holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.downloadLog(logBean, position);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {


        @BindView(R.id.tvStartDate)
        TextView tvStartDate;
        @BindView(R.id.tvGeneratedOn)
        TextView tvGeneratedOn;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.btnDownload)
        Button btnDownload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
