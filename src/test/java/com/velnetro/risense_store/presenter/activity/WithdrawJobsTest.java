/*
 * Exercises the withdrawal screen, its bind/unbind screen and the bind-order polling screen
 * against MoneyTestBase's stub backend. info() builds the withdraw-info reply most tests start
 * from. Amounts travel in cents and are shown in yuan: a balance of 100050 shows as ￥1000.50, and
 * typing 100 sends 10000. The bind tests chain screens. The withdrawal screen starts the bind
 * screen for a result, and the bind screen finishes with a result intent. The test feeds that
 * result back through receiveResult and checks the withdrawal screen's refreshed state.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.DateUtils;

/** Withdrawal to Alipay (WithCashActivity), binding and unbinding the account, and the bind-order polling. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest extends MoneyTestBase {

    /**
     * days is the comma list of weekday numbers on which withdrawal is open. bound is the
     * isBindAliPay flag: 1 for a bound account, 0 for none. withdrawPer 0.6 is shown as a 0.6%
     * fee.
     */
    private static String info(String days, int bound) {
        return "{\"code\":0,\"balance\":100050,\"withdrawPer\":0.6,\"withdrawDay\":\"" + days + "\",\"isBindAliPay\":" + bound
                + ",\"aliPayAccount\":\"chen@example.com\",\"about\":\"Paid within two days\"}";
    }

    private static WithCashActivity openWithCash() {
        // Nothing in the app starts this screen; it is opened the way a caller would, by its class.
        return Robolectric.buildActivity(WithCashActivity.class).setup().get();
    }

    @Test
    public void withdrawalShowsTheFeeAndIsSubmitted() throws Exception {
        reply("api/store_app/store/withdrawInfo", info("1,2,3,4,5,6,7", 1));
        WithCashActivity cash = openWithCash();
        waitFor("withdraw info", () -> shows(cash, "￥1000.50") && shows(cash, "chen@example.com"));
        assertTrue(shows(cash, "提现收取0.6%手续费") && shows(cash, "Paid within two days"));

        // The fee comes from the server. Typing 100 sends withdrawAmount 10000, and the reply's
        // actualAmount 9940 is shown as ￥99.4, without a trailing zero.
        reply("api/store_app/store/calculationFee", "{\"code\":0,\"actualAmount\":9940,\"feeAmount\":60}");
        ((EditText) cash.findViewById(R.id.et_amount)).setText("100");
        waitFor("fee", () -> shows(cash, "实际到账￥99.4"));
        assertTrue(requests("api/store_app/store/calculationFee").get(0).bodyText().contains("\"withdrawAmount\":10000"));
        // A bound account plus an amount is enough to enable the button here, with no remark
        // entered.
        assertTrue(cash.findViewById(R.id.tv_withdraw).isEnabled());

        cash.findViewById(R.id.tv_withdraw).performClick();
        // Success is a toast plus the screen closing. The request body carries the amount in cents
        // and the ALIPAY_PERSON method.
        waitFor("submitted", cash::isFinishing);
        assertEquals("申请已经提交", ShadowToast.getTextOfLatestToast());
        String body = requests("api/store_app/store/withdraw").get(0).bodyText();
        assertTrue(body, body.contains("\"amount\":10000") && body.contains("ALIPAY_PERSON"));
    }

    @Test
    public void withdrawalIsClosedOnOtherWeekdays() throws Exception {
        // For a weekday number d in 1..7, d % 7 + 1 is the following day, with 7 wrapping to 1
        // (for example, 3 gives 4). The open-days list therefore never contains today, and its
        // trailing comma leaves an empty last element.
        int other = DateUtils.getWeekDay() % 7 + 1;
        reply("api/store_app/store/withdrawInfo", info(other + ",", 1));
        WithCashActivity cash = openWithCash();
        waitFor("day tip", () -> cash.findViewById(R.id.tv_withdraw_day_tip).isShown());
        // On a closed day the day tip replaces the amount field.
        assertFalse(cash.findViewById(R.id.et_amount).isShown());
    }

    @Test
    public void withdrawScreenClosesWhenItsConfigFails() throws Exception {
        // A nonzero code makes the screen toast the server's msg and close.
        reply("api/store_app/store/withdrawInfo", "{\"code\":3,\"msg\":\"withdrawal closed\"}");
        WithCashActivity cash = openWithCash();
        waitFor("closed", cash::isFinishing);
        assertEquals("withdrawal closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAccountIsBoundWithAnSmsCode() throws Exception {
        reply("api/store_app/store/withdrawInfo", info("1,2,3,4,5,6,7", 0));
        reply("api/store_app/store/getWithdrawBindAbout", "{\"code\":0,\"aliBindAbout\":\"Bind your own Alipay\",\"aliUnbindAbout\":\"Unbind\"}");
        reply("api/store_app/store/calculationFee", "{\"code\":0,\"actualAmount\":9940,\"feeAmount\":60}");
        WithCashActivity cash = openWithCash();
        waitFor("unbound", () -> shows(cash, "去绑定"));
        ((EditText) cash.findViewById(R.id.et_amount)).setText("100");
        // While no account is bound, an amount alone leaves the button disabled.
        assertFalse(cash.findViewById(R.id.tv_withdraw).isEnabled());
        // A remark enables the button, but nothing is sent while no account is bound.
        ((EditText) cash.findViewById(R.id.et_remark)).setText("rent");
        cash.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("api/store_app/store/withdraw").isEmpty());

        cash.findViewById(R.id.ll_bind_alipay).performClick();
        // Tapping the bind row starts the bind screen for a result, and openNext builds it from
        // that intent.
        WithdrawBindActivity bind = (WithdrawBindActivity) openNext(cash);
        waitFor("bind help", () -> shows(bind, "Bind your own Alipay"));
        // The phone the code goes to is shown masked, keeping the first three and last four
        // digits. The full number goes in the send-code request.
        assertTrue(shows(bind, "支付宝提现绑定") && shows(bind, "138****1234"));
        bind.findViewById(R.id.bt_confirm_bind).performClick();
        // Confirming before a code has been requested is refused locally, with no request sent.
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());

        bind.findViewById(R.id.tv_code).performClick();
        // A disabled code button is the signal that the send-code request went out.
        waitFor("code sent", () -> !bind.findViewById(R.id.tv_code).isEnabled());
        assertTrue(requests("api/store_app/store/bindSendCode").get(0).bodyText().contains("13800001234"));
        ((EditText) bind.findViewById(R.id.et_code)).setText("6543");
        ((EditText) bind.findViewById(R.id.et_account)).setText("13911112222");
        bind.findViewById(R.id.bt_confirm_bind).performClick();
        waitFor("bound", bind::isFinishing);
        String body = requests("api/store_app/store/bindWithdraw").get(0).bodyText();
        assertTrue(body, body.contains("\"smsCode\":\"6543\"") && body.contains("\"aliAccount\":\"13911112222\"") && body.contains("ALIPAY_PERSON"));

        // The bind screen's result is passed back by hand. The new account returns masked as
        // 139****2222, and the button enables because the amount and remark are still filled in.
        shadowOf(cash).receiveResult(shadowOf(cash).getNextStartedActivityForResult().intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(shows(cash, "139****2222"));
        assertTrue(cash.findViewById(R.id.tv_withdraw).isEnabled());
    }

    @Test
    public void boundAlipayAccountIsUnbound() throws Exception {
        reply("api/store_app/store/withdrawInfo", info("1,2,3,4,5,6,7", 1));
        WithCashActivity cash = openWithCash();
        waitFor("bound", () -> shows(cash, "chen@example.com"));
        cash.findViewById(R.id.ll_bind_alipay).performClick();
        Intent started = shadowOf(cash).peekNextStartedActivityForResult().intent;
        // The bound state makes the withdrawal screen pass state 1, which opens the bind screen in
        // unbind mode, with the unbind title and a locked account field.
        assertEquals(1, started.getIntExtra("state", 0));
        WithdrawBindActivity unbind = (WithdrawBindActivity) openNext(cash);
        assertTrue(shows(unbind, "支付宝提现解绑") && !unbind.findViewById(R.id.et_account).isEnabled());

        unbind.findViewById(R.id.tv_code).performClick();
        waitFor("code sent", () -> !unbind.findViewById(R.id.tv_code).isEnabled());
        assertEquals(1, requests("api/store_app/store/unbindSendCode").size());
        ((EditText) unbind.findViewById(R.id.et_code)).setText("1122");
        unbind.findViewById(R.id.bt_confirm_bind).performClick();
        waitFor("unbound", unbind::isFinishing);
        assertTrue(requests("api/store_app/store/unbindWithdraw").get(0).bodyText().contains("\"smsCode\":\"1122\""));
        // The result reports state 0. Passing it back returns the withdrawal screen to its unbound
        // look, with the button disabled again.
        assertEquals(0, shadowOf(unbind).getResultIntent().getIntExtra("state", 1));

        shadowOf(cash).receiveResult(started, Activity.RESULT_OK, shadowOf(unbind).getResultIntent());
        assertTrue(shows(cash, "去绑定"));
        assertFalse(cash.findViewById(R.id.tv_withdraw).isEnabled());
    }

    @Test
    public void bindOrderIsPolledUntilPaid() throws Exception {
        reply("api/store_app/store/pollingOrder", "{\"code\":0,\"isSuccess\":0}");
        Intent intent = new Intent().putExtra("orderId", 88L).putExtra("bindType", AppWithdrawMethod.ALIPAY_PERSON);
        intent.setClassName("com.velnetro.risense_store", WithdrawBindStateActivity.class.getName());
        WithdrawBindStateActivity state = Robolectric.buildActivity(WithdrawBindStateActivity.class, intent).setup().get();
        // While isSuccess is 0 the screen keeps asking, and waiting for two requests shows it
        // repeats rather than asking once. The orderId extra is sent as id.
        waitFor("two polls", () -> requests("api/store_app/store/pollingOrder").size() == 2);
        assertTrue(requests("api/store_app/store/pollingOrder").get(0).bodyText().contains("\"id\":88"));
        reply("api/store_app/store/pollingOrder", "{\"code\":0,\"isSuccess\":1}");
        waitFor("closed when paid", state::isFinishing);
        // Once the reply says paid, the screen closes. Fewer than five requests in total shows it
        // stopped soon after.
        assertTrue(requests("api/store_app/store/pollingOrder").size() < 5);
    }
}
