/*
 * Receives Firebase Cloud Messaging pushes, turns them into local broadcasts or system
 * notifications, and saves refreshed registration tokens. onMessageReceived passes each message to
 * sendNotification. That method handles the notification payload and the data payload separately,
 * so a message that carries both goes through both paths. The notification body is only broadcast,
 * with a sound, while the app is in the foreground. The data payload is parsed into fields and
 * shown as a notification whose tap intent opens LoginActivity_new.
 */
package com.pelteria.mobility.cariqlib.firebase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.utils.NotificationUtils;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Replaced with a new NotificationUtils each time a data notification is shown;
     * handleNotification uses its own local instance instead.
     */
    NotificationUtils notificationUtils;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        Log.e("FCM Service", "From: " + remoteMessage.getFrom());
        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e("FCM Service", "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e("FCM Service", "Data Payload: " + remoteMessage.getData().toString());
            // Any exception from parsing the data, such as a NumberFormatException from
            // non-numeric coordinates, is logged here, so no notification is shown for that
            // message and the error does not leave onMessageReceived.
            try {
                handleDataMessage(remoteMessage.getData());
            } catch (Exception e) {
                Log.e("FCM Service", "Exception: " + e.getMessage());
            }
        }
    }

    private void handleNotification(String message) {
        // In the background this method does nothing with the body.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }

    private void handleDataMessage(Map<String,String> json) {
        Log.e("FCM Service", "push json: " + json.toString());
        String message = "";
        String notiType = "";
        String imageURL = "";
        String additonalInfo = "";
        String latString = null;
       double latitude ;
        double longitude;
        String longString = null;
        String address = null;
        // Keys missing from the map leave these values null.
        message = json.get("message");
        notiType = json.get("type");
        latString = json.get("latitude");
        longString = json.get("longitude");

        // Both coordinates must be present to be parsed; if either is missing both become 0, so a
        // payload with only latitude "12.5" yields 0, 0.
        if (latString != null && longString != null) {
            // Non-numeric text throws NumberFormatException here, which is caught in
            // sendNotification.
            latitude = Double.valueOf(latString);
            longitude = Double.valueOf(longString);
        }else{
            latitude = 0;
            longitude = 0;
        }

        String logString = "handleDataMessage: latString: " + latString + ", longString: " + longString + ", latitude: " + latitude + ", longitude: " + longitude;

        imageURL = json.get("image");
        address = json.get("address");
        additonalInfo = json.get("additionalInfo");

        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            showNotifications(LoginActivity_new.class, notiType, message, imageURL, latitude, longitude, additonalInfo);

        } else {
            // app is in background, show the notification in notification tray
            showNotifications(LoginActivity_new.class, notiType, message, imageURL, latitude, longitude, additonalInfo);
        }
    }

    /**
     * Builds an intent for the given activity with isNotification set to true and the message as
     * an extra, then shows either a text-only or an image notification. The app name becomes the
     * notification title and the incoming title argument is passed on as the type. Coordinates are
     * forwarded only in the image case.
     */
    public void showNotifications(Class classNameActivity, String title, String notiMessage, String imageUrl, double latitude, double longitude, String additonalInfo) {

        Intent resultIntent = new Intent(getApplicationContext(), classNameActivity);
        resultIntent.putExtra("isNotification", true);
        String name = classNameActivity.getName();
        resultIntent.putExtra("message", notiMessage);

        // check for image attachment
        if (imageUrl == null) {
            // The timestamp is passed as an empty string in both branches.
            showNotificationMessage(getApplicationContext(), getString(R.string.app_name), title, notiMessage, "", resultIntent, additonalInfo);
        } else {
            // image is present, show notification with image
            showNotificationMessageWithBigImage(getApplicationContext(), getString(R.string.app_name), title, notiMessage, "", resultIntent, imageUrl, latitude, longitude, additonalInfo);
        }
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String type, String message, String timeStamp, Intent intent, String additonalInfo) {
        notificationUtils = new NotificationUtils(context);
        notificationUtils.showNotificationMessage(title, type, message, timeStamp, intent, additonalInfo);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String type, String message, String timeStamp, Intent intent, String imageUrl, double latitude, double longitude, String additonalInfo) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK with CLEAR_TASK starts the activity in a fresh task and clears any existing
        // one; only image notifications set these flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, type, message, timeStamp, intent, imageUrl, latitude, longitude, additonalInfo);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        String tokenMessage = "onNewToken: token: " + token;
        // Each new token overwrites the previous value stored under GCMID in Preferences.
        Preferences.saveString(UserSessionEnum.GCMID.name(), token);
    }

}
