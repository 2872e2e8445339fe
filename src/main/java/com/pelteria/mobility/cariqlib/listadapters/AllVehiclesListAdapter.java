/*
 * Supplies list rows for fleet vehicles, one per FleetCarDetailsResponseModel in the list given to
 * the constructor. getView reuses an offered row and finds its ViewHolder in the view tag, or
 * inflates a new row and stores its holder there. It then fills the car picture, registration
 * number and driver name from the model at that position. The adapter keeps the caller's list
 * reference, so the count and the items follow whatever that list holds.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class AllVehiclesListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This is the caller's list itself. getCount, getItem and getView all read it.
     */
    private ArrayList<FleetCarDetailsResponseModel> carDetailsResponseModels;

    public AllVehiclesListAdapter(Context context, ArrayList<FleetCarDetailsResponseModel> carDetailsResponseModelArrayList) {
        mContext = context;
        carDetailsResponseModels = carDetailsResponseModelArrayList;
        // The inflater is looked up once and reused for every new row.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return carDetailsResponseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return carDetailsResponseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot and not the vehicle.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AllVehiclesListAdapter.ViewHolder viewHolder;
        if (view == null) {
            // A new row is inflated only when no view is offered for reuse. Its holder goes into
            // the tag so later calls skip the view lookups.
            view = mLayoutInflater.inflate(R.layout.listitem_custom_list_view, null);
            viewHolder = new AllVehiclesListAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AllVehiclesListAdapter.ViewHolder) view.getTag();
        }

        FleetCarDetailsResponseModel carDetailsResponseModel = carDetailsResponseModels.get(position);

        // For a null model the row is returned unchanged, so a reused row keeps the previous
        // item's content.
        if (carDetailsResponseModel != null) {

            // With a non-empty URL, Picasso loads it without a fade and shows the placeholder
            // meanwhile. Otherwise any pending load into this reused image view is cancelled
            // first, so a late result for an earlier row cannot replace the placeholder.
            if (carDetailsResponseModel.getImageUrl() != null && !carDetailsResponseModel.getImageUrl().isEmpty()) {
                RequestCreator creator = Picasso.with(mContext).load(carDetailsResponseModel.getImageUrl());
                creator.noFade();
                creator.placeholder(R.drawable.ph_car);
                creator.into(viewHolder.mIvCarPic);
            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.mIvCarPic);
                viewHolder.mIvCarPic.setImageResource(R.drawable.ph_car);
            }


            viewHolder.mTvCarName.setText(carDetailsResponseModel.getRegistrationNumber());
            // Both parts must be non-null. For example, a first name with a null last name clears
            // the text, so a reused row does not keep an earlier driver.
            if (carDetailsResponseModel.getDriverFirstName() != null && carDetailsResponseModel.getDriverLastName() != null){
                viewHolder.mTvCarDetail.setText(carDetailsResponseModel.getDriverFirstName() + " " + carDetailsResponseModel.getDriverLastName());
            } else {
                viewHolder.mTvCarDetail.setText("");
            }

        }

        return view;
    }

    static class ViewHolder {
        @BindView(R2.id.ivItemPic)
        CircleImageView mIvCarPic;
        @BindView(R2.id.tvItemName)
        TextView mTvCarName;
        @BindView(R2.id.tvItemDetail)
        TextView mTvCarDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
