/*
 * Exercises the store balance and cash-out screens through canned replies. The shop info page
 * hides its balances until its eye button is pressed. Its cash-out entry leads to a screen that
 * calculates the amount, confirms it through an SMS-code dialog and then opens the record detail.
 * Amounts arrive as integer cents and are shown divided by 100, so 100050 reads 1000.50. Steps in
 * the cash-out flow depend on earlier replies: the cashOutId returned when the code is requested
 * is the one the confirm request must send.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.WithdrawAdapter;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.weight.CashOutInfoDialog;
import com.velnetro.risense_store.common.weight.CashOutSmsCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CashOutJobsTest extends MoneyTestBase {

    @Test
    public void shopInfoShowsTheBalancesOnlyWhenAsked() throws Exception {
        // accountTotalAmount 123456 and availableBalance 100050 should show as 1234.56 and 1000.50
        // once revealed.
        reply("api/store_app/v3/store/getShopManagerInfo",
                "{\"code\":0,\"storeType\":\"SELF_EMPLOYED\",\"shopName\":\"Riverside\",\"accountTotalAmount\":123456,\"availableBalance\":100050}");
        ShopManagerInfoActivity info = open(ShopManagerInfoActivity::start);
        waitFor("shop info", () -> shows(info, "Riverside"));
        // Before the eye button is pressed, the balance text is not on screen.
        assertFalse(shows(info, "1000.50"));
        info.findViewById(R.id.eyeButton1).performClick();
        assertTrue(shows(info, "1000.50") && shows(info, "1234.56"));
    }

    @Test
    public void cashOutIsCalculatedConfirmedBySmsAndShownAsRecord() throws Exception {
        reply("api/store_app/v3/store/getShopManagerInfo", "{\"code\":0,\"availableBalance\":100050}");
        reply("api/store_app/v3/withdraw/getCashOut",
                "{\"code\":0,\"canCashOutMoney\":100050,\"serviceCharge\":\"0.1%\",\"bankInfo\":{\"cardId\":5,\"showBankInfo\":\"Bank 8888\",\"bindPhone\":\"138****0000\"}}");
        ShopManagerInfoActivity info = open(ShopManagerInfoActivity::start);
        info.findViewById(R.id.cashOutLayout).performClick();
        CashOutActivity cashOut = (CashOutActivity) openNext(info);
        waitFor("cash-out info", () -> shows(cashOut, "1000.50") && shows(cashOut, "Bank 8888"));

        // Typing 50 key by key leaves confirm disabled; the next tap on the withdraw-all view
        // fills in the amount and enables it.
        type(cashOut.findViewById(R.id.et_money), "50");
        assertFalse(cashOut.findViewById(R.id.confirm_button).isEnabled());
        cashOut.findViewById(R.id.tv_withdraw_amount).performClick();
        assertTrue(cashOut.findViewById(R.id.confirm_button).isEnabled());
        // Registered before confirm so that the calculation request gets this reply; the SMS
        // dialog opens from it.
        reply("api/store_app/v3/withdraw/calcCashOut", "{\"code\":0,\"actualMoney\":99950,\"dialogShowCharge\":\"1.00\",\"serviceCharge\":\"1.00\"}");
        cashOut.findViewById(R.id.confirm_button).performClick();
        waitFor("sms dialog", () -> ShadowDialog.getLatestDialog() instanceof CashOutSmsCodeDialog);
        // After withdraw-all, the amount sent is the whole canCashOutMoney, 100050, not the 50
        // that was typed.
        assertTrue(requests("api/store_app/v3/withdraw/calcCashOut").get(0).bodyText().contains("\"cashOutMoney\":100050"));

        Dialog sms = ShadowDialog.getLatestDialog();
        // The cashOutId 77 in this reply is kept by the dialog and must come back in the confirm
        // request.
        reply("api/store_app/v3/withdraw/requestVerificationCode", "{\"code\":0,\"cashOutId\":77}");
        sms.findViewById(R.id.tv_get_sms_code).performClick();
        waitFor("code sent", () -> requests("api/store_app/v3/withdraw/requestVerificationCode").size() == 1);
        String request = requests("api/store_app/v3/withdraw/requestVerificationCode").get(0).bodyText();
        // The code request names the card from getCashOut's bankInfo (cardId 5) together with the
        // same amount.
        assertTrue(request, request.contains("\"cardId\":5") && request.contains("\"cashOutMoney\":100050"));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("123456");
        // Entering a code is what enables the submit view; the wait lets any text watcher run
        // first.
        waitFor("submit enabled", () -> sms.findViewById(R.id.tv_dialog_sub).isEnabled());

        // Registered before submit so that the record detail screen, opened after confirming,
        // finds its reply.
        reply("api/store_app/v3/withdraw/cashOutRecordDetail",
                "{\"code\":0,\"cashOutTitle\":\"Cash-out to Bank 8888\",\"cashOutMoney\":100050,\"requestStatus\":\"CASH_OUT_APPLT_INFO\"}");
        sms.findViewById(R.id.tv_dialog_sub).performClick();
        waitFor("confirmed", cashOut::isFinishing);
        // The endpoint is spelled comfirmCashOut; its body pairs the stored cashOutId with the
        // typed code.
        String confirm = requests("api/store_app/v3/withdraw/comfirmCashOut").get(0).bodyText();
        assertTrue(confirm, confirm.contains("\"cashOutId\":77") && confirm.contains("\"verificationCode\":\"123456\""));
        CashOutRecordDetailActivity detail = (CashOutRecordDetailActivity) openNext(cashOut);
        waitFor("record detail", () -> shows(detail, "Cash-out to Bank 8888"));
    }

    /** Types key by key: the amount filter refuses pasted text. */
    private static void type(EditText input, String text) {
        for (char c : text.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    /**
     * Returns the most recent popup the application has shown, or null before any has been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void cashOutCardIsPickedFromTheBoundCardsOrAdded() throws Exception {
        reply("api/store_app/v3/withdraw/getCashOut",
                "{\"code\":0,\"canCashOutMoney\":100050,\"bankInfo\":{\"cardId\":5,\"showBankInfo\":\"Bank 8888\",\"bindPhone\":\"138****0000\"}}");
        reply("api/store_app/v3/bankCard/bindBankList", "{\"code\":0,\"canAddBank\":1,\"bankList\":["
                + "{\"cardId\":5,\"showBankInfo\":\"Bank 8888\"},{\"cardId\":6,\"showBankInfo\":\"Bank 6666\",\"bindPhone\":\"139****1111\"}]}");
        CashOutActivity cashOut = open(CashOutActivity::start3);
        waitFor("cash-out info", () -> shows(cashOut, "Bank 8888"));
        // An amount is typed first so that choosing a card can enable confirm.
        type(cashOut.findViewById(R.id.et_money), "200");
        cashOut.findViewById(R.id.linear_bank).performClick();
        waitFor("card list", () -> popup() != null);
        PopupWindow cards = popup();
        RecyclerView list = cards.getContentView().findViewById(R.id.bank_card_list);
        // Two bound cards give three rows: the reply sets canAddBank to 1, and the third row is
        // the add-card entry tapped below.
        assertEquals(3, list.getAdapter().getItemCount());
        // Picking the second card closes the popup and shows that card's name.
        row(list, 1).performClick();
        assertFalse(cards.isShowing());
        assertEquals("Bank 6666", ((TextView) cashOut.findViewById(R.id.tv_bank_name)).getText().toString());
        assertTrue(cashOut.findViewById(R.id.confirm_button).isEnabled());

        cashOut.findViewById(R.id.linear_bank).performClick();
        // The latest popup stays the old one until the screen shows a new list, so the wait
        // compares by identity.
        waitFor("card list again", () -> popup() != cards);
        PopupWindow again = popup();
        row(again.getContentView().findViewById(R.id.bank_card_list), 2).performClick();
        // The add-card entry starts AddBankCardActivity for a result rather than with a plain
        // start.
        Intent add = shadowOf(cashOut).getNextStartedActivityForResult().intent;
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        BankInfo added = new BankInfo();
        added.setCardId(7L);
        added.setShowBankInfo("Bank 7777");
        // Sends back a new card as the bankInfo extra; the screen then closes the still-open popup
        // and shows the new card's name.
        shadowOf(cashOut).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("bankInfo", added));
        assertFalse(again.isShowing());
        assertEquals("Bank 7777", ((TextView) cashOut.findViewById(R.id.tv_bank_name)).getText().toString());
    }

    @Test
    public void cashOutRuleComesFromTheStoreCommonInfo() throws Exception {
        // The rule text carries HTML markup, which the dialog shows rendered, so the assertion
        // below reads it without the tags.
        reply("api/store_app/v3/data/storeCommonInfo", "{\"code\":0,\"cashOutRule\":\"Cash-out on <b>weekdays</b> only\"}");
        // Logging in is what fetches the store common info, so its reply is registered first, and
        // the wait makes sure the rule is stored before the cash-out screen opens.
        loginStoreAdmin();
        waitFor("common info", () -> AppContext.self().getStaticDataBean() != null && AppContext.self().getStaticDataBean().getCashOutRule() != null);
        reply("api/store_app/v3/withdraw/getCashOut", "{\"code\":0,\"canCashOutMoney\":100050,\"bankInfo\":{\"cardId\":5,\"showBankInfo\":\"Bank 8888\"}}");
        CashOutActivity cashOut = open(CashOutActivity::start3);
        cashOut.findViewById(R.id.img_help).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule instanceof CashOutInfoDialog && rule.isShowing());
        assertEquals("Cash-out on weekdays only", ((TextView) rule.findViewById(R.id.cash_out_info_text)).getText().toString());
        rule.findViewById(R.id.cash_out_info_btn).performClick();
        assertFalse(rule.isShowing());
    }

    @Test
    public void cashOutRecordsOpenTheirDetail() throws Exception {
        reply("api/store_app/v3/withdraw/cashOutRecord",
                "{\"code\":0,\"total\":1,\"resList\":[{\"cashOutId\":31,\"cashOutTitle\":\"March cash-out\",\"cashOutMoney\":5000,\"cashOutStatus\":\"CASH_OUT_FAIL\"}]}");
        CashOutRecordListActivity list = open(CashOutRecordListActivity::openList);
        waitFor("record row", () -> shows(list, "March cash-out"));
        // A CASH_OUT_FAIL status reads 处理失败 in the list and 提现失败 on the detail screen.
        assertTrue(shows(list, "处理失败"));
        reply("api/store_app/v3/withdraw/cashOutRecordDetail",
                "{\"code\":0,\"cashOutTitle\":\"March cash-out\",\"cashOutMoney\":5000,\"requestStatus\":\"CASH_OUT_FAIL\"}");
        row(list.findViewById(R.id.cash_out_record_list_recycler_view), 0).performClick();
        CashOutRecordDetailActivity detail = (CashOutRecordDetailActivity) openNext(list);
        waitFor("failed record", () -> shows(detail, "提现失败"));
        // The detail request carries the row's cashOutId, 31.
        assertTrue(requests("api/store_app/v3/withdraw/cashOutRecordDetail").get(0).bodyText().contains("31"));
    }

    /** A further page of cash-out records is inserted after the rows shown. */
    @Test
    public void furtherRecordsAreInsertedAfterTheShownOnes() {
        // Same check as for the flow list: an adapter with no list receives two null rows, and the
        // text is the one change that secondPage records.
        assertEquals("[inserted 2+2]", secondPage(new WithdrawAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
    }
}
