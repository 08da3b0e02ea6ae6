/*
 * checkUpdateInfo builds the prompt text from the version name and notes stored in Remember and
 * shows a dialog. Only the confirm button leads on to downloadApk, which queues the file with
 * DownloadManager. The instance holds the context that hosts the dialog and the installer address
 * used for the download.
 */
package com.obveren.radish.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.tumblr.remember.Remember;

/**
 * Offers the newer version found by the start-up check and downloads its installer from the
 * given address.
 */
public class UpdateManager {

    private Context mContext;
    private String apkUrl;

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    /**
     * Shows the update prompt; it is remembered as shown ("remember_show_download_dialog" = "N")
     * until the app is left.
     */
    public void checkUpdateInfo() {
        // The flag is written before the dialog appears, so it is set whether the user accepts,
        // postpones or dismisses the prompt.
        Remember.putString("remember_show_download_dialog", "N");
        String versionName = Remember.getString("service_vesonname", "");
        String content = Remember.getString("service_vesoncontent", "");
        StringBuilder message = new StringBuilder("发现新版本");
        // Empty stored values are left out; with version "2.1" and no notes, the message is the
        // base text followed by " v2.1".
        if (!versionName.equals("")) {
            message.append(" v").append(versionName);
        }
        if (!content.equals("")) {
            message.append("\n").append(content);
        }
        // An AlertDialog needs a context that can host a window, so mContext has to be an activity
        // for this to show.
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage(message.toString())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Hands the download to the system's download service, which shows its progress and opens
     * the installer from its notification.
     */
    private void downloadApk() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle("版本更新");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the app's own external downloads folder under a time-based name, so a
        // later download does not overwrite an earlier file.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
                "update_" + System.currentTimeMillis() + ".apk");
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // The toast only reports that the download was queued; progress and completion appear in
        // the system notification.
        Toast.makeText(mContext, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }
}
