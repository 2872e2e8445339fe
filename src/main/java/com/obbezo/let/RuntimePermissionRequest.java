package com.obbezo.let;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * A permission request that can be made again with the same request code, from the activity or
 * fragment that made it, so the answer comes back to the same onRequestPermissionsResult.
 */
public class RuntimePermissionRequest {

    private final Object source;
    private final String[] permissions;
    private final int requestCode;

    RuntimePermissionRequest(Object source, String[] permissions, int requestCode) {
        this.source = source;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public void retry() {
        Logger.log("retry: " + Arrays.toString(permissions));
        if (source instanceof Fragment) {
            ((Fragment) source).requestPermissions(permissions, requestCode);
        } else if (source instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) source, permissions, requestCode);
        }
    }
}
