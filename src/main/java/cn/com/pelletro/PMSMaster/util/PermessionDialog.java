/*
 * Shows a message with two buttons. The positive one opens the system settings screen of this app,
 * where the user can grant the permission; cancel has no listener and only dismisses.
 */
package cn.com.pelletro.PMSMaster.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission is missing, with a button that opens this app's settings page.
 */
public class PermessionDialog {

    public static void showPerssionDialog(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: uri carrying this app's own package name makes the details
                        // page open on this app.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
