package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.enums.AppConstants;

/**
 * Base for framework (android.app) fragments. onCreateView inflates getContentView() and binds
 * the subclass views; subclasses call super.onCreateView and work on the returned view.
 * mSharedPrefs is the app's session preferences file.
 */
public abstract class BaseFragment extends Fragment {
    protected SharedPreferences mSharedPrefs;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSharedPrefs = getActivity().getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @LayoutRes
    protected abstract int getContentView();

    @Override
    public void onDestroyView() {
        // unbind clears the bound fields, so views of a destroyed layout are not kept.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
