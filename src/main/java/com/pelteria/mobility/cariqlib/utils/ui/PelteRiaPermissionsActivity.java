package com.pelteria.mobility.cariqlib.utils.ui;

import androidx.annotation.NonNull;

import com.obbezo.let.Let;

/**
 * Base for screens with methods annotated with @AskPermission. Permission results are handed to
 * Let, which runs the annotated method once its permissions are granted. askPermissions and the
 * onPermissionGranted callbacks of the base class stay available as well.
 */
public abstract class PelteRiaPermissionsActivity extends PelteRiaBaseActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Let.handle(this, requestCode, permissions, grantResults);
    }
}
