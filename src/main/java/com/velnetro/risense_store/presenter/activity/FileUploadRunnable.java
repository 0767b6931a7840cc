package com.velnetro.risense_store.presenter.activity;

import com.velnetro.risense_store.contract.BusinessInfoSubmitCallback;

import java.io.File;

/**
 * Hands one file to the activity's executor for upload.
 */
class FileUploadRunnable implements Runnable {
    final WxPayAuthStepFirstActivity activity;
    final boolean upload;
    final File file;

    FileUploadRunnable(WxPayAuthStepFirstActivity activity, boolean upload, File file) {
        this.activity = activity;
        this.upload = upload;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            // Does nothing when upload is false or the file is gone.
            if(upload) {
                if (file.exists()) {
                    ((BusinessInfoSubmitCallback) activity.executor).onFile(file, file.getName());
                }
            }
        } catch (Exception e) {
            // Failures, including the executor cast, are only printed.
            e.printStackTrace();
        }
    }
}
