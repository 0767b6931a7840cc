/*
 * A plain ScrollView under its own class name. Both constructors only forward to ScrollView and
 * change nothing about scrolling or measuring.
 */
package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the store-info form (FormScrollBinding).
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
