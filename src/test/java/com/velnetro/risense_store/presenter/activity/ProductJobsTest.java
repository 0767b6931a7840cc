package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickInDialog;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.nextStarted;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product jobs: the manager's three lists, detail, edit, publish and their pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestBase {
    private static final String EDIT = "{\"code\":0,\"productTypeDesc\":\"洗护>>洗车液\",\"product\":{\"id\":31,\"productName\":\"洗车液\","
            + "\"price\":2500,\"discountPrice\":1990,\"stock\":8,\"freight\":0,\"origin\":\"广东省深圳市\",\"productType\":5,\"sell\":1,"
            + "\"productPicList\":[\"{{server}}/files/p.png\"],\"description\":\"<p>好用</p>\",\"parameter\":\"{\\\"容量\\\":\\\"500ml\\\"}\",\"addPoint\":5}}";
    private static final String ROWS = "{\"code\":0,\"list\":[{\"id\":31,\"productName\":\"洗车液\",\"price\":2500,\"discountPrice\":1990,\"stock\":8,\"historySales\":3}],\"total\":1}";

    @Before
    public void owner() throws Exception {
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
    }

    @After
    public void answersArrive() throws Exception {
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

    @Test
    public void categoryPickersFilterTheListAndSetThePublishedCategory() throws Exception {
        reply("api/store_app/product/count", "{\"code\":0,\"sell\":1,\"repo\":0,\"sellOut\":0}");
        reply("api/store_app/product", ROWS);
        reply("api/store_app/product/type", "{\"code\":0,\"typeVer\":\"v7\",\"list\":[{\"id\":1,\"pid\":-1,\"name\":\"洗护\"},"
                + "{\"id\":5,\"pid\":1,\"name\":\"洗车液\",\"virtual\":0}]}");
        BabyManagerActivity manager = start(BabyManagerActivity.class, new Intent());
        waitFor("the list", () -> withText(manager, "洗车液") != null);
        manager.findViewById(R.id.layout_category).performClick();
        Intent toTypes = nextStarted(manager);
        BabyFenLeiActivity types = start(BabyFenLeiActivity.class, toTypes);
        waitFor("the categories", () -> withText(types, "洗护") != null);
        // the list's header row is "all", then the group, then its child
        ((ExpandableListView) types.findViewById(R.id.categoryList)).performItemClick(null, 2, 0);
        shadowOf(manager).receiveResult(toTypes, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitFor("the filtered query", () -> requests("api/store_app/product").stream().anyMatch(r -> r.bodyText().contains("\"type\":5")));

        BabyFaBuActivity publish = start(BabyFaBuActivity.class, new Intent());
        publish.findViewById(R.id.categorySelect).performClick();
        Intent toLeiMu = nextStarted(publish);
        SelectLeiMuActivity leiMu = start(SelectLeiMuActivity.class, toLeiMu);
        waitFor("the categories", () -> withText(leiMu, "洗护") != null);
        ((ExpandableListView) leiMu.findViewById(R.id.leimu_group_select)).performItemClick(null, 1, 0);
        shadowOf(publish).receiveResult(toLeiMu, Activity.RESULT_OK, shadowOf(leiMu).getResultIntent());
        assertEquals("洗护>>洗车液", ((TextView) publish.findViewById(R.id.category)).getText().toString());
    }

    @Test
    public void detailAndEditWithParametersPreviewAndSave() throws Exception {
        reply("api/store_app/product/getEdit", EDIT);
        // The lists open the detail with the row's productId.
        BabyDetailsActivity detail = start(BabyDetailsActivity.class, new Intent().putExtra("productId", 31L));
        waitFor("the product", () -> withText(detail, "洗车液") != null);
        assertNotNull(withText(detail, "赠送5积分"));
        assertNotNull(withText(detail, "洗护>>洗车液"));
        detail.findViewById(R.id.baby_details_tab_param_tv).performClick();
        assertEquals(1, ((ListView) detail.findViewById(R.id.baby_details_param_list)).getAdapter().getCount());
        assertEquals("{\"id\":31}", requests("api/store_app/product/getEdit").get(0).bodyText());

        BabyEditActivity edit = start(BabyEditActivity.class, new Intent().putExtra("productId", 31L));
        waitFor("the product in the form", () -> "洗车液".equals(((EditText) edit.findViewById(R.id.tv_title)).getText().toString()));
        edit.findViewById(R.id.param_relt).performClick();
        Intent toParams = nextStarted(edit);
        ParameterActivity params = start(ParameterActivity.class, toParams);
        params.findViewById(R.id.tv_save).performClick();
        shadowOf(edit).receiveResult(toParams, Activity.RESULT_OK, shadowOf(params).getResultIntent());

        ((EditText) edit.findViewById(R.id.stock)).setText("20");
        edit.findViewById(R.id.tv_copyright).performClick();
        BabyPreviewActivity preview = start(BabyPreviewActivity.class, nextStarted(edit));
        assertEquals("库存: 20", ((TextView) preview.findViewById(R.id.stock)).getText().toString());
        assertTrue(requests("api/store_app/product/edit").isEmpty());

        edit.findViewById(R.id.tv_query).performClick();
        waitFor("saved", edit::isFinishing);
        String body = requests("api/store_app/product/edit").get(0).bodyText();
        assertTrue(body, body.contains("\"id\":31") && body.contains("\"stock\":20") && body.contains("\"productType\":5")
                && body.contains("\"parameter\":\"{\\\"容量\\\":\\\"500ml\\\"}\"") && body.contains("\"discountPrice\":1990"));
    }
}
