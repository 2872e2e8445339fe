/*
 * RecyclerView holder for a driver-summary row that exposes one text view; the field is set when
 * the matching binding class runs on this holder.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R2;

class DriverSummaryAdapter$DriverSummaryHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.tvSummaryText)
    TextView tvSummaryText;

    protected DriverSummaryAdapter$DriverSummaryHolder(View itemView) {
        super(itemView);
    }
}
