/*
 * Shows car detail models in an ArrayAdapter that uses one custom row for both the closed view and
 * the drop-down list. getView and getDropDownView both delegate to getCustomView. getCustomView
 * reuses a recycled row and the holder in its tag, or inflates and binds new ones. It then sets
 * the make, nickname and registration number from the model at that position.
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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;

import java.util.List;

public class CarDropDownAdapter extends ArrayAdapter<CarDetailsResponseModel> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CarDetailsResponseModel>  carDetailsResponseModels;


    public CarDropDownAdapter(android.content.Context context, int resource, int textViewResourceId,  List<CarDetailsResponseModel> carDetailsResponseModels) {
        // The resource ids go only to the superclass. Rows here are always inflated from
        // listitem_car_dropdown, and the superclass gets the same list object.
        super(context, resource, textViewResourceId, carDetailsResponseModels);
        this.mContext = context;
        this.carDetailsResponseModels = carDetailsResponseModels;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        CarDropDownAdapter.ViewHolder holder = null;

        if (convertView != null) {
            holder = (CarDropDownAdapter.ViewHolder) convertView.getTag();
        } else {
            // Inflated against the parent without attaching it, so the parent's layout params
            // apply.
            convertView = mLayoutInflater.inflate(R.layout.listitem_car_dropdown, parent, false);
            holder = new CarDropDownAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        }
        // Any exception in this block is printed and swallowed. Examples are a position out of
        // range or a null model. The row is then returned with the text it already had.
        try{
            CarDetailsResponseModel carDetailsResponseModel = carDetailsResponseModels.get(position);
            holder.tvCarMake.setText(carDetailsResponseModel.getMake());
            holder.tvCarName.setText(carDetailsResponseModel.getNickName());
            holder.tvCarRegNo.setText(carDetailsResponseModel.getRegistrationNumber());

        }catch(Exception e){
            e.printStackTrace();
        }

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.tvCarName)
        TextView tvCarName;
        @BindView(R.id.tvCarMake)
        TextView tvCarMake;
        @BindView(R.id.tvCarRegNo)
        TextView tvCarRegNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
