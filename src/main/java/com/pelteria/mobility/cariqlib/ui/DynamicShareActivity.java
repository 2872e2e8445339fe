/*
 * Shows a sequence of fragment screens whose class names come from the
 * DynamicLocationScreenHandler singleton, with one screen in the container at a time. onCreate
 * loads the handler's screens before the first showNextScreen, so the position and count checks
 * see the loaded list. The FAB moves forward through the handler and back presses move backward.
 * changeScreen creates the named fragment, shows the FAB only for the location list screen, and
 * replaces the container content with a slide animation.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.fragments.DynamicLocationListFragment;
import com.pelteria.mobility.cariqlib.ui.helper.DynamicLocationScreenHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Walks the user through the location sharing screens supplied by
 * {@link DynamicLocationScreenHandler}, one fragment at a time.
 */
public class DynamicShareActivity extends BaseToolbarActivity {

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    protected void onCreate() {
        setContentView(getContentView());
        // This runs before showNextScreen so that the position and count it compares describe the
        // screens that were just loaded.
        DynamicLocationScreenHandler.getInstance().loadScreens();
        showNextScreen();
        setTitle(getScreenName());
    }

    @Override
    protected void onBackPressedActivity() {
        showPreviousScreen();
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected int getContentView() {

        return R.layout.layout_base_toolbar_with_fab;
    }


    @Override
    protected String getScreenName() {

        return getString(R.string.title_activity_dynamic_share);

    }

    @OnClick(R.id.fab)
    public void onFabClick() {

        showNextScreen();
    }


    public void showNextScreen() {

        // Once the handler's position reaches its count, no next screen is requested. With a count
        // of 3 and a position of 3, a FAB press returns here and the current fragment stays.
        if (DynamicLocationScreenHandler.getInstance().getCurrentScreenPosition() >= DynamicLocationScreenHandler.getInstance().getScreenCount()) {
            return;
        }

        String nextScreenClassName = DynamicLocationScreenHandler.getInstance().getNextScreen();
        changeScreen(nextScreenClassName);

    }

    public void showPreviousScreen() {

        // At position zero or below, the activity is finished.
        if (DynamicLocationScreenHandler.getInstance().getCurrentScreenPosition() <= 0) {
            finish();
        }
        String previousScreenClassName = DynamicLocationScreenHandler.getInstance().getPreviousScreen();

        changeScreen(previousScreenClassName);

    }

    private void changeScreen(String nextScreenClassName) {
        // A null class name leaves both the current fragment and the FAB visibility as they are.
        if (nextScreenClassName != null) {

            // The FAB is only offered on the location list screen
            if (!nextScreenClassName.equals(DynamicLocationListFragment.class.getName())) {
                fab.setVisibility(View.GONE);
            } else {
                fab.setVisibility(View.VISIBLE);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Fragment.instantiate builds the fragment from its class name by reflection. The name
            // must therefore be a fully qualified Fragment subclass with a public no-argument
            // constructor.
            Fragment fragment = Fragment.instantiate(DynamicShareActivity.this, nextScreenClassName);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            // replace removes whatever fragment is in flContainer, so only one screen is shown. No
            // back stack entry is added, so moving back is done through showPreviousScreen rather
            // than the fragment back stack.
            fragmentTransaction.replace(R.id.flContainer, fragment, "");
            fragmentTransaction.commit();
        }
    }
}
