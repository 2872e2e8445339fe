/*
 * Builds car selection rows for fleet cars. Each row shows the car picture, the registration
 * number with the fuel type appended, and the model. The adapter implements PelteRiaBaseAdapter's
 * count, item, view and id methods from one list given at construction, using the position as the
 * item id. Rows are inflated once and reused through a holder kept in the view tag. Pictures load
 * through Picasso into the holder's circular image view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FleetCarSelectionAdapter extends PelteRiaBaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so the count and rows follow later changes the caller makes to this list.
     */
    private ArrayList<FleetCarDetailsResponseModel> carDetailsResponseModels;
    private LayoutInflater mLayoutInflater;

    public FleetCarSelectionAdapter(Context context, ArrayList<FleetCarDetailsResponseModel> carDetailsResponseModels) {

        mContext = context;
        this.carDetailsResponseModels = carDetailsResponseModels;
        // Obtained once here so getViewAt can inflate rows without fetching the inflater each
        // time.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return carDetailsResponseModels.size();
    }

    @Override
    public Object getItemAt(int position) {
        return carDetailsResponseModels.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {

        // rows reuse the holder of the plain car selection list
        CarSelectionAdapter.ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated without a parent, so the row root's layout parameters have no parent to
            // apply to. The holder goes into the tag so a recycled view skips the view lookups.
            convertView = mLayoutInflater.inflate(R.layout.component_car_selection_item, null);
            viewHolder = new CarSelectionAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarSelectionAdapter.ViewHolder) convertView.getTag();
        }
        // A null entry is allowed. The check below skips it, and no view in the row is updated for
        // it.
        final FleetCarDetailsResponseModel carDetailsResponseModel = carDetailsResponseModels.get(position);
        if (carDetailsResponseModel != null) {
            // An image is requested only for a non-null, non-empty URL; otherwise any pending
            // request for the view is cancelled and ph_car is shown.
            if (carDetailsResponseModel.getImageUrl() != null && !carDetailsResponseModel.getImageUrl().equalsIgnoreCase("")) {
                // Loads the picture for a non-null, non-empty URL.
                RequestCreator requestCreator = Picasso.with(mContext).load(carDetailsResponseModel.getImageUrl());
                // noFade shows the loaded picture at once, without Picasso's fade-in.
                requestCreator.noFade();
                requestCreator.fit().centerCrop();
                // ph_car is shown while the load is pending. fit with centerCrop scales the
                // picture to the view's measured size and crops the overflow.
                requestCreator.placeholder(R.drawable.ph_car).fit().centerCrop();
                requestCreator.into(viewHolder.mIvCarPic);
            } else {
                // Cancelling stops a load started for this view's earlier car from replacing the
                // placeholder once it finishes.
                Picasso.with(mContext).cancelRequest(viewHolder.mIvCarPic);
                viewHolder.mIvCarPic.setImageResource(R.drawable.ph_car);
            }
            String vehicleRegNum = carDetailsResponseModel.getRegistrationNumber();
            // Registration ABC123 with fuel type Diesel gives "ABC123 - Diesel". With a null fuel
            // type the name is just "ABC123".
            String vehicleFuelType = (carDetailsResponseModel.getFuelType() != null) ? " - " + carDetailsResponseModel.getFuelType() : "";
            viewHolder.mTvCarName.setText(vehicleRegNum + vehicleFuelType);
            viewHolder.mTvCarDetail.setText(carDetailsResponseModel.getModel());
        }
        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // The id is the position, so an item's id changes when the list is reordered.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.ivItemPic)
        CircleImageView mIvCarPic;
        @BindView(R.id.tvItemName)
        TextView mTvCarName;
        @BindView(R.id.tvItemDetail)
        TextView mTvCarDetail;
    }
}
