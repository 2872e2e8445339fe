/*
 * Supplies one list row per DriverResponseModel, showing the driver's picture, full name and
 * contact number. Rows are inflated once and then reused through the ViewHolder kept in the view
 * tag, so each call to getViewAt sets every field again for whatever driver now occupies the row.
 * Pictures are fetched with Picasso from the driver's image URL, with a car placeholder drawable.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MyDrivesAdapter extends PelteRiaBaseAdapter {


    /**
     * The caller's list, used as is for the row count, the items and the binding.
     */
    private ArrayList<DriverResponseModel> driverResponseModels;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public MyDrivesAdapter(Context context, ArrayList<DriverResponseModel> driverResponseModels) {
        this.mContext = context;
        this.driverResponseModels = driverResponseModels;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return driverResponseModels.size();
    }

    @Override
    public Object getItemAt(int idx) {
        return driverResponseModels.get(idx);
    }

    @Override
    protected long getItemIdAt(int idx) {
        return idx;
    }

    @Override
    protected View getViewAt(final int idx, View cachedView, ViewGroup parent) {
        ViewHolder holder;
        if (cachedView == null) {
            cachedView = mLayoutInflater.inflate(R.layout.listitem_custom_list_view, null);
            holder = new ViewHolder(cachedView);
            cachedView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedView.getTag();
        }
        DriverResponseModel driverResponseModel = driverResponseModels.get(idx);
        if (driverResponseModel != null) {
            // The image is loaded only for a non-empty URL. Otherwise any pending request is
            // cancelled and mIvCarPic shows ph_car.
            if (driverResponseModel.getDriverImage() != null && !driverResponseModel.getDriverImage().isEmpty()) {

                RequestCreator requestCreator = Picasso.with(mContext).load(driverResponseModel.getDriverImage());
                // noFade makes the loaded picture replace the placeholder at once instead of
                // fading in.
                requestCreator.noFade();
                requestCreator.placeholder(R.drawable.ph_car);
                // into starts the request, and a later request into the same reused view replaces
                // this one in Picasso.
                requestCreator.into(holder.mIvCarPic);
            } else {
                // Cancelling keeps a load started for the row's previous driver from landing on
                // this reused image after the placeholder is set.
                Picasso.with(mContext).cancelRequest(holder.mIvCarPic);
                holder.mIvCarPic.setImageResource(R.drawable.ph_car);
            }

            // First and last name are joined by one space, so "A" and "B" give "A B".
            holder.mTvDriverName.setText(driverResponseModel.getFirstName() + " " + driverResponseModel.getLastName());
            // A null contact number shows " - ", so a reused row never keeps the previous driver's
            // number. An empty string is shown as is.
            String contactNumber = " - ";
            if (driverResponseModel.getContactNumber() != null) {
                contactNumber = driverResponseModel.getContactNumber();
            }
            holder.mTvDriverContact.setText(contactNumber);

        }
        return cachedView;
    }

    static class ViewHolder {
        @BindView(R.id.ivItemPic)
        CircleImageView mIvCarPic;
        @BindView(R.id.tvItemName)
        TextView mTvDriverName;
        @BindView(R.id.tvItemDetail)
        TextView mTvDriverContact;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
