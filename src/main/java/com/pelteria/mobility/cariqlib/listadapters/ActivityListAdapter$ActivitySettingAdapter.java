/*
 * Row holder for a RecyclerView keeping the settings summary TextView; its _ViewBinding
 * counterpart assigns the field from the row view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivitySettingAdapter extends RecyclerView.ViewHolder{

    @BindView(R.id.tvSettingsSummary)
    TextView tvSettingsSummary;

    protected ActivityListAdapter$ActivitySettingAdapter(View itemView) {
        super(itemView);
    }
}
