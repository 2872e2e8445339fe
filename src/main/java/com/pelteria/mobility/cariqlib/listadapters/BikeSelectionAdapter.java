/*
 * Shows a list of car detail models in a base-adapter list, one row per model, with the position
 * used as the id. getViewAt inflates a row and its ButterKnife holder only when no recycled view
 * is passed in, and keeps the holder in the view's tag for reuse. It then fills the name and
 * detail text from the model at that position. The picture comes from the shared BikeProfile
 * instance for every row.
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
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.utils.BikeProfile;

import java.util.ArrayList;

public class BikeSelectionAdapter extends PelteRiaBaseAdapter{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference as passed in. The count and the items are read from it on every call, so
     * changes to the caller's list show on the next redraw.
     */
    private ArrayList<CarDetailsResponseModel> carDetailsResponseModels;


    public BikeSelectionAdapter(Context mContext, ArrayList<CarDetailsResponseModel> carDetailsResponseModels) {
        this.mContext = mContext;
        this.carDetailsResponseModels = carDetailsResponseModels;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    protected long getItemIdAt(int position) {
        return position;
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {

        BikeSelectionAdapter.ViewHolder holder = null;

        if (convertView == null) {
            // A null parent is passed, so the root's layout params from the XML are not applied.
            convertView = mLayoutInflater.inflate(R.layout.component_bike_selection_item, null);
            holder = new BikeSelectionAdapter.ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (BikeSelectionAdapter.ViewHolder) convertView.getTag();
        }

        CarDetailsResponseModel carDetailsResponseModel = carDetailsResponseModels.get(position);
        // For a null model both texts are left untouched, but the image below is still set.
        if(carDetailsResponseModel!=null){
            holder.mTvCarName.setText(carDetailsResponseModel.getNickName());
            // The detail text is the registration, a spaced hyphen, then the fuel type, e.g.
            // "AB12CD - Petrol".
            holder.mTvCarDetail.setText(carDetailsResponseModel.getRegistrationNumber()+" - "+
                    carDetailsResponseModel.getFuelType());
        }
        BikeProfile bikeProfile = BikeProfile.getInstance();
        // The image does not depend on the model, so every row gets the same resource from
        // BikeProfile.
        holder.mIvCarPic.setImageResource(bikeProfile.getBikeProfile());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tvItemName)
        TextView mTvCarName;
        @BindView(R.id.ivItemPic)
        CircleImageView mIvCarPic;
        @BindView(R.id.tvItemDetail)
        TextView mTvCarDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
