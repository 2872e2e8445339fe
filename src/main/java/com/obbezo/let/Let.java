package com.obbezo.let;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes permission results to the RuntimePermissionListener that got them. Call handle from
 * onRequestPermissionsResult of an activity or fragment; sources that are not listeners are
 * ignored.
 */
public final class Let {

    private Let() {
    }

    /**
     * For the refused permissions: those that may still be asked for go to
     * onShowPermissionRationale with a request that asks for them again; then all of them go to
     * onPermissionDenied, flagged never-ask-again where the system will not show the request.
     * Nothing is called when everything was granted.
     */
    public static void handle(Object source, int requestCode, String[] permissions, int[] grantResults) {
        if (!(source instanceof RuntimePermissionListener) || permissions == null || grantResults == null) {
            return;
        }
        Activity activity = getActivity(source);
        if (activity == null) {
            return;
        }
        RuntimePermissionListener listener = (RuntimePermissionListener) source;

        List<String> askAgain = new ArrayList<>();
        List<DeniedPermission> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            boolean showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            if (showRationale) {
                askAgain.add(permissions[i]);
            }
            denied.add(new DeniedPermission(permissions[i], !showRationale));
        }
        Logger.log("handle: request " + requestCode + " denied " + denied);

        if (!askAgain.isEmpty()) {
            listener.onShowPermissionRationale(askAgain, new RuntimePermissionRequest(source,
                    askAgain.toArray(new String[0]), requestCode));
        }
        if (!denied.isEmpty()) {
            listener.onPermissionDenied(denied);
        }
    }

    private static Activity getActivity(Object source) {
        if (source instanceof Activity) {
            return (Activity) source;
        }
        if (source instanceof Fragment) {
            return ((Fragment) source).getActivity();
        }
        return null;
    }
}
