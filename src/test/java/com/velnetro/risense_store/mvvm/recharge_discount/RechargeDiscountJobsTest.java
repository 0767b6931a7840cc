package com.velnetro.risense_store.mvvm.recharge_discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.mvvm.recharge_discount.list_activity.RechargeDiscountListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeDiscountJobsTest extends MoneyTestBase {

    @Test
    public void planListShowsThePlansOfTheStore() throws Exception {
        reply("api/store_app/v3/concession/getConcessionList",
                "{\"code\":0,\"total\":1,\"hideCustomInput\":1,\"resList\":[{\"rechargePlanId\":5,\"concessionName\":\"Spring\",\"amount\":10000,\"rechargeAmount\":12000}]}");
        RechargeDiscountListActivity list = open(RechargeDiscountListActivity::launch);
        waitFor("plan list", () -> shows(list, "Spring"));
        assertTrue(shows(list, "120.00"));
        assertEquals(1, requests("api/store_app/v3/concession/getConcessionList").size());
    }
}
