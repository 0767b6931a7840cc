/*
 * Runs a scan loop across the camera, a decode worker thread and the main thread. Each round asks
 * the CameraManager singleton for one preview frame, decodes it with ZXing on the worker thread,
 * and posts the outcome to the main looper. A miss starts the next round. A hit clears mRunning
 * and calls the activity's handleDecode, so only one result is delivered until
 * restartPreviewAndDecode runs again. CameraManager.init must have been called before
 * construction, because the constructor requests the first frame. If the camera is not previewing,
 * that request is dropped and no round starts.
 */
package com.velnetro.risense_store.common.zxing.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velnetro.risense_store.common.zxing.activity.QrCodeActivity;
import com.velnetro.risense_store.common.zxing.camera.CameraManager;

/**
 * Runs the live scan: takes preview frames one at a time, decodes each on a worker thread, and
 * hands the first decoded code to the activity on the main thread.
 */
public class CaptureActivityHandler extends Handler {

    private final QrCodeActivity mActivity;
    private final HandlerThread mDecodeThread = new HandlerThread("qr-decode");
    private final Handler mDecodeHandler;
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Set by a restart and cleared by a hit or by quitSynchronously. The posted result runnable
     * checks it, so a frame that finishes after quitting is ignored.
     */
    private boolean mRunning = true;

    public CaptureActivityHandler(QrCodeActivity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        restartPreviewAndDecode();
    }

    /** Asks the camera for the next frame to decode. */
    public void restartPreviewAndDecode() {
        mRunning = true;
        CameraManager.get().requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                // The preview size is read inside the camera callback and captured, so decode
                // knows the frame's dimensions when it runs on the worker thread.
                final Camera.Size size = camera.getParameters().getPreviewSize();
                mDecodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decode(data, size.width, size.height);
                    }
                });
            }
        });
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is decoded, uncropped and not reversed. A frame with no code raises
            // NotFoundException, and any other runtime error is handled the same way, so result
            // stays null.
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (NotFoundException | RuntimeException ignored) {
            // no code in this frame
        } finally {
            // Clears the reader's per-decode state so each frame starts fresh.
            mReader.reset();
        }
        final Result found = result;
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRunning) {
                    return;
                }
                if (found != null) {
                    mRunning = false;
                    mActivity.handleDecode(found);
                } else {
                    // No code found, so the loop asks for another frame and scanning continues one
                    // frame at a time.
                    restartPreviewAndDecode();
                }
            }
        });
    }

    /** Stops decoding and waits for the worker thread to end. */
    public void quitSynchronously() {
        mRunning = false;
        mDecodeThread.quit();
        try {
            // Waits at most half a second for a decode that is already running on the worker
            // thread.
            mDecodeThread.join(500L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        // Removes result runnables already queued on the main thread, so none of them reaches the
        // activity after quitting.
        removeCallbacksAndMessages(null);
    }
}
