/*
 * Callbacks for refreshing, with an isPull flag, and for loading more items.
 */
package com.velnetro.risense_store.view.recycleview;

/**
 * 通用刷新方法事件
 */

public interface RefreshLoadListener {
    void onRefresh(boolean isPull);
    void onLoadMore();
}
