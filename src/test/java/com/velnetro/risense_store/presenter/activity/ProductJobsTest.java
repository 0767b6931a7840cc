package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickInDialog;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.loginOwner;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velnetro.risense_store.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product jobs: the manager's three lists, detail, edit, publish and their pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestBase {
    private static final String ROWS = "{\"code\":0,\"list\":[{\"id\":31,\"productName\":\"洗车液\",\"price\":2500,\"discountPrice\":1990,\"stock\":8,\"historySales\":3}],\"total\":1}";

    @Before
    public void owner() throws Exception {
        reply("api/store_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat\"}");
        loginOwner();
    }

    @After
    public void answersArrive() throws InterruptedException {
        settle();
    }

    @Test
    public void managerListsCountsAndUnshelvesAProduct() throws Exception {
        reply("api/store_app/product/count", "{\"code\":0,\"sell\":1,\"repo\":4,\"sellOut\":0}");
        reply("api/store_app/product", ROWS);
        BabyManagerActivity screen = start(BabyManagerActivity.class, new Intent());

        waitFor("counts in the tabs", () -> withText(screen, "仓库(4)") != null);
        waitFor("the on-shelf row", () -> withText(screen, "洗车液") != null);
        assertTrue(requests("api/store_app/product").get(0).bodyText().contains("\"state\":\"SELL\""));

        withText(screen, "下架").performClick();
        clickInDialog("确定");
        waitFor("the shelf request", () -> !requests("api/store_app/product/shelf").isEmpty());
        assertEquals("{\"id\":31,\"shelf\":0}", requests("api/store_app/product/shelf").get(0).bodyText());
    }
}
