/*
 * Callback that receives the product beans once a list has finished loading.
 */
package com.elvavik.widget.doublelistview.listener;

import com.elvavik.widget.doublelistview.bean.FuelGoodItemBean;

import java.util.List;

public interface ListLoadListener {
    /**
     * 列表加载完成接口
     * @param goods 列表内容
     */
    void  onListLoaded(List<FuelGoodItemBean> goods);
}
