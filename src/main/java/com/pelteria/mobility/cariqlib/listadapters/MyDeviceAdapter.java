/*
 * Supplies one list row per DeviceDetailResponseModel, showing the device version details, sticker
 * number and car id. The base adapter's hooks read count, item and id straight from the list
 * passed in. getViewAt reuses a row's ViewHolder through the view tag, so the views are looked up
 * only once per inflated row.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DeviceDetailResponseModel;

import java.util.ArrayList;

public class MyDeviceAdapter extends PelteRiaBaseAdapter {

    /**
     * This is the caller's list itself, with no copy kept, so its size is the row count.
     */
    private ArrayList<DeviceDetailResponseModel> detailResponseModelArrayList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public MyDeviceAdapter(Context context, ArrayList<DeviceDetailResponseModel> detailResponseModelArrayList) {
        this.mContext = context;
        this.detailResponseModelArrayList = detailResponseModelArrayList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCount() {
        return detailResponseModelArrayList.size();
    }

    @Override
    public Object getItemAt(int idx) {
        return detailResponseModelArrayList.get(idx);
    }

    @Override
    protected long getItemIdAt(int idx) {
        // The id is just the position, so it moves with the row rather than staying with the
        // device.
        return idx;
    }

    @Override
    protected View getViewAt(final int idx, View cachedView, ViewGroup parent) {
        ViewHolder holder;
        // A null cachedView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag for later calls.
        if (cachedView == null) {
            cachedView = mLayoutInflater.inflate(R.layout.listitem_mydevices, null);
            holder = new ViewHolder(cachedView);
            cachedView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedView.getTag();
        }
        DeviceDetailResponseModel detailResponseModel = detailResponseModelArrayList.get(idx);
        if (detailResponseModel != null) {
            holder.tvSmartPlugType.setText(detailResponseModel.getDeviceVersionDetails());
            holder.tvDeviceName.setText(detailResponseModel.getStickerNumber());
            // Appending the empty string turns the car id into text, so an id of 42 shows as "42".
            holder.tvCarName.setText(detailResponseModel.getCarId() + "");
        }
        return cachedView;
    }

    static class ViewHolder {
        @BindView(R.id.tvSmartPlugType)
        PelteRiaTextView tvSmartPlugType;

        @BindView(R.id.tvDeviceName)
        PelteRiaTextView tvDeviceName;

        @BindView(R.id.tvCarName)
        PelteRiaTextView tvCarName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
