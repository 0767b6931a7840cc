/*
 * Builds a dialog from the dialog_delete_message layout in the constructor, makes its window as
 * wide as the screen minus a margin, and offers chained setters that attach click listeners to the
 * delete and top text views. Because the views are looked up during construction, the setters work
 * any time after the dialog is created.
 */
package com.velnetro.risense_store.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.yanzhenjie.loading.Utils;

/**
 * 删除信息对话框
 */
public class DeleteMessageDialog extends Dialog {
    private Context context;
    private TextView tv_delete;
    private TextView tv_top;
    /**
     * The theme goes straight to Dialog, and initView runs here so tv_delete and tv_top are
     * non-null before any setter is called.
     */
    public DeleteMessageDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        initView();
    }

    private void initView() {
        LinearLayout root = new LinearLayout(context);
        // The throwaway LinearLayout only supplies layout params for inflation; attachToRoot is
        // false, so rootView is not added to it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_message, root, false);
        int margin = (int) Utils.dip2px(context, 70);
        Utils.dip2px(context, 93);
        this.setContentView(rootView);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window width is the screen width less margin: a 1080-pixel-wide screen with a margin of
        // 140 pixels gives a 940-pixel dialog.
        lp.width = dm.widthPixels - margin;
        dialogWindow.setAttributes(lp);

        tv_delete = (TextView)rootView.findViewById(R.id.tv_delete);
        tv_top = (TextView)rootView.findViewById(R.id.tv_top);
    }

    public DeleteMessageDialog setDeleteclick(View.OnClickListener onClickListener){
        tv_delete.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Sets both the label and the listener of tv_top in one call and returns this for chaining.
     */
    public DeleteMessageDialog setTopClick(String value, View.OnClickListener onClickListener){
        tv_top.setText(value);
        tv_top.setOnClickListener(onClickListener);
        return this;
    }
}
