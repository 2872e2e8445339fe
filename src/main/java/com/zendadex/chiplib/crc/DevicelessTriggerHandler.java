/*
 * Starts or stops location updates in SpecialForegroundService by binding to it for a single call.
 * act stores the requested action on a fresh ChipHelper.ServiceConnectionListener and binds. Once
 * connected, the listener hands itself to genericEventCallback, which skips a START if the service
 * already runs in foreground or the Chip controller reports RUNNING. Otherwise the callback
 * requests or removes location updates, and in each branch it unbinds. NO_ACTION never binds.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class DevicelessTriggerHandler extends PelteRiaTriggerHandlerTemplate {
    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(DevicelessTriggerHandler.class.getSimpleName());
    /**
     * Created eagerly when the class loads, so getInstance has no lazy path.
     */
    private static DevicelessTriggerHandler devicelessTriggerHandler = new DevicelessTriggerHandler();
    /**
     * Result of the latest bindService call, false when the system could not bind.
     */
    private boolean isBound = false;

    private ChipHelper.ServiceConnectionListener serviceConnectionListener;

    //On receiving event, if service is running in foreground or active recording is on - unbind and return
    // Otherwise start or stop deviceless as per the action, then unbind
    GenericEventCallback<ChipHelper.ServiceConnectionListener> genericEventCallback = new GenericEventCallback<ChipHelper.ServiceConnectionListener>() {
        @Override
        public void onEvent(String message, ChipHelper.ServiceConnectionListener connectionListener) {
            pelteRiaLogger.debug("onEvent: tag: " + message);
            pelteRiaLogger.debug("Local bound? : " + isBound);

            pelteRiaLogger.debug("Unbinding service conection. isBound: " + connectionListener.ismBound());
            // The action is taken from the listener that connected, as set by act before binding.
            Action action = connectionListener.getAction();
            if(action.equals(Action.START)) {
                connectionListener.getmService();
                if(SpecialForegroundService.serviceIsRunningInForeground(ChipLib.getContext())) {
                    pelteRiaLogger.debug("Service is running in foreground...unbinding...and returning...");
                    // Only the listener that connected is unbound: a newer one waits for its own
                    // connection. A failed unbind is caught and only prints a stack trace.
                    unBindServiceConnection(connectionListener);
                    return;
                }

                if(Chip.getInstance().getController().getStatus().equals(Chip.Status.RUNNING)) {
                    pelteRiaLogger.debug("ActiveRecording is on...unbinding...and returning...");
                    unBindServiceConnection(connectionListener);
                    return;
                }

                pelteRiaLogger.debug("Action: START, adding listener and starting deviceless");
                connectionListener.getmService().addListener(null);
                connectionListener.getmService().requestLocationUpdates();
                pelteRiaLogger.debug("Devicless started...unbinding now...");
                unBindServiceConnection(connectionListener);
            } else if (action.equals(Action.STOP)) {
                // Unlike START, STOP skips the foreground and active recording checks.
                pelteRiaLogger.debug("Action: STOP, adding listener and stopping deviceless");
                connectionListener.getmService().addListener(null);
                connectionListener.getmService().removeLocationUpdates();
                pelteRiaLogger.debug("Deviceless stopped....Unbinding service conection...");
                unBindServiceConnection(connectionListener);
            } else {
                pelteRiaLogger.debug("Default: NO_ACTION: Unbinding service conection...");
                unBindServiceConnection(connectionListener);
            }
        }
    };

    private DevicelessTriggerHandler() {
        //Create dummy listener here. Later set "action" before binding.
        serviceConnectionListener = new ChipHelper.ServiceConnectionListener(genericEventCallback);
    }

    private static void unBindServiceConnection(ServiceConnection serviceConnection) {
        try {
            ChipLib.getContext().unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void act(Action action) {
        pelteRiaLogger.debug("decide: action: " + action);
        // Returning here skips chip configuration and binding, so no connection is opened.
        if (action.equals(Action.NO_ACTION)) {
            pelteRiaLogger.debug("Returning by default: " + action );
            return;
        }

        ChipHelper.configureChip(ChipLib.getContext());
        // A new listener per call keeps each bind's action with its own connection.
        serviceConnectionListener = new ChipHelper.ServiceConnectionListener(genericEventCallback);
        serviceConnectionListener.setAction(action);
        pelteRiaLogger.debug("Binding to deviceless foreground service...");
        // BIND_AUTO_CREATE creates the service if it is not already running. The matching unbind
        // happens in genericEventCallback, not here.
        isBound = ChipLib.getContext().bindService(new Intent(ChipLib.getContext(), SpecialForegroundService.class), serviceConnectionListener, Context.BIND_AUTO_CREATE);
    }

    public static DevicelessTriggerHandler getInstance() {
        return devicelessTriggerHandler;
    }
}
