/*
 * Shows a dialog that cannot be cancelled while it downloads a URL to a local file on a worker
 * thread and shows the progress. newInstance puts the URL and path into the fragment arguments,
 * and onCreate reads them back. onViewCreated binds the views, builds a main-looper handler, then
 * starts the thread that runs downloadFile. The worker never touches views: it posts message 1
 * (start), 2 (progress), 3 (finish) or 4 (error), and the handler updates the bar and texts and
 * calls the optional listener. Dismissing the dialog sets the volatile cancelled flag, which stops
 * the read loop and holds back later messages.
 */
package com.velnetro.risense_store.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velnetro.risense_store.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class DownloadDialogFragment extends DialogFragment {
    private static final String TAG = DownloadDialogFragment.class.getSimpleName();

    private TextView percentText, statusText, closeButton;
    private ProgressBar progressBar;

    //通过url获取的文件总长度
    private int totalSize = 0;
    //已下载的长度
    private int downloadedBytes = 0;

    private Handler handler;
    private String url = "";
    private String localPath = "";
    private DownloadListener2 listener;

    /**
     * Written on the main thread by onDismiss and read by the worker thread, so it must stay
     * volatile for the loop to see the change.
     */
    private volatile boolean cancelled = false;

    /**
     * Runs on the worker thread and reports only through sendProgressMessage, so it needs handler
     * to be assigned before it starts.
     */
    private void downloadFile() {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL newUrl = new URL(this.url);

            URLConnection conn = newUrl.openConnection();
            inputStream = conn.getInputStream();
            totalSize = conn.getContentLength();

            // getContentLength gives -1 when the length is unknown and 0 for an empty body, and
            // both are reported as an error without creating the local file.
            if (totalSize < 1 || inputStream == null) {
                sendProgressMessage(4, 0);
                return;
            }

            // The start message is posted before the output file is opened, so the bar gets its
            // maximum even if opening the file then fails.
            sendProgressMessage(1, 0);

            outputStream = new FileOutputStream(this.localPath);
            byte[] buffer = new byte[1024];
            int readBytes = 0;
            int k = 0;
            // cancelled is checked only after read returns, so a read that blocks delays the stop.
            // A cancelled download leaves the partial file in place.
            while ((readBytes = inputStream.read(buffer)) != -1 && !cancelled) {
                outputStream.write(buffer, 0, readBytes);
                outputStream.flush();
                downloadedBytes += readBytes;
                k += 1;
                // Progress is posted once every 50 reads: with the 1024-byte buffer that is at
                // most 51200 bytes between updates, and fewer when a read returns less than a full
                // buffer.
                if (k >= 50) {
                    k = 0;
                    if (cancelled) break;
                    sendProgressMessage(2, downloadedBytes);
                }
            }
            // After a cancel no finish message is sent, so listener.onFinish is not called.
            if (!cancelled) sendProgressMessage(3, downloadedBytes);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            // Any failure (bad URL, connection, write) becomes message 4 unless the dialog was
            // already dismissed.
            if (!cancelled) sendProgressMessage(4, 0);
            e.printStackTrace();
        } finally {
            // Closes the streams on the paths that skipped the closes above. Each close has its
            // own try, so a failing input close still lets the output be closed.
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }


    //创建一个下载dialog
    public static DownloadDialogFragment newInstance(String url, String pathOfLocal) {
        // The values travel in the arguments Bundle under the keys "url" and "pathOfLocal", which
        // onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("pathOfLocal", pathOfLocal);
        DownloadDialogFragment dft = new DownloadDialogFragment();
        dft.setArguments(bundle);
        return dft;
    }

    /**
     * flag becomes msg.what and the byte count goes in arg1, and handleMessage switches on those
     * two fields.
     */
    private void sendProgressMessage(int flag, int downloadedBytes) {
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = downloadedBytes;
        handler.sendMessage(msg);
    }

    /**
     * The listener is kept only in this field, not in the arguments, so it has to be set again on
     * any new instance.
     */
    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Values
     * come through newInstance instead.
     */
    public DownloadDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.url = bundle.getString("url", "");
            this.localPath = bundle.getString("pathOfLocal", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before the dialog's content is set, which is why it sits in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // A dim amount of 0 keeps the screen behind from darkening. The empty catch covers a
            // missing window.
            getDialog().getWindow().setDimAmount(0);
        } catch (Exception e) {
        }
        try {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blocks back-press and outside-tap dismissal during the download. Messages 3 and 4 turn
        // cancelling back on.
        setCancelable(false);

        View v = inflater.inflate(R.layout.update_dialog, container, false);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sets the flag first so the worker stops writing and posts nothing more. Listener errors
        // are caught so super.onDismiss still runs.
        cancelled = true;
        if (this.listener != null) {
            try {
                this.listener.onDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        percentText = (TextView) view.findViewById(R.id.percent);
        statusText = (TextView) view.findViewById(R.id.status);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        closeButton = (TextView) view.findViewById(R.id.btn_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener whose onCancel returns true keeps the dialog open. With no listener,
                // or on false, the dialog is dismissed.
                if (DownloadDialogFragment.this.listener == null || !DownloadDialogFragment.this.listener.onCancel()) {
                    DownloadDialogFragment.this.dismiss();
                }
            }
        });

        // Bound to the main looper so every view update and listener callback from the worker runs
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int downloadedBytes = msg.arg1;
                final DecimalFormat df = new DecimalFormat("0.0");
                final DecimalFormat df2 = new DecimalFormat("0.#");
                // Computed for every message, though only 1 and 2 show it. For example, 25600 of
                // 102400 bytes gives 25600/102400*100 = 25.0%.
                String percent = df.format((double) downloadedBytes / (double) totalSize * 100) + "%";


                switch (msg.what) {
                    //start message:
                    case (1):
                        progressBar.setMax(totalSize);
                        // Uses the field, not arg1. At start both are 0.
                        progressBar.setProgress(DownloadDialogFragment.this.downloadedBytes);
                        percentText.setText(percent);
                        break;

                    //progress message:
                    case (2):
                        progressBar.setProgress(downloadedBytes);
                        percentText.setText(percent);
                        // The listener gets the formatted percent text along with the raw total
                        // and downloaded byte counts.
                        if (listener != null) listener.onProgress(percent, totalSize, downloadedBytes);
                        break;

                    //finish message:
                    case (3):
                        DownloadDialogFragment.this.setCancelable(true);
                        progressBar.setProgress(totalSize);
                        statusText.setText("下载完成");
                        percentText.setText("100%");
                        // onFinish's second argument is false here and in case 4.
                        if (listener != null) listener.onFinish(true, false, url, localPath);
                        break;

                    //error message:
                    case (4):
                        DownloadDialogFragment.this.setCancelable(true);
                        statusText.setText("下载失败");
                        closeButton.setText("关闭");
                        if (listener != null) listener.onFinish(false, false, url, localPath);
                        break;
                }
                super.handleMessage(msg);
            }
        };


        // Started only after handler is assigned just above, so the worker's first
        // sendProgressMessage has a handler to post to.
        new Thread(


                new Runnable() {
                    @Override
                    public void run() {
                        downloadFile();
                    }


                }

        ).start();

    }


    /**
     * Callbacks from this class run on the main thread: progress and finish through the handler,
     * onCancel from the close click, and onDismiss from the dialog.
     */
    public interface DownloadListener2 {

        void onProgress(String percent, int total, int downloaded);

        void onFinish(boolean success, boolean cancelled, String url, String localPath);

        boolean onCancel();

        void onDismiss();
    }
}
