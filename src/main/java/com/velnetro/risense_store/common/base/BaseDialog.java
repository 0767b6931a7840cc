/*
 * Builds a confirm dialog entirely in code: a vertical column of title, message, a slot for custom
 * content and a right-aligned row of Cancel and OK. Both buttons route their clicks through one
 * bind helper, which dismisses unless the listener returns false. A layout given to setContent
 * replaces the message and is kept for getContent.
 */
package com.velnetro.risense_store.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain confirm dialog: a title, a message or a custom content view, and an OK and a Cancel
 * button. A button's listener decides whether the dialog closes: returning true dismisses it;
 * a button without a listener just dismisses.
 */
public class BaseDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentLayout;
    private final LinearLayout bottomLayout;
    private final Button okButton;
    private final Button cancelButton;
    private View content;

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView below; titleView stands in for the removed window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, e.g. 32 px on a density-2.0 screen; the bottom gets half of it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        contentLayout = new FrameLayout(context);
        root.addView(contentLayout);
        bottomLayout = new LinearLayout(context);
        // END gravity pushes the buttons to the trailing edge; Cancel is added first, so it sits
        // left of OK in a left-to-right layout.
        bottomLayout.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        bottomLayout.addView(cancelButton);
        okButton = new Button(context);
        okButton.setText("确定");
        bottomLayout.addView(okButton);
        root.addView(bottomLayout);
        // Binding null here gives both buttons a plain dismiss until a caller sets a listener.
        setBtnOk(null);
        setBtnCancel(null);
        setContentView(root);
    }

    /**
     * Writes into titleView, since the platform title bar is switched off.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Shows the given layout in place of the message; getContent returns the inflated view.
     */
    public void setContent(int layoutRes) {
        // Passing the parent with attachToRoot false keeps the layout's own size params;
        // removeAllViews then drops earlier content, so repeated calls show only the latest
        // layout.
        content = LayoutInflater.from(getContext()).inflate(layoutRes, contentLayout, false);
        contentLayout.removeAllViews();
        contentLayout.addView(content);
        // The message is hidden, not cleared, so a later setMessage stays invisible.
        messageView.setVisibility(View.GONE);
    }

    public View getContent() {
        // Null until setContent has run.
        return content;
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void hideBottom() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void setBtnOk(OnBtnClickListener listener) {
        bind(okButton, listener);
    }

    public void setBtnCancel(OnBtnClickListener listener) {
        bind(cancelButton, listener);
    }

    private void bind(Button button, OnBtnClickListener listener) {
        button.setOnClickListener(v -> {
            // A false return keeps the dialog open, e.g. to keep typed input after a check fails.
            if (listener == null || listener.onClick(this)) {
                dismiss();
            }
        });
    }

    public interface OnBtnClickListener {
        /**
         * @return true to dismiss the dialog after the click
         */
        boolean onClick(BaseDialog dialog);
    }
}
