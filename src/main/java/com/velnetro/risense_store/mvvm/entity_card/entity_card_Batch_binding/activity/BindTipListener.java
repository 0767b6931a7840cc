/*
 * Button handler for a single-button CustomDialog: a positive click dismisses the dialog passed to
 * the constructor, and a negative click does nothing.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity;

import com.velnetro.risense_store.common.weight.CustomDialog;

public final class BindTipListener implements CustomDialog.OnClickBottomListener {
    final CustomDialog dialog;

    BindTipListener(CustomDialog customDialog) {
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
