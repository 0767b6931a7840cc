/*
 * Extends XRecyclerView with an optional maximum height read from XML, and with a hook that
 * forwards scroll offset changes to a single listener.
 */
package com.velnetro.risense_store.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense_store.R;

public class MyXRecyclerView extends XRecyclerView {

    /**
     * Zero means uncapped; only the attribute-set constructor reads a value, so a view built with
     * the context-only constructor is never capped.
     */
    private int maxHeight;

    private OnScrollChangedListener scrollListener;

    public MyXRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet set){
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.MaxHeightRecyclerView);

        // Index 0 is the first attribute of the MaxHeightRecyclerView styleable; the current value
        // 0 is the fallback when that attribute is absent.
        maxHeight = array.getLayoutDimension(0, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        int height = heightSpec;

        // cap the height when a maximum is configured
        if (maxHeight > 0){
            // AT_MOST lets the list measure smaller than the cap but never taller than it, in
            // place of the parent's height spec.
            height = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, height);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null){
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(OnScrollChangedListener listener){
        scrollListener = listener;
    }
    public interface OnScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
