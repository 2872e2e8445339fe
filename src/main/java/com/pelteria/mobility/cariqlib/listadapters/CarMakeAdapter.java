/*
 * Lists car makes in an ArrayAdapter. getView and getDropDownView both draw the same single-text
 * row through getCustomView. A recycled row reuses the holder kept in its tag; otherwise
 * listitem_spinner is inflated, bound and tagged. The row text is the make of the model at that
 * position.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;

import java.util.ArrayList;

public class CarMakeAdapter extends ArrayAdapter<CarMakeResponseModel> {
    private android.content.Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<CarMakeResponseModel>  carMakeResponseModel;

    public CarMakeAdapter(android.content.Context context, int resource, int textViewResourceId,  ArrayList<CarMakeResponseModel> carMakeResponseModel) {
        // The resource ids are used only by the superclass, and the superclass holds the same list
        // that getCustomView reads.
        super(context, resource, textViewResourceId, carMakeResponseModel);
        this.mContext = context;
        this.carMakeResponseModel = carMakeResponseModel;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        CarMakeAdapter.ViewHolder holder = null;

        if (convertView != null) {
            holder = (CarMakeAdapter.ViewHolder) convertView.getTag();
        } else {
            // Inflated against the parent without attaching it, so the parent's layout params
            // apply.
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new CarMakeAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        }

        // Nothing is caught here. A bad position or a null model throws out of getView or
        // getDropDownView.
        holder.tvListItem.setText(carMakeResponseModel.get(position).getCarMake());

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.tvListItem)
        TextView tvListItem;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
