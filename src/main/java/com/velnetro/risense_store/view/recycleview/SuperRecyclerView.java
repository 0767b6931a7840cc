package com.velnetro.risense_store.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks for the next page when scrolled to its last row. It asks once: the
 * caller clears the loading state when the page has arrived, and marks the end when no page is
 * left.
 */
public class SuperRecyclerView extends RecyclerView {
    private RefreshLoadListener loadNextListener;
    private boolean loading;
    private boolean loadToEnd;

    public SuperRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SuperRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadNextListener(RefreshLoadListener listener) {
        this.loadNextListener = listener;
    }

    public void setLoadingState(boolean loading) {
        this.loading = loading;
    }

    public void setLoadToEnd(boolean loadToEnd) {
        this.loadToEnd = loadToEnd;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadNextListener != null && !loading && !loadToEnd && dy > 0 && !canScrollVertically(1)) {
            loading = true;
            loadNextListener.onLoadMore();
        }
    }
}
