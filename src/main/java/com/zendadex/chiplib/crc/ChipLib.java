package com.zendadex.chiplib.crc;

import android.app.Activity;
import android.content.Context;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.LinkedHashMap;

/**
 * Library entry point. init must run before getContext is used.
 */
public class ChipLib {

    private static final String TAG = "ChipLib";

    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(TAG);

   private static Context context = null;
   private static Class<? extends Activity> activity;


    public static void init(final Context ctx, Class<? extends Activity> act) {
        context = ctx;
        activity = act;

        initConfig();
    }

    public static Context getContext(){
        return context;
    }

    public static Class<? extends Activity> getActivity() {
        return activity;
    }

    /**
     * Defaults are saved with toString, so 10.0 is read back as "10.0" and 36999 as "36999".
     */
    public static LinkedHashMap<String, Object> defaults = new LinkedHashMap<>();

    public static void initConfig() {

        pelteRiaLogger.debug("initConfig");

        defaults.put("AlertInterval(Minutes)", 10.0);

        defaults.put("SpeedDifferential", 3.0);

        defaults.put("GSensorThreshold", 1.5);

        defaults.put("GPSCaptureInterval(Seconds)", 5.0);

        defaults.put("PacketBroadcastInterval(Seconds)", 5.0);

        defaults.put("MinSpeedToStartService(Minutes)", 5.0);

        defaults.put("DistanceCoveredInSecondMin", 6.0);
        defaults.put("DistanceCoveredInSecondMax", 10.0);

        defaults.put("TriggerInterval", 5.0);

        defaults.put("API Server", "https://dev-api.example/backend");

        defaults.put("Babelfish END", "dev-relay.example");
        defaults.put("Babelfish PORT", 36999);

        saveDefaults();
    }

    /**
     * Writes every default as text. Existing non-empty values are kept only when the stored
     * version code is "-1". Otherwise every default overwrites the stored value.
     */
    public static void saveDefaults() {

        //put boolean in pref to avoid updating pref values each time app is opened
        boolean isSame;
        String storedVersionCode = Preferences.getString("App-Version-Code");

        //if value is same as the stored version code, then no need to update the defaults again
        isSame = String.valueOf(-1).equalsIgnoreCase(storedVersionCode);

        for (String key : defaults.keySet()) {
            if (!Preferences.getString(key).equals("") && isSame) {
                //no need to init key which is already in pref
                continue;
            }

            Object value = defaults.get(key);

            Preferences.saveString(key, value.toString());

            //storing the version code number
            Preferences.saveString("App-Version-Code", -1 + "");
        }
    }
}
