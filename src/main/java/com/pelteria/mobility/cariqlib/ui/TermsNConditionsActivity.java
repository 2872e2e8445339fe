package com.pelteria.mobility.cariqlib.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.TermsNConditionsFragment;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

/**
 * Hosts TermsNConditionsFragment in flContainer of layout_base. Agreeing moves on and finishes
 * this screen from the fragment.
 */
public class TermsNConditionsActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.layout_base);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(this, TermsNConditionsFragment.class.getName());
            ft.replace(R.id.flContainer, fragment, "frg");
            ft.commit();
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_terms_nconditions);
    }
}
