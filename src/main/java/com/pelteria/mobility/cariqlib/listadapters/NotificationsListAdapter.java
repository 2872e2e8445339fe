/*
 * Supplies one row per alert, showing the message and humanized log time, with an icon chosen by
 * alert type and a possible link drawable beside the message. Text colour and checked state follow
 * whether the alert was seen. getViewAt reuses the ViewHolder stored in the row tag and resets
 * each styled property every time, because a recycled row still carries the previous alert's icon,
 * drawable and colour. Later steps can override earlier ones: the link check runs after the type
 * icon, and the flavor check replaces the icon last.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CheckableRelativeLayout;
import com.pelteria.mobility.cariqlib.enums.AlertEnums;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.util.ArrayList;

public class NotificationsListAdapter extends PelteRiaBaseAdapter {
    private ArrayList<AlertsDetailResponseModel> alertList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public NotificationsListAdapter(Context context, ArrayList<AlertsDetailResponseModel> alertList) {
        this.mContext = context;
        this.alertList = alertList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return alertList == null ? 0 : alertList.size();
    }

    @Override
    public Object getItemAt(int idx) {
        return alertList.get(idx);
    }

    @Override
    protected long getItemIdAt(int idx) {
        return idx;
    }

    @Override
    protected View getViewAt(final int idx, View cachedView, ViewGroup parent) {
        ViewHolder holder;
        if (cachedView == null) {
            cachedView = mLayoutInflater.inflate(R.layout.component_notification_item, null);
            holder = new ViewHolder(cachedView);
            cachedView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedView.getTag();
        }

        final AlertsDetailResponseModel responseItem = alertList.get(idx);
        if (responseItem != null) {
            holder.tvPrimaryLabel.setText(responseItem.getMessage().trim());
            holder.tvSecLabel.setText(Utils.getHumanizedString(responseItem.getLogtime(), true).trim());

            // Type names are matched against the AlertEnums constant names. Error always gets the
            // link drawable whatever else the alert holds, and every other branch clears the
            // compound drawables so a reused row loses an old link.
            if (responseItem.getItsType().equals(AlertEnums.Error.name())) {
                holder.ivIcon.setImageResource(R.drawable.ic_alert_error);
                holder.tvPrimaryLabel.setCompoundDrawablesWithIntrinsicBounds( 0, 0,  R.drawable.ico_link, 0);
            } else if (responseItem.getItsType().equals(AlertEnums.ErrorCleared.name())) {
                holder.ivIcon.setImageResource(R.drawable.ic_error_cleared);
                holder.tvPrimaryLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (responseItem.getItsType().equals(AlertEnums.ServicingAlert.name())) {
                holder.ivIcon.setImageResource(R.drawable.ic_servicing);
                holder.tvPrimaryLabel.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            } else {
                holder.ivIcon.setImageResource(R.drawable.ic_alert_normal);
                holder.tvPrimaryLabel.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            }

            // Types other than Error, ErrorCleared, ServicingAlert, DocumentExpiry and Battery
            // gain the link when the alert carries a pid or both coordinates. A DocumentExpiry
            // alert with coordinates gets no link, and an unlisted type with only a latitude set
            // gets none either.
            if (!responseItem.getItsType().equals(AlertEnums.Error.name()) &&
                    !responseItem.getItsType().equals(AlertEnums.ErrorCleared.name())
                    && !responseItem.getItsType().equals(AlertEnums.ServicingAlert.name())
                    && !responseItem.getItsType().equals(AlertEnums.DocumentExpiry.name())
                    && !responseItem.getItsType().equals(AlertEnums.Battery.name()) ) {
                if (responseItem.getItsPid() != null || (responseItem.getLatitude() != null && responseItem.getLongitude() != null)) {
                    holder.tvPrimaryLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_link, 0);
                }
            }

            // Seen alerts are drawn grey and unseen ones black, and both paths set a colour
            // because the row is reused.
            if (responseItem.isSeen()) {
                holder.tvPrimaryLabel.setTextColor(ContextCompat.getColor(mContext, R.color.grey_normal));
            } else {
                holder.tvPrimaryLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }

            // This flavor check runs after the type branches, so under BikeIQ every row shows the
            // same yellow icon whatever the alert type.
            if (FlavorHelper.isBikeIQ()) {
                holder.ivIcon.setImageResource(R.drawable.ic_notification_icon_yellow);
            }

            // The container's checked state mirrors isSeen, matching the text colour set above.
            holder.rlContainer.setChecked(responseItem.isSeen());
        }
        return cachedView;
    }


    static class ViewHolder {

        @BindView(R.id.tvPrimaryLabel)
        TextView tvPrimaryLabel;

        @BindView(R.id.tvSecLabel)
        TextView tvSecLabel;

        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        @BindView(R.id.rlContainer)
        CheckableRelativeLayout rlContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
