/*
 * Groups Android helpers: checking whether the GPS provider is enabled, showing a persistent
 * Snackbar whose action opens the system location settings, and turning a Throwable's stack trace
 * into a string.
 */
package com.zendadex.chiplib.crc.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Utils {

    /**
     * Computed once when the class loads; it only names a path under external storage and creates
     * no file.
     */
    public static String logFile = Environment.getExternalStorageDirectory().toString() + File.separator + "log/file.log";

    public Utils() {
    }


    public static boolean isGPSOn(Context context){
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void showGPSSettings(Context context, View view){
        // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed.
        Snackbar snackbar = Snackbar.make(view, "Please turn on GPS with High Accuracy mode", Snackbar.LENGTH_INDEFINITE);
        // The listener captures the context argument, so Turn On starts the location settings
        // screen from that same context.
        snackbar.setAction("Turn On", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(onGPS);
            }
        });
        snackbar.show();
    }

    public static String exceptionStackTraceToString(Throwable ex) {

        StringWriter errors = new StringWriter();
        // Printing into a StringWriter captures the whole trace, including its causes, as one
        // string.
        ex.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }
}
