/*
 * Exercises the union-store cells of the home grid, the screens they open, and the list adapters
 * behind those screens. fromHomeGrid starts the home screen with a union status of 8, finds a grid
 * cell by its label and returns the intent that cell started. Each test then starts that screen
 * itself with its own queued answers. withText and rowOf find views by their shown text, so tests
 * read and tap rows as a user sees them. The last three tests drive the adapters directly with
 * null rows to check paging and repeated setData.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.back;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.start;
import static com.velnetro.risense_store.mvvm.auth.activity.PayAuthJobsTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.YyCommissionDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter.CommissionAdapter;
import com.velnetro.risense_store.adapter.FansAdapter;
import com.velnetro.risense_store.adapter.GiftAdapter;
import com.velnetro.risense_store.adapter.OrderAdapter;
import com.velnetro.risense_store.adapter.ProductAdapter;
import com.velnetro.risense_store.adapter.WithdrawAdapter;
import com.velnetro.risense_store.presenter.activity.StoreAdminTestBase;
import com.velnetro.risense_store.binding.CommissionItemBinding;
import com.velnetro.risense_store.binding.IconRefreshListBinding;
import com.velnetro.risense_store.binding.ProductItemBinding2;
import com.velnetro.risense_store.binding.SwipeRecyclerBinding;
import com.velnetro.risense_store.binding.YyAddCommodityBinding;
import com.velnetro.risense_store.binding.SearchRefreshListBinding;
import com.velnetro.risense_store.binding.StoreOrderBinding;
import com.velnetro.risense_store.binding.YyAddGiftBinding;
import com.velnetro.risense_store.presenter.activity.MainActivity;
import com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Union-store functions of the home grid (shown once the store's union status is 8): adding commodities, gifts, fans, orders, commission flow, commission and cash-out records. */
@RunWith(RobolectricTestRunner.class)
public class YyHomeJobsTest extends StoreAdminTestBase {

