/*
 * Confirmation dialog with a title, a scrollable message, an optional image and one or two
 * buttons. The setters only store values and return the dialog for chaining. refreshView copies
 * those values onto the views in onCreate and again on each show, so values set between shows
 * appear the next time. Button taps only forward to OnClickBottomListener and do not close the
 * dialog.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.R;

public class PayAuthDialog extends Dialog {

    private Button negativeBtn, positiveBtn;
    private TextView titleTv, messageTv;
    private ImageView imageIv;
    private View columnLineView;

    private String title, message, positive, negtive;
    /**
     * -1 means no image, and refreshView then hides the image view.
     */
    private int imageResId = -1;
    private int messageColorId = -1;
    /**
     * Set together with messageColorId, so the text colour changes only after an explicit
     * setMessageColor call.
     */
    private boolean hasMessageColor = false;
    /**
     * When true, the negative button and the divider beside it are hidden, leaving a single
     * button.
     */
    private boolean isSingle = false;
    public OnClickBottomListener onClickBottomListener;

    public PayAuthDialog(Context context) {
        super(context, com.velnetro.risense_store.R.style.Dialog);
    }

    private void initEvent() {
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
            }
        });
    }

    private void initView() {
        negativeBtn = (Button) findViewById(com.velnetro.risense_store.R.id.negativeBtn);
        positiveBtn = (Button) findViewById(com.velnetro.risense_store.R.id.positiveBtn);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        imageIv = (ImageView) findViewById(com.google.zxing.R.id.image);
        columnLineView = findViewById(com.velnetro.risense_store.R.id.columnLine);
    }

    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // An empty message leaves the message view's current text in place rather than hiding the
        // view.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
            messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());//可滚动
        }

        // Empty labels fall back to the default confirm and cancel texts.
        if (!TextUtils.isEmpty(positive)) {
            positiveBtn.setText(positive);
        } else {
            positiveBtn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negativeBtn.setText(negtive);
        } else {
            negativeBtn.setText("取消");
        }
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }
        if (hasMessageColor) {
            messageTv.setTextColor(messageColorId);
        }

        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    public PayAuthDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PayAuthDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public PayAuthDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public PayAuthDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public int getImageResId() {
        return imageResId;
    }

    public PayAuthDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public PayAuthDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * The value is passed straight to setTextColor, so it is applied as a colour value. Unlike the
     * other setters, this one does not return the dialog.
     */
    public void setMessageColor(int colorId) {
        messageColorId = colorId;
        hasMessageColor = true;
    }

    public PayAuthDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.velnetro.risense_store.R.layout.alert_dialog);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);


        initView();
        refreshView();
        initEvent();
    }


    @Override
    public void show() {
        // The first super.show runs onCreate, which binds the views; refreshing after it makes
        // setter calls made since then visible as well.
        super.show();
        refreshView();
    }


    public interface OnClickBottomListener {


        void onPositiveClick();

        void onNegativeClick();
    }
}
