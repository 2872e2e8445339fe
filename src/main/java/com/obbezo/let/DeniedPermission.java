package com.obbezo.let;

/**
 * A permission the user refused; neverAskAgain is set when the system will no longer show the
 * request, so only the app settings can grant it.
 */
public class DeniedPermission {

    private final String permission;
    private final boolean neverAskAgainChecked;

    DeniedPermission(String permission, boolean neverAskAgainChecked) {
        this.permission = permission;
        this.neverAskAgainChecked = neverAskAgainChecked;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isNeverAskAgainChecked() {
        return neverAskAgainChecked;
    }

    @Override
    public String toString() {
        return "DeniedPermission{" + permission + ", neverAskAgain=" + neverAskAgainChecked + "}";
    }
}
