/*
 * Builds its layout in code: a vertical, centered column with an image on top and a gray, centered
 * line of text below it, each sized to its content. setText and setImage change these two views
 * after construction.
 */
package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The placeholder a list shows when it has no rows: a picture above a line of text.
 */
public class EmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    /**
     * Delegates to the two-argument constructor, so both child views exist whichever constructor
     * runs.
     */
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * resId is a drawable resource id. The image keeps its own size because the view wraps its
     * content.
     */
    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }
}
