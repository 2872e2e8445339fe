/*
 * Row holder for a RecyclerView with one TextView, tvBadgeDesc; the matching _ViewBinding class
 * assigns that field from the row view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivityBadgeAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBadgeDesc)
        TextView tvBadgeDesc;

        protected ActivityListAdapter$ActivityBadgeAdapter(View itemView) {
            super(itemView);
        }

    }
