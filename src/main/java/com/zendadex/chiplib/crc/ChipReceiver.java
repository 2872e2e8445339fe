package com.zendadex.chiplib.crc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the trigger service once the device has finished booting.
 */
public class ChipReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception is logged and kept inside onReceive, so a failed start is not thrown from
        // the receiver.
        try {

            Utils.log("ChipReceiver: ", "onReceive: Device is booted up...");

            if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                Utils.log("ChipReceiver: ", "onReceive: Starting CoreService via ChipService");
                TriggerServiceTemplate.getInstance().start();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Utils.log(ChipReceiver.class.getSimpleName(), e.getMessage());
        }
    }
}
