/*
 * Checks the product picker used from a chat: it asks the product list for on-shelf products on
 * page 1 and lists them, and a tap on the recommend text finishes the screen with RESULT_OK and a
 * product card JSON under the "result" extra. A second test feeds the adapter a further page
 * through the shared secondPage helper.
 */
package com.velnetro.risense_store.ui.activity.recommend_product;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.presenter.activity.StoreScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Recommending a product in a chat: the on-shelf products, one picked becomes a product card message. */
@RunWith(RobolectricTestRunner.class)
public class RecommendProductJobsTest extends AppTestBase {
    @After
    public void answersArrive() throws Exception {
        // Lets replies still in flight arrive after each test, before the next one starts.
        settle();
    }

    @Test
    public void picksAnOnShelfProductAsACard() throws Exception {
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
        // One product, id 31 with historySales 3; the card must carry the id as the string "31"
        // and the sales count.
        reply("api/store_app/product", "{\"code\":0,\"total\":1,\"list\":[{\"id\":31,\"productName\":\"洗车液\",\"price\":2500,\"discountPrice\":1990,\"historySales\":3}]}");
        // The chat's product input opens it with RecommendProductActivity.launch(fragment, code).
        RecommendProductActivity screen = start(RecommendProductActivity.class, new Intent());
        waitFor("the product", () -> withText(screen, "洗车液") != null);
        String asked = requests("api/store_app/product").get(0).bodyText();
        // The request body must ask for state SELL and page 1.
        assertTrue(asked, asked.contains("\"state\":\"SELL\"") && asked.contains("\"page\":1"));

        withText(screen, "推荐").performClick();
        // The tap both finishes the screen and sets its result, which the shadow reads back.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String card = shadowOf(screen).getResultIntent().getStringExtra("result");
        assertTrue(card, card.contains("洗车液") && card.contains("\"linkId\":\"31\"") && card.contains("已售3"));
    }

    /** A further page of products is inserted after the rows shown. */
    @Test
    public void furtherProductsAreInsertedAfterTheShownOnes() {
        // Two null rows are enough for addData here; the adapter gets a null second argument, and
        // the notice secondPage records must read exactly as given.
        assertEquals("[inserted 2+2]", secondPage(new RecommendProductAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
    }
}
