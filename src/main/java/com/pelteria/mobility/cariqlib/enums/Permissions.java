/*
 * Builds user-facing permission prompts and checks location access. The static pair turns a list
 * of Android permission strings into one message. The instance method needs the Context passed to
 * the constructor.
 */
package com.pelteria.mobility.cariqlib.enums;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class Permissions {
    private Context mContext;

    public Permissions(Context context) {
        mContext = context;
    }

    /**
     * Any permission outside the four handled cases, including ACCESS_COARSE_LOCATION, maps to an
     * empty string, which leaves a blank entry in the message.
     */
    private static String getPermission(String permissionName) {
        switch (permissionName) {

            case Manifest.permission.CAMERA:
                return "Camera permission";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "Storage permission";
            case Manifest.permission.CALL_PHONE:
                return "Phone access permission";
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "Location permission";

        }

        return "";
    }

    /**
     * An empty list yields only the prefix and the suffix joined: "TrackApp needs for proper
     * functioning of App."
     */
    public static String getPermissionMessage(List<String> permissionList) {
        StringBuilder permissionResult = new StringBuilder();
        permissionResult.append("TrackApp needs ");
        int index = 0;
        for (String r : permissionList) {
            // The last entry ends with a newline only, and earlier ones with a comma and a
            // newline. For [CAMERA, CALL_PHONE] the result is "TrackApp needs Camera
            // permission,\nPhone access permission\nfor proper functioning of App."
            if (index != permissionList.size() - 1) {
                permissionResult.append(getPermission(r) + ",\n");
            } else {
                permissionResult.append(getPermission(r) + "\n");
            }
            index++;
        }

        permissionResult.append("for proper functioning of App.");
        return permissionResult.toString();
    }

    /**
     * Either fine or coarse location being granted counts as access, so coarse-only approval still
     * returns true.
     */
    public boolean hasLocationAccess() {
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED);
    }
}
