/*
 * Fades and slides a child view as a scrolling MyNestedScrollView or SwipeMenuRecyclerView sibling
 * moves, scaling against a baseline gap recorded on the first change.
 */
package com.velnetro.risense_store.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velnetro.risense_store.common.weight.MyNestedScrollView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ViewBehavior extends CoordinatorLayout.Behavior<View> {

    private float start = 0;

    public ViewBehavior() {
    }

    public ViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof MyNestedScrollView || dependency instanceof SwipeMenuRecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The baseline is retried while it is 0, which also keeps the division below defined.
        if (start == 0) {
            start = dependency.getY()-child.getHeight();
        }
        if (start == 0) {
            return false;
        }
        float end = dependency.getY()- child.getHeight();
        end = end<0?0:end;
        // With start 400, height 100 and gap 200, the ratio 0.5 gives translation -50 and alpha
        // 0.5; a gap of 0 shows the child fully in place.
        float trY = -(end / start * child.getHeight());
        child.setAlpha(1 - (end / start));
        child.setTranslationY(trY);
        return true;
    }
}
