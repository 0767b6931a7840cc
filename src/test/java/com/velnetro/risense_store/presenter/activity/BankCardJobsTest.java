/*
 * Tests the bank card screens on the MoneyTestBase helpers. One test removes a listed card through
 * its delete button and the confirm dialog, then expects the list to be fetched again. The other
 * adds a card: the bank is looked up from the card number, an SMS code is requested, and the add
 * is submitted with the serial number that request returned. Results are read from the recorded
 * request bodies and from the BankInfo the add screen returns.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest extends MoneyTestBase {

    @Test
    public void bankCardIsUnbound() throws Exception {
        reply("api/store_app/v3/bankCard/bindBankList",
                "{\"code\":0,\"canAddBank\":1,\"bankList\":[{\"cardId\":5,\"bankName\":\"Harbour Bank\",\"bankCardNo\":\"**** 8888\",\"banKBgColor\":\"#C03030\"}]}");
        BankCardManagmentActivity cards = open(BankCardManagmentActivity::start);
        waitFor("card row", () -> shows(cards, "Harbour Bank"));
        row(cards.findViewById(R.id.bank_card_listview), 0).findViewById(R.id.tv_del).performClick();
        confirmDialog();
        // A second bindBankList request is the sign that the unbind succeeded and the list
        // reloaded.
        waitFor("unbound and reloaded", () -> requests("api/store_app/v3/bankCard/bindBankList").size() == 2);
        assertTrue(requests("api/store_app/v3/bankCard/unbindBank").get(0).bodyText().contains("\"cardId\":5"));
    }

    @Test
    public void bankCardIsAddedWithAnSmsCode() throws Exception {
        reply("api/store_app/v3/bankCard/bindBankList", "{\"code\":0,\"canAddBank\":1,\"bankList\":[]}");
        reply("api/store_app/v3/bankCard/getUserInfoForAddBankCard", "{\"code\":0,\"realName\":\"Chen Mei\"}");
        reply("api/store_app/v3/payAuth/getBankName", "{\"code\":0,\"bankName\":\"Harbour Bank\"}");
        BankCardManagmentActivity cards = open(BankCardManagmentActivity::start);
        cards.findViewById(R.id.add_bank_button).performClick();
        AddBankCardActivity add = (AddBankCardActivity) openNext(cards);
        waitFor("account holder", () -> shows(add, "Chen Mei"));

        ((EditText) add.findViewById(R.id.card_number_input)).setText("6222020200112233");
        // Typing the card number triggers the getBankName lookup, whose answer fills the bank name
        // field.
        waitFor("bank name", () -> ((EditText) add.findViewById(R.id.bank_name_input)).getText().toString().equals("Harbour Bank"));
        ((EditText) add.findViewById(R.id.phone_input)).setText("13800001111");
        // serialNumber SN-1 from this reply must be sent back with the add request.
        reply("api/store_app/v3/bankCard/getAddBankVerificationCode", "{\"code\":0,\"serialNumber\":\"SN-1\"}");
        add.findViewById(R.id.send_code_button).performClick();
        waitFor("code sent", () -> requests("api/store_app/v3/bankCard/getAddBankVerificationCode").size() == 1);
        String codeRequest = requests("api/store_app/v3/bankCard/getAddBankVerificationCode").get(0).bodyText();
        assertTrue(codeRequest, codeRequest.contains("6222020200112233") && codeRequest.contains("13800001111"));
        // Submit stays disabled after the code is sent until a verification code is typed.
        assertFalse(add.findViewById(R.id.submit_button).isEnabled());
        ((EditText) add.findViewById(R.id.verify_code_input)).setText("4321");
        waitFor("submit enabled", () -> add.findViewById(R.id.submit_button).isEnabled());

        reply("api/store_app/v3/bankCard/addNewBankCard", "{\"code\":0,\"bankInfo\":{\"cardId\":6,\"bankName\":\"Harbour Bank\"}}");
        add.findViewById(R.id.submit_button).performClick();
        waitFor("card added", add::isFinishing);
        String addRequest = requests("api/store_app/v3/bankCard/addNewBankCard").get(0).bodyText();
        assertTrue(addRequest, addRequest.contains("SN-1") && addRequest.contains("4321"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The returned BankInfo carries cardId 6 from the addNewBankCard reply, passed back as a
        // Serializable extra.
        assertEquals(Long.valueOf(6), ((BankInfo) shadowOf(add).getResultIntent().getSerializableExtra("bankInfo")).getCardId());
    }
}
