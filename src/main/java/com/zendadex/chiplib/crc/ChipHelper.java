package com.zendadex.chiplib.crc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.ArrayList;
import java.util.List;

public class ChipHelper {
    /**
     * Binds to SpecialForegroundService and reports the connection to the callback as the event
     * "onServiceConnected".
     */
    public static class ServiceConnectionListener implements ServiceConnection {

        private SpecialForegroundService mService;
        private boolean mBound = false;

        private GenericEventCallback<ServiceConnectionListener> genericEventCallback;

        public ServiceConnectionListener(GenericEventCallback<ServiceConnectionListener> genericEventCallback) {
            pelteRiaLogger.debug("ServiceConnectionListener constructed");
            this.genericEventCallback = genericEventCallback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            pelteRiaLogger.debug("onServiceConnected...");
            // The cast only works for a binder handed out by SpecialForegroundService.
            SpecialForegroundService.LocalBinder binder = (SpecialForegroundService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            if(genericEventCallback != null) {
                genericEventCallback.onEvent("onServiceConnected", this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            pelteRiaLogger.debug("onServiceDisconnected...");
            mBound = false;
            mService = null;
        }

        public SpecialForegroundService getmService() {
            return mService;
        }

        public boolean ismBound() {
            return mBound;
        }

        public void setmBound(boolean mBound) {
            this.mBound = mBound;
        }

        private Action action;

        public void setAction(Action action) {
            this.action = action;
        }

        public Action getAction() {
            return action;
        }
    }

    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(ChipHelper.class.getSimpleName());

    /**
     * A chip counts as configured once a non-empty "mobile" value is stored. That value also
     * becomes the chip id.
     */
    public static boolean isCorrectlyConfigured() {
        return !Utils.isNullOrEmpty(Preferences.getString("mobile"));
    }

    public static void eraseConfiguration() {
        // Storing an empty string makes isCorrectlyConfigured return false.
        Preferences.saveString("mobile", "");
    }

    public static void configureChip(Context context) {
        pelteRiaLogger.debug("configureChip: called");

        String chipId = Preferences.getString("mobile");
        pelteRiaLogger.debug("initChip: deviceId: " + chipId);

        // Creates the singleton with this id only if none exists yet.
        Chip.getInstance(chipId, context);

        //check if service is already running or not
        ForegroundService.ServiceStatus ss = ChipService.getInstance().getStatus();
        // While running, the stored endpoint, port and interval are not read again.
        if (ss.getStatus().equals(ForegroundService.Status.RUNNING)) {
            pelteRiaLogger.debug("configureChip: service already running.");
            return;
        }

        String end = Preferences.getString("Babelfish END");
        String port = Preferences.getString("Babelfish PORT");

        pelteRiaLogger.debug("configureChip: BABELFISH ENDPOINT: " + end);
        pelteRiaLogger.debug("configureChip: BABELFISH PORT: " + port);


        // The port is stored as text, e.g. "36999". Integer.valueOf throws NumberFormatException
        // on empty or non-integer text.
        ServerConfig config = new ServerConfig(end, Integer.valueOf(port));

        List<String> genaratorList = new ArrayList<>();
        genaratorList.add("com.zendadex.chiplib.crc.AccelerationProducer");
        genaratorList.add("com.zendadex.chiplib.crc.LocationProducer");
        GeneratorConfig generatorConfig = new GeneratorConfig(genaratorList);

        // Stored as text such as "5.0", so it is parsed as a double and truncated when cast to
        // int: 5.0 gives 5, 2.9 gives 2.
        double broadcastIntervalSeconds = Double.valueOf(Preferences.getString("PacketBroadcastInterval(Seconds)"));

        pelteRiaLogger.debug("configureChip: Chip Frequency: " + broadcastIntervalSeconds);

        Encrypter<GBit> encrypter = new IOTA4Encrypter();

        ChipConfig chipConfig = new ChipConfig(config, generatorConfig, encrypter, (int) broadcastIntervalSeconds);
        //init the chip..
        Chip.getInstance().setChipConfig(chipConfig);

        // store the config for the service
        ChipService cs = ChipService.getInstance();
        GenericJSON json = GenericJSON.newJSON();
        // ChipService.configure writes this config to preferences, so getConfig can rebuild it
        // later.
        json.addNew("service-chip-config", chipConfig);
        cs.configure(json);
    }
}
