/*
 * Shows a dialog with scrollable text supplied by setTextView and one button that dismisses it;
 * tapping outside also closes it. show() stretches the window to full width with a 27dp side
 * padding.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.yanzhenjie.loading.Utils;

public class CashOutInfoDialog extends Dialog {
    private Context context;
    private TextView textView;

    public CashOutInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.cash_out_info_dialog);
        setCanceledOnTouchOutside(true);//外部点击关闭
        this.context = context;
        textView = findViewById(R.id.cash_out_info_text);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.cash_out_info_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutInfoDialog.this.dismiss();
            }
        });
    }

    /**
     * Replaces the whole text, so a styled Spanned keeps its formatting.
     */
    public void setTextView(Spanned scope) {
        textView.setText(scope);
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), when the shown window exists.
        super.show();
        //设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//中间位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int margin = (int) Utils.dip2px(context, 27f);
        getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        getWindow().setAttributes(params);
    }
}
