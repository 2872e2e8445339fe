/*
 * Lists a car's alert settings in a RecyclerView. Each row is one UserCarSettingInfoModel with a
 * label, an on/off Switch and, for configurable alerts, a configure link. Labels come from a fixed
 * map of type to display text. Toggling the Switch reports the change to the
 * ConfigurationClickListener, writes it into the model and enables or greys the link; tapping the
 * link reports a request only while the Switch is on.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingInfoModel;

import java.util.HashMap;
import java.util.List;

public class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.ViewAdapter> {


    /**
     * Shared with the caller by reference; toggles write their new state into these same model
     * objects, and a null list gives zero rows.
     */
    private List<UserCarSettingInfoModel> subMenuList;


    private ConfigurationClickListener configurationClickListener;

    /**
     * onConfigurationClick fires from the configure link only while the row's Switch is checked,
     * and onCheckChangedListener fires on each Switch change after binding. Both get the alert
     * type, the on state and the position captured at bind time.
     */
    public interface ConfigurationClickListener {
        void onConfigurationClick(String type, boolean swStatus, int position);
        void onCheckChangedListener(String type, boolean swStatus, int position);
    }

    /**
     * Keys are the model's type strings. For example, type Speed shows as Speeding, while an
     * unmapped type is shown unchanged.
     */
    private final HashMap<String, String> alertNames = new HashMap<>();


    public AlertListAdapter(List<UserCarSettingInfoModel> settingsList, ConfigurationClickListener configurationClickListener) {
        alertNames.put("HardBrakes","Hard Braking");
        alertNames.put("RashAcceleration","Rash Acceleration");
        alertNames.put("Speed","Speeding");
        alertNames.put("Towing", "Towing");
        alertNames.put("PULL_OUT_REMINDER", "Pull Out");
        alertNames.put("Battery", "Battery");
        alertNames.put("Geofencing", "Geofence");
        alertNames.put("DocumentExpiry","Document Expiry");
        alertNames.put("ServicingAlert","Servicing Alert");
        alertNames.put("ERROR_CODE","Error code");
        alertNames.put("Error","Errors");
        alertNames.put("Impact","Impact");
        alertNames.put("OutOfSync","Out of sync");
        alertNames.put("Engine On", "Engine On");
        alertNames.put("Idling","Idling");
        alertNames.put("WeeklySummary","Weekly Summary");
        alertNames.put("BADGE","Opt-in for badges");
        alertNames.put("LEADERBOARD","Opt-in for leaderboards");
        alertNames.put("EngagementNotification","Engagement Notification");
        alertNames.put("LastDayDistanceNotification","Last Day Distance Notification");
        this.subMenuList = settingsList;
        this.configurationClickListener = configurationClickListener;
    }

    @NonNull
    @Override
    public ViewAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_alertsetting, parent, false);
        return new ViewAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewAdapter holder, final int position) {
        try {
            // Any exception during binding, such as one from a null list entry, is caught below
            // and only printed, leaving the row partly filled.
            final UserCarSettingInfoModel alertInfoModel = subMenuList.get(position);
            String alertName = alertNames.get(alertInfoModel.getType());
            if (alertName != null) {
                holder.tvLabel.setText(alertName);
            } else {
                holder.tvLabel.setText(subMenuList.get(position).getType());
            }

            if (alertInfoModel.isConfigurable()) {
                holder.tvAlertConfigure.setVisibility(View.VISIBLE);
                if (alertInfoModel.isOn()) {
                    holder.tvAlertConfigure.setTextColor(Color.parseColor("#336699"));
                } else {
                    holder.tvAlertConfigure.setTextColor(Color.parseColor("#808080"));
                }

                // alertInfoModel is the same object the Switch listener updates, so isOn here
                // gives the current toggle state.
                holder.tvAlertConfigure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.swAlertSettingStatus.isChecked())
                            configurationClickListener.onConfigurationClick(alertInfoModel.getType(), alertInfoModel.isOn(), position);
                    }
                });

            } else {
                // INVISIBLE rather than GONE keeps the space the link takes in the layout.
                holder.tvAlertConfigure.setVisibility(View.INVISIBLE);
            }


            // The state is set before this bind attaches its listener, so on a new holder the
            // stored state is not reported back as a change.
            holder.swAlertSettingStatus.setChecked(alertInfoModel.isOn());
            holder.swAlertSettingStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    configurationClickListener.onCheckChangedListener(alertInfoModel.getType(), b, position);

                    // Writing back keeps the model in step with the Switch. For example, turning a
                    // row on makes the next configure tap pass true.
                    subMenuList.get(position).setOn(b);
                    if (b) {
                        holder.tvAlertConfigure.setEnabled(true);
                        holder.tvAlertConfigure.setTextColor(Color.parseColor("#336699"));
                    } else {
                        holder.tvAlertConfigure.setEnabled(false);
                        holder.tvAlertConfigure.setTextColor(Color.parseColor("#808080"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return (subMenuList != null) ? subMenuList.size() : 0;
    }

    public static class ViewAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.swAlertSettingStatus)
        Switch swAlertSettingStatus;
        @BindView(R.id.tvAlertConfig)
        TextView tvAlertConfigure;

        public ViewAdapter(View itemView) {
            super(itemView);
            // The holder is kept out of RecyclerView's reuse pool, so a position never gets a
            // recycled holder that still carries listeners from another position.
            this.setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }
    }
}
