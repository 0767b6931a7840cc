/*
 * Exercises the order screens under Robolectric against a stubbed backend. It covers the order
 * manager with its status pages and other order kinds, search, and order detail with its cancel,
 * ship, track and print actions. Printing is checked through the printer classes' static PRINTED
 * lists and fault field. Screens are built with start, which records each controller so
 * closeScreens can destroy it after the test. Tests find views by the text they show with
 * findText, answer endpoints before the screen that calls them opens, and check the bodies read
 * back from requests in call order.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.OrderItem;
import com.telpo.tps550.api.InternalErrorException;
import com.telpo.tps550.api.printer.NoPaperException;
import com.telpo.tps550.api.printer.ThermalPrinter;
import com.telpo.tps550.api.printer.UsbThermalPrinter;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.OrderListAdapter;
import com.velnetro.stub.backend.StubBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {
    /**
     * One paid order, id 11, shown as SN0011, with prices in hundredths. The order list replies
     * wrap it in their list.
     */
    static final String ORDER = "{\"id\":11,\"orderShowNum\":\"SN0011\",\"orderStatus\":\"PAYED\",\"uid\":42,\"nickName\":\"Lee\","
            + "\"totalPrice\":2500,\"freight\":500,\"createTime\":\"2026-12-01 10:00:00\",\"haveSpecial\":0,"
            + "\"items\":[{\"productId\":5,\"productName\":\"Wiper blade\",\"productNum\":2,\"discountPrice\":1000,\"price\":1200}]}";

    /**
     * Holds the controller of every screen built, in build order. It is static so the static
     * helpers can add to it, and it is emptied after each test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /**
     * Builds the screen and takes it through setup, which creates, starts and resumes it and makes
     * it visible, then records its controller for closing.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        STARTED.add(c);
        return c.setup().get();
    }

    /**
     * Closes the screens a test opened: they leave the event bus, so a later test's order events
     * make no old screen reload.
     */
    @After
    public void closeScreens() {
        // Each controller is paused, stopped and destroyed. The list must be cleared afterwards,
        // or the next test would destroy these screens again.
        for (ActivityController<?> c : STARTED) {
            c.pause().stop().destroy();
        }
        STARTED.clear();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The first shown TextView whose text contains text, or null. */
    static TextView findText(View v, String text) {
        // An invisible or gone view hides its whole subtree, so nothing under it can match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by contains, not equality, so a label with more text around the search string
        // still counts. Views are tried depth first, a parent before its children and children in
        // index order.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The activity the screen started last, built from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", i);
        // The started screen's class must match before it is built, so a wrong route fails here
        // rather than later.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** Clicks the button with this text in the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // If no visible view in the dialog shows the text, findText returns null and the click
        // fails the test with a NullPointerException.
        findText(d.getWindow().getDecorView(), text).performClick();
    }

    static String detail(String status, String extra) {
        // extra is pasted after orderDetail inside the outer object, so it must start with a
        // comma, as the express block does; an empty string adds nothing. Whatever id is asked
        // for, the reply always shows SN0011 and totals 2500.
        return "{\"code\":0,\"consignee\":{\"name\":\"Lee\",\"phone\":\"13800000000\",\"address\":\"1 Harbour Road\"},\"invoice\":{},"
                + "\"isOffline\":0,\"paymentMethodShow\":\"Balance\",\"orderDetail\":{\"id\":11,\"orderShowNum\":\"SN0011\",\"orderStatus\":\"" + status + "\","
                + "\"uid\":42,\"createTime\":\"2026-12-01 10:00:00\",\"paymentMethod\":\"BALANCE\",\"totalPriceBalance\":2500,\"totalPriceCash\":2500,"
                + "\"items\":[{\"productId\":5,\"productName\":\"Wiper blade\",\"productNum\":2,\"discountPrice\":1000,\"price\":1200}]}" + extra + "}";
    }

    static OrderDetailsActivity openDetail(String status, String extra) throws Exception {
        // Defaults to order 11.
        return openDetail(11L, status, extra);
    }

    static OrderDetailsActivity openDetail(long id, String status, String extra) throws Exception {
        // The reply is registered before the screen starts, because the detail is requested as the
        // screen opens.
        reply("api/store_app/order/detail", detail(status, extra));
        // As the order lists open a row.
        OrderDetailsActivity a = start(OrderDetailsActivity.class, intent(OrderDetailsActivity.class).putExtra("MARK_ORDER_ID", id));
        // Returns only once the order number shows, so callers can click the action buttons
        // straight away.
        waitFor("order detail", () -> findText(root(a), "SN0011") != null);
        return a;
    }

    @Test
    public void orderManagerShowsEachStatusPageAndTheOtherOrderKinds() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"tok7\",\"role\":\"ADMIN\",\"storeId\":3}");
        reply("api/store_app/order", "{\"code\":0,\"list\":[" + ORDER + "],\"total\":1}");
        reply("api/store_app/carWasher/getOrderListPage", "{\"code\":0,\"resList\":[{\"orderId\":21,\"orderShowNum\":\"CW0021\",\"priceCash\":1500,\"programName\":\"Quick wash\"}],\"total\":1}");
        reply("api/store_app/fuel/fuelOrderPage", "{\"code\":0,\"resList\":[{\"orderId\":31,\"orderShowNum\":\"FU0031\",\"priceCash\":100,\"liters\":20.5,\"priceLiters\":700,\"fuelFeePrice\":14350}],\"total\":1}");
        reply("api/store_app/v2/order/pageWaterOrder", "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":41,\"orderShowNum\":\"WA0041\",\"totalPriceCash\":300}]}");
        OrderManagerActivity a = start(OrderManagerActivity.class, intent(OrderManagerActivity.class));
        // Each of the manager's eight status pages requests the order list, so the test waits for
        // at least eight calls. The bodies are then scanned for the NO_PAY and CANCEL_USER states.
        waitFor("all eight order pages", () -> requests("api/store_app/order").size() >= 8);
        List<String> states = new ArrayList<>();
        for (StubBackend.Request r : requests("api/store_app/order")) {
            states.add(r.bodyText());
        }
        assertTrue(states.toString(), states.stream().anyMatch(b -> b.contains("\"state\":\"NO_PAY\"")));
        assertTrue(states.toString(), states.stream().anyMatch(b -> b.contains("\"state\":\"CANCEL_USER\"")));
        waitFor("order row", () -> findText(root(a), "SN0011") != null);
        assertNotNull(findText(root(a), "创建时间:2026-12-01 10:00:00"));

        // These three tabs switch to the car-wash, fuel and water order kinds, and each click
        // waits for its own reply's row.
        a.findViewById(R.id.ship_order).performClick();
        waitFor("car-wash row", () -> findText(root(a), "CW0021") != null);
        a.findViewById(R.id.pending_orders).performClick();
        waitFor("fuel row", () -> findText(root(a), "FU0031") != null);
        a.findViewById(R.id.complete_orders).performClick();
        waitFor("water row", () -> findText(root(a), "WA0041") != null);
        // Water orders are fetched once, when that tab is shown.
        assertEquals(1, requests("api/store_app/v2/order/pageWaterOrder").size());

        // The filter popup turns page 3 into another status page.
        a.findViewById(R.id.all_order).performClick();
        a.findViewById(R.id.img_filter).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_order_rated).performClick();
        waitFor("rated page", () -> requests("api/store_app/order").stream().anyMatch(r -> r.bodyText().contains("\"state\":\"RATED\"")));

        // A row opens its order (last: the scene transition hides this screen's views).
        View row = findText(root(a), "SN0011");
        // Climbs from the matched label to the view that is a direct child of the list, which is
        // the row that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The row starts the detail screen with the order id in MARK_ORDER_ID.
        assertEquals(11L, opened.getLongExtra("MARK_ORDER_ID", -1));
    }

    @Test
    public void filterSwitchesTheStatusPageAfterTheScreenIsRecreated() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"tok7\",\"role\":\"ADMIN\",\"storeId\":3}");
        reply("api/store_app/order", "{\"code\":0,\"list\":[" + ORDER + "],\"total\":1}");
        // Built directly instead of through start, so the controller stays at hand for recreate.
        // It is still added to STARTED so closeScreens destroys it.
        ActivityController<OrderManagerActivity> c = Robolectric.buildActivity(OrderManagerActivity.class, intent(OrderManagerActivity.class));
        STARTED.add(c);
        c.setup();
        waitFor("all eight order pages", () -> requests("api/store_app/order").size() >= 8);
        // As after a rotation: the pager gives back the pages it kept.
        OrderManagerActivity a = c.recreate().get();
        a.findViewById(R.id.img_filter).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_order_rated).performClick();
        waitFor("rated page", () -> requests("api/store_app/order").stream().anyMatch(r -> r.bodyText().contains("\"state\":\"RATED\"")));
    }

    @Test
    public void searchOrderByBuyerOpensTheOrder() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"tok7\",\"role\":\"ADMIN\",\"storeId\":3}");
        OrderManagerActivity manager = start(OrderManagerActivity.class, intent(OrderManagerActivity.class));
        manager.findViewById(R.id.submit_search).performClick();
        // The search button opens the search screen, and next checks that it is
        // SearchOrderActivity.
        SearchOrderActivity a = next(manager, SearchOrderActivity.class);
        reply("api/store_app/order", "{\"code\":0,\"list\":[" + ORDER + "],\"total\":1}");
        a.findViewById(R.id.search_filter).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks search by buyer in the filter popup, so the body must carry userNameSearch and no
        // orderNoSearch.
        pop.getContentView().findViewById(R.id.search_order_buyer).performClick();
        ((EditText) a.findViewById(R.id.search_input)).setText("Lee");
        // Setting the text starts the search without a button press, and the test waits for the
        // result row.
        waitFor("search result", () -> findText(root(a), "SN0011") != null);
        List<StubBackend.Request> searches = requests("api/store_app/order");
        // The last order request is the search, since the manager's pages sent earlier ones to the
        // same endpoint.
        String body = searches.get(searches.size() - 1).bodyText();
        assertTrue(body, body.contains("\"userNameSearch\":\"Lee\"") && !body.contains("orderNoSearch"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(11L, i.getLongExtra("MARK_ORDER_ID", -1));
    }

    @Test
    public void orderDetailPrintsItsReceipt() throws Exception {
        // With this device model the detail offers printing. The built-in printer's PRINTED list
        // is static, so it is cleared first.
        ShadowBuild.setModel("TPS550");
        ThermalPrinter.PRINTED.clear();
        OrderDetailsActivity a = openDetail("PAYED", "");
        assertNotNull(findText(root(a), "Wiper blade"));
        a.findViewById(R.id.orderPrint).performClick();
        waitFor("printed receipt", () -> !ThermalPrinter.PRINTED.isEmpty());
        String receipt = ThermalPrinter.PRINTED.get(0);
        // The product name is cut short with "...", and the 2500 total prints as 25.00.
        assertTrue(receipt, receipt.contains("订单号：SN0011") && receipt.contains("Wiper ...") && receipt.contains("合计：25.00元"));
    }

    @Test
    public void receiptGoesToTheUsbPrinterWhenTheBuiltInOneFails() throws Exception {
        ShadowBuild.setModel("TPS550");
        UsbThermalPrinter.PRINTED.clear();
        // The static fault makes the built-in printer fail, so the receipt goes to the USB printer
        // instead. The finally block resets it so later tests print normally.
        ThermalPrinter.fault = new InternalErrorException();
        try {
            OrderDetailsActivity a = openDetail("FINISHED", "");
            a.findViewById(R.id.orderPrint).performClick();
            waitFor("USB receipt", () -> !UsbThermalPrinter.PRINTED.isEmpty());
            assertTrue(UsbThermalPrinter.PRINTED.get(0).contains("SN0011"));
        } finally {
            ThermalPrinter.fault = null;
        }
    }

    @Test
    public void printerOutOfPaperAsksForPaper() throws Exception {
        ShadowBuild.setModel("TPS550");
        // A no-paper fault shows a dialog asking for paper.
        ThermalPrinter.fault = new NoPaperException();
        try {
            OrderDetailsActivity a = openDetail("FINISHED", "");
            a.findViewById(R.id.orderPrint).performClick();
            waitFor("no-paper dialog", () -> ShadowDialog.getLatestDialog() != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请放入纸后重试") != null);
        } finally {
            ThermalPrinter.fault = null;
        }
    }

    @Test
    public void failedDetailLoadOffersARetry() throws Exception {
        // code 1 means a failed load. Its msg shows as a toast, and the error layout stays visible
        // with its refresh button.
        reply("api/store_app/order/detail", "{\"code\":1,\"msg\":\"order gone\"}");
        OrderDetailsActivity a = start(OrderDetailsActivity.class, intent(OrderDetailsActivity.class).putExtra("MARK_ORDER_ID", 15L));
        waitFor("error tip", () -> "order gone".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.allViewLayout).getVisibility());
        reply("api/store_app/order/detail", detail("PAYED", ""));
        // Refresh requests the detail again and, once it loads, hides the error layout.
        a.findViewById(R.id.orderReFresh).performClick();
        waitFor("order after retry", () -> findText(root(a), "SN0011") != null);
        assertEquals(View.GONE, a.findViewById(R.id.allViewLayout).getVisibility());
    }

    @Test
    public void printingIsNotOfferedOnOtherDevices() throws Exception {
        OrderDetailsActivity a = openDetail("PAYED", "");
        // Under the default Robolectric device model printing is hidden, while shipping a paid
        // order is still offered.
        assertEquals(View.GONE, a.findViewById(R.id.orderPrint).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.orderShip).getVisibility());
    }

    @Test
    public void unpaidOrderIsCancelledAfterConfirming() throws Exception {
        // Its own id: the reload after the cancel may still be running when the test ends.
        OrderDetailsActivity a = openDetail(12L, "NO_PAY", "");
        a.findViewById(R.id.orderCancel).performClick();
        // The cancel waits for confirmation, and the body then names order 12.
        clickInDialog("确定");
        waitFor("cancel tip", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("api/store_app/order/cancel").get(0).bodyText().contains("12"));
    }

    @Test
    public void shipOrderWithAPickedExpressCompany() throws Exception {
        // Its own id: shipping makes the detail screen reload, which may still be running at the end.
        OrderDetailsActivity detail = openDetail(13L, "PAYED", "");
        detail.findViewById(R.id.orderShip).performClick();
        OrderFaHuoActivity a = next(detail, OrderFaHuoActivity.class);
        waitFor("shipping screen", () -> findText(root(a), "SN0011") != null);
        // Submitting with no company picked only shows a toast.
        a.findViewById(R.id.submitButton).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        reply("api/store_app/system/express", "{\"code\":0,\"list\":[\"Swift Express\",\"Blue Post\"]}");
        a.findViewById(R.id.company_layout).performClick();
        // The company field starts the picker for a result. Picking its second row finishes the
        // picker with a result intent, which the test passes back by hand.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        TranslateCompanyActivity companies = start(TranslateCompanyActivity.class, pick);
        waitFor("companies", () -> findText(root(companies), "Blue Post") != null);
        ((RecyclerView) companies.findViewById(R.id.company_list)).getChildAt(1).performClick();
        assertTrue(companies.isFinishing());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(companies).getResultIntent());

        ((EditText) a.findViewById(R.id.trackingNumberInput)).setText("BP123");
        // The shipping request carries the picked company name, the typed tracking code and order
        // id 13.
        a.findViewById(R.id.submitButton).performClick();
        waitFor("shipped", a::isFinishing);
        String body = requests("api/store_app/order/shipping").get(0).bodyText();
        assertTrue(body, body.contains("\"companyName\":\"Blue Post\"") && body.contains("\"expressCode\":\"BP123\"") && body.contains("\"id\":13"));
    }

    @Test
    public void shippedOrderShowsItsExpressTrack() throws Exception {
        OrderDetailsActivity detail = openDetail("SHIPPED", ",\"express\":{\"state\":\"ON_THE_WAY\",\"company\":\"Blue Post\",\"expressCode\":\"BP123\","
                + "\"trackList\":[{\"time\":\"2026-12-02 09:00\",\"desc\":\"Left the depot\"},{\"time\":\"2026-12-01 18:00\",\"desc\":\"Picked up\"}]}");
        // The express block is pasted into the detail reply, and its newest track entry shows on
        // the detail itself.
        assertNotNull(findText(root(detail), "Left the depot"));
        detail.findViewById(R.id.trackLayout).performClick();
        TranslateActivity a = next(detail, TranslateActivity.class);
        waitFor("track list", () -> findText(root(a), "Picked up") != null);
        assertNotNull(findText(root(a), "Blue Post"));
        // The track screen lists every entry with the company and state, and ON_THE_WAY shows as
        // "在途中".
        assertNotNull(findText(root(a), "在途中"));
    }

    @Test
    public void printerScreenPrintsTheSampleReceipt() {
        ThermalPrinter.PRINTED.clear();
        PrinterActivity a = start(PrinterActivity.class, intent(PrinterActivity.class));
        // The printer screen's task button prints a fixed sample receipt to the built-in printer.
        a.findViewById(R.id.btn_task).performClick();
        waitFor("sample receipt", () -> !ThermalPrinter.PRINTED.isEmpty());
        assertTrue(ThermalPrinter.PRINTED.get(0).contains("欢迎您的再次光临"));
    }

    /** An item without a count still lets the rest of its order row show. */
    @Test
    public void orderRowWithAnUncountedItemShowsItsTime() {
        // The adapter is built with null as its second argument. The OrderItem is left with no
        // fields set, so its count is absent.
        OrderListAdapter list = new OrderListAdapter(RuntimeEnvironment.getApplication(), null);
        OrderListAdapter.OrderInfo order = new OrderListAdapter.OrderInfo();
        order.setItems(Collections.singletonList(new OrderItem()));
        order.setCreateTime("2026-12-01 10:00:00");
        list.addItem(order);
        // The holder is created and bound by hand without a RecyclerView, and binding must not
        // fail on the missing count.
        OrderListAdapter.OrderViewHolder row = list.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        list.onBindViewHolder(row, 0);
        assertNotNull(findText(row.itemView, "创建时间:2026-12-01 10:00:00"));
    }
}
