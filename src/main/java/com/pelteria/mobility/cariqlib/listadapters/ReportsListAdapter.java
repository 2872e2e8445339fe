/*
 * Supplies one row per ReportModel showing the report's date range and when it was generated, and
 * can remove a row with a collapse animation. deleteCell shrinks the row's view to nothing. When
 * the animation ends it removes the item, marks the row's holder with needInflate and refreshes
 * the list. getViewAt checks that flag and inflates a fresh row instead of reusing a collapsed
 * view. Dates are reformatted from yyyy-MM-dd HH:mm:ss text through DateUtil, with a fallback
 * string when they are missing.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ReportModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class ReportsListAdapter extends PelteRiaBaseAdapter {
    private List<ReportModel> reportList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ReportsListAdapter(Context context, List<ReportModel> reportList) {
        this.mContext = context;
        this.reportList = reportList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    protected int getItemCount() {
        return reportList.size();
    }

    @Override
    public Object getItemAt(int idx) {
        return reportList.get(idx);
    }

    @Override
    protected long getItemIdAt(int idx) {
        return idx;
    }

    @Override
    protected View getViewAt(final int idx, View cachedView, ViewGroup parent) {
        ViewHolder holder;
        if (cachedView == null) {
            cachedView = mLayoutInflater.inflate(R.layout.component_report, null);
            holder = new ViewHolder(cachedView);
            cachedView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedView.getTag();
            // A collapsed row has height 0 or is GONE, so binding data into it would show nothing;
            // a fresh view with a new holder replaces it.
            if(holder.needInflate) {
                cachedView = mLayoutInflater.inflate(R.layout.component_report, null);
                holder = new ViewHolder(cachedView);
                cachedView.setTag(holder);
            }
        }
        ReportModel responseItem = reportList.get(idx);
        String toDate = null;
        String fromDate = null;
        String generatedOn = null;
        try {
            // All three parses share one try, so a ParseException on fromDate leaves toDate and
            // generatedOn null too, and both text views then show the fallback.
            fromDate = DateUtil.getLocalDateTime(responseItem.getFrom(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            toDate = DateUtil.getLocalDateTime(responseItem.getTo(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            generatedOn = DateUtil.getLocalDateTime(responseItem.getGeneratedOn(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm a");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both dates are checked, so a missing or unparsable date (empty text) shows the fallback text.
        String reportDate = fromDate + " - " + toDate;
        if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
            holder.tvReportDate.setText(reportDate);
        } else {
            holder.tvReportDate.setText(R.string.date_not_available);
        }

        // A missing generatedOn shows the fallback text instead.
        if (!TextUtils.isEmpty(generatedOn)) {
            holder.tvGeneratedOn.setText(String.format("Generated on - %s", generatedOn));
        } else {
            holder.tvGeneratedOn.setText(R.string.date_not_available);
        }

        return cachedView;
    }
    /**
     * Animates the row view v out, then deletes item index from the list. The index is captured at
     * call time but used only when the animation ends, so the list must not shift in between.
     */
    public void deleteCell(final View v, final int index) {
        Animation.AnimationListener al = new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                reportList.remove(index);
                ViewHolder viewHolder= (ViewHolder)v.getTag();
                // Marking the collapsed view's holder makes getViewAt inflate a new row rather
                // than reuse this zero-height one.
                viewHolder.needInflate=true;
                // The notify comes after the removal so the list redraws without the deleted
                // report.
                notifyDataSetChanged();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        };

        collapse(v, al);
    }

    private void collapse(final View v, Animation.AnimationListener al)

    {
        // The starting height is read once, before the animation starts, from the last measure
        // pass.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // At the final frame the view is hidden outright instead of being set to height 0.
                if(interpolatedTime == 1)
                {
                    v.setVisibility(View.GONE);
                }
                else
                {
                    // Height shrinks in step with interpolated time, so a 120 px row at 0.25
                    // becomes 120 - 30 = 90 px.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };
        if(al!=null)
        {
            anim.setAnimationListener(al);
        }
        anim.setDuration(200);
        v.startAnimation(anim);
    }

    static class ViewHolder {
        @BindView(R.id.tvReportDate)
        TextView tvReportDate;

        @BindView(R.id.tvGeneratedOn)
        TextView tvGeneratedOn;

        /**
         * Set only by deleteCell once its collapse ends; each new holder starts false.
         */
        public boolean needInflate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            needInflate =false;
        }
    }




}