    /** The last view under root showing exactly this text (the union-store group comes last in the grid). */
    static View withText(View root, String wanted) {
        // found keeps the latest match. The root is checked first, and any match in a later child
        // replaces it, so for a label present in two grid groups the one in the last group wins.
        View found = null;
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = withText(((ViewGroup) root).getChildAt(i), wanted);
                // A null from a child keeps the earlier match instead of erasing it.
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** Opens the home screen of a union store and taps the grid cell with this label; returns what it started. */
    private Intent fromHomeGrid(int label) throws Exception {
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        // Status 8 is the value under which the home screen shows the union-store group.
        reply("api/store_app/v3/store/getStoreYyStatus", "{\"code\":0,\"storeYyAuthStatus\":8}");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View root = main.getWindow().getDecorView();
        String text = main.getString(label);
        // Waiting for the commission label as well as the wanted one makes sure the union-store
        // group has been built. Otherwise only a same-named cell elsewhere might be present.
        waitFor("union-store functions", () -> withText(root, text) != null && withText(root, main.getString(R.string.grid_commission)) != null);
        View cell = withText(root, text);
        // The text view sits nested inside the cell's layout. The loop climbs until it reaches the
        // GridView's direct child, which is the view getPositionForView expects.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        // performItemClick goes through the grid's item-click listener, as a real tap on the cell
        // would.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        waitFor("screen started", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static View content(Activity a) {
        // The activity's content frame, used as the search root inside a screen so that searches
        // skip the window decor.
        return a.findViewById(android.R.id.content);
    }


    /** The list row holding the view. */
    private static View rowOf(View view) {
        // Climbs to the RecyclerView's direct child, the row whose binding the tests attach to.
        // The view has to be inside a RecyclerView for the loop to stop.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void commoditiesAreSearchedAndAdded() throws Exception {
        // An empty first page. The test waits on the request count instead of on rows, because
        // there is no row to see.
        reply("api/store_app/v3/yy/getProductList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        YyCommodityManageActivity manage = start(YyCommodityManageActivity.class, fromHomeGrid(R.string.commodity_manage));
        waitFor("empty list", () -> requests("api/store_app/v3/yy/getProductList").size() == 1);
        SwipeRecyclerBinding.bind(root(manage)).imageView.performClick();
        YyAddCommodityActivity add = open(manage, YyAddCommodityActivity.class);
        // Queued before the search action, which sends the typed word.
        reply("api/store_app/v3/yy/searchProduct", "{\"code\":0,\"total\":1,\"resList\":[{\"productId\":31,\"productName\":\"Green tea\",\"price\":990,\"stock\":5}]}");
        YyAddCommodityBinding form = YyAddCommodityBinding.bind(root(add));
        form.etInputText.setText("tea");
        // The search runs from the keyboard's search action, not from a button.
        form.etInputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("found", () -> withText(content(add), "Green tea") != null);
        assertTrue(requests("api/store_app/v3/yy/searchProduct").get(0).bodyText().contains("tea"));
        // labelOne selects the found product, and the addProduct request then carries its
        // productId 31.
        ProductItemBinding2.bind(rowOf(withText(content(add), "Green tea"))).labelOne.performClick();
        // The reload after adding returns the product as a union-store product with its own
        // yyProductId 7.
        reply("api/store_app/v3/yy/getProductList", "{\"code\":0,\"total\":1,\"resList\":[{\"yyProductId\":7,\"productName\":\"Green tea\",\"onShow\":1,\"discountPrice\":990,\"stock\":5}]}");
        form.tvConfirm.performClick();
        waitFor("added", add::isFinishing);
        assertTrue(requests("api/store_app/v3/yy/addProduct").get(0).bodyText().contains("31"));
        back(manage, add);
        // After the add screen closes, the management list loads again and shows the new product.
        waitFor("list reloaded", () -> withText(content(manage), "Green tea") != null);
    }

    @Test
    public void giftsAreSwitchedOffAndAdded() throws Exception {
        // canUse 1 means the gift is switched on, so its row offers the switch-off label tapped
        // below.
        reply("api/store_app/v3/yy/getYyGiftList", "{\"code\":0,\"total\":1,\"resList\":[{\"yyGiftId\":41,\"cardName\":\"Wash card\",\"canUse\":1,\"amount\":1000,\"maxTimes\":1,\"summary\":\"s\"}]}");
        YyGiftManageActivity gifts = start(YyGiftManageActivity.class, fromHomeGrid(R.string.gift_manage));
        waitFor("gifts", () -> withText(content(gifts), "Wash card") != null);
        // Queued before the tap, so the reload shows the gift switched off with the other label.
        reply("api/store_app/v3/yy/getYyGiftList", "{\"code\":0,\"total\":1,\"resList\":[{\"yyGiftId\":41,\"cardName\":\"Wash card\",\"canUse\":0,\"amount\":1000,\"maxTimes\":1,\"summary\":\"s\"}]}");
        withText(content(gifts), "停用").performClick();
        waitFor("switched off", () -> withText(content(gifts), "启用") != null);
        String edit = requests("api/store_app/v3/yy/editGiftUse").get(0).bodyText();
        // The edit carries the gift id 41 and the new use state 0.
        assertTrue(edit, edit.contains("41") && edit.contains("0"));

        IconRefreshListBinding.bind(root(gifts)).iconLeft.performClick();
        YyAddGiftActivity add = open(gifts, YyAddGiftActivity.class);
        reply("api/store_app/v3/yy/getGiftCardList", "{\"code\":0,\"resList\":[{\"cardId\":55,\"cardName\":\"Fuel card\",\"amount\":2000,\"maxTimes\":2}]}");
        YyAddGiftBinding addForm = YyAddGiftBinding.bind(root(add));
        EditText search = addForm.etInputText;
        search.setText("Fuel");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("cards", () -> withText(content(add), "Fuel card") != null);
        assertTrue(requests("api/store_app/v3/yy/getGiftCardList").get(0).bodyText().contains("Fuel"));
        // The gift-card rows reuse StoreOrderBinding, and text6 is the row's select control.
        StoreOrderBinding.bind(rowOf(withText(content(add), "Fuel card"))).text6.performClick();
        // Two gifts after adding, so the reloaded list count rises from 1 to 2.
        reply("api/store_app/v3/yy/getYyGiftList", "{\"code\":0,\"total\":2,\"resList\":[{\"yyGiftId\":41,\"cardName\":\"Wash card\",\"canUse\":0,\"maxTimes\":1,\"summary\":\"s\"},"
                + "{\"yyGiftId\":42,\"cardName\":\"Fuel card\",\"canUse\":1,\"maxTimes\":2,\"summary\":\"s\"}]}");
        addForm.tvConfirm.performClick();
        waitFor("added", add::isFinishing);
        // addGift carries the chosen card's cardId 55, not a union-store gift id.
        assertTrue(requests("api/store_app/v3/yy/addGift").get(0).bodyText().contains("55"));
        back(gifts, add);
        waitFor("list reloaded", () -> IconRefreshListBinding.bind(root(gifts)).list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aRefusedGiftListShowsTheEmptyViewAndTheReason() throws Exception {
        // A nonzero code is a refusal, and its msg is shown as a toast.
        reply("api/store_app/v3/yy/getYyGiftList", "{\"code\":5,\"msg\":\"Union store closed\"}");
        YyGiftManageActivity gifts = start(YyGiftManageActivity.class, fromHomeGrid(R.string.gift_manage));
        waitFor("refused", () -> "Union store closed".equals(ShadowToast.getTextOfLatestToast()));
        IconRefreshListBinding page = IconRefreshListBinding.bind(root(gifts));
        // On refusal the empty view, container, is shown and the list is hidden.
        assertEquals(View.VISIBLE, page.container.getVisibility());
        assertEquals(View.GONE, page.list.getVisibility());
    }

    @Test
    public void fansAreListedAndSearched() throws Exception {
        reply("api/store_app/v3/yy/getYyFansList", "{\"code\":0,\"total\":1,\"resList\":[{\"phoneNum\":\"138****0001\",\"createTime\":\"2026-12-01\",\"yyOrderSum\":3,\"commissionStoreSum\":150}]}");
        YyFansListActivity fans = start(YyFansListActivity.class, fromHomeGrid(R.string.fans_manage));
        waitFor("fans", () -> withText(content(fans), "138****0001") != null);
        // The fan's order count 3 is shown as its own text.
        assertTrue(withText(content(fans), "3") != null);
        // An empty answer for the search, so the empty view shows.
        reply("api/store_app/v3/yy/getYyFansList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        SearchRefreshListBinding fansList = SearchRefreshListBinding.bind(root(fans));
        EditText search = fansList.searchInput;
        search.setText("0002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("searched", () -> requests("api/store_app/v3/yy/getYyFansList").size() == 2 && fansList.container.getVisibility() == View.VISIBLE);
        // The first request is the opening load; the search is the second request and sends its
        // keyword.
        assertTrue(requests("api/store_app/v3/yy/getYyFansList").get(1).bodyText().contains("\"keyWord\":\"0002\""));
    }

    @Test
    public void ordersAreListedWithTheirCommission() throws Exception {
        reply("api/store_app/v3/yy/getYyOrderList", "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":9,\"orderNum\":\"YY-2026-9\",\"commissionStore\":150,\"totalPrice\":2990,\"status\":1}]}");
        YyOrderActivity orders = start(YyOrderActivity.class, fromHomeGrid(R.string.order_manage));
        waitFor("orders", () -> withText(content(orders), "YY-2026-9") != null);
        // Amounts arrive in hundredths and show with a yuan sign and two decimals: 150 becomes
        // ¥1.50 and 2990 becomes ¥29.90.
        assertTrue(withText(content(orders), "¥1.50") != null);
        assertTrue(withText(content(orders), "¥29.90") != null);
    }

    @Test
    public void commissionFlowListsTheWeekAndCopiesAnOrderNumber() throws Exception {
        reply("api/store_app/v3/yy/getCommissionLogList", "{\"code\":0,\"total\":1,\"resList\":[{\"orderNum\":\"YY-77\",\"storeFansPhone\":\"138****0001\","
                + "\"createTime\":\"2026-12-10 10:00\",\"commissionMoney\":250,\"eventType\":1}]}");
        YyCommissionFlowActivity flow = start(YyCommissionFlowActivity.class, fromHomeGrid(R.string.scan_grid_flow));
        waitFor("flow", () -> withText(content(flow), "YY-77") != null);
        String body = requests("api/store_app/v3/yy/getCommissionLogList").get(0).bodyText();
        // The first load asks for page 1.
        assertTrue(body, body.contains("\"page\":1"));
        // Tapping the order number copies it and confirms with a toast, and the clipboard then
        // holds exactly the number.
        CommissionItemBinding.bind(rowOf(withText(content(flow), "YY-77"))).orderView.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) flow.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YY-77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void commissionShowsTheSumsAndOpensACashOutRecord() throws Exception {
        reply("api/store_app/v3/withdraw/checkWithdraw", "{\"code\":0,\"withdrawEnable\":1}");
        // Sums arrive in hundredths: allAmount 123400 shows as 1234.00 and pendingCommissionSum
        // 5600 as 56.00, as checked below.
        reply("api/store_app/v3/yy/getWithdrawSum", "{\"code\":0,\"withdrawSum\":{\"allAmount\":123400,\"pendingCommissionSum\":5600}}");
        reply("api/store_app/v3/yy/getWithdrawList", "{\"code\":0,\"total\":1,\"resList\":[{\"withdrawId\":88,\"title\":\"Cash out to Test Bank\",\"amount\":10000,\"applyStatus\":3,\"createTime\":\"2026-12-11\"}]}");
        YyCommissionDiscountActivity commission = start(YyCommissionDiscountActivity.class, fromHomeGrid(R.string.grid_commission));
        waitFor("records", () -> withText(content(commission), "Cash out to Test Bank") != null);
        assertTrue(withText(content(commission), "1234.00") != null && withText(content(commission), "56.00") != null);
        // A record row opens its detail screen. The detail request later sends withdrawId 88, so
        // the started intent must carry that id.
        rowOf(withText(content(commission), "Cash out to Test Bank")).performClick();
        Intent detailIntent = shadowOf(commission).getNextStartedActivity();
        // Queued before the detail screen starts, because it loads while opening.
        reply("api/store_app/v3/yy/getWithdrawDetail", "{\"code\":0,\"withdrawDetail\":{\"cashOutTitle\":\"Test Bank (1234)\",\"amount\":10000,\"applyStatus\":3}}");
        YyCashOutDetailActivity detail = start(YyCashOutDetailActivity.class, detailIntent);
        waitFor("detail", () -> withText(content(detail), "Test Bank (1234)") != null);
        // The record amount of 10000 hundredths shows as 100.00.
        assertTrue(withText(content(detail), "100.00") != null);
        assertTrue(requests("api/store_app/v3/yy/getWithdrawDetail").get(0).bodyText().contains("88"));
    }

    /** A further page of each union-store list is inserted after the rows shown. */
    @Test
    public void furtherPagesAreInsertedAfterTheShownRows() {
        Context app = RuntimeEnvironment.getApplication();
        // Each adapter gets a further page of two null rows through addData. The expected text
        // records two rows inserted at position 2, right after the rows already shown.
        assertEquals("[inserted 2+2]", secondPage(new ProductAdapter(app, null), a -> a.addData(Collections.nCopies(2, null))));
        assertEquals("[inserted 2+2]", secondPage(new GiftAdapter(app, null), a -> a.addData(Collections.nCopies(2, null))));
        assertEquals("[inserted 2+2]", secondPage(new FansAdapter(app), a -> a.addData(Collections.nCopies(2, null))));
        assertEquals("[inserted 2+2]", secondPage(new OrderAdapter(app), a -> a.addData(Collections.nCopies(2, null))));
        assertEquals("[inserted 2+2]", secondPage(new CommissionAdapter(app, null), a -> a.addData(Collections.nCopies(2, null))));
        assertEquals("[inserted 2+2]", secondPage(new WithdrawAdapter(app, null), a -> a.addData(Collections.nCopies(2, null))));
    }

    /** Commission rows shown again from the list they were shown from stay. */
    @Test
    public void commissionRowsSetAgainFromTheSameListStay() {
        // A mutable list of two null rows; setData receives this same instance twice.
        List<YyCommissionDto> rows = new ArrayList<>(Collections.nCopies(2, null));
        CommissionAdapter commission = new CommissionAdapter(RuntimeEnvironment.getApplication(), null);
        commission.setData(rows);
        // Passing the list the adapter already holds must neither empty nor double it, so a count
        // of 0 or 4 would fail.
        commission.setData(rows);
        assertEquals(2, commission.getItemCount());
    }

    /** Cash-out, order, commodity, gift and fan rows shown again from the list they were shown from stay. */
    @Test
    public void unionStoreRowsSetAgainFromTheSameListStay() {
        Context app = RuntimeEnvironment.getApplication();
        // The five counts are gathered into one list, so a single assertion shows which adapters
        // lose or double their rows; each must keep 2.
        assertEquals(List.of(2, 2, 2, 2, 2), List.of(rowsAfterTheSameListTwice(new WithdrawAdapter(app, null), WithdrawAdapter::setData),
                rowsAfterTheSameListTwice(new OrderAdapter(app), OrderAdapter::setData), rowsAfterTheSameListTwice(new ProductAdapter(app, null), ProductAdapter::setData),
                rowsAfterTheSameListTwice(new GiftAdapter(app, null), GiftAdapter::setData), rowsAfterTheSameListTwice(new FansAdapter(app), FansAdapter::setData)));
    }
}
