/*
 * Shows a RecyclerView list of live-location shares. Each row has the share's name, the time it
 * still has left, and a radio button that marks a single selected row. selectedPosition is the
 * adapter's only selection state. A tap on a row's container stores that row's position, rebinds
 * every row so only that one is checked, and then hands the share to the DynamicShareCallback. A
 * long press hands the share to the callback's delete method instead.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveLocationShareAdapter extends RecyclerViewAdapter<LiveLocationShareAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<DynamicShareInfo> dynamicList;
    private Context mContext;
    private DynamicShareCallback dynamicShareCallback;
    /**
     * The value -1 means no row is selected yet, so no radio button starts checked.
     */
    private int selectedPosition = -1;

    public LiveLocationShareAdapter(Context context, List<DynamicShareInfo> dynamicList, DynamicShareCallback dynamicShareCallback) {
        mContext = context;
        this.dynamicList = dynamicList;
        this.dynamicShareCallback = dynamicShareCallback;
        mLayoutInflater = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    protected LiveLocationShareAdapter.ViewHolder onCreateViewHolderAt(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.listitem_live_location_share, parent, false);
        return new LiveLocationShareAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderAt(LiveLocationShareAdapter.ViewHolder holder, final int position) {

        final DynamicShareInfo responseModel = dynamicList.get(position);
        holder.tvShareName.setText(responseModel.getName());
        // Stays empty if any date fails to parse, so the status then reads only "Valid for next ".
        String differenceTime = "";
        try {
            // Converts the start date to local time, so the elapsed time below is measured against
            // the device clock.
            String startTime = DateUtil.getLocalDateTime(responseModel.getStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"); //startDate
            String endTime = DateUtil.getLocalDateTime(responseModel.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");//endDate

            Date stDate = DateUtil.getDateFromFormattedDateString(responseModel.getStartDate(), "yyyy-MM-dd HH:mm:ss"); //startDate
            Date endDate = DateUtil.getDateFromFormattedDateString(responseModel.getEndDate(), "yyyy-MM-dd HH:mm:ss");//endDate

            // Full length of the share, taken from the raw start and end dates; for a two-hour
            // share this is 7,200,000 ms.
            long originalDiff = endDate.getTime() - stDate.getTime();


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedStart = sdf.parse(startTime); //start date
            // Formatting the current time and parsing it back with the same pattern drops the
            // milliseconds, so both sides of the subtraction below have whole-second precision.
            Date currentDate = sdf.parse(sdf.format(new Date())); //current date now

            long diff = currentDate.getTime() - parsedStart.getTime(); // elapse time
            // Remaining time is the full length minus the time elapsed since the local start. For
            // a two-hour share started 1 h 15 min ago, 7,200,000 − 4,500,000 = 2,700,000 ms, which
            // is the 45 minutes passed on for formatting.
            differenceTime = DateUtil.getTimeFromMillseconds(originalDiff - diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvActiveStatus.setText("Valid for next " + differenceTime);
        holder.radioButton.setChecked(position == selectedPosition);
        // The tag carries the position to itemCheckChanged, which reads it back from the clicked
        // view.
        holder.rlContainer.setTag(position);
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection is recorded first; the share is then reported with the position
                // captured when this row was bound.
                itemCheckChanged(view);
                dynamicShareCallback.share(responseModel, position);
            }
        });

        holder.rlContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dynamicShareCallback.delete(view, responseModel, position);
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    /**
     * Check  uncheck functionality
     *
     * @param view the clicked item container, tagged with its position
     */
    private void itemCheckChanged(View view) {
        // Update selected item NUMBER
        selectedPosition = (Integer) view.getTag();

        // Rebinding every row, not only the old and new ones, is what unchecks the previously
        // selected radio button.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to an item across insertions or
        // removals.
        return position;
    }


    /**
     * ButterKnife.bind fills the annotated fields from the inflated row and throws if any of those
     * views is absent.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tvShareName)
        TextView tvShareName;
        @BindView(R2.id.tvActiveStatus)
        TextView tvActiveStatus;
        @BindView(R2.id.radioButton)
        RadioButton radioButton;

        @BindView(R2.id.rlContainer)
        RelativeLayout rlContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row actions: share is called on a tap and delete on a long press, each with the
     * item and the position it was bound at.
     */
    public interface DynamicShareCallback {
        void share(DynamicShareInfo dynamicShareInfo, int position);

        void delete(View view, DynamicShareInfo dynamicShareInfo, int position);
    }
}
