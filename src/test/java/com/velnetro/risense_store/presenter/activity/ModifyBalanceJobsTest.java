/*
 * Tests the member balance editor and what it links to. The balance screen and the app-user detail
 * are built directly with their "uid" (42) and "current_balance" extras. One test types an amount,
 * switches to deduction and checks the amount is capped at the balance, then checks the edit
 * request and the returned balance. The other tests open the recharge and balance-edit records
 * from the editor's "more" popup, and load the app user's detail.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Balance edit, its records and the app user's detail. Nothing in the app starts ModifyBalanceActivity
 * or UserDetailsActivity: they are opened with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyBalanceJobsTest extends MoneyTestBase {

    /**
     * Member 42 with a current balance of "88.50" is the starting point the worked amounts below
     * depend on.
     */
    private static ModifyBalanceActivity openModifyBalance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyBalanceActivity.class)
                .putExtra("uid", 42L).putExtra("current_balance", "88.50");
        return Robolectric.buildActivity(ModifyBalanceActivity.class, intent).setup().get();
    }

    /** Picks a row of the "more" menu shown last. */
    private static void menuItem(int position) {
        // Finds the list inside the latest popup. getView builds a fresh row for the position, and
        // its text view is clicked, where the row's click is handled.
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.getAdapter().getView(position, null, items).findViewById(R.id.text).performClick();
    }

    /**
     * Depth-first search of the view tree that returns the first ListView met, or null when there
     * is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // Only view groups have children to search, so for a plain view the loop ends at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deductionIsCutToTheBalanceAndSent() throws Exception {
        reply("api/store_app/v3/membership/editBalance", "{\"code\":0,\"balance\":\"0.00\"}");
        ModifyBalanceActivity modify = openModifyBalance();
        EditText amount = modify.findViewById(R.id.et_reweight_money);
        // The amount is typed one character at a time, as the keyboard would enter it.
        for (char c : "100".toCharArray()) {
            amount.getText().append(c);
        }
        // In add mode the preview is balance plus amount: 88.50 + 100 = 188.50.
        assertEquals("188.50", ((TextView) modify.findViewById(R.id.tv_current_amount_show)).getText().toString());
        // Switching to deduction caps the amount at the balance, so 100 becomes 88.5, and the
        // preview becomes 88.50 − 88.5 = 0.00.
        modify.findViewById(R.id.input_layout_left).performClick();
        assertEquals("88.5", amount.getText().toString());
        assertEquals("0.00", ((TextView) modify.findViewById(R.id.tv_current_amount_show)).getText().toString());
        modify.findViewById(R.id.tv_balance_add).performClick();
        waitFor("balance edited", modify::isFinishing);
        String body = requests("api/store_app/v3/membership/editBalance").get(0).bodyText();
        // Amounts are sent in cents: 88.5 becomes 8850 and 0.00 becomes 0. isAdd is 0 for a
        // deduction.
        assertTrue(body, body.contains("\"uid\":42") && body.contains("\"modifyAmount\":8850") && body.contains("\"afterAmount\":0") && body.contains("\"isAdd\":0"));
        // The balance handed back comes from the reply's "balance", not from the preview.
        assertEquals("0.00", shadowOf(modify).getResultIntent().getStringExtra("balance"));
    }

    @Test
    public void rechargeAndBalanceEditRecordsOpenFromTheMenu() throws Exception {
        reply("api/store_app/membership/getRechargePage", "{\"code\":0,\"nickName\":\"Lin\",\"phoneNum\":\"13800000000\",\"balance\":\"88.50\","
                + "\"resList\":[{\"rechargeAmount\":5000,\"createTime\":\"2024-05-01 10:00\",\"finishPay\":1}]}");
        reply("api/store_app/v3/membership/getBalanceEditList", "{\"code\":0,\"nickName\":\"Lin\",\"balance\":\"88.50\","
                + "\"resList\":[{\"reviser\":\"Boss Wu\",\"createTime\":\"2024-05-02 09:00\",\"modifyAmount\":\"-30.00\"}]}");
        ModifyBalanceActivity modify = openModifyBalance();
        modify.findViewById(R.id.iv_more).performClick();
        // Row 0 of the menu opens the recharge records, and row 1 opens the balance-edit records,
        // each requested for uid 42.
        menuItem(0);
        RechargeRecordActivity recharges = (RechargeRecordActivity) openNext(modify);
        waitFor("recharge row", () -> shows(recharges, "2024-05-01 10:00"));
        assertTrue(shows(recharges, "Lin") && shows(recharges, "88.50"));
        assertTrue(requests("api/store_app/membership/getRechargePage").get(0).bodyText().contains("\"uid\":42"));

        // The menu is opened again before picking its second row.
        modify.findViewById(R.id.iv_more).performClick();
        menuItem(1);
        ModifyBalanceRecordActivity edits = (ModifyBalanceRecordActivity) openNext(modify);
        waitFor("edit row", () -> shows(edits, "Boss Wu"));
        assertTrue(requests("api/store_app/v3/membership/getBalanceEditList").get(0).bodyText().contains("\"uid\":42"));
    }

    @Test
    public void appUserDetailShowsTheUser() throws Exception {
        // The user detail asks for uid 42 and shows the name from the reply.
        reply("api/store_app/membership/getAppUserInfo", "{\"code\":0,\"nickName\":\"Lin\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("uid", 42L);
        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        waitFor("user name", () -> shows(user, "Lin"));
        assertTrue(requests("api/store_app/membership/getAppUserInfo").get(0).bodyText().contains("42"));
    }
}
