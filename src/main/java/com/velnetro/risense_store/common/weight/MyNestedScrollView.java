/*
 * A NestedScrollView with no behaviour of its own. Both constructors only forward to the parent,
 * so scrolling and nested-scroll dispatch work exactly as in NestedScrollView.
 */
package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The nested scrolling body whose scroll drives ViewBehavior.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
