/*
 * Button listener that dismisses the CustomDialog it was built with; the temperature-limit warning
 * uses it.
 */
package com.velnetro.risense_store.mvvm.device_management.device_params;

import com.velnetro.risense_store.common.weight.CustomDialog;

/** Closes the dialog on either button. */
public final class DismissListener implements CustomDialog.OnClickBottomListener {
    final CustomDialog dialog;

    DismissListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onNegativeClick() {
        this.dialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        this.dialog.dismiss();
    }
}
