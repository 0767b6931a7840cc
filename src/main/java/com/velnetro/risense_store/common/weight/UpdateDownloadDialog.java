/*
 * Shows a non-cancelable dialog with the release notes of a Version and, on confirm, switches to a
 * progress view and downloads the file at the version's URL to a local path on a background
 * thread. The worker thread reports each stage by posting messages to a Handler on the main
 * looper. That Handler updates the progress bar, the percent and MB text, and a progress
 * notification created at the prepare stage. On success it launches the package installer and
 * makes the dialog dismissible. On error it shows a failure title and cancels the dialog after
 * three seconds. sizeOfTotal and sizeOfDownloaded are written by the download thread and read by
 * the Handler.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.cytaza.server.packet.store.dto.Version;
import com.velnetro.risense_store.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class UpdateDownloadDialog extends Dialog{
    private final static String TAG = UpdateDownloadDialog.class.getSimpleName();
    /**
     * Message.what codes for the download stages, sent from doDownload through sendMessage and
     * switched on in mHandler.
     */
    private static final int DOWNLOAD_CONFIRM = 0;
    private static final int DOWNLOAD_PREPARE = 1;
    private static final int DOWNLOAD_DOWNLOADING = 2;
    private static final int DOWNLOAD_OK = 3;
    private static final int DOWNLOAD_ERROR = 4;

    private Context mContext	= null;

    private Handler mHandler = null;

    private LinearLayout		update_bg_container;
    private View				update_info_container;
    private View				update_cancel_tv;
    private View				update_confirm_tv;
    private TextView			update_content_tv;

    private RelativeLayout      update_downloading_container;
    private TextView			update_downloading_title_tv;
    private TextView			update_downloading_size_tv;
    private ProgressBar			update_downloading_pb;
    private TextView			update_downloading_progress_tv;


    /**
     * pathOfUrl comes from Version.getUrl in init. pathOfLocal is the file that doDownload writes
     * and installApk opens.
     */
    private String				pathOfUrl			= "";
    private String				pathOfLocal     = "";
    /**
     * Both counts are in bytes. sizeOfTotal is the response Content-Length, and sizeOfDownloaded
     * is summed from each read in doDownload.
     */
    private int	sizeOfTotal		= 0;
    private int	sizeOfDownloaded= 0;

    private Version mVersionInfo= null;



    /**
     * These stay null until initNotification runs on the PREPARE message, so nothing touches them
     * before a download starts.
     */
    private NotificationManager mNotificationManager = null;
    @SuppressWarnings("deprecation")
    private NotificationCompat.Builder mBuilder = null;
    private Notification mNotification = null;

    private OnDialogClick mListener = null;

    /**
     * The Version argument must be non-null, because init reads its URL and about text right away.
     */
    public UpdateDownloadDialog(Context context,Version apkUrl,String pathOfLocal,OnDialogClick listener){
        super(context, R.style.UpdateDialog);
        init(context,apkUrl,pathOfLocal,listener);
    }


    private void init(Context context, Version versionInfo, String localFileName, OnDialogClick listener){
        // The layout must be set before any findViewById call below, or those lookups return null.
        this.setContentView(R.layout.dialog_update_download);
        mContext = context;
        mVersionInfo = versionInfo;
        pathOfUrl = mVersionInfo.getUrl();
        pathOfLocal = localFileName;
        mListener = listener;

        try {
            Window window = this.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Back presses and outside touches are ignored until a download succeeds, so the user must
        // pick cancel or confirm.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        update_bg_container=(LinearLayout) this.findViewById(R.id.update_bg_container);
        update_info_container=(View) this.findViewById(R.id.update_info_container);
        update_cancel_tv=(View) this.findViewById(R.id.update_cancel_tv);
        update_confirm_tv=(View) this.findViewById(R.id.update_confirm_tv);
        update_content_tv=(TextView) this.findViewById(R.id.update_content_tv);

        update_downloading_container=(RelativeLayout) this.findViewById(R.id.update_downloading_container);
        update_downloading_title_tv=(TextView) this.findViewById(R.id.update_downloading_title_tv);
        update_downloading_size_tv=(TextView) this.findViewById(R.id.update_downloading_size_tv);
        update_downloading_pb=(ProgressBar) this.findViewById(R.id.update_downloading_pb);
        update_downloading_progress_tv=(TextView) this.findViewById(R.id.update_downloading_progress_tv);

        // Cancel only notifies the listener and does not dismiss the dialog, so closing it is left
        // to the listener.
        update_cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { if (mListener != null) mListener.onCancelClick(UpdateDownloadDialog.this);}
        });
        update_confirm_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener hears about the update before the view switches. The download then
                // runs on a new thread because Android forbids network I/O on the main thread.
                if (mListener != null) mListener.onUpdateClick(UpdateDownloadDialog.this);

                update_bg_container.setBackgroundResource(R.mipmap.update_bg_downloading);
                update_info_container.setVisibility(View.GONE);
                update_downloading_container.setVisibility(View.VISIBLE);
                update_downloading_title_tv.setText("新版本正在更新中，请稍等");
                update_downloading_size_tv.setText("加载中...");
                new Thread(new Runnable() {

                    @Override
                    public void run() { doDownload();}
                }).start();
            }
        });

        update_bg_container.setBackgroundResource(R.mipmap.update_bg_info);
        update_info_container.setVisibility(View.VISIBLE);
        update_content_tv.setText(mVersionInfo.getAbout());
        update_downloading_container.setVisibility(View.GONE);

        // The Handler is bound to the main looper, so every view and notification update from the
        // worker thread runs on the UI thread. For example, progress 5242880 of a total of
        // 10485760 gives "50.0%", a downloaded text of "5" and a total text of "10".
        mHandler = new Handler(mContext.getMainLooper()){
            @SuppressWarnings("deprecation")
            @Override
            public void handleMessage(Message msg) {
                int progress = msg.arg1;
                DecimalFormat four = new DecimalFormat("0.0");
                // This uses double division, so a zero total yields NaN or Infinity text rather
                // than an exception. PREPARE, DOWNLOADING and OK are only sent after the total is
                // checked to be at least 1.
                String percent = four.format((double)progress / (double)UpdateDownloadDialog.this.sizeOfTotal * 100) + "%";
                DecimalFormat two = new DecimalFormat("0.#");
                String downloadedStr = two.format((float)progress/1024/1024);
                String totalStr = two.format((float) UpdateDownloadDialog.this.sizeOfTotal/1024/1024);
                switch (msg.what) {
                    case DOWNLOAD_CONFIRM:{

                    }break;
                    case DOWNLOAD_PREPARE:{
                        // The bar's max is the byte total, so later setProgress calls take raw
                        // byte counts.
                        update_downloading_pb.setMax(UpdateDownloadDialog.this.sizeOfTotal);
                        update_downloading_pb.setProgress(sizeOfDownloaded);
                        update_downloading_size_tv.setText(downloadedStr + " MB / " + totalStr + " MB");
                        update_downloading_progress_tv.setText(percent);

                        // The notification is built here so it exists before the first DOWNLOADING
                        // message, since one looper handles the messages in the order they were
                        // sent.
                        initNotification();
                    }break;
                    case DOWNLOAD_DOWNLOADING:{
                        update_downloading_pb.setProgress(progress);
                        update_downloading_size_tv.setText(downloadedStr + " MB / " + totalStr + " MB");
                        update_downloading_progress_tv.setText(percent);
                        try {
                            // A zero total falls back to a max of 100, matching initNotification.
                            mBuilder.setProgress(UpdateDownloadDialog.this.sizeOfTotal==0?100:UpdateDownloadDialog.this.sizeOfTotal, progress, false);
                            mBuilder.setContentText("下载进度:" + percent);
                            mNotification = mBuilder.build();
                            // Id 1 is shared with initNotification and the cancel calls, so each
                            // update replaces the same notification.
                            mNotificationManager.notify(1, mNotification);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }break;
                    case DOWNLOAD_OK:{
                        update_downloading_size_tv.setText(downloadedStr + " MB / " + totalStr + " MB");
                        update_downloading_progress_tv.setText(percent);
                        update_downloading_title_tv.setText("下载完成，点击安装");
                        // The title becomes a tap target that relaunches the installer if the user
                        // backs out of the first launch.
                        update_downloading_title_tv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) { installApk(mContext, pathOfLocal);}
                        });
                        installApk(mContext, pathOfLocal);
                        mNotificationManager.cancel(1);

                        // The dialog becomes dismissible only after a successful download.
                        setCancelable(true);
                        setCanceledOnTouchOutside(true);
                    }break;
                    case DOWNLOAD_ERROR:{
                        update_downloading_title_tv.setText("下载失败，请稍后再试");
                        // the notification only exists once the download got past the prepare step
                        if (mNotificationManager != null) mNotificationManager.cancel(1);

                        // The delayed cancel runs on this same Handler. Any exception from cancel,
                        // for example if the window is already gone, is swallowed.
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    cancel();
                                } catch (Exception e) {

                                }
                            }
                        }, 3000);
                    }break;
                }

                super.handleMessage(msg);
            }

        };

    }


    /**
     * This runs on the worker thread started by the confirm click and talks to the UI only through
     * sendMessage. getContentLength returns -1 when the server sends no length, so a response of
     * unknown size is reported as an error before any file is created.
     */
    private void doDownload(){
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(pathOfUrl);
            URLConnection conn = url.openConnection();
            in = conn.getInputStream();
            UpdateDownloadDialog.this.sizeOfTotal = conn.getContentLength();
            if(UpdateDownloadDialog.this.sizeOfTotal < 1 || in == null){
                sendMessage(DOWNLOAD_ERROR, 0);
                return;
            }

            sendMessage(DOWNLOAD_PREPARE, 0);

            int temp = 0;
            int count = 0;

            fos = new FileOutputStream(pathOfLocal);
            // With a 1024-byte buffer, 50 reads come to at most 51200 bytes between progress
            // messages. A read may return fewer bytes, so the real gap can be smaller.
            byte[] buf = new byte[1024];
            while (true) {
                temp = in.read(buf);
                if (temp == -1) {
                    break;
                } else {
                    fos.write(buf, 0, temp);
                    fos.flush();
                    UpdateDownloadDialog.this.sizeOfDownloaded += temp;
                    count++;
                    // report progress once every 50 chunks
                    if (count >= 50) {

                        sendMessage(DOWNLOAD_DOWNLOADING, sizeOfDownloaded);
                        count = 0;
                    }
                }
            }
            // The final count is sent here even when fewer than 50 chunks arrived since the last
            // progress message, so the finished text shows every byte.
            sendMessage(DOWNLOAD_OK, sizeOfDownloaded);
            in.close();
            fos.close();

        } catch (Exception e) {
            // Any failure sends ERROR with progress 0, including a bad URL, a failed connection, a
            // failed read or a file that cannot be opened.
            sendMessage(DOWNLOAD_ERROR, 0);
            e.printStackTrace();
        } finally {
            try { if (in != null) in.close(); } catch (Exception ignored) {}
            try { if (fos != null) fos.close(); } catch (Exception ignored) {}
        }

    }


    /**
     * Each call creates a new Message, and arg1 carries the byte count, which limits it to the int
     * range.
     */
    private void sendMessage(int what, int arg1){
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        mHandler.sendMessage(msg);
    }

    /**
     * On API 26 and above a channel must exist before posting with its id, so the channel is
     * created before the builder uses "my_channel_01".
     */
    private void initNotification(){
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "update_channel", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mBuilder = new NotificationCompat.Builder(mContext, "my_channel_01");
        mBuilder.setContentText("下载进度:0%");
        mBuilder.setContentTitle("正在更新...");
        mBuilder.setChannelId("my_channel_01");
        mBuilder.setSmallIcon(R.mipmap.update_notification_icon);
        mBuilder.setProgress(UpdateDownloadDialog.this.sizeOfTotal==0?100:UpdateDownloadDialog.this.sizeOfTotal, sizeOfDownloaded, false);

        mNotification = mBuilder.build();
        mNotificationManager.notify(1, mNotification);
    }

    private void installApk(Context context, String filePath) {
        try {
            File apkFile = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                contentUri = FileProvider.getUriForFile(context, "com.velnetro.risense_store.FileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                contentUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the path the download writes to, whether or not a download has run.
     */
    public String getLocalFilePath(){
        return pathOfLocal;
    }

    /**
     * Both callbacks run on the main thread from the button click listeners. onUpdateClick fires
     * before the download thread starts.
     */
    public interface OnDialogClick{
        void onUpdateClick(UpdateDownloadDialog updateDownloadDialog);
        void onCancelClick(UpdateDownloadDialog updateDownloadDialog);
    }


    /**
     * Gravity is set after super.show so the window exists and the centering applies to the shown
     * dialog.
     */
    @Override 
    public void show() {
        super.show();
        try {
            Window window = this.getWindow();
            if(window != null){
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
