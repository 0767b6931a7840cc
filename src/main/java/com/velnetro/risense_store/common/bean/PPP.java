/*
 * Holds price, gun, store and staff ids, a product map and v (default 100), but declares no
 * accessors.
 */
package com.velnetro.risense_store.common.bean;

import java.util.HashMap;

public class PPP {

    private Long fprice;//燃油的价格编号
    private Long gunId;
    private Long storeId;
    private Long staffId;
    private HashMap<Long, Integer> plist;//商品库存数量编号
    private int v = 100;
}
