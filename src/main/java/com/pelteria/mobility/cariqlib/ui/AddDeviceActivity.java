package com.pelteria.mobility.cariqlib.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.StartBtEvent;
import com.pelteria.mobility.cariqlib.ui.fragments.OnboardingLandingFragment;
import com.pelteria.mobility.cariqlib.ui.helper.OnboardingScreenHandler;
import com.pelteria.mobility.cariqlib.ui.helper.SyncScreenHandler;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.BluetoothBaseActivity;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Hosts the SmartPlug onboarding screens one fragment at a time. It opens on the landing screen,
 * where the user picks the Bluetooth list or the configured link list of
 * {@link OnboardingScreenHandler}; started with {@link #EXTRA_SYNC} it walks the
 * {@link SyncScreenHandler} screens instead. Past the last screen it opens the launching activity.
 */
public class AddDeviceActivity extends BluetoothBaseActivity {

    /**
     * Boolean extra: true runs the Bluetooth sync screens instead of onboarding.
     */
    public static final String EXTRA_SYNC = "SYNC";

    /**
     * Request code that BluetoothBaseActivity.startBT uses for the enable dialog.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private OnBackPressedListener mBackPressedListener;
    private boolean isSync;

    @Override
    protected void onCreate() {
        // Read first: the title set with the layout depends on it.
        isSync = getIntent().getBooleanExtra(EXTRA_SYNC, false);
        setContentView(R.layout.activity_add_device);

        // Callers post the car sticky, some of them just after startActivity. When none is
        // posted (dashboard header, odometer and shipment screens) the stored car is, since
        // ConnectFragment and EnterStickerFragment read it.
        if (EventBus.getDefault().getStickyEvent(CarIdentity.class) == null) {
            EventBus.getDefault().postSticky(new CarIdentity(Preferences.getString(UserSessionEnum.CAR_ID.name())));
        }

        // After a recreation the fragment manager restores the current screen itself.
        if (savedInstanceState != null) {
            return;
        }
        if (isSync) {
            // The last login result stays posted sticky; SyncSuccessFragment would take it for a
            // fresh one and leave at once.
            EventBus.getDefault().removeStickyEvent(ResponseEvent.class);
            SyncScreenHandler.getInstance().loadBluetoothScreen();
            enableBluetooth();
            showNextScreen();
        } else {
            changeScreen(OnboardingLandingFragment.class.getName());
        }
    }

    /**
     * Asks the user to turn Bluetooth on when it is off. The answer comes back in
     * onActivityResult, which restarts the waiting screen.
     */
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            startBT();
        }
    }

    /**
     * Moves to the next screen of the loaded list. Fragments call it from goal callbacks that run
     * off the main thread, so the change is posted to the UI thread.
     */
    public void showNextScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String nextScreenClassName = isSync
                        ? SyncScreenHandler.getInstance().getNextScreen()
                        : OnboardingScreenHandler.getInstance().getNextScreen();
                LogUtils.LOGD("AddDeviceActivity", "Next screen " + nextScreenClassName);
                if (nextScreenClassName == null) {
                    onFlowCompleted();
                } else {
                    changeScreen(nextScreenClassName);
                }
            }
        });
    }

    public void setmBackPressedListener(OnBackPressedListener mBackPressedListener) {
        this.mBackPressedListener = mBackPressedListener;
    }

    /**
     * The screen is created by reflection from its class name. Every screen gets the intent
     * extras as arguments, so EnterStickerFragment finds the odometer image and reading there.
     */
    private void changeScreen(String screenClassName) {
        if (isFinishing()) {
            return;
        }
        Bundle arguments = (getIntent().getExtras() != null) ? new Bundle(getIntent().getExtras()) : new Bundle();
        Fragment fragment = Fragment.instantiate(AddDeviceActivity.this, screenClassName, arguments);

        // Screens that handle back themselves take it over; the others leave it to the activity.
        mBackPressedListener = (fragment instanceof OnBackPressedListener) ? (OnBackPressedListener) fragment : null;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.replace(R.id.flContainer, fragment, screenClassName);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The list is done: the launching activity takes over and this screen leaves the stack.
     */
    private void onFlowCompleted() {
        Intent intent = new Intent(this, CQConfigurator.getInstance().getLaunchingActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                // ConnectFragment and SyncFragment start their goal again on this event.
                EventBus.getDefault().post(new StartBtEvent());
            } else {
                CustomMessage.showMessage(this, getString(R.string.bluetooth_required));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mBackPressedListener != null) {
            mBackPressedListener.backPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(isSync ? R.string.title_activity_sync : R.string.title_activity_add_device);
    }
}
