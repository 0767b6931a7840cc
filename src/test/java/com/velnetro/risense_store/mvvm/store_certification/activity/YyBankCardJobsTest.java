/*
 * Drives the union-store bank-card screens the way a user reaches them. The cash-out screen is
 * started with stubbed server answers. Its bank row opens a popup picker, and the picker's add
 * entry opens the card management list. openBankCards keeps the cash-out screen and its binding in
 * fields, so a test can return to it later and check which card it shows. Each test queues the
 * next server answers before the tap that triggers them, and checks the request bodies afterwards.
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
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.StoreAdminTestBase;
import com.velnetro.risense_store.binding.ActivityYyAddBankCardBinding;
import com.velnetro.risense_store.binding.ActivityYyBankManagementBinding;
import com.velnetro.risense_store.binding.ItemBankCardBinding;
import com.velnetro.risense_store.binding.PopCashOutSelectBankBinding;
import com.velnetro.risense_store.binding.ProfileEditBinding2;
import com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Union-store bank cards, reached from the cash-out screen's bank picker: list and unbind, add a card with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class YyBankCardJobsTest extends StoreAdminTestBase {

    /**
     * One card in server form. Tests build a second card from it by string replacement, and its
     * showBankInfo is the text the cash-out screen should show once it has loaded.
     */
    private static final String CARD = "{\"cardId\":5,\"cardNo\":\"1234\",\"bankName\":\"Test Bank\",\"bindTime\":\"2026-12-01\",\"bankBgColor\":\"#3366CC\",\"showBankInfo\":\"Test Bank (1234)\"}";


    /** Lays out a list so that its rows exist, and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        // Exact 1000 by 3000 pixel specs force a full measure, and the layout pass then makes the
        // RecyclerView bind its visible rows. A position whose row lies below 3000 pixels gets no
        // holder, and findViewHolderForAdapterPosition returns null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Set by openBankCards, and read again after a test returns from the management screen.
     */
    private YyCashOutActivity cashOut;
    private ProfileEditBinding2 form;

    /** Opens the cash-out screen, its bank picker, and from there the bank-card management. */
    private YyBankManagementActivity openBankCards(String cards) throws Exception {
        // All three answers are queued before the screen starts. The cash-out screen requests its
        // info and common info while it opens, and the management screen loads the card list
        // later.
        reply("api/store_app/v3/yy/getCashOut", "{\"code\":0,\"canCashOutMoney\":50000,\"bankInfo\":" + CARD + "}");
        reply("api/store_app/v3/yy/getYyCommonInfo", "{\"code\":0,\"yyInfo\":{\"minCashOut\":1000,\"name\":\"Li Lei\"}}");
        reply("api/store_app/v3/yy/getBankCardList", "{\"code\":0,\"canAddBank\":1,\"resList\":[" + cards + "]}");
        cashOut = start(YyCashOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), YyCashOutActivity.class));
        form = ProfileEditBinding2.bind(root(cashOut));
        // Waiting for the card text proves the cash-out info has been applied before the bank row
        // is tapped.
        waitFor("cash-out info", () -> form.text2.getText().toString().equals("Test Bank (1234)"));
        form.linearLayout1.performClick();
        // The picker is a PopupWindow, not an activity, so it is found through the application's
        // shadow.
        waitFor("bank picker", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PopCashOutSelectBankBinding.bind(picker.getContentView()).addBankView.performClick();
        YyBankManagementActivity manage = open(cashOut, YyBankManagementActivity.class);
        RecyclerView list = ActivityYyBankManagementBinding.bind(root(manage)).rvBankCard;
        // The list loads asynchronously, so a count above zero means the getBankCardList answer
        // has arrived.
        waitFor("cards", () -> list.getAdapter().getItemCount() > 0);
        return manage;
    }

    @Test
    public void aCardIsUnboundAfterConfirming() throws Exception {
        // replace changes every match. The second card therefore becomes cardId 6 with cardNo 5678
        // and showBankInfo "Test Bank (5678)", which gives rows at positions 0 and 1.
        YyBankManagementActivity manage = openBankCards(CARD + "," + CARD.replace("\"cardId\":5", "\"cardId\":6").replace("1234", "5678"));
        ActivityYyBankManagementBinding page = ActivityYyBankManagementBinding.bind(root(manage));
        assertEquals(2, page.rvBankCard.getAdapter().getItemCount());
        ItemBankCardBinding second = ItemBankCardBinding.bind(row(page.rvBankCard, 1));
        assertEquals("5678", second.tvLastNumber.getText().toString());
        // Queued before the tap, so the reload after unbinding returns only the first card and the
        // count drops from 2 to 1.
        reply("api/store_app/v3/yy/getBankCardList", "{\"code\":0,\"canAddBank\":1,\"resList\":[" + CARD + "]}");
        second.tvUnbind.performClick();
        // Unbinding asks for confirmation in a dialog, and nothing is sent until its positive
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("unbound", () -> page.rvBankCard.getAdapter().getItemCount() == 1);
        // The unbind request must name card 6, the card that was tapped, not card 5.
        assertTrue(requests("api/store_app/v3/yy/unbindBankCard").get(0).bodyText().contains("6"));
        assertEquals(manage.getString(R.string.certification_remove_card_success), ShadowToast.getTextOfLatestToast());
        // The result intent is read after finish, when it carries the removed card ids back to the
        // caller.
        manage.finish();
        assertTrue(shadowOf(manage).getResultIntent().getStringExtra("deleteCardList").contains("6"));
    }

    @Test
    public void aCardIsAddedWithItsSmsCodeAndTakenForTheCashOut() throws Exception {
        YyBankManagementActivity manage = openBankCards(CARD);
        ActivityYyBankManagementBinding.bind(root(manage)).linAdd.performClick();
        YyAddBankActivity add = open(manage, YyAddBankActivity.class);
        ActivityYyAddBankCardBinding card = ActivityYyAddBankCardBinding.bind(root(add));
        // The holder name comes from getYyCommonInfo and fills in without typing, so its arrival
        // marks the form as loaded.
        waitFor("holder", () -> card.tvCardPerson.getText().toString().equals("Li Lei"));
        // Queued before the number is typed, because entering the card number triggers the
        // bank-name lookup.
        reply("api/store_app/v3/payAuth/getBankName", "{\"code\":0,\"bankName\":\"Bank of Test\"}");
        card.etInputCardNumber.setText("6222020200112233");
        waitFor("bank name", () -> card.etInputCardName.getText().toString().equals("Bank of Test"));
        // Seven digits is too short for a mobile number, so the code request is refused with a
        // toast.
        card.etInputPhoneNumber.setText("1380000");
        card.tvGetSmsCode.performClick();
        assertEquals(add.getString(R.string.please_fill_in_mobile_number), ShadowToast.getTextOfLatestToast());
        card.etInputPhoneNumber.setText("13800000000");
        // The tranceNum returned here must be sent back with the bind request, as the assertion
        // below checks.
        reply("api/store_app/v3/yy/bindBankCardSendCode", "{\"code\":0,\"tranceNum\":\"T-1\"}");
        card.tvGetSmsCode.performClick();
        waitFor("code sent", () -> add.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        String send = requests("api/store_app/v3/yy/bindBankCardSendCode").get(0).bodyText();
        assertTrue(send, send.contains("6222020200112233") && send.contains("13800000000"));
        card.etInputeSmsCode.setText("2468");
        // Submit becomes enabled once a code has been typed.
        assertTrue(card.tvSubmit.isEnabled());
        reply("api/store_app/v3/yy/bindBankCard", "{\"code\":0,\"bankInfo\":{\"cardId\":9,\"showBankInfo\":\"Bank of Test (2233)\"}}");
        card.tvSubmit.performClick();
        // The add screen finishing is the sign that the bind answered with code 0.
        waitFor("bound", add::isFinishing);
        String bind = requests("api/store_app/v3/yy/bindBankCard").get(0).bodyText();
        assertTrue(bind, bind.contains("T-1") && bind.contains("2468"));
        // Handing back the add screen's result makes the management screen finish too. Handing
        // back that result then sets the cash-out card to the new card's showBankInfo.
        back(manage, add);
        assertTrue(manage.isFinishing());
        back(cashOut, manage);
        waitFor("card taken", () -> form.text2.getText().toString().equals("Bank of Test (2233)"));
    }

    @Test
    public void aSpaceTypedAfterThePhoneNumberIsDropped() throws Exception {
        YyBankManagementActivity manage = openBankCards(CARD);
        ActivityYyBankManagementBinding.bind(root(manage)).linAdd.performClick();
        YyAddBankActivity add = open(manage, YyAddBankActivity.class);
        ActivityYyAddBankCardBinding card = ActivityYyAddBankCardBinding.bind(root(add));
        card.etInputPhoneNumber.setText("13800000000");
        // A space typed at the end is dropped, while the number itself is shown grouped 3-4-4, as
        // 138 0000 0000.
        card.etInputPhoneNumber.getText().append(' ');
        assertEquals("138 0000 0000", card.etInputPhoneNumber.getText().toString());
    }
}
