package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store deposit pages: the deposit screen leads to what the deposit means and to paying it. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest extends MoneyTestBase {

    @Test
    public void depositLeadsToItsExplanationAndPayment() throws Exception {
        // Nothing in the app starts the deposit screen; it is opened by its class.
        CashDepositActivity deposit = Robolectric.buildActivity(CashDepositActivity.class).setup().get();
        deposit.findViewById(R.id.btn_addDeposit).performClick();
        CashDepositReasonActivity reason = (CashDepositReasonActivity) openNext(deposit);
        WebView page = reason.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/html/sapp/aboutBond"));
        assertTrue(page.getSettings().getJavaScriptEnabled());

        deposit.findViewById(R.id.btn_confirmAddDeposit).performClick();
        CashDepositPayActivity pay = (CashDepositPayActivity) openNext(deposit);
        assertTrue(shows(pay, "确认缴纳"));
        pay.findViewById(R.id.ib_back).performClick();
        assertTrue(pay.isFinishing());
    }
}
