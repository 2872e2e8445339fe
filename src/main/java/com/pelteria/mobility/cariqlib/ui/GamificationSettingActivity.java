/*
 * Hosts the gamification settings list in a frame layout and goes to the settings screen when back
 * is pressed.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.widget.FrameLayout;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.fragments.GamificationSettingListFragment;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class GamificationSettingActivity extends BaseActivity implements GamificationSettingListFragment.OnListFragmentInteractionListener {
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_setting_gamification);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.cgamification);
        // If the layout has no cgamification frame, no fragment is added and the screen stays
        // empty.
        if (frameLayout == null)
            return;
        // The frame's own id is reused as the fragment container id.
        addFragment(frameLayout.getId(), GamificationSettingListFragment.newInstance(0));
    }

    @Override
    protected void onBackPressedActivity() {
        // Back explicitly starts SettingActivity.
        startActivity(SettingActivity.class);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return "Gamification Setting";
    }
}
