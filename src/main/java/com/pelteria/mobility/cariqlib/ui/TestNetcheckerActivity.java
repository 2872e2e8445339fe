package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.NetChecker.NetCheckerDialogFragment;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

/**
 * Network diagnostics opened from the splash screen's slow-network dialog. It hosts
 * NetCheckerDialogFragment, which pings the app server and a few public sites. The splash screen
 * finishes itself, so back goes on to the login screen.
 */
public class TestNetcheckerActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.layout_base);
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(this, NetCheckerDialogFragment.class.getName());
            ft.replace(R.id.flContainer, fragment, "frg");
            ft.commit();
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.CANCEL_NETCHECKER.name(), new Bundle());
        startActivity(new Intent(this, LoginActivity_new.class));
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_net_checker);
    }
}
