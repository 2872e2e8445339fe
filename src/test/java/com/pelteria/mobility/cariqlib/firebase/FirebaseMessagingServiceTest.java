package com.pelteria.mobility.cariqlib.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_newTest;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import start.AppHost;

/** The push token reaches the server with the login; a push message is shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    private FirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
        service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
    }

    @Test
    public void newTokenIsSentWithTheNextLogin() throws Exception {
        service.onNewToken("push-token-42");

        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);

        assertEquals("push-token-42", Preferences.getString(UserSessionEnum.GCMID.name()));
        assertEquals("push-token-42", AppHost.backend().store().user(LoginActivity_newTest.USER).get("pushToken").getAsString());
    }

    /** Two pushes, a geofence one and then a battery one: each notification's tap opens the app with its own push. */
    @Test
    public void pushMessagesAreShownAsNotificationsThatOpenTheAppWithTheirOwnPush() throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("message", "Your car left its geofence").addData("type", "Geofence").build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("message", "Your car's battery is low").addData("type", "Battery").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(LoginActivity_new.class.getName(), tap.getComponent().getClassName());
            assertTrue(tap.getBooleanExtra("isNotification", false));
            String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            assertEquals(text, text.contains("geofence") ? "Geofence" : "Battery", tap.getStringExtra("type"));
        }
    }
}
