// Stand-in for XXPermissions (com.hjq.permissions), which is not served: checks each permission, asks the system for
// the missing ones through the activity's result registry and reports what was granted and what was refused.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(permissions, true);
            return;
        }
        // The activity must be a ComponentActivity or this cast throws, whereas XXPermissions
        // itself takes any Activity; the registry is used directly, so the request can start after
        // onCreate, and the callback unregisters it.
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register("XXPermissions",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.unregister();
                    List<String> granted = new ArrayList<>(permissions);
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            granted.remove(permission);
                            denied.add(permission);
                            never |= !activity.shouldShowRequestPermissionRationale(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.hasPermission(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.noPermission(denied, never);
                    }
                });
        launcher.launch(missing.toArray(new String[0]));
    }
}
