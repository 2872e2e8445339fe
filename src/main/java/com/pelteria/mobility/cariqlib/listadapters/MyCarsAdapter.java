/*
 * Lists the user's cars in a list view. Each row shows a picture loaded with Picasso, the
 * nickname, a status text, and a green dot on the car whose id matches the saved current car. On
 * its first use a row inflates the layout and keeps a ButterKnife-bound holder in the view's tag,
 * and later uses read that holder back. Because rows are recycled, for each non-null item both
 * branches of each check set the view they touch, so a row never keeps the picture or dot of the
 * item it showed before.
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
import com.pelteria.mobility.cariqlib.customviews.CircleView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarListDropdownJson;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MyCarsAdapter extends PelteRiaBaseAdapter {

    private Context mContext;
    private ArrayList<CarListDropdownJson> carDetailsResponseModels;
    private LayoutInflater mLayoutInflater;

    public MyCarsAdapter(Context context, ArrayList<CarListDropdownJson> carDetailsResponseModels) {
        mContext = context;
        this.carDetailsResponseModels = carDetailsResponseModels;
        mLayoutInflater = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_custom_list_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarListDropdownJson carDetailsResponseModel = carDetailsResponseModels.get(position);
        if (carDetailsResponseModel != null) {
            // A picture loads only for a non-empty URL. Otherwise any pending load is cancelled
            // and the recycled image view shows the ph_car placeholder.
            if (carDetailsResponseModel.getImage() != null && !carDetailsResponseModel.getImage().isEmpty()) {
                // Picasso.with returns the shared instance for the context. The placeholder shows
                // until the download finishes, and noFade makes the image appear without fading
                // in.
                RequestCreator requestCreator = Picasso.with(mContext).load(carDetailsResponseModel.getImage());
                requestCreator.noFade();
                requestCreator.placeholder(R.drawable.ph_car);
                // Targeting this image view replaces any earlier request still pending for the
                // same recycled view.
                requestCreator.into(holder.mIvCarPic);
            } else {
                Picasso.with(mContext).cancelRequest(holder.mIvCarPic);
                holder.mIvCarPic.setImageResource(R.drawable.ph_car);
            }
            holder.mTvCarName.setText(carDetailsResponseModel.getNickName());
            holder.mTvCarDetail.setText(carDetailsResponseModel.getStatus());

            //Setting current car status
            if (FlavorHelper.isDriven()
                    && carDetailsResponseModel.getVehicleId().toString().equals(Preferences.getString(UserSessionEnum.CAR_ID.name()))) {
                holder.cvStatus.setVisibility(View.VISIBLE);
                holder.cvStatus.setFillColor(mContext.getResources().getColor(android.R.color.holo_green_light));
            } else {
                // Hidden in every other case, which also clears a dot left from the row's previous
                // item.
                holder.cvStatus.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        // Positions serve as item ids.
        return position;
    }

	/**
	 * ButterKnife.bind fills these fields from the row view passed to the constructor.
	 */
	static class ViewHolder {
		@BindView(R2.id.ivItemPic)
		CircleImageView mIvCarPic;
		@BindView(R2.id.tvItemName)
		TextView mTvCarName;
		@BindView(R2.id.tvItemDetail)
		TextView mTvCarDetail;
		@BindView(R2.id.cvStatus)
		CircleView cvStatus;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
