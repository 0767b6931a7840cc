/*
 * Shows a notice dialog whose message comes from the stop_open_tips string resource. Its confirm
 * button dismisses the dialog, and its copy button puts a fixed store login address on the
 * clipboard through CopyUtil.getCopyText.
 */
package com.velnetro.risense_store.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velnetro.risense_store.R;

public class DialogUtil {

    public static void showNormalDialog(Context mContext) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setTitle("示例应用友情提示您：");
        normalDialog.setMessage(mContext.getResources().getString(R.string.stop_open_tips));
        normalDialog.setPositiveButton("确定",
                (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("复制",
                (DialogInterface dialog, int which) -> {
                    // If copying fails, CopyUtil only logs it; the user is not told.
                    CopyUtil.getCopyText(mContext, "https://app.store-portal.example/toLoginStore");
                });
        normalDialog.show();
    }
}
