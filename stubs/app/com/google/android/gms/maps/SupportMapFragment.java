package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Google Maps SDK's SupportMapFragment: an AndroidX fragment whose view is the
 * GoogleMap stand-in's plain view; getMapAsync answers with its GoogleMap on the main looper.
 */
public class SupportMapFragment extends Fragment {
    private final MapViewHost host = new MapViewHost();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return host.createView(inflater.getContext());
    }

    @Override
    public void onDestroyView() {
        host.destroyView();
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        host.getMapAsync(callback);
    }
}
