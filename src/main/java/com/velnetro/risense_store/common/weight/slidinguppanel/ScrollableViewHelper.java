/*
 * Measures in pixels how far a ScrollView, ListView or RecyclerView is from one end of its
 * content: with isSlidingUpannelSild true, the distance scrolled from the top; with false, the
 * distance left to the bottom. List distances are estimated by treating every item as the height
 * of the first or last visible child. A null view, another view type, a list with no children or a
 * missing adapter gives 0.
 */
package com.velnetro.risense_store.common.weight.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可滚动类型view的滚动辅助处理器
 */
public class ScrollableViewHelper {
    /**
     * 得到当前可滚动view的滚动位置
     *
     * @param scrollableView       支持scroll的view
     * @param isSlidingUpannelSild 当前是否是拖动的SlidingUpView
     * @return 滚动位置
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUpannelSild) {
        if (scrollableView == null) return 0;
        if (scrollableView instanceof ScrollView) {
            //如果收回scroll显示到顶部,否则滑动到底部
            if (isSlidingUpannelSild) {
                return scrollableView.getScrollY();
            } else {
                ScrollView s = (ScrollView) scrollableView;
                View child = s.getChildAt(0);
                // Remaining scroll below the viewport: a child bottom of 2000 with height 800 and
                // scrollY 500 leaves 700.
                return child.getBottom() - (s.getHeight() + s.getScrollY());
            }
        } else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {
            ListView alw = (ListView) scrollableView;
            //listview情况的计算,listview是把项目加载到缓冲区之后循环调用getview显示的
            if (alw.getAdapter() == null){
                return 0;
            } else if (isSlidingUpannelSild) {
                View mFirstChild = alw.getChildAt(0);
                int mFirstItemPos = alw.getFirstVisiblePosition();
                // Items above the first visible one count at its height, plus the part of it
                // scrolled off the top: position 4, height 100 and top -30 give 430.
                return mFirstChild.getHeight() * mFirstItemPos - mFirstChild.getTop();
            } else {
                View mLastChild = alw.getChildAt(alw.getChildCount() - 1);
                int mLastItemPos = alw.getLastVisiblePosition();
                // Unseen items after the last visible one count at its height, plus its overhang
                // past the list bottom: 20 items, last visible 15, height 100, child bottom 1050
                // and list bottom 1000 give 4*100 + 50 = 450.
                return (alw.getAdapter().getCount() - mLastItemPos - 1) * mLastChild.getHeight() + mLastChild.getBottom() - alw.getBottom();
            }
        } else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {
            RecyclerView arcv = (RecyclerView) scrollableView;
            RecyclerView.LayoutManager lm = arcv.getLayoutManager();
            if (arcv.getAdapter() == null) return 0;
            if (isSlidingUpannelSild) {
                View mFirstChild = arcv.getChildAt(0);
                int mFirstItemPos = arcv.getChildLayoutPosition(mFirstChild);
                // Same estimates as the ListView branch, but heights and edges come from the
                // LayoutManager's decorated values, so item decorations are included.
                return mFirstItemPos * lm.getDecoratedMeasuredHeight(mFirstChild) - lm.getDecoratedTop(mFirstChild);
            } else {
                View mLastChild = arcv.getChildAt(arcv.getChildCount() - 1);
                int mLastItemPos = arcv.getChildLayoutPosition(mLastChild);
                return (arcv.getAdapter().getItemCount() - mLastItemPos - 1) * lm.getDecoratedMeasuredHeight(mLastChild) + lm.getDecoratedBottom(mLastChild) - arcv.getBottom();
            }
        }
        return 0;
    }
}
