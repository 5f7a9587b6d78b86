/*
 * Downloads an app update package in the background and reports its progress through a
 * notification and sticky EventBus events. Each intent carries a VersionInfo; onHandleIntent
 * streams its URL into a .tmp file beside the target path, renames it when complete and turns the
 * notification into an install prompt. Download state, the cancel flag, the current VersionInfo
 * and the last data time are static, so the static queries work without a service instance and
 * reflect the most recent download. cancelDownload and showErrorNotice share the canceled flag so
 * a cancel is not reported as a failure.
 */
package com.ixsatro.chatball.widgets;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.UpgradeHelperActivity;
import com.ixsatro.chatball.event.DownloadActionEvent;
import com.ixsatro.chatball.event.ProgressEvent;
import com.ixsatro.chatball.event.InstallAPKEvent;
import com.ixsatro.chatball.model.VersionInfo;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UpgradeDownloadService extends IntentService {
    /**
     * One notification id is reused for progress, failure and install notices, so each replaces
     * the last.
     */
    public static final int NOTICE_ID = 100;
    /**
     * Holds an UpdateStatus value: UPDATING when a download starts, then FINISHED, ERROR or
     * CANCELED as it ends.
     */
    static int state = UpdateStatus.INIT;

    /**
     * Set by cancelDownload and cleared at each download start; showErrorNotice checks it to
     * report a cancel rather than an error.
     */
    static boolean canceled;
    private static VersionInfo versionInfo;
    /**
     * Time in ms of the last received block, read by isStandstill.
     */
    private static long lastUpdateTime;
    Intent intent;
    NotificationManager notificationManager;
    /**
     * The current download's streams are fields so closeStreams can be called from cancelDownload
     * as well as from the download itself.
     */
    private BufferedInputStream inputStream;
    private FileOutputStream outputStream;
    private NotificationCompat.Builder notificationBuilder;

    public UpgradeDownloadService() {
        super("UpgradeDownloadService");
    }

    /**
     * Closes whichever streams are open; an IOException is only printed and not passed on. The
     * fields keep their references after closing.
     */
    final void closeStreams() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a value the shared ProgressEvent already holds and any value above 100, so the
     * notification is rebuilt only when the whole percentage changes. Example: with a
     * 20,000,000-byte file each full 524,288-byte read moves about 2.6 percent. The sticky post
     * lets subscribers that register later still get the latest percent.
     */
    private void updateProgress(int p) {
        if (ProgressEvent.getEvent().getProgress() == p) {
            return;
        }
        if (p > 100) {
            return;
        }

        notificationBuilder.setProgress(100, p, false);
        notificationBuilder.setContentInfo(p + "%");
        notificationManager.notify(NOTICE_ID, notificationBuilder.build());
        EventBus.getDefault().postSticky(ProgressEvent.getEvent().setProgress(p));
    }

    /**
     * Marks the download canceled before closing its streams; if that makes the copy loop throw,
     * the catch reaches showErrorNotice, which sees canceled and shows no failure notice. The
     * sticky progress and the notification are then removed.
     */
    static void cancelDownload(UpgradeDownloadService service) {
        canceled = true;
        state = UpdateStatus.CANCELED;
        service.closeStreams();
        EventBus.getDefault().removeStickyEvent(ProgressEvent.class);
        service.notificationManager.cancel(NOTICE_ID);
    }

    /**
     * A failure before completion keeps the content intent set at download start, so tapping the
     * notice opens UpgradeHelperActivity with the same VersionInfo.
     */
    private void showErrorNotice() {
        if (canceled) {
            state = UpdateStatus.CANCELED;
        } else {
            notificationBuilder.setContentText("啊哦，下载失败了，点击重新下载");
            notificationManager.notify(NOTICE_ID, notificationBuilder.build());
            state = UpdateStatus.ERROR;
        }
    }

    /**
     * Static so it works without a service instance; the notification manager comes from the
     * application instance.
     */
    public static void cancleNotice() {
        state = UpdateStatus.CANCELED;
        NotificationManager notificationManager = (NotificationManager) CoreApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTICE_ID);
    }

    public static int getState() {
        return state;
    }

    public static boolean isCancled() {
        return state == UpdateStatus.CANCELED;
    }

    public static boolean isDownloaded() {
        return UpdateStatus.FINISHED == state;
    }

    public static boolean isDownloading() {
        return UpdateStatus.UPDATING == state;
    }

    /**
     * True only while downloading the same version string; the stored versionInfo is read only
     * when state is UPDATING.
     */
    public static boolean isDownloading(VersionInfo versionInfo) {
        return UpdateStatus.UPDATING == state && UpgradeDownloadService.versionInfo.getVersion().equals(versionInfo.getVersion());
    }

    public static boolean isError() {
        return state == UpdateStatus.ERROR;
    }

    public static boolean isInit() {
        return state == UpdateStatus.INIT;
    }

    /**
     * Stalled means downloading with no block for more than one minute: 61,000 ms since the last
     * block returns true, 59,000 ms returns false.
     */
    public static boolean isStandstill() {
        return isDownloading() && System.currentTimeMillis() - lastUpdateTime > DateUtils.MINUTE_IN_MILLIS;
    }


    @Override
    public void onCreate() {
        Log.d("UpgradeDownloadService create");
        super.onCreate();
        // Registering here lets onEvent receive DownloadActionEvent for the life of the service;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a notice still showing progress is removed; finished or failed notices stay for the
        // user to tap.
        if (isDownloading()) {
            notificationManager.cancel(NOTICE_ID);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cancel hands its work to UpgradeCheckRunnable on the thread pool; a redownload runs
     * UpgradeRetryRunnable on the pool and also posts UpgradeRestartRunnable to the UI thread.
     */
    public void onEvent(DownloadActionEvent downloadActionEvent) {
        if (downloadActionEvent.getAction() == DownloadActionEvent.ACTION_CANCLE) {
            CoreApp.getThreadPool().execute(new UpgradeCheckRunnable(this));
        } else if (downloadActionEvent.getAction() == DownloadActionEvent.ACTION_REDOWNLOAD) {
            CoreApp.getThreadPool().execute(new UpgradeRetryRunnable(this));
            CoreApp.getInstance().runOnUiTread(new UpgradeRestartRunnable(this));

        }

    }

    /**
     * 此方法在异步线程中运行
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("onHandleIntent");
        // Drops the previous sticky progress so a new subscriber does not see an old percentage.
        EventBus.getDefault().removeStickyEvent(ProgressEvent.class);
        this.intent = intent;
        try {
            // State and cancel flag are reset before any work, so a failure anywhere below ends as
            // ERROR through showErrorNotice unless a cancel arrives.
            state = UpdateStatus.UPDATING;
            canceled = false;
            versionInfo = (VersionInfo) intent.getSerializableExtra("versionInfo");
            // Clears an earlier notice, such as a previous failure, before the progress notice is
            // built.
            notificationManager.cancel(NOTICE_ID);
            File apkFile = new File(versionInfo.getAPKFileName());

            Intent resultIntent = new Intent(this, UpgradeHelperActivity.class);
            resultIntent.putExtra("versionInfo", versionInfo);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent, so tapping the notice
            // delivers this VersionInfo extra.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(resultPendingIntent);
            notificationBuilder.setTicker("正在下载有球最新安装文件");
            notificationBuilder.setContentTitle("有球更新到" + versionInfo.getVersion())
                    .setContentText("正在下载")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentInfo("0%");
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
            // Sound plays on the first notify only, so progress updates replace the notice
            // silently; ongoing keeps it from being swiped away while downloading.
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setOngoing(true);
            notificationManager.notify(NOTICE_ID, notificationBuilder.build());

            File apkFileFolder = apkFile.getParentFile();
            if (!apkFileFolder.exists()) {
                apkFileFolder.mkdirs();
            }
            URL url = new URL(versionInfo.getUrl());
            //打开连接
            URLConnection urlConnection = url.openConnection();
            //设置连接的超时时间
            urlConnection.setConnectTimeout(30000);
            //设置资源读取的超时时间
            urlConnection.setReadTimeout(300000);
            //连接
            urlConnection.connect();
            //返回资源的大小
            int contentLength = urlConnection.getContentLength();
            // getContentLength gives -1 when the length is unknown; without a positive length no
            // percentage can be computed, so the download is abandoned as an error.
            if (contentLength <= 0) {
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
                showErrorNotice();
                return;
            }
            // Closes streams left from an earlier intent, since the fields outlive each download.
            closeStreams();
            inputStream = new BufferedInputStream(urlConnection.getInputStream());

            // The old package is deleted first, and data goes to a .tmp file so the final name
            // appears only once the copy has finished.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            File fileCache = new File(apkFile.getAbsolutePath() + ".tmp");
            outputStream = new FileOutputStream(fileCache);

            // A 512 KiB read buffer: 1024 × 2 × 256 = 524,288 bytes.
            byte data[] = new byte[1024 * 2 * 256];
            long total = 0;
            int count;
            lastUpdateTime = System.currentTimeMillis();
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                lastUpdateTime = System.currentTimeMillis();
                outputStream.write(data, 0, count);
                // Computed in long so total × 100 cannot overflow; e.g. 5,242,880 of 20,971,520
                // bytes gives 25. A value of 100 is held back until the file has been renamed.
                int p = (int) (total * 100 / contentLength);
                if (p < 100) {
                    updateProgress(p);
                }
            }
            outputStream.flush();
            // FINISHED is set before the install event is posted, so isDownloaded already reports
            // true when that event is handled.
            state = UpdateStatus.FINISHED;
            fileCache.renameTo(apkFile);
            updateProgress(100);
            // The event carries the final package path, not the .tmp path.
            EventBus.getDefault().post(new InstallAPKEvent().set("apkFile", versionInfo.getAPKFileName()));

            // The progress bar is removed and the notice made dismissable; its tap now opens the
            // downloaded file with the Android package MIME type.
            notificationBuilder.setContentText("有球最新安装包已下载完成，点击安装")
                    .setProgress(0, 0, false).setOngoing(false).setContentInfo("");

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(new File(versionInfo.getAPKFileName())),
                    "application/vnd.android.package-archive"); //sets the mime type
            PendingIntent installPendingIntent = PendingIntent.getActivity(this, 0, installIntent, 0);

            notificationBuilder.setContentIntent(installPendingIntent);
            notificationBuilder.setAutoCancel(true);

            Notification n = notificationBuilder.build();
            notificationManager.notify(NOTICE_ID, n);

        } catch (Exception e) {
            // Any exception, including one raised after cancelDownload closes the streams, goes
            // through showErrorNotice; the finally block closes the streams on every path,
            // including the early return.
            e.printStackTrace();
            showErrorNotice();
        } finally {
            closeStreams();
        }
    }
}
