/*
 * Drives the business-flow screens through canned server replies and checks both what they show
 * and the request bodies they send. Each test registers a reply for an endpoint before the screen
 * that calls it opens, waits for the rendered text, then reads the recorded requests in order, so
 * get(0) is the first call. The flow list opens its detail by a row tap and its search by the
 * search icon. The shop-flow list is checked for the span of time it asks for. The last test
 * checks only how the flow adapter reports a further page.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.FlowAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BusinessFlowJobsTest extends MoneyTestBase {
    /**
     * One flow row reused by every list reply; its flowId 15 is what the detail request must
     * carry, and its title is the text each test waits for.
     */
    private static final String ROW = "{\"flowId\":15,\"flowTitle\":\"Car wash order\",\"payMoney\":\"+30.00\",\"paymentName\":\"WeChat\"}";

    @Test
    public void operationFlowOpensTheFlowDetail() throws Exception {
        reply("api/store_app/v3/operateflow/getRangeList",
                "{\"code\":0,\"incomeMoney\":\"30.00\",\"total\":1,\"beginTimeStamp\":1700000000000,\"endTimeStamp\":1700086400000,\"resList\":[" + ROW + "]}");
        OperationFlowActivity flows = open(a -> OperationFlowActivity.launch(a, "TYPE_ALL"));
        waitFor("flow row", () -> shows(flows, "Car wash order"));
        // The reply's incomeMoney 30.00 appears after the income label (收入), so this checks the
        // header total and not the row's +30.00 amount.
        assertTrue(shows(flows, "收入 30.00"));
        String query = requests("api/store_app/v3/operateflow/getRangeList").get(0).bodyText();
        // The first list load asks for the flow type the screen was launched with, and starts at
        // page 1.
        assertTrue(query, query.contains("\"flowType\":\"TYPE_ALL\"") && query.contains("\"page\":1"));

        // Registered before the tap so that the detail screen's first request already finds its
        // reply.
        reply("api/store_app/v3/operateflow/getDetail", "{\"code\":0,\"payAmount\":\"30.00\",\"flowType\":\"Wash income\"}");
        row(flows.findViewById(R.id.rv_flow), 0).performClick();
        BusinessFlowDetailActivity detail = (BusinessFlowDetailActivity) openNext(flows);
        waitFor("flow detail", () -> shows(detail, "Wash income"));
        assertTrue(requests("api/store_app/v3/operateflow/getDetail").get(0).bodyText().contains("\"flowId\":15"));
    }

    @Test
    public void flowRangeIsPickedFromTheLastSevenDays() throws Exception {
        reply("api/store_app/v3/operateflow/getRangeList",
                "{\"code\":0,\"total\":1,\"beginTimeStamp\":1700000000000,\"endTimeStamp\":1700086400000,\"resList\":[" + ROW + "]}");
        OperationFlowActivity flows = open(a -> OperationFlowActivity.launch(a, "TYPE_ALL"));
        waitFor("flow row", () -> shows(flows, "Car wash order"));
        flows.findViewById(R.id.time_picker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.tv_seven_day).performClick();
        assertFalse(picker.isShowing());
        // Choosing the seven-day range sends a second list request; index 1 is that reload and
        // index 0 the initial load.
        waitFor("reloaded", () -> requests("api/store_app/v3/operateflow/getRangeList").size() == 2);
        String query = requests("api/store_app/v3/operateflow/getRangeList").get(1).bodyText();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The regex keeps only the captured time; if the key is absent, replaceAll returns the
        // whole body and parse throws, which fails the test.
        long begin = format.parse(query.replaceAll(".*\"flowBeginTime\":\"([^\"]+)\".*", "$1")).getTime();
        long end = format.parse(query.replaceAll(".*\"flowEndTime\":\"([^\"]+)\".*", "$1")).getTime();
        // The quick range is reported newest first; the screen puts it in order (the end gets one more minute).
        assertEquals(query, 7 * 24 * 3600 * 1000L + 60_000, end - begin);
        // The range header shows the begin time cut to minutes (its first 16 characters,
        // yyyy-MM-dd HH:mm) followed by the range separator.
        assertTrue(shows(flows, format.format(begin).substring(0, 16) + " 至 "));
    }

    @Test
    public void flowSearchFindsByKeyword() throws Exception {
        // The range list answers empty, so the only flow row on screen can come from the search
        // reply.
        reply("api/store_app/v3/operateflow/getRangeList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        reply("api/store_app/v3/operateflow/search", "{\"code\":0,\"total\":1,\"resList\":[" + ROW + "]}");
        OperationFlowActivity flows = open(a -> OperationFlowActivity.launch(a, "TYPE_ALL"));
        flows.findViewById(R.id.iv_search).performClick();
        BusinessFlowSearchActivity search = (BusinessFlowSearchActivity) openNext(flows);
        EditText keyword = search.findViewById(R.id.et_workorder_record_keyword);
        keyword.setText("W2024");
        // Firing the search IME action starts the search; no button is tapped.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> shows(search, "Car wash order"));
        assertTrue(requests("api/store_app/v3/operateflow/search").get(0).bodyText().contains("\"keyword\":\"W2024\""));
    }

    @Test
    public void shopFlowListsTheLastWeek() throws Exception {
        reply("api/store_app/v3/store/shopFlowRecordB",
                "{\"code\":0,\"total\":1,\"resList\":[{\"journalType\":\"INCOME\",\"operation\":\"Recharge\",\"flowNo\":\"F-900\",\"flowMoney\":\"+100.00\"}]}");
        ShopFlowActivity shop = open(ShopFlowActivity::start);
        waitFor("shop flow row", () -> shows(shop, "F-900"));
        String query = requests("api/store_app/v3/store/shopFlowRecordB").get(0).bodyText();
        // The shop-flow query sends epoch-millisecond numbers, unlike the formatted time strings
        // of the operation-flow range.
        long begin = Long.parseLong(query.replaceAll(".*\"beginDate\":(\\d+).*", "$1"));
        long end = Long.parseLong(query.replaceAll(".*\"endDate\":(\\d+).*", "$1"));
        // The span must fall strictly between 7 days (604,800,000 ms) and 8 days (691,200,000 ms),
        // so it allows for however the screen rounds its two ends.
        assertTrue(query, end - begin > 7 * 24 * 3600 * 1000L && end - begin < 8 * 24 * 3600 * 1000L);
    }

    /** A further page of the shop flow is inserted after the rows shown. */
    @Test
    public void furtherShopFlowIsInsertedAfterTheShownRows() {
        // The adapter starts with no list and is handed two null rows; the expected text is the
        // single change that secondPage records for that added page.
        assertEquals("[inserted 2+2]", secondPage(new FlowAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
    }
}
