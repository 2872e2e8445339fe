package com.zendadex.chiplib.crc;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zendadex.chiplib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Bound service that turns into a foreground service with an ongoing notification when the last
 * client unbinds while location updates are requested. Relays chip recording events to weakly held
 * listeners.
 */
public class SpecialForegroundService extends Service {

	/**
	 * The name of the channel for notifications.
	 */
	private static final String CHANNEL_ID = "xxxx_824";

	/**
	 * startForeground and notify share this ID, so each update replaces the ongoing notification.
	 */
	private static final int NOTIFICATION_ID = 879948;

	/**
	 * Set only by the notification's cancel action; onStartCommand checks it.
	 */
	static final String EXTRA_STARTED_FROM_NOTIFICATION = "com.pelteria.mobility.bagic.started_from_notification";

	private final IBinder mBinder = new LocalBinder();

	private boolean mChangingConfiguration = false;

	private NotificationManager mNotificationManager;

	private Handler mServiceHandler;

	private List<WeakReference<ChipActivityListener>> listenerReferences;

	private ChipActivityListenerImpl chipActivityListener;

	/**
	 * Creates a service. Starts the background handler thread and sets up the notification channel.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// onDestroy clears this handler's queue.
		HandlerThread handlerThread = new HandlerThread("DevicelessForegroundSer");
		handlerThread.start();
		mServiceHandler = new Handler(handlerThread.getLooper());
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		listenerReferences = new ArrayList<WeakReference<ChipActivityListener>>();
		chipActivityListener = new ChipActivityListenerImpl();

		// Android O requires a Notification Channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel must exist before any notification uses CHANNEL_ID; creating it again
			// with the same ID does not duplicate it.
			CharSequence name = getString(R.string.app_name);
			// Create the channel for the notification
			NotificationChannel mChannel =
					new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);

			// Set the Notification Channel for the Notification Manager.
			mNotificationManager.createNotificationChannel(mChannel);
		}
	}

	public class LocalBinder extends Binder {
		SpecialForegroundService getService() {
			return SpecialForegroundService.this;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Marks the unbind that follows a configuration change so onUnbind does not promote the
		// service; bind and rebind clear the flag.
		mChangingConfiguration = true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Called when a client comes to the foreground and binds with this service.
		// The service should cease to be a foreground service when that happens.
		stopForeground(true);
		mChangingConfiguration = false;
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called after cancel activity is pressed.
		boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION,
				false);

		// True only for the notification's cancel action, which stops location updates and the
		// service.
		if (startedFromNotification) {
			removeLocationUpdates();
		}
		// Tells the system to not try to recreate the service after it has been killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onRebind(Intent intent) {
		// Called when a client returns to the foreground and binds once again with this
		// service. The service should cease to be a foreground service when that happens.
		stopForeground(true);
		mChangingConfiguration = false;
		super.onRebind(intent);
	}

	/**
	 * When service is unbound by activity only upon activity going away, we will need to launch
	 * ForegroundService again. All of this is handled in onUnbind.
	 */
	@Override
	public boolean onUnbind(Intent intent) {

		// Called when the last client unbinds from this service. If this method is called
		// due to a configuration change, we do nothing. Otherwise, we make this service
		// a foreground service.
		if (!mChangingConfiguration && Utils.requestingLocationUpdates(this)) {
			// Promotes only when the unbind is not from a configuration change and the preference
			// says updates are requested.
			startForeground(NOTIFICATION_ID, getNotification());
		}
		return true; // Ensures onRebind() is called when a client re-binds.
	}

	@Override
	public void onDestroy() {
		mServiceHandler.removeCallbacksAndMessages(null);
		mServiceHandler.getLooper().quit();
	}

	public void addListener(ChipActivityListener devicelessActivityListener)
	{
		// Null listeners are ignored.
		if(devicelessActivityListener == null)
		{
			return;
		}

		// Held weakly so the service does not keep listeners alive; cleared entries are skipped
		// when notifying but stay in the list.
		WeakReference<ChipActivityListener> devicelessActivityListenerWeakReference = new WeakReference<ChipActivityListener>(devicelessActivityListener);
		this.listenerReferences.add(devicelessActivityListenerWeakReference);
	}

