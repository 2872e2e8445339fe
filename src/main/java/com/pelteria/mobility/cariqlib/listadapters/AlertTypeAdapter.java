/*
 * Adapts a list of alert type strings for a spinner, showing a readable label for each. getView
 * and getDropDownView both go through getCustomView, so the closed spinner and its dropdown rows
 * look the same. getCustomView reuses a row through the ViewHolder in its tag, or inflates and
 * tags a new one. It then sets the label from a fixed type-to-label map, falling back to the raw
 * string.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;

import java.util.HashMap;
import java.util.List;

public class AlertTypeAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> alertList;
    private LayoutInflater mLayoutInflater;
    /**
     * Labels here can differ from AlertListAdapter's map: PULL_OUT_REMINDER reads Device Pulled
     * Out here but Pull Out there.
     */
    private HashMap<String, String> alertTypes = new HashMap<>();

    public AlertTypeAdapter(@NonNull Context context, int resource, int textViewResourceId, List<String> alertList) {
        // The same list goes to ArrayAdapter, which supplies the count and items, while alertList
        // is read here for labels, so both see one list.
        super(context, resource, textViewResourceId, alertList);
        alertTypes.put("All", "All");
        alertTypes.put("DocumentExpiry", "Document Expiry");
        alertTypes.put("RashAcceleration", "Rash Acceleration");
        alertTypes.put("ErrorCleared", "Error Cleared");
        alertTypes.put("ServicingAlert", "Servicing Alert");
        alertTypes.put("OutOfSync", "Out Of Sync");
        alertTypes.put("HardBrakes", "Hard Brakes");
        alertTypes.put("Idling","Idling");
        alertTypes.put("Error", "Error");
        alertTypes.put("Speed", "Speed");
        alertTypes.put("Towing", "Towing");
        alertTypes.put("PULL_OUT_REMINDER", "Device Pulled Out");
        alertTypes.put("Battery", "Battery");
        alertTypes.put("Geofencing","Geofencing");
        alertTypes.put("WeeklySummary","Weekly Summary");

        this.mContext = context;
        this.alertList = alertList;
        mLayoutInflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int pos, View view, ViewGroup parent) {

        try {
            ViewHolder holder = null;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                // Inflating against parent without attaching gives the row parent's layout params;
                // the adapter view adds the row itself.
                view = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            String alertName = alertTypes.get(alertList.get(pos));
            String logMessage = "getCustomView: " + alertName;
            if (alertName != null) {
                holder.tvListItem.setText(alertName);
            } else {
                // Without a map entry the raw type string is shown, so unmapped types still
                // display.
                holder.tvListItem.setText(alertList.get(pos));
            }
        } catch (Exception e) {
            // The exception is only printed, and view is returned as it stands, which is null if
            // inflation itself threw.
            e.printStackTrace();
        }


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvListItem)
        TextView tvListItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
