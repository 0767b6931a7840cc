/*
 * Keeps the image square by measuring it with the width spec in both directions, so the height
 * gets exactly the same constraint as the width.
 */
package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Product thumbnail whose height follows its width, so list pictures stay square.
 */
public class SWImageView extends AppCompatImageView {
    public SWImageView(Context context) {
        super(context);
    }

    public SWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width spec of exactly 300 px is also passed as the height spec, so the view measures
        // 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
