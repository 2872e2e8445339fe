/*
 * Inflates the sneak peek layout and adds no behaviour; newInstance takes no arguments and returns
 * a new instance.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;

public class SneakPeekFragment extends BaseFragmentv4 {

    public static SneakPeekFragment newInstance() {
        return new SneakPeekFragment();
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_sneak_peek;
    }

    /**
     * The layout is static, so the view needs no setup.
     */
    @Override
    protected void onCreateView(View view) {
    }
}
