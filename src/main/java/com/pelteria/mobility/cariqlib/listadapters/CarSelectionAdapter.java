/*
 * Supplies rows for a list of car detail records through the count, item, view and id hooks of
 * PelteRiaBaseAdapter. Each row is inflated once and then reused through a ViewHolder kept in its
 * tag. getViewAt loads the circular picture with Picasso from the record's image URL. It then
 * writes the nickname and a detail line that joins the registration number and the fuel type.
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
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarSelectionAdapter extends PelteRiaBaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Read by every hook; getItemCount returns its size, so it must not be null.
     */
    private ArrayList<CarDetailsResponseModel> carDetailsResponseModels;

    public CarSelectionAdapter(Context mContext, ArrayList<CarDetailsResponseModel> carDetailsResponseModels) {
        this.mContext = mContext;
        this.carDetailsResponseModels = carDetailsResponseModels;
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the item layout's root are
            // not resolved by this call.
            convertView = mLayoutInflater.inflate(R.layout.component_car_selection_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarDetailsResponseModel carDetailsResponseModel = carDetailsResponseModels.get(position);
        // When the record is null nothing is rebound, so a recycled row keeps the picture and text
        // of the item it last showed.
        if (carDetailsResponseModel != null) {
            // With no image URL any pending load is cancelled and the row shows the placeholder.
            if (carDetailsResponseModel.getImageUrl() != null) {
                // The ph_car placeholder shows while the download runs; fit sizes the request to
                // the image view's bounds, and noFade skips the fade-in.
                Picasso.with(mContext)
                        .load(carDetailsResponseModel.getImageUrl())
                        .noFade()
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.ph_car)
                        .fit()
                        .centerCrop()
                        .into(holder.mIvCarPic);
            } else {
                // Cancelling matters for recycled rows: a load started for the earlier item could
                // otherwise finish later and replace the placeholder.
                Picasso.with(mContext).cancelRequest(holder.mIvCarPic);
                holder.mIvCarPic.setImageResource(R.drawable.ph_car);
            }
            holder.mTvCarName.setText(carDetailsResponseModel.getNickName());
            // Example: registration "AB12" and fuel type "Petrol" give "AB12 - Petrol"; a null
            // value is printed as "null" by String.format.
            holder.mTvCarDetail.setText(String.format("%s - %s", carDetailsResponseModel.getRegistrationNumber(), carDetailsResponseModel.getFuelType()));
        }

        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // The id is the position itself, so an item's id changes whenever the list is reordered or
        // shrinks.
        return position;
    }

    static class ViewHolder {

        @BindView(R2.id.ivItemPic)
        CircleImageView mIvCarPic;

        @BindView(R2.id.tvItemName)
        TextView mTvCarName;

        @BindView(R2.id.tvItemDetail)
        TextView mTvCarDetail;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
