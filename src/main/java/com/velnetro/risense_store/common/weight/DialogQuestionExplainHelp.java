package com.velnetro.risense_store.common.weight;

import android.content.Context;

/**
 * The "?" help of a figure: a one-button dialog with the figure's name as title and how it is
 * counted as message.
 */
public class DialogQuestionExplainHelp {
    private final CustomDialog dialog;

    public DialogQuestionExplainHelp(Context context) {
        dialog = new CustomDialog(context);
        dialog.setSingle(true);
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
    }

    public void setTitleAndContent(String title, String content) {
        dialog.setTitle(title);
        dialog.setMessage(content);
    }

    public void show() {
        dialog.show();
    }
}
