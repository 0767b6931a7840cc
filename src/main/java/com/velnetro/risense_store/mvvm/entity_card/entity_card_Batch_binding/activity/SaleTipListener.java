/*
 * Positive-button handler for a single-button CustomDialog: it dismisses the dialog passed to the
 * constructor, and a negative click is ignored.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity;

import com.velnetro.risense_store.common.weight.CustomDialog;

public final class SaleTipListener implements CustomDialog.OnClickBottomListener {
    final CustomDialog dialog;

    SaleTipListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onPositiveClick() {
        this.dialog.dismiss();
    }

    @Override
    public void onNegativeClick() {
    }
}
