package com.pelteria.mobility.cariqlib.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.eventbus.model.BackPressEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.StartBtEvent;
import com.pelteria.mobility.cariqlib.ui.helper.FotaScreenHandler;
import com.pelteria.mobility.cariqlib.utils.ui.BluetoothBaseActivity;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Firmware over the air: walks the {@link FotaScreenHandler} screens (check and download, upgrade
 * over Bluetooth, success) one fragment at a time and closes after the last one.
 */
public class FirmwareUpgradeActivity extends BluetoothBaseActivity {

    /**
     * Request code that BluetoothBaseActivity.startBT uses for the enable dialog.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_firmware_upgrade);
        // After a recreation the fragment manager restores the current screen itself.
        if (savedInstanceState == null) {
            FotaScreenHandler.getInstance().loadBluetoothScreen();
            showNextScreen();
        }
    }

    /**
     * Fragments call this from goal callbacks that may run off the main thread, so the change is
     * posted to the UI thread.
     */
    public void showNextScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String nextScreenClassName = FotaScreenHandler.getInstance().getNextScreen();
                LogUtils.LOGD("FirmwareUpgradeActivity", "Next screen " + nextScreenClassName);
                if (nextScreenClassName == null) {
                    finish();
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                Fragment fragment = Fragment.instantiate(FirmwareUpgradeActivity.this, nextScreenClassName);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.flContainer, fragment, nextScreenClassName);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                // FotaFragment starts the upgrade again on this event.
                EventBus.getDefault().post(new StartBtEvent());
            } else {
                CustomMessage.showMessage(this, getString(R.string.bluetooth_required));
            }
        }
    }

    /**
     * FotaFragment stops a running upgrade when it hears this.
     */
    @Override
    protected void onBackPressedActivity() {
        EventBus.getDefault().post(new BackPressEvent());
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_firmware_upgrade);
    }
}
