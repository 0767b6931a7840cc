/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved sideways more than the
 * touch slop plus 60 pixels from the down point, leaving that gesture to children that scroll
 * horizontally.
 */
package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	private int mTouchSlop;
	private float mPrevX;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mPrevX = event.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				float eventX = event.getX();
				float xDiff = Math.abs(eventX - mPrevX);

				// For example, with a scaled slop of 24, a sideways move beyond 84 pixels is not
				// intercepted.
				if (xDiff > mTouchSlop+60) {
					return false;
				}
		}

		return super.onInterceptTouchEvent(event);
	}
	


}