	public void notifyListenersRecordingEnded() {
		for(WeakReference<ChipActivityListener> devicelessActivityListenerWeakReference : this.listenerReferences) {
			if(devicelessActivityListenerWeakReference.get() != null) {
				devicelessActivityListenerWeakReference.get().onRecordingEnded();
			}
		}
	}

	public void notifyListenersRecordingStarted() {
		for(WeakReference<ChipActivityListener> devicelessActivityListenerWeakReference : this.listenerReferences) {
			if(devicelessActivityListenerWeakReference.get() != null) {
				devicelessActivityListenerWeakReference.get().onRecordingStarted();
			}
		}
	}

	public void notifyListenersRecordingUpdated(ChipStatistics chipStatistics) {
		for(WeakReference<ChipActivityListener> devicelessActivityListenerWeakReference : this.listenerReferences) {
			if(devicelessActivityListenerWeakReference.get() != null) {
				devicelessActivityListenerWeakReference.get().onRecordingUpdated(chipStatistics);
			}
		}
	}

	private class ChipActivityListenerImpl implements ChipObserver {
		@Override
		public void onRecordingStarted() {
			notifyListenersRecordingStarted();
		}

		@Override
		public void onRecordingUpdated(ChipStatistics connectionStatistics) {
			notifyListenersRecordingUpdated(connectionStatistics);
			// The notification is refreshed only while in the foreground; otherwise nothing is
			// posted.
			if (serviceIsRunningInForeground(getApplicationContext())) {
				mNotificationManager.notify(NOTIFICATION_ID, getNotification());
			}
		}

		@Override
		public void onRecordingEnded() {
			notifyListenersRecordingEnded();
			// The end of recording also stops this service.
			stopSelf();
		}

		@Override
		public void update(GBit gBit) {
			ChipStatistics statistics = ChipStatistics.getInstance();
			// The bit is stored in the shared statistics before notifying, because the
			// notification text is built from it.
			statistics.setGBit(gBit);
			onRecordingUpdated(statistics);
		}
	}

	public void requestLocationUpdates() {
		// Set first, because onUnbind reads this preference to decide on promotion. startService
		// keeps the service alive after clients unbind.
		Utils.setRequestingLocationUpdates(this, true);
		Chip.getInstance().addObserver(chipActivityListener);
		this.startService(new Intent(getApplicationContext(), SpecialForegroundService.class));
		ChipService.getInstance().start();
	}

	public void removeLocationUpdates() {
		// Cleared before stopSelf so a following unbind does not promote the service.
		Utils.setRequestingLocationUpdates(this, false);
		stopSelf();
		ChipService.getInstance().stop();
	}

	private Notification getNotification() {
		Intent intent = new Intent(this, SpecialForegroundService.class);

		String text = Utils.getLocationText(ChipStatistics.getInstance().getGBit());

		// Extra to help us figure out if we arrived in onStartCommand via the notification or not.
		intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

		// The PendingIntent that leads to a call to onStartCommand() in this service.
		PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The PendingIntent to launch activity.
		PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, ChipLib.getActivity()), 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.addAction(R.drawable.ic_open, getString(R.string.launch_activity),
						activityPendingIntent)
				.addAction(R.drawable.ic_cancel, getString(R.string.remove_location_updates),
						servicePendingIntent)
				.setContentText(text)
				.setContentTitle(Utils.getLocationTitle(this))
				.setOngoing(true)
				.setPriority(Notification.PRIORITY_HIGH)
				.setSmallIcon(R.drawable.ic_open)
				.setTicker(text)
				.setWhen(System.currentTimeMillis());

		// Set the Channel ID for Android O.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(CHANNEL_ID); // Channel ID
		}

		return builder.build();
	}

	/**
	 * Returns true if this is a foreground service.
	 *
	 * @param context The {@link Context}.
	 */
	public static boolean serviceIsRunningInForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		// True only if this class is listed as running in the foreground state.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
				Integer.MAX_VALUE)) {
			if (SpecialForegroundService.class.getName().equals(service.service.getClassName())) {
				if (service.foreground) {
					return true;
				}
			}
		}
		return false;
	}
}
