/*
 * Hosts DataTransmissionFragment in the flContainer of the base layout and takes its screen name
 * from the registration title; the base class hooks are left empty.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.fragment.DataTransmissionFragment;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class DataTransmissionActivity extends BaseActivity {
    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onCreate() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_registration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        // Only on a fresh start: after recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = Fragment.instantiate(this, DataTransmissionFragment.class.getName());
            ft.replace(R.id.flContainer, fragment, "frg");
            ft.commit();
        }
    }
}
