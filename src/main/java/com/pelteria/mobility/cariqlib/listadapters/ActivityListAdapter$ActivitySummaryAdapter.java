/*
 * Row holder for a RecyclerView with two TextViews, tvViewSummary and tvSummary;
 * ActivityListAdapter$ActivitySummaryAdapter_ViewBinding assigns both from the row view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivitySummaryAdapter extends RecyclerView.ViewHolder{
        @BindView(R.id.tvViewSummary)
        TextView tvViewSummary;
        @BindView(R.id.tvSummary)
        TextView tvSummary;
        protected ActivityListAdapter$ActivitySummaryAdapter(View itemView) {
            super(itemView);
        }
    }
