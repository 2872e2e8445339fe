package com.obbezo.let;

import java.util.List;

/**
 * Implemented by the activity or fragment that passes its permission results to Let.handle.
 */
public interface RuntimePermissionListener {

    /**
     * Called with the refused permissions that may still be asked for; request.retry() asks again.
     */
    void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest request);

    /**
     * Called with every refused permission of a result.
     */
    void onPermissionDenied(List<DeniedPermission> deniedPermissions);
}
