// Stand-in for me.pingwei.rookielib.manager.DialogManager (the utility library's dialogs): one
// dialog at a time - a loading spinner, a two-button confirm dialog or a one-button tip - closed
// by dimissDialog.
package me.pingwei.rookielib.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogManager {

    private static Dialog dialog;

    public interface OnConfirmListener {
        void Ok();

        void cancel();
    }

    /** Shows a spinner with "加载中..." in place of any open dialog. */
    public static void showLoading(Context context) {
        dimissDialog();
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("加载中...");
        progress.setCanceledOnTouchOutside(false);
        dialog = progress;
        progress.show();
    }

    /** Title, message and two buttons: the first calls Ok(), the second cancel(). */
    public static void showConfirmDialog(Context context, String title, String message, String okText,
                                         String cancelText, final OnConfirmListener listener) {
        dimissDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.Ok();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.cancel();
                    }
                })
                .create();
        dialog.show();
    }

    /** Title, message and one button "确定" that calls Ok(); it can only be closed by that button. */
    public static void showTipDialog(Context context, String title, String message,
                                     final OnConfirmListener listener) {
        dimissDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.Ok();
                    }
                })
                .create();
        dialog.show();
    }

    /** Closes the open dialog, if any. */
    public static void dimissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException | IllegalStateException e) {
                    // the dialog's activity (and its window) is already gone
                }
            }
            dialog = null;
        }
    }
}
