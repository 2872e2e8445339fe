/*
 * Obtains one location fix by trying several location managers in turn, giving each up to ten
 * seconds. connect wraps the caller's listener in an inner listener, which connects the current
 * manager and posts itself on a Handler as a timeout. A fix cancels the timeout, is forwarded to
 * the caller and disconnects that manager. A timeout disconnects the manager and moves to the next
 * one, wrapping back to the first. The singleton's constructor builds the manager list once.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.LinkedList;

public class CompositeLocationMgr implements CQLocationManager{
    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(CompositeLocationMgr.class.getSimpleName());
    private LinkedList<CQLocationManager> locationManagers = new LinkedList<>();
    private PelteRiaExpirableTaggedLocationListenerImpl locationListenerImpl;
    private PelteRiaTaggedLocationListener locationListener;
    public static CompositeLocationMgr compositeLocationMgr = null;

    private CompositeLocationMgr(Context context) {
        // Insertion order sets the fallback sequence: fused updates every 1000 ms, then the fused
        // last known location, then the native manager, and below Android 10 a fourth manager from
        // SmartLocationLibraryLocationMgr.
        locationManagers.add(new FusedLocationMgr(context, 1000));
        locationManagers.add(new FusedLastLocationMgr(context));
        locationManagers.add(new NativeLocationMgr(context));
        if(!Utils.isAndroid10AndAbove())
            locationManagers.add(SmartLocationLibraryLocationMgr.getInstance(CompositeLocationMgr.class.getSimpleName(), context));
    }

    @Override
    public void connect(PelteRiaTaggedLocationListener tagListener) {
        pelteRiaLogger.debug("connect: ");
        locationListener = tagListener;
        // Each connect builds a fresh inner listener with index 0 and no stored fix, so every
        // attempt starts from the first manager.
        locationListenerImpl = new PelteRiaExpirableTaggedLocationListenerImpl();
        locationListenerImpl.start();
    }

    @Override
    public void disconnect() {
        if(null != locationListenerImpl)
            locationListenerImpl.stop();
    }

    public class PelteRiaExpirableTaggedLocationListenerImpl implements PelteRiaExpirableTaggedLocationListener, Runnable {
        private PelteRiaLogger pelteRiaLogger = Utils.getLogger(PelteRiaExpirableTaggedLocationListenerImpl.class.getSimpleName());
        /**
         * Position in locationManagers. It grows on each timeout and is reset to 0 by
         * getCurrentLocationManager once it runs past the end.
         */
        private int index = 0;
        private Location location = null;
        /**
         * The no-argument Handler binds to the looper of the thread that creates it, which is the
         * thread calling connect, so that thread must have a looper.
         */
        private Handler handler = new Handler();

        public void start() {
            this.pelteRiaLogger.debug("start: ");
            doConnect();
        }

        public void stop() {
            this.pelteRiaLogger.debug("stop: ");
            doDisconnect();
            // Removing the posted runnable keeps a pending timeout from connecting the next
            // manager after stop.
            handler.removeCallbacks(this);
        }

        private CQLocationManager getCurrentLocationManager() {
            // Example: with four managers, a timeout at index 3 raises it to 4, which resets here
            // to 0 and retries the fused updates manager.
            if (index < 0 || index >= locationManagers.size()) {
                index = 0;
            }
            CQLocationManager cqLocationManager = locationManagers.get(index);
            this.pelteRiaLogger.debug("current location manager: " + cqLocationManager.getClass().getSimpleName());
            return cqLocationManager;
        }

        private void doConnect() {
            this.pelteRiaLogger.debug("doConnect: ");
            if(location == null) {
                // Schedules run, and so onExpired, ten seconds later. It is only scheduled while
                // no fix has been stored.
                handler.postDelayed(this, 10 *1000);
            }
            getCurrentLocationManager().connect(this);
        }

        private void doDisconnect() {
            this.pelteRiaLogger.debug("doDisconnect: ");
            getCurrentLocationManager().disconnect();
        }

        @Override
        public void onLocationFetched(Location location) {
            this.pelteRiaLogger.debug("onLocationFetched: ");
            if(location != null) {
                this.location = location;
                this.pelteRiaLogger.debug("Found valid location: ");
                locationListener.onLocationFetched(location);
                this.pelteRiaLogger.debug("Disconnecting... ");
                // The timeout is cancelled before disconnecting so that no further manager is
                // tried once a fix has been delivered.
                handler.removeCallbacks(this);
                doDisconnect();
            }
        }

        @Override
        public String getTag() {
            return PelteRiaExpirableTaggedLocationListenerImpl.class.getSimpleName();
        }

        public void onExpired() {
            this.pelteRiaLogger.debug("onExpired: ");
            // The current manager is disconnected before index moves on; the other order would
            // disconnect the next manager instead.
            doDisconnect();
            index++;
            this.pelteRiaLogger.debug("Current index: " + index);
            this.pelteRiaLogger.debug("Connecting....");
            doConnect();
        }

        @Override
        public void run() {
            onExpired();
        }
    }

    public static CompositeLocationMgr getInstance(Context context) {
        if(null == compositeLocationMgr) {
            compositeLocationMgr = new CompositeLocationMgr(context);
        }
        return compositeLocationMgr;
    }

    public interface PelteRiaExpirableTaggedLocationListener extends PelteRiaTaggedLocationListener {

    }
}
