/*
 * Closes the offline notice dialog shown before water calibration, whichever bottom button is
 * pressed.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl;

import com.velnetro.risense_store.common.weight.CustomDialog;

public final class CalibrationOfflineDialogListener implements CustomDialog.OnClickBottomListener {
   final CustomDialog dialog;

   CalibrationOfflineDialogListener(CustomDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Both callbacks only dismiss the dialog, so neither button starts calibration.
    */
   @Override
   public void onNegativeClick() {
      this.dialog.dismiss();
   }

   @Override
   public void onPositiveClick() {
      this.dialog.dismiss();
   }
}
