package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Full-screen first-run overlay: shows one image over the screen until it is tapped or back is
 * pressed. Then it stores prefValue under prefKey in the default SharedPreferences, which is the
 * flag the caller reads to decide whether to show the overlay again.
 */
public class OverlayDialogFragment extends DialogFragment {
    private static final String ARG_IMAGE = "ImageId";
    private static final String ARG_PREF_KEY = "PrefKey";
    private static final String ARG_PREF_VALUE = "PrefValue";

    public OverlayDialogFragment() {
    }

    public static OverlayDialogFragment newInstance(@DrawableRes int imageResId, String prefKey, boolean prefValue) {
        OverlayDialogFragment fragment = new OverlayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_IMAGE, imageResId);
        bundle.putString(ARG_PREF_KEY, prefKey);
        bundle.putBoolean(ARG_PREF_VALUE, prefValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView overlay = new ImageView(getActivity());
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        overlay.setImageResource(getArguments().getInt(ARG_IMAGE));
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSeen();
                dismiss();
            }
        });
        return overlay;
    }

    /**
     * Back closes the overlay too, and counts as seen.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        markSeen();
    }

    private void markSeen() {
        if (getActivity() != null) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                    .putBoolean(getArguments().getString(ARG_PREF_KEY), getArguments().getBoolean(ARG_PREF_VALUE))
                    .apply();
        }
    }
}
