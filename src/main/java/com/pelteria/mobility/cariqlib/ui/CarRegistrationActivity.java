/*
 * Hosts the car registration screen inside a toolbar layout. onCreate places a
 * CarRegistrationFragment into flContainer, but only when no saved state exists. An event-bus
 * ScreenNavigationEvent sets whether the user came from onboarding. That flag decides the back
 * action: from onboarding, back simply finishes the activity. Otherwise back opens MyCarsActivity
 * and then finishes.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.ui.fragment.CarRegistrationFragment;
import com.pelteria.mobility.cariqlib.utils.Preferences;

public class CarRegistrationActivity extends BaseToolbarActivity {
    private boolean isOnBoarding = false;
    String TAG = "CarRegistrationActivity";

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        Preferences.getString(UserSessionEnum.CAR_ID.name());

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(this, CarRegistrationFragment.class.getName());
            // Replacing rather than adding leaves exactly one fragment, tagged "frg", in the
            // container.
            fragmentTransaction.replace(R.id.flContainer, fragment, "frg");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onBackPressedActivity() {
        // isOnBoarding starts false, so without a FROM_ONBOARDING event, back goes to the car
        // list.
        if (isOnBoarding) {
            finish();
        } else {
            // go back to mycars screen
            Intent intent = new Intent();
            intent.setClass(mContext, MyCarsActivity.class);
            // The new screen is started before finish so the user lands on the car list instead of
            // leaving the task.
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected int getContentView() {
        return R.layout.layout_base_toolbar;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_car_registration, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(ScreenNavigationEvent event) {
        // Any other event value resets the flag to false, so the most recent event wins.
        isOnBoarding = event == ScreenNavigationEvent.FROM_ONBOARDING;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_car_registration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
