/*
 * Runs an APK update through the system DownloadManager and hands the finished file to the package
 * installer. startDownload enqueues the request, remembers its id and registers a completion
 * receiver on the application context. The receiver ignores other downloads, unregisters itself on
 * the matching one and launches an ACTION_VIEW intent for the file.
 */
package com.velverix.zgby.util.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads the new version's APK with the system DownloadManager (progress in the notification
 * bar) and opens the installer when the download completes.
 */
public class FileDownloadManager {

    private static final String APK_NAME = "zgby.apk";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Context mContext;
    private final DownloadManager mDownloadManager;
    /**
     * -1 until a download is enqueued; each startDownload overwrites it, so only the latest
     * download opens the installer.
     */
    private long mDownloadId = -1;

    public FileDownloadManager(Context context) {
        // The application context outlives any activity, so neither the receiver registration nor
        // the installer launch holds on to an activity.
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("版本更新");
        request.setDescription("正在下载新版本");
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Stored in the app's external files Downloads folder under a fixed name.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        mDownloadId = mDownloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the download provider, another app.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mCompleteReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mCompleteReceiver, filter);
        }
    }

    private final BroadcastReceiver mCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != mDownloadId) {
                return;
            }
            // Unregistered before the file lookup, so the receiver is removed even when no file is
            // found.
            mContext.unregisterReceiver(this);
            // Null when the download did not succeed; then no installer opens.
            Uri apkUri = mDownloadManager.getUriForDownloadedFile(id);
            if (apkUri == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri, APK_MIME);
            // NEW_TASK is required to start an activity from a non-activity context; the read
            // grant lets the installer open the content Uri.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(install);
        }
    };
}
