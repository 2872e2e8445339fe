/*
 * Row holder for a RecyclerView with one TextView for the activity date;
 * ActivityListAdapter$ActivityHeaderAdapter_ViewBinding sets that field from the row.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivityHeaderAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tvActivityDate)
        TextView tvActivityDate;
        protected ActivityListAdapter$ActivityHeaderAdapter(View itemView) {
            super(itemView);
        }
    }
