package com.velnetro.risense_store.common.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one back camera of the scanner: opened on the preview surface, one preview frame handed out
 * at a time for decoding, and the torch.
 */
public class CameraManager {

    private static CameraManager sInstance;

    private Camera mCamera;
    private boolean mPreviewing;

    public static void init() {
        if (sInstance == null) {
            sInstance = new CameraManager();
        }
    }

    public static CameraManager get() {
        return sInstance;
    }

    /** Opens the camera onto the surface and starts the preview; false when no camera can be had. */
    public boolean openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            mCamera.setPreviewDisplay(holder);
        }
        if (!mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
        return true;
    }

    public void closeDriver() {
        if (mCamera != null) {
            if (mPreviewing) {
                mCamera.stopPreview();
                mPreviewing = false;
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /** Asks for the next preview frame; the callback gets its bytes (NV21) and the camera. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(callback);
        }
    }

    public void setFlashLight(boolean open) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }
}
