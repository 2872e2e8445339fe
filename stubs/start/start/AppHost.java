// Stand-in for the phone that hosts the app: Robolectric runs it here. It starts the server stand-in,
// launches the launcher activity from the manifest, lets the main looper's clock run while real
// background work finishes, follows each activity the app starts, and reports the screen reached.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

public final class AppHost {

    private static BackendServer backend;
    private static int backendPort;
    private static Object process;

    private AppHost() {
    }

    /** The server stand-in (one a test, always on the same port), with the app's one setting pointed at it. */
    public static BackendServer backend() throws IOException {
        newProcess();
        if (backend == null) {
            backend = BackendServer.start(backendPort);
            backendPort = java.net.URI.create(backend.url()).getPort();
            System.setProperty("pelteria.server", backend.url().replace("/Service", ""));
        }
        return backend;
    }

    /**
     * A new test runs a newly installed app in a new process: the server starts again from its seed
     * data, and the libraries' and the app's static state is as a new process has it: new event buses
     * (screens of the last process stay subscribed to the old ones), click debouncing on, no snackbar
     * queued, an empty response cache, no screen recording.
     */
    private static void newProcess() throws IOException {
        if (process == RuntimeEnvironment.getApplication()) {
            return;
        }
        process = RuntimeEnvironment.getApplication();
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        reset(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        reset(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        reset(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        reset(com.google.android.material.snackbar.Snackbar.class.getPackage().getName() + ".SnackbarManager", "snackbarManager", null);
        reset(com.dormelor.pelteria.cariqutilities.cache.PelteRiaCache.class, "ourInstance", null);
        reset(com.pelteria.mobility.cariqlib.database.CacheStorage.class, "mInstance", null);
        reset(com.pelteria.mobility.cariqlib.implementations.video.VideoFactory.class, "videoFactory", null);
    }

    /** Sets a static field as a new process has it. */
    private static void reset(Object owner, String field, Object value) {
        try {
            java.lang.reflect.Field f = (owner instanceof Class ? (Class<?>) owner : Class.forName((String) owner))
                    .getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server stand-in; the next {@link #backend()} starts it again on the same port. */
    public static void stopBackend() throws IOException {
        backend().stop();
        backend = null;
    }

    /** Starts the activity that the manifest names as the launcher, the user having allowed the app's permissions. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Builds, creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException, IOException {
        newProcess();
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets {@code millis} of the app's clock pass in small steps, giving background threads real time
     * between steps, and follows the activities the app starts. Returns the activity on top.
     */
    public static Activity settle(Activity top, long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = start(next);
            }
        }
        return top;
    }

    /** The dialog on screen, if any. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The screen's name and the texts a person sees on it, the showing dialog's after it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
