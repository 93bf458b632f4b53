package com.quiz.mindriddles;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Static helpers around the storage permission that sharing a card needs.
 */
public class GetPermission {

    /**
     * True when the storage permission that sharing needs is granted.
     */
    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for the given permissions; the context is the activity that shows the request.
     */
    public static void getPermission(Context context, String[] permissions) {
        // The cast throws ClassCastException unless context is an Activity; request code 1 comes
        // back to that activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions((Activity) context, permissions, 1);
    }
}
