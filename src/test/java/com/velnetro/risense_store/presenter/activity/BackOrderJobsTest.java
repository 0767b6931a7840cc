/*
 * Exercises the back-order screens using helpers borrowed from OrderJobsTest. openBackOrder stubs
 * a one-row list and a matching detail for back order 61 in a given status, opens the list, clicks
 * the row and waits for the detail to render. Each test then sets a refund amount or points,
 * clicks agree or refuse, confirms the dialog, and checks the body sent to operateBackOrder or
 * operateBackOrderReceive. Money in the stub is in hundredths: maxBackAmount 2500 means 25.00. The
 * last test opens an order from an order notice instead.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.OrderJobsTest.findText;
import static com.velnetro.risense_store.presenter.activity.OrderJobsTest.intent;
import static com.velnetro.risense_store.presenter.activity.OrderJobsTest.next;
import static com.velnetro.risense_store.presenter.activity.OrderJobsTest.root;
import static com.velnetro.risense_store.presenter.activity.OrderJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Back orders (list, agree/refuse, receive) and the order notices list. */
@RunWith(RobolectricTestRunner.class)
public class BackOrderJobsTest extends AppTestBase {

    /**
     * Reuses OrderJobsTest's cleanup so screens opened here are closed the same way.
     */
    @After
    public void closeScreens() {
        new OrderJobsTest().closeScreens();
    }

    /**
     * status decides which actions and endpoint the detail uses. extra is pasted raw inside the
     * detail JSON, so it must be empty or begin with a comma.
     */
    private BackOrderDetailsActivity openBackOrder(String status, String extra) throws Exception {
        reply("api/store_app/v2/productBack/getBackOrderList", "{\"code\":0,\"total\":1,\"resList\":[{\"productBackOrderId\":61,"
                + "\"showOrderNum\":\"BK0061\",\"backStatus\":\"" + status + "\",\"productNum\":1,\"productName\":\"Wiper blade\",\"uid\":42,"
                + "\"nickName\":\"Lee\",\"backMark\":\"PRODUCT\"}]}");
        reply("api/store_app/v2/productBack/getBackOrderInfo", "{\"code\":0,\"productBackOrderId\":61,\"backStatus\":\"" + status + "\","
                + "\"productNum\":1,\"note\":\"Broken on arrival\",\"orderPayAmount\":2500,\"orderPayPoint\":10,\"maxBackAmount\":2500,"
                + "\"maxBackPoint\":10,\"modifyTime\":\"2026-12-03 08:00:00\",\"orderPaymentMethodShow\":\"Balance\"" + extra + "}");
        BackOrderActivity list = start(BackOrderActivity.class, intent(BackOrderActivity.class));
        waitFor("back-order row", () -> findText(root(list), "Wiper blade") != null);
        ((RecyclerView) list.findViewById(R.id.swipe_menu_recycler_view)).getChildAt(0).performClick();
        BackOrderDetailsActivity a = next(list, BackOrderDetailsActivity.class);
        waitFor("back-order detail", () -> findText(root(a), "Broken on arrival") != null);
        return a;
    }

    /**
     * Presses the positive button of the most recent dialog, the confirmation that agree and
     * refuse open.
     */
    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
    }

    @Test
    public void agreeToAReturnWithARefund() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"tok7\",\"role\":\"ADMIN\",\"storeId\":3}");
        BackOrderDetailsActivity a = openBackOrder("USER_APPLY", "");
        assertTrue(requests("api/store_app/v2/productBack/getBackOrderInfo").get(0).bodyText().contains("61"));
        ((EditText) a.findViewById(R.id.back_amount_edit)).setText("30");
        a.findViewById(R.id.agree_button).performClick();
        assertEquals("退款金额不得超过最大金额", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("api/store_app/v2/productBack/operateBackOrder").isEmpty());

        ((EditText) a.findViewById(R.id.back_amount_edit)).setText("12.5");
        a.findViewById(R.id.agree_button).performClick();
        confirm();
        waitFor("agreed", a::isFinishing);
        String body = requests("api/store_app/v2/productBack/operateBackOrder").get(0).bodyText();
        assertTrue(body, body.contains("\"isAgree\":1") && body.contains("\"backAmount\":1250") && body.contains("\"productBackOrderId\":61"));
    }

    @Test
    public void refuseAReturn() throws Exception {
        BackOrderDetailsActivity a = openBackOrder("USER_APPLY", "");
        a.findViewById(R.id.refuse_button).performClick();
        confirm();
        waitFor("refused", a::isFinishing);
        assertTrue(requests("api/store_app/v2/productBack/operateBackOrder").get(0).bodyText().contains("\"isAgree\":0"));
    }

    @Test
    public void receiveTheShippedReturnAndRefund() throws Exception {
        // USER_SHIPPED with express details shows the tracking code and routes agree to the
        // receive endpoint.
        BackOrderDetailsActivity a = openBackOrder("USER_SHIPPED", ",\"userShipTime\":\"2026-12-04 09:00:00\",\"contactName\":\"Lee\","
                + "\"express\":{\"company\":\"Blue Post\",\"expressCode\":\"BP9\"}");
        assertNotNull(findText(root(a), "BP9"));
        ((EditText) a.findViewById(R.id.back_point_edit)).setText("10");
        a.findViewById(R.id.agree_button).performClick();
        confirm();
        waitFor("received", a::isFinishing);
        String body = requests("api/store_app/v2/productBack/operateBackOrderReceive").get(0).bodyText();
        assertTrue(body, body.contains("\"isAgree\":1") && body.contains("\"backPoint\":10"));
    }

    @Test
    public void shippedReturnRefundAboveTheMaximumIsRefused() throws Exception {
        // The same 25.00 limit applies in the shipped state, before any receive request.
        BackOrderDetailsActivity a = openBackOrder("USER_SHIPPED", ",\"userShipTime\":\"2026-12-04 09:00:00\"");
        ((EditText) a.findViewById(R.id.back_amount_edit)).setText("30");
        a.findViewById(R.id.agree_button).performClick();
        assertEquals("退款金额不得超过最大金额", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("api/store_app/v2/productBack/operateBackOrderReceive").isEmpty());
    }

    @Test
    public void orderNoticeOpensItsOrder() throws Exception {
        // paramJson carries order id 11 as an escaped JSON string inside the notice; it is what
        // points the notice at the order.
        reply("api/store_app/v2/notice/pageOrderNotice", "{\"code\":0,\"total\":1,\"resList\":[{\"noticeId\":71,\"title\":\"New order\","
                + "\"content\":\"Order SN0011 paid\",\"noticeType\":\"ORDER\",\"createTime\":\"2026-12-01 10:00:00\",\"paramJson\":\"{\\\"orderId\\\":11}\"}]}");
        reply("api/store_app/order/detail", OrderJobsTest.detail("PAYED", ""));
        OrderInfoActivity a = start(OrderInfoActivity.class, intent(OrderInfoActivity.class));
        waitFor("notice row", () -> findText(root(a), "Order SN0011 paid") != null);
        // The notice page is requested with size 20.
        assertTrue(requests("api/store_app/v2/notice/pageOrderNotice").get(0).bodyText().contains("\"size\":20"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        OrderDetailsActivity detail = next(a, OrderDetailsActivity.class);
        waitFor("the noticed order", () -> findText(root(detail), "SN0011") != null);
    }
}
