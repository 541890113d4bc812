/*
 * isPermissionRequired tells callers whether to ask at all. requestPermissions then shows its
 * dialog, and the system later reports the grant to the activity under the same requestCode.
 */
package com.zenlalix.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;

public class PermissionChecker {
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static boolean isPermissionRequired(String permission, Context context) {
        // True while the permission is not granted, so callers ask only in that case.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Explains the request first ("title" and "message" of dialogText). Confirming asks Android;
     * cancelling hands null to the listener. The grant itself arrives in the activity's
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(final Activity activity, HashMap<String, String> dialogText,
                                          final ModuleResultListener listener, final int requestCode,
                                          final String... permissions) {
        // dialogText must not be null; its "title" and "message" entries supply the text.
        new AlertDialog.Builder(activity)
                .setTitle(dialogText.get("title"))
                .setMessage(dialogText.get("message"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestCode lets the activity's onRequestPermissionsResult tell this
                        // request apart from others.
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(null);
                    }
                })
                .show();
    }
}
