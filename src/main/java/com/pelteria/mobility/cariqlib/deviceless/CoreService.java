/*
 * Runs as a foreground service. onCreate promotes it to the foreground with a notification from
 * Utils. onStartCommand logs the action of a non-null intent and reads its "service-bundle" extra
 * as a map of parcelables. onBind gives clients a local binder with no methods.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.pelteria.mobility.cariqlib.queuemgr.Packet;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

public class CoreService extends Service {

    private final IBinder binder = new LocalBinder();
    private WeakReference<Packet> packet;
    private PacketPublisher packetReader = PacketPublisher.getInstance();

    Thread readerThread = new Thread();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

    }

    public CoreService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        packet = new WeakReference<Packet>(null);

        Utils.log(CoreService.class.getSimpleName(), "The service has been created".toUpperCase());
        Notification notification = Utils.getNotification(this);
        // This is called in onCreate, so the service is in the foreground with notification id 1
        // as soon as it exists. A later notification posted with the same id replaces this one.
        startForeground(1, notification);

        Date startDate = new Date();


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.log("CoreService:", " onStartCommand");

        if (intent != null) {
            Utils.log("CoreService: ", "onStartCommand: Intent is not null");
            String action = intent.getAction();
            Bundle extras = intent.getExtras();

            Utils.log("CoreService: ", "onStartCommand: using an intent with action " + action);

            if (extras != null) {
                HashMap<String, Parcelable> bundle = (HashMap<String, Parcelable>) extras.getSerializable("service-bundle");
            }
        }

        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until something starts it again.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.log("CoreService: ", "onStartCommand: The service has been destroyed".toUpperCase());
    }

}
