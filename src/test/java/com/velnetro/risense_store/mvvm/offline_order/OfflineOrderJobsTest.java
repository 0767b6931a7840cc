/*
 * Opens the offline bill list for the logged-in store's type against one canned bill. It checks
 * that the row shows and that the first request asks for page 1, size 20, with requestType 1.
 */
package com.velnetro.risense_store.mvvm.offline_order;

import static org.junit.Assert.assertTrue;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.common.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineOrderJobsTest extends MoneyTestBase {

    @Test
    public void offlineBillsOfTheStoreAreListed() throws Exception {
        reply("api/store_app/v3/offlineOrder/getOfflineOrderList", "{\"code\":0,\"total\":1,\"resList\":[{\"orderNo\":\"OF20240501\",\"createTime\":\"2024-05-01 12:00\","
                + "\"nickNamePhone\":\"Lin 13800000000\",\"cashPayAmount\":5000,\"balanceAddAmount\":6000,\"freeTypeName\":\"Double pack\"}]}");
        // The home grid's offline-bill cell passes the logged-in store's type.
        OfflineOrderActivity bills = open(a -> OfflineOrderActivity.start(a, AppContext.self().CURRENT_LOGIN_USER.getStoreType()));
        waitFor("bill row", () -> shows(bills, "OF20240501"));
        // balanceAddAmount 6000 shows as 60.00, next to the freeTypeName text.
        assertTrue(shows(bills, "60.00") && shows(bills, "Double pack"));
        String body = requests("api/store_app/v3/offlineOrder/getOfflineOrderList").get(0).bodyText();
        // The body is passed as the message, so a failure prints what was actually sent.
        assertTrue(body, body.contains("\"page\":1") && body.contains("\"size\":20") && body.contains("\"requestType\":1"));
    }
}
