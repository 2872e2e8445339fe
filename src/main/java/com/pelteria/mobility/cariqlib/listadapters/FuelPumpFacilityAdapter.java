/*
 * Lists fuel pump facility names, one text row per string. The list comes from the constructor,
 * and the position serves as the item id. The adapter implements PelteRiaBaseAdapter's count,
 * item, view and id methods and reuses rows through a ButterKnife holder stored in each row's tag.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;

import java.util.List;

public class FuelPumpFacilityAdapter extends PelteRiaBaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to it show up in later counts and rows.
     */
    private List<String> facilityList;
    private LayoutInflater mLayoutInflater;

    public FuelPumpFacilityAdapter(Context context, List<String> facilityList) {
        mContext = context;
        this.facilityList = facilityList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return facilityList.size();
    }

    @Override
    public Object getItemAt(int position) {
        return facilityList.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent. The holder is saved in the tag so a recycled row skips the
            // view lookup.
            convertView = mLayoutInflater.inflate(R.layout.component_fuel_pump_facility_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String facility = facilityList.get(position);
        // A null entry shows empty text, because TextView treats null text as empty.
        viewHolder.tvFacility.setText(facility);
        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // Ids equal positions, so they change whenever entries shift.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.tvFacility)
        TextView tvFacility;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
