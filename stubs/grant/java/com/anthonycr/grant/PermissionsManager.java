// STAND-IN for Grant (com.anthonycr.grant, not served by any registry here): checks permissions with
// ContextCompat and asks for the missing ones through a headless fragment that receives the answer.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionsManager {
    private static final String TAG = "PermissionsManager";
    static final String ARG_PERMISSIONS = "grant_permissions";
    static final int REQUEST_CODE = 42;
    private static final Set<String> KNOWN_RUNTIME = new HashSet<>();
    private static PermissionsManager instance;

    static {
        for (String name : new String[]{"READ_CALENDAR", "WRITE_CALENDAR", "CAMERA", "READ_CONTACTS",
                "WRITE_CONTACTS", "GET_ACCOUNTS", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION",
                "ACCESS_BACKGROUND_LOCATION", "ACCESS_MEDIA_LOCATION", "RECORD_AUDIO", "READ_PHONE_STATE",
                "READ_PHONE_NUMBERS", "CALL_PHONE", "ANSWER_PHONE_CALLS", "READ_CALL_LOG", "WRITE_CALL_LOG",
                "ADD_VOICEMAIL", "USE_SIP", "BODY_SENSORS", "ACTIVITY_RECOGNITION", "SEND_SMS", "RECEIVE_SMS",
                "READ_SMS", "RECEIVE_WAP_PUSH", "RECEIVE_MMS", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE",
                "READ_MEDIA_IMAGES", "READ_MEDIA_VIDEO", "READ_MEDIA_AUDIO", "POST_NOTIFICATIONS",
                "NEARBY_WIFI_DEVICES", "BLUETOOTH_SCAN", "BLUETOOTH_CONNECT", "BLUETOOTH_ADVERTISE"}) {
            KNOWN_RUNTIME.add("android.permission." + name);
        }
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for every runtime (dangerous) permission the manifest declares and the app lacks.
     * Permissions that can't be asked at run time (normal, signature, appop) are left out.
     * If nothing is missing, action.onGranted() runs at once.
     */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : manifestPermissions(activity)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && isRuntimePermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // Unlike Grant, which asks through ActivityCompat.requestPermissions and needs the app to
        // pass the answer back through notifyPermissionsChange, this stub adds a headless fragment
        // that gets the answer itself, and it casts the activity to FragmentActivity.
        Bundle args = new Bundle();
        args.putStringArray(ARG_PERMISSIONS, missing.toArray(new String[0]));
        String tag = TAG + ":" + System.nanoTime();
        // every caller's screen is a FragmentActivity (BaseActivity, or BaseFragment's host)
        SupportRequestFragment fragment = new SupportRequestFragment();
        fragment.setArguments(args);
        fragment.action = action;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, tag).commitAllowingStateLoss();
    }

    private static String[] manifestPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "cannot read manifest permissions", e);
        }
        return new String[0];
    }

    private static boolean isRuntimePermission(Context context, String permission) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return KNOWN_RUNTIME.contains(permission);   // the platform did not describe it
        }
    }

    /** Reports the answer: onDenied for the first denied permission, else onGranted. */
    static void deliver(Context context, PermissionsResultAction action, String[] asked,
                        String[] permissions, int[] results) {
        if (action == null) {
            return;
        }
        if (permissions == null || results == null || permissions.length == 0) {
            // The request was interrupted: judge by the current state.
            permissions = asked != null ? asked : new String[0];
            results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
            }
        }
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }
}
