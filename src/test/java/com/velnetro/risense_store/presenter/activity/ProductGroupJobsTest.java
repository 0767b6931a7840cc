/*
 * Drives the product-group screens under Robolectric: the group list, the add screen opened from
 * one of its groups, and the picker of ungrouped products. The tests check both what the screens
 * show and the request bodies they send. Before any screen starts, each test logs in as a store
 * admin and sets GROUPS as the answer for the group page. Screens are chained by hand. nextStarted
 * takes the intent a screen launched, start opens the target screen with it, and receiveResult
 * hands that screen's result intent back.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickInDialog;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickRow;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.nextStarted;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.waitShown;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Product groups: list, save, delete, remove a product, add a product picked from the ungrouped ones. */
@RunWith(RobolectricTestRunner.class)
public class ProductGroupJobsTest extends AppTestBase {
    /**
     * One group, id 5, linking product 31 (model 500ml) through link id 51. Rows are found by
     * these texts, and the ids 5 and 51 come back in the delete and add bodies.
     */
    private static final String GROUPS = "{\"code\":0,\"total\":1,\"resList\":[{\"groupId\":5,\"groupName\":\"洗护套装\","
            + "\"pgpList\":[{\"pgpId\":51,\"productId\":31,\"productName\":\"洗车液\",\"productModel\":\"500ml\"}]}]}";

    @Before
    public void owner() throws Exception {
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
        // This is the default page answer. A test that expects a different list after a reload
        // sets a new answer before the action that triggers the reload.
        reply("api/store_app/product_group/getPage", GROUPS);
    }

    @After
    public void answersArrive() throws Exception {
        settle();
    }

    @Test
    public void groupsListNewGroupAndDelete() throws Exception {
        BabyGroupActivity screen = start(BabyGroupActivity.class, new Intent());
        // The list fills in after the answer arrives, so the test waits for both the group row and
        // its product row.
        waitFor("the group and its product", () -> withText(screen, "洗护套装") != null && withText(screen, "洗车液") != null);
        assertNotNull(withText(screen, "规格: 500ml"));

        // Replacing "]}]}", the close of group 5's product list and of resList, appends group 6
        // "新品" after group 5. The reload that follows the save then shows the new group.
        reply("api/store_app/product_group/getPage", GROUPS.replace("]}]}", "]},{\"groupId\":6,\"groupName\":\"新品\"}]}"));
        withText(screen, "新建分组").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_detail)).setText("新品");
        clickInDialog("确定");
        waitFor("the saved group", () -> !requests("api/store_app/product_group/saveGroup").isEmpty());
        // The saved body carries the name typed into the dialog's edit_detail field.
        assertTrue(requests("api/store_app/product_group/saveGroup").get(0).bodyText().contains("\"groupName\":\"新品\""));
        waitShown("the new group", () -> withText(screen, "新品") != null);
        // From here on, group 5 comes back with an empty pgpList, so once the product is removed
        // the reload shows no product rows.
        reply("api/store_app/product_group/getPage", "{\"code\":0,\"resList\":[{\"groupId\":5,\"groupName\":\"洗护套装\",\"pgpList\":[]}]}");

        screen.findViewById(R.id.listview_product_list).findViewById(R.id.tv_edit).performClick();
        waitShown("the product removed", () -> ((android.widget.ListView) screen.findViewById(R.id.listview_product_list)).getAdapter().getCount() == 0);
        // The removal sends only the link id 51 from GROUPS, not the product id 31.
        assertEquals("{\"pgpId\":51}", requests("api/store_app/product_group/delPGP").get(0).bodyText());

        withText(screen, "删除").performClick();
        waitFor("the group deleted", () -> withText(screen, "洗护套装") == null);
        // Deleting the group sends its id 5, and the reload no longer shows the group.
        assertEquals("{\"groupId\":5}", requests("api/store_app/product_group/delGroup").get(0).bodyText());
    }

    @Test
    public void addsAnUngroupedProductToAGroup() throws Exception {
        // The picker's list holds one product, id 32, which belongs to no group.
        reply("api/store_app/product_group/getProductList", "{\"code\":0,\"resList\":[{\"id\":32,\"productName\":\"轮胎\"}]}");
        BabyGroupActivity groups = start(BabyGroupActivity.class, new Intent());
        waitFor("the group", () -> withText(groups, "添加商品") != null);
        withText(groups, "添加商品").performClick();
        Intent toAdd = nextStarted(groups);
        // The add screen is told which group to fill: id 5, from the row whose button was clicked.
        assertEquals(5L, toAdd.getLongExtra("groupId", 0));
        BabyGroupAddActivity add = start(BabyGroupAddActivity.class, toAdd);
        assertNotNull(withText(add, "洗护套装"));

        add.findViewById(R.id.select_product).performClick();
        Intent toPick = nextStarted(add);
        SelectGroupBabyActivity pick = start(SelectGroupBabyActivity.class, toPick);
        waitFor("the ungrouped product", () -> withText(pick, "轮胎") != null);
        clickRow(withText(pick, "轮胎"));
        // Picking a row ends the picker. Because each screen was started separately, its result
        // intent has to be passed back to the add screen by hand.
        assertTrue(pick.isFinishing());
        shadowOf(add).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

        // (the screen's views stay hidden by the exit transition to the picker under Robolectric)
        assertEquals("轮胎", ((TextView) add.findViewById(R.id.tv_product_name)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_sort)).setText("2");
        ((EditText) add.findViewById(R.id.tv_spec)).setText("四条");
        add.findViewById(R.id.tv_submit).performClick();
        waitFor("the product saved", () -> add.isFinishing());
        // Group 5 comes from the intent and product 32 from the picker. sortLevel 2 is sent as a
        // number parsed from the typed "2", and productModel is the spec text.
        assertEquals("{\"productGroupId\":5,\"productId\":32,\"sortLevel\":2,\"productModel\":\"四条\"}",
                requests("api/store_app/product_group/savePGP").get(0).bodyText());
        // A second page request shows the group list loads again once the product is saved.
        waitFor("the groups reloaded", () -> requests("api/store_app/product_group/getPage").size() == 2);
    }
}
