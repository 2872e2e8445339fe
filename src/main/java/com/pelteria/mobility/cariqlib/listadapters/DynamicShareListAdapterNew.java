/*
 * Shows a list of shared items in a RecyclerView through the base adapter's create and bind hooks,
 * with one fixed row layout per item. Each bound row shows the share name, a validity range built
 * from the start and end dates, and a status. The status text sets the row's status colour and
 * whether the share icon is enabled. Long presses on the row and taps on the share icon go to the
 * caller's callback with the item and its position at bind time.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class DynamicShareListAdapterNew extends RecyclerViewAdapter<DynamicShareListAdapterNew.ViewHolder> {
    private Context mContext;
    private List<DynamicShareInfo> dynamicList;
    private LayoutInflater mLayoutInflater;
    private DynamicShareCallback dynamicShareCallback;

    public DynamicShareListAdapterNew(Context context, List<DynamicShareInfo> dynamicInfoList, DynamicShareCallback callback) {
        this.mContext = context;
        this.dynamicList = dynamicInfoList;
        this.dynamicShareCallback = callback;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tvShareName)
        TextView tvShareName;
        @BindView(R2.id.tvValidity)
        TextView tvValidity;
        @BindView(R2.id.tvStatus)
        TextView tvStatus;
        @BindView(R2.id.ivShare)
        ImageView ivShare;
        @BindView(R2.id.rlContainer)
        RelativeLayout rlContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected ViewHolder onCreateViewHolderAt(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.component_dynamic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolderAt(final ViewHolder holder, final int position) {

        final DynamicShareInfo responseModel = dynamicList.get(position);
        holder.tvShareName.setText(responseModel.getName());

        // If the start date fails to parse, validity stays null and the row shows the
        // not-available text. If only the end date fails, validity keeps just the start part.
        String validity = null;
        try {
            // Both dates are parsed as yyyy-MM-dd HH:mm:ss and shown as day, short month, year and
            // 12-hour time; the result reads "start - end".
            validity = DateUtil.getLocalDateTime(responseModel.getStartDate(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
            validity += " - " + DateUtil.getLocalDateTime(responseModel.getEndDate(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (validity != null) {
            holder.tvValidity.setText(validity);
        } else {
            holder.tvValidity.setText(R.string.date_not_available);
        }


        String status = responseModel.getStatus();
        holder.tvStatus.setText(status);
        // The comparison ignores case, so "ACTIVE" and "active" both count as active; any other
        // status is shown in red and disables the share icon.
        if (status.equalsIgnoreCase("Active")) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.green_normal));
            holder.ivShare.setEnabled(true);
        } else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.active_red));
            holder.ivShare.setEnabled(false);
        }
        // The listeners capture this bind's item and position, so a recycled holder gets fresh
        // listeners on every bind.
        holder.rlContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dynamicShareCallback.delete(v, responseModel, position);
                // Returning true consumes the long press.
                return true;
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicShareCallback.share(responseModel, position);
            }
        });
    }

    /**
     * The caller implements this to delete or share the item a row was bound to.
     */
    public interface DynamicShareCallback {
        void delete(View v, DynamicShareInfo responseModel, int position);

        void share(DynamicShareInfo responseModel, int position);
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
