/*
 * BroadcastReceiver whose bindListener and onReceive bodies are empty, so binding a listener or
 * receiving a broadcast does nothing.
 */
package com.pelteria.mobility.cariqlib.utils.otpreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SMSListener extends BroadcastReceiver {

    public static void bindListener(Common$OTPListener listener) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
