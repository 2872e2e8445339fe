/*
 * Holder for a share row with name, validity and status texts, a share icon and a container; the
 * matching binding class sets each field from the row.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R2;

class DynamicShareListAdapter$ViewHolder {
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
}
