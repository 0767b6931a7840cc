/*
 * Adjusts a horizontal LinearLayout's measurement after the normal pass. It adds up the children's
 * measured widths, margins and the padding. When that total is wider than the layout, it measures
 * the children again, from the first one onward, with smaller exact widths until the overflow is
 * used up. The last child is never measured again, so it keeps its full width.
 */
package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal LinearLayout that keeps its last child at full size: when the children do not fit,
 * the room is taken from the first children, in order.
 */
public class RearFirstLinearLayout extends LinearLayout {

    public RearFirstLinearLayout(Context context) {
        super(context);
    }

    public RearFirstLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Vertical layouts and unbounded widths keep the default result, because with no width
        // limit nothing can overflow.
        if (getOrientation() != HORIZONTAL || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int used = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                used += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        // Example: children 200 and 150 px wide in a 300 px layout give an excess of 50, so the
        // first child is measured again at 150 and the loop stops.
        int excess = used - getMeasuredWidth();
        for (int i = 0; i < getChildCount() - 1 && excess > 0; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            // A child can shrink only as far as zero, and whatever it cannot give up passes to the
            // next child. For example, width 30 with excess 50 leaves 20 for the next child. Each
            // child's height stays fixed at its measured value.
            int newWidth = Math.max(0, width - excess);
            child.measure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            excess -= width - newWidth;
        }
    }
}
