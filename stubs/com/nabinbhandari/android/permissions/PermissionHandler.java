// Stand-in for the nabinbhandari Permissions library's PermissionHandler: not the real library;
// onGranted() is the app's, onDenied() by default shows a short "Permission denied" toast.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show();
    }
}
