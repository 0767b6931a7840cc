/*
 * A FrameLayout that, unless the square flag is turned off, reports a measured size built from one
 * side of the incoming measure spec, so the width sets the height by default or the height sets
 * the width. Both flags come from XML attributes and default to true.
 */
package com.cytaza.library_widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cytaza.library_widget.R;

/**
 * 正方形FrameLayout
 */
public class MySquareFrameLayout extends FrameLayout {
    /**
     * When false, onMeasure hands off to FrameLayout and nothing is squared; squareByWidth picks
     * which spec side is the base.
     */
    private boolean squareEnable;
    private boolean squareByWidth;

    public MySquareFrameLayout(Context context) {
        this(context, null);
    }

    public MySquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 加载自定义属性
        loadAttributes(context, attrs);
    }

    /**
     * 加载自定义属性
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is read once in the constructor and recycled right after; the flags are
        // never reread, so later attribute changes have no effect.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MySquareFrameLayout);
        // 是否启用正方形
        squareEnable = typedArray.getBoolean(R.styleable.MySquareFrameLayout_mv_square_enable, true);
        // 是否以宽度为基准计算高度
        squareByWidth = typedArray.getBoolean(R.styleable.MySquareFrameLayout_mv_square_by_width, true);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不启用正方形
        if (!squareEnable) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width, height;
        if (squareByWidth) {
            // 以宽度为基准计算高度
            width = MeasureSpec.getSize(widthMeasureSpec);
            // With an AT_MOST bound the derived side is capped. For example, width EXACTLY 300 and
            // height AT_MOST 200 give 300 by 200, which is not square.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
            } else {
                // For EXACTLY or UNSPECIFIED height the spec's own height is dropped in favor of
                // the width.
                height = width;
            }
        } else {
            // 以高度为基准计算宽度
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(height, MeasureSpec.getSize(widthMeasureSpec));
            } else {
                width = height;
            }
        }
        // 最粗暴的，将重新测绘的尺寸设置为正方形
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were measured with the original specs just above, and only this view's own size
        // is then overridden, so children are not re-measured to the square.
        setMeasuredDimension(width, height);
    }
}
