/*
 * A dialog that shows one explanatory text, either plain or rendered from HTML, with a close
 * button, and ignores touches outside it. The setters only store strings. refreshView copies them
 * into the views, and it runs both in onCreate and after every show. That lets text set before or
 * between showings appear.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense_store.R;

public class StoreDataExplainDialog extends Dialog {
    private TextView tv_dialog_store_info;
    private TextView tv_dialog_html_info;
    private String showDataInfo;
    private String showHtmlInfo;

    public StoreDataExplainDialog(Context context) {
        super(context, R.style.StoreInfoDialog);
    }

    private void initView() {
        tv_dialog_store_info = findViewById(R.id.tv_dialog_store_info);
        tv_dialog_html_info = findViewById(R.id.tv_dialog_html_info);
        findViewById(R.id.dialog_close_button).setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * When both strings are set, the HTML block runs last and hides the plain view, so HTML wins;
     * when both are empty, visibility and text are left as the layout defines them.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(showDataInfo)) {
            tv_dialog_store_info.setVisibility(View.VISIBLE);
            tv_dialog_html_info.setVisibility(View.GONE);
            tv_dialog_store_info.setText(showDataInfo);
        }
        if (!TextUtils.isEmpty(showHtmlInfo)) {
            tv_dialog_store_info.setVisibility(View.GONE);
            tv_dialog_html_info.setVisibility(View.VISIBLE);
            Spanned result = Html.fromHtml(showHtmlInfo);
            tv_dialog_html_info.setText(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_data_explain);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
    }

    public void setHtmlDataInfo(@NonNull String showInfo) {
        this.showHtmlInfo = showInfo;

    }

    public void setStoreDataInfo(@NonNull String showInfo) {
        this.showDataInfo = showInfo;
    }

    /**
     * onCreate runs only on the first show, so this extra refresh is what shows text set before
     * any later show.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }
}
