/*
 * Receives product row clicks from GoodViewHolder, with the row's position and its bean, whose
 * quantity has already been updated.
 */
package com.elvavik.widget.doublelistview.listener;

import com.elvavik.widget.doublelistview.bean.FuelGoodItemBean;

/**
 *  商品交互接口
 */

public interface GoodActionListener {
     void onItemAction(int position,  FuelGoodItemBean goodItemBean,int actionType);
}
