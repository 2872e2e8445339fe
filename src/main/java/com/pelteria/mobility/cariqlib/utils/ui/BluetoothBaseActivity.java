/*
 * Base activity that keeps the screen on while it is shown and can ask the system to turn
 * Bluetooth on.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public abstract class BluetoothBaseActivity extends ToolbarBaseActivity {

        /** Called when the activity is first created. */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The flag stays on this activity's window for its whole life.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

        /**
         * The user's answer arrives in onActivityResult with request code 1.
         */
        public void startBT()
        {
            // Turning On BT
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        }

}
