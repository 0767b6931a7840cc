/*
 * Shows the scanner's two alert dialogs on the given activity. The unreadable-code dialog hands
 * control back through OnRefreshCameraListener once it is confirmed. The camera dialog only
 * informs the user.
 */
package com.velnetro.risense_store.common.zxing.decode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velnetro.risense_store.R;

/** The scanner's two prompts: an unreadable code, and a camera that may not be used. */
public class DecodeManager {

    /**
     * Invoked after the unreadable-code dialog is confirmed and dismissed.
     */
    public interface OnRefreshCameraListener {
        void refresh();
    }

    public void showCouldNotReadQrCodeFromScanner(Activity activity, final OnRefreshCameraListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("无法识别二维码")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The listener may be null; the dialog then simply closes.
                        if (listener != null) {
                            listener.refresh();
                        }
                    }
                })
                .show();
    }

    public void showPermissionDeniedDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.zx_camera_has_something_wrong)
                .setPositiveButton(R.string.sure, null)
                .show();
    }
}
