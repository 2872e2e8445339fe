/*
 * RecyclerView adapter that lists the trips of a breakup, each row showing local start and end
 * times, shortened start and end addresses and a rounded distance. The context also serves as the
 * OnBreakupItemSelectedListener that receives row taps and tag changes. The flavour is read once
 * from the CQConfigurator singleton, and in the DIALOG flavour each row also shows a switch that
 * toggles the trip tag between BUSINESS and PERSONAL in the model.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.uiinterface.OnBreakupItemSelectedListener;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class TripListDetailsAdapter extends RecyclerViewAdapter<TripListDetailsAdapter.ViewHolder> {

    private Context context;
    private OnBreakupItemSelectedListener onBreakupItemSelectedListener;

    /**
     * Held by reference, so item count and binding see later changes to the caller's list.
     */
    private ArrayList<BreakupTripsResponseModel> trips;

    private CQConfiguratorIf cqConfigurator;
    /**
     * Captured once in the constructor, so a later flavour change does not affect this adapter.
     */
    private CQConfiguratorIf.FLAVOUR flavour;

    /**
     * Bottom strip colours are cycled by position modulo 3: positions 0, 1 and 2 get yellow, blue
     * and red, and position 4 gets blue again.
     */
    int[] bottomColors = new int[]{R.color.live_yellow, R.color.live_blue, R.color.live_red};

    /**
     * Holds a row's views, each found once by id when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final TextView tvStartTime;
        public final TextView tvEndTime;
        public final TextView tvStartAddress;
        public final TextView tvEndAddress;
        public final TextView tvTimeAndDistance;
        public final Switch switchTag;
        public final RelativeLayout layoutBottom;

        ViewHolder(View view) {
            super(view);

            this.view = view;

            tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
            tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
            tvStartAddress = (TextView) view.findViewById(R.id.tvStartAddress);
            tvEndAddress = (TextView) view.findViewById(R.id.tvEndAddress);
            tvTimeAndDistance = (TextView) view.findViewById(R.id.tvTimeAndDistance);
            switchTag = (Switch) view.findViewById(R.id.switchTag);
            layoutBottom = (RelativeLayout) view.findViewById(R.id.layoutBottom);

            // The bottom strip's visibility is fixed per holder from FlavorHelper and is not set
            // again when binding.
            layoutBottom.setVisibility(FlavorHelper.isLayoutBottomVisible());

        }
    }

    public TripListDetailsAdapter(Context context, ArrayList<BreakupTripsResponseModel> trips) {
        this.context = context;
        this.trips = trips;
        // This cast fails with ClassCastException unless the context implements
        // OnBreakupItemSelectedListener.
        this.onBreakupItemSelectedListener = (OnBreakupItemSelectedListener) context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.cqConfigurator = CQConfigurator.getInstance();
        flavour = cqConfigurator.getFlavour();

    }

    @Override
    protected ViewHolder onCreateViewHolderAt(ViewGroup parent, int viewType) {

        View view = null;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listview_trip_details, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderAt(ViewHolder holder, int position) {
        final BreakupTripsResponseModel tripsResponseModel = trips.get(position);
        if (tripsResponseModel != null) {
            holder.layoutBottom.setBackgroundColor(context.getResources().getColor(bottomColors[position % 3]));
            String tag = "getViewAt: tag for breakup id : " + tripsResponseModel.getId() + " is " + tripsResponseModel.getTag();
            // Marks the holder as not recyclable, so RecyclerView keeps it out of the recycle pool
            // instead of rebinding it for another position.
            holder.setIsRecyclable(false);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBreakupItemSelectedListener.onListItemSelected(tripsResponseModel);
                }
            });

            // Each timestamp is converted to local time and cut to the clock time; a failed
            // conversion shows an empty string.
            holder.tvStartTime.setText(getLocalTime(tripsResponseModel.getStartTimestamp()));
            holder.tvEndTime.setText(getLocalTime(tripsResponseModel.getEndTimestamp()));

            // Addresses are cut at the third comma by getSubAddress.
            holder.tvStartAddress.setText(getSubAddress(tripsResponseModel.getStartAddress(), ",", 3));
            holder.tvEndAddress.setText(getSubAddress(tripsResponseModel.getEndAddress(), ",", 3));
            // Distance is rounded to the nearest whole kilometre, so 12.6 becomes "13 km" and 12.4
            // becomes "12 km".
            String kms = String.valueOf((Math.round(tripsResponseModel.getDistanceKm().doubleValue()) + " km"));
            new DateUtil.MillisecondsConverter(tripsResponseModel.getDriveTimeSec()).getTime();
            holder.tvTimeAndDistance.setText(kms);

            // In other flavours the switch keeps whatever visibility its layout gives it.
            if (flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG)) {
                holder.switchTag.setVisibility(View.VISIBLE);
                holder.switchTag.setText(tripsResponseModel.getTag());
                // Matching ignores case; a tag that is neither BUSINESS nor PERSONAL leaves the
                // checked state as it was.
                if (tripsResponseModel.getTag().equalsIgnoreCase("BUSINESS")) {
                    holder.switchTag.setChecked(true);
                } else if (tripsResponseModel.getTag().equalsIgnoreCase("PERSONAL")) {
                    holder.switchTag.setChecked(false);
                }

                // Attached after setChecked, so loading the state from the model does not pass
                // through this listener.
                holder.switchTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (tripsResponseModel != null) {
                                if (isChecked) {
                                    // The model is updated before onTagClicked runs, so the
                                    // listener sees the new tag along with the trip id and the
                                    // switch itself.
                                    tripsResponseModel.setTag("BUSINESS");
                                } else {
                                    tripsResponseModel.setTag("PERSONAL");
                                }
                                onBreakupItemSelectedListener.onTagClicked(tripsResponseModel.getId(), holder.switchTag);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

        }

    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    // Returns the address up to the given occurrence of the separator, or the whole address if there is none
    private String getSubAddress(String address, String separator, int occurrences) {
        // An index that substring rejects, whether negative or past the end, makes the catch below
        // return the whole address.
        int ordinalIndex = Utils.ordinalIndexOf(address, separator, occurrences);
        String subAddress;
        try {
            subAddress = address.substring(0, ordinalIndex);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            subAddress = address;
        }

        return subAddress;
    }

    private String getLocalTime(String strDate) {
        String time = "";

        try {
            // Parses the yyyy-MM-dd HH:mm:ss timestamp into a local date-time string, then
            // reformats that string to keep only the 12-hour time with AM/PM.
            String stringStartDate = DateUtil.getLocalDateTime(strDate, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
            time = DateUtil.convertDateFormat(stringStartDate, "dd-MMM-yyyy hh:mm a", "hh:mm a");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }
}
