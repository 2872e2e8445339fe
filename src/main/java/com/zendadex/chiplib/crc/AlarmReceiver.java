/*
 * Receiver that logs any activity-recognition result found in a broadcast and then calls
 * DevicelessTriggerHandler with empty data.
 */
package com.zendadex.chiplib.crc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

public class AlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        Utils.log(AlarmReceiver.class.getSimpleName() + ": ", "onReceive: ");

        // Returns null when the intent carries no result, so plain broadcasts skip the log but
        // still reach the handler.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result != null) 
        {
            Utils.log("ChipReceiver: ", "result: " + result.toString());
        }
    	DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
    }
}
