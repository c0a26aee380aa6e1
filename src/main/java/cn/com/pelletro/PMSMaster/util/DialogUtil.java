/*
 * Builds AlertDialogs for simple yes/no prompts and for one message dialog that the caller can
 * close later. showDialog is static and keeps nothing. showUnBindSucessDialog stores its dialog on
 * the shared instance so hideUnBindSucessDialog can dismiss it, and it closes any earlier one
 * first.
 */
package cn.com.pelletro.PMSMaster.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Plain confirmation and message dialogs.
 */
public class DialogUtil {

    private static final DialogUtil instance = new DialogUtil();
    /**
     * The only dialog this class tracks. It is null before the first show and after
     * hideUnBindSucessDialog.
     */
    private AlertDialog unBindDialog;

    public static DialogUtil getInstance() {
        return instance;
    }

    /**
     * A title with OK and cancel; each button calls its DialogCallBack method.
     */
    public static void showDialog(Activity activity, String title, final DialogCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null callback still gives working buttons; the dialog then just
                        // closes.
                        if (callBack != null) {
                            callBack.OnPositiveClick();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.OnNegativeClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the message until hideUnBindSucessDialog(); with a callback it also has OK and cancel.
     */
    public void showUnBindSucessDialog(Activity activity, String msg, final DialogCallBack callBack) {
        // Dismissing the earlier dialog first keeps only one on screen, and it is not lost when
        // the field is overwritten.
        hideUnBindSucessDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg);
        // Without a callback the dialog has no buttons, so it closes through
        // hideUnBindSucessDialog or when the user cancels it.
        if (callBack != null) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.OnPositiveClick();
                }
            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.OnNegativeClick();
                }
            });
        }
        unBindDialog = builder.show();
    }

    public void hideUnBindSucessDialog() {
        if (unBindDialog != null) {
            // isShowing is checked because the user may already have closed the dialog with a
            // button.
            if (unBindDialog.isShowing()) {
                unBindDialog.dismiss();
            }
            unBindDialog = null;
        }
    }
}
