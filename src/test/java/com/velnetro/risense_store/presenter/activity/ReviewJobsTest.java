/*
 * Checks the review screen end to end: it reads the three review counts into the tab labels,
 * requests one review list per score, and shows a returned review with its buyer line. A click on
 * the bad tab turns the pager to its third page. The owner logs in and settle() runs before each
 * test, and settle() runs again after it, so no call of one test is still in flight when the next
 * test makes an equal call.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

/** Reviews: the counts and the good, middle and bad review lists. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest extends AppTestBase {
    @Before
    public void owner() throws Exception {
        // Logs in as store 7's admin, then settles so the login's own calls are answered before
        // the test registers its replies.
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
    }

    @After
    public void answersArrive() throws Exception {
        // Drains this test's calls in flight, since a leftover joinable call would swallow a later
        // test's equal call.
        settle();
    }

    @Test
    public void countsAndThreeReviewLists() throws Exception {
        // A zero count must still be shown, as "差评(0)".
        reply("api/store_app/product/getReviewNum", "{\"code\":0,\"goodNum\":3,\"middleNum\":1,\"badNum\":0}");
        // One canned page answers every list request, so each of the three lists can show this
        // same review.
        reply("api/store_app/product/getProductReviewPage", "{\"code\":0,\"total\":1,\"resList\":[{\"reviewId\":8,"
                + "\"productName\":\"洗车液\",\"nickName\":\"小王\",\"note\":\"很好用\",\"createTime\":\"2026-12-01\"}]}");
        EvaluateActivity screen = start(EvaluateActivity.class, new Intent());

        waitFor("the counts", () -> withText(screen, "好评(3)") != null);
        assertNotNull(withText(screen, "中评(1)"));
        assertNotNull(withText(screen, "差评(0)"));
        // Each of the pager's three pages asks for its own list, so all three requests are awaited
        // before their bodies are read.
        waitFor("three lists asked", () -> requests("api/store_app/product/getProductReviewPage").size() == 3);
        // Keeps only the single digit after "score" in each body and sorts them, so the order the
        // pages asked in doesn't matter: scores 3, 1 and 2 join to "123".
        String scores = requests("api/store_app/product/getProductReviewPage").stream()
                .map(r -> r.bodyText().replaceAll(".*\"score\":(\\d).*", "$1")).sorted().collect(Collectors.joining());
        assertEquals("123", scores);
        waitFor("a review", () -> withText(screen, "很好用") != null);
        assertNotNull(withText(screen, "买家: 小王"));

        // The bad tab is the pager's third page, index 2, and its radio button stays checked after
        // the click.
        screen.findViewById(R.id.rb_bad).performClick();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_evaluate)).getCurrentItem());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_bad)).isChecked());
    }
}
