package com.pelteria.mobility.cariqlib.utils;

import android.util.Log;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.utils.log.CarIQlogwritter;

/**
 * Static entry to the app's log file. Every call goes to the writer PelteRiaApp chose at init;
 * before init (no writer yet) the entry goes to Logcat instead. Returns the writer's status text.
 */
public class LogUtility {

    private static final String TAG = "LogUtility";

    public static String NoteLog(Exception exception) {
        CarIQlogwritter writer = PelteRiaApp.getCarIQlogwritter();
        if (writer == null) {
            Log.e(TAG, "NoteLog", exception);
            return "";
        }
        return writer.NoteLog(exception);
    }

    public static String NoteLog(String message) {
        CarIQlogwritter writer = PelteRiaApp.getCarIQlogwritter();
        if (writer == null) {
            Log.e(TAG, String.valueOf(message));
            return "";
        }
        return writer.NoteLog(message);
    }

    /**
     * Appends one deviceless packet line to the same log file.
     */
    public static String writePacket(String packet) {
        CarIQlogwritter writer = PelteRiaApp.getCarIQlogwritter();
        if (writer == null) {
            Log.d(TAG, String.valueOf(packet));
            return "";
        }
        return writer.writePacket(packet);
    }
}
