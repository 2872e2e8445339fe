package com.pelteria.mobility.cariqlib.utils.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;

/**
 * Info window of the car's marker: the label in bold over the place text. The map keeps its
 * default window frame; only the contents are supplied.
 */
public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context mContext;
    private final MarkerInfo mMarkerInfo;

    public MarkerInfoWindowAdapter(Context context, MarkerInfo markerInfo) {
        mContext = context;
        mMarkerInfo = markerInfo;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // null keeps the default frame and asks getInfoContents for the inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);

        TextView tvLabel = new TextView(mContext);
        tvLabel.setTypeface(Typeface.DEFAULT_BOLD);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLabel.setText(mMarkerInfo.getLabel());
        container.addView(tvLabel);

        TextView tvPlace = new TextView(mContext);
        tvPlace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPlace.setText(mMarkerInfo.getLabelPlace());
        container.addView(tvPlace);

        return container;
    }
}
