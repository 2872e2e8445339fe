/*
 * Fills a spinner from a list of car models, drawing both the closed spinner and its drop-down
 * rows through one method. An entry with a null variant keeps its position but is drawn as a GONE
 * row, and getItem returns null for it, so callers that read the selection must handle null. Every
 * row, shown or hidden, uses the same layout with a holder in its tag, so any recycled view can
 * serve either case.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;

import java.util.ArrayList;

/**
 * Spinner adapter for car model variants. Rows read "variant (fuel type)", and entries without a
 * variant keep their position and are hidden.
 */
public class ModelVariantAdapter extends ArrayAdapter<CarModelResponseModel> {

    /**
     * This is the same list given to the superclass, and the overrides below read it directly.
     */
    private ArrayList<CarModelResponseModel> carModelResponseModel;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ModelVariantAdapter(Context context, int resource, int textViewResourceId, ArrayList<CarModelResponseModel> carModelResponseModel) {
        super(context, resource, textViewResourceId, carModelResponseModel);
        mContext = context;
        this.carModelResponseModel = carModelResponseModel;
        mLayoutInflater = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }


    /**
     * Counts every entry, so positions match the list the callers index.
     */
    @Override
    public int getCount() {
        return carModelResponseModel.size();
    }

    @Override
    public CarModelResponseModel getItem(int position) {
        // For example, a model at position 2 whose variant is null yields null here, although
        // getCount still counts it.
        if (carModelResponseModel.get(position).getVariant() != null)
            return carModelResponseModel.get(position);
        else
            return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        if (carModelResponseModel.get(position).getVariant() != null)
        {
            ViewHolder holder = null;
            // A recycled view may be one that was hidden, so its tag still holds a holder and its
            // visibility is reset below.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            }
            // Row text is the variant followed by the fuel type in brackets; a null fuel type
            // prints as "null".
            holder.tvListItem.setText(carModelResponseModel.get(position).getVariant() + " " + "(" + carModelResponseModel.get(position).getFuelType() + ")");
            convertView.setVisibility(View.VISIBLE);
        } else {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
                // The holder is attached even though this branch does not use it, so the view can
                // later be recycled into the visible branch and its tag cast to ViewHolder.
                convertView.setTag(new ViewHolder(convertView));
            }
            convertView.setVisibility(View.GONE);
        }
        return convertView;

    }

	static class ViewHolder {
		@BindView(R2.id.tvListItem)
		TextView tvListItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
