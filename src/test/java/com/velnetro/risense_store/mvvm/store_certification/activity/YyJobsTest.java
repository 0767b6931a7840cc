/*
 * Walks the union-store journey from the store settings row, one status per test. The tests cover
 * the state screen after approval, resubmitting a rejected application, binding the phone, cloud
 * signing, and cash-out with an SMS code. tapUnionStore starts store settings with a given
 * yyStatus and returns the intent its union-store row starts. The test then starts the screen it
 * expects from that intent, with its own queued answers. Request bodies are checked afterwards,
 * and the next screen is checked by the class name in the intent each screen starts.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.start;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.StoreAdminTestBase;
import com.velnetro.risense_store.binding.ProfileEditBinding2;
import com.velnetro.risense_store.binding.WebViewPageBinding;
import com.velnetro.risense_store.common.view.webview.CydrWebViewBuilder;
import com.velnetro.risense_store.common.weight.CashOutSmsCodeDialog;
import com.velnetro.risense_store.presenter.activity.StoreSettingActivity;
import com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Union store: the entry from store settings, the state screen, the application, phone binding, cloud signing, commodity manage, cash-out. */
@RunWith(RobolectricTestRunner.class)
public class YyJobsTest extends StoreAdminTestBase {

    /** Opens store settings with the given union-store status and taps its row; returns what it started. */
    private Intent tapUnionStore(int yyStatus) throws Exception {
        // yyStatus is the only field varied. The store name is what the wait below uses to know
        // the info has loaded.
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeName\":\"Corner Shop\",\"aliPayStatus\":1,\"wxPayStatus\":10,\"yyStatus\":" + yyStatus + "}");
        StoreSettingActivity settings = start(StoreSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreSettingActivity.class));
        waitFor("store info", () -> text(settings, R.id.storeName).equals("Corner Shop"));
        settings.findViewById(R.id.yy_entry).performClick();
        // The intent is taken right after the click, so the row has to start its screen without
        // waiting on a request.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Takes and removes the next intent the activity started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The first view under root showing exactly this text. */
    private static View withText(View root, String wanted) {
        // Unlike the home-grid helper, this returns the first match in depth-first order and stops
        // searching there.
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void stateScreenShowsTheOpenedStoreAndOpensCommodities() throws Exception {
        // approvalStatus 8 puts the state screen in its success state. The product list is queued
        // for the commodity screen opened from it.
        reply("api/store_app/v3/yy/getYYStoreDetail", "{\"code\":0,\"approvalStatus\":8}");
        reply("api/store_app/v3/yy/getProductList", "{\"code\":0,\"total\":1,\"resList\":[{\"yyProductId\":31,\"productName\":\"Green tea\",\"onShow\":1,\"discountPrice\":990,\"stock\":5}]}");
        Intent intent = tapUnionStore(1);
        YyStateActivity state = start(YyStateActivity.class, intent);
        waitFor("opened", () -> text(state, R.id.tv_state).equals("认证成功"));
        state.findViewById(R.id.manage_button).performClick();
        YyCommodityManageActivity manage = start(YyCommodityManageActivity.class, next(state));
        View root = manage.findViewById(android.R.id.content);
        waitFor("products", () -> withText(root, "Green tea") != null);
        // The product is on sale (onShow 1), so its row offers the take-off label, and tapping it
        // sends editOnSale.
        withText(root, "下架").performClick();
        waitFor("taken off sale", () -> !requests("api/store_app/v3/yy/editOnSale").isEmpty());
        String body = requests("api/store_app/v3/yy/editOnSale").get(0).bodyText();
        // The request carries the yyProductId 31 and the new state 0.
        assertTrue(body, body.contains("31") && body.contains("0"));
    }

    @Test
    public void rejectedApplicationIsShownAgainAndResubmitted() throws Exception {
        // A rejected application (approvalStatus 2) comes back with its earlier data and reason,
        // and the form shows them again.
        reply("api/store_app/v3/yy/getYYStoreDetail", "{\"code\":0,\"approvalStatus\":2,\"rejectReason\":\"ID card blurred\",\"name\":\"Li Lei\","
                + "\"idCardNumber\":\"110101199001011234\",\"idCardFace\":\"http://x/f.png\",\"idCardNational\":\"http://x/b.png\"}");
        YyPaymentAuthenticationActivity apply = start(YyPaymentAuthenticationActivity.class, tapUnionStore(2));
        waitFor("rejection", () -> text(apply, R.id.tv_reject_reason).equals("ID card blurred"));
        assertEquals("Li Lei", text(apply, R.id.et_name));
        ((EditText) apply.findViewById(R.id.et_inviter_phone)).setText("13900000000");
        apply.findViewById(R.id.tv_submit).performClick();
        waitFor("applied", apply::isFinishing);
        String body = requests("api/store_app/v3/yy/applyYyStore").get(0).bodyText();
        // The resubmitted body holds the earlier ID number and back image together with the newly
        // typed inviter phone. Fields that were not retyped are therefore sent from the loaded
        // data.
        assertTrue(body, body.contains("110101199001011234") && body.contains("13900000000") && body.contains("http://x/b.png"));
        // A submitted application leads to the state screen.
        assertEquals(YyStateActivity.class.getName(), next(apply).getComponent().getClassName());
    }

    @Test
    public void bindsThePhoneThenOpensCloudSigning() throws Exception {
        reply("api/store_app/v3/yy/getYYStoreDetail", "{\"code\":0,\"approvalStatus\":6}");
        YyBindPhoneActivity bind = start(YyBindPhoneActivity.class, tapUnionStore(6));
        EditText phone = bind.findViewById(R.id.et_phone_number);
        phone.setText("13800000000");
        // The code request is sent for the number typed, as checked below.
        bind.findViewById(R.id.request_verify_tv).performClick();
        waitFor("code sent", () -> !requests("api/store_app/v3/yy/sendPhoneCode").isEmpty());
        ((EditText) bind.findViewById(R.id.et_code)).setText("6789");
        bind.findViewById(R.id.btn_submit).performClick();
        waitFor("bound", bind::isFinishing);
        assertTrue(requests("api/store_app/v3/yy/sendPhoneCode").get(0).bodyText().contains("13800000000"));
        assertTrue(requests("api/store_app/v3/yy/bindPhone").get(0).bodyText().contains("6789"));
        // After the phone is bound, the flow goes on to cloud signing.
        assertEquals(YyCloudSignActivity.class.getName(), next(bind).getComponent().getClassName());
    }

    @Test
    public void cashesOutWithTheSmsCode() throws Exception {
        // cardId 5 is the card the cash-out is applied to.
        reply("api/store_app/v3/yy/getCashOut", "{\"code\":0,\"canCashOutMoney\":50000,\"serviceCharge\":\"0.6%\","
                + "\"bankInfo\":{\"cardId\":5,\"showBankInfo\":\"Test Bank (1234)\",\"bindPhone\":\"138****0000\"}}");
        reply("api/store_app/v3/yy/getYyCommonInfo", "{\"code\":0,\"yyInfo\":{\"minCashOut\":1000}}");
        reply("api/store_app/v3/yy/calcCashOut", "{\"code\":0,\"serviceCharge\":\"0.60\",\"actualMoney\":9940}");
        reply("api/store_app/v3/yy/applyWithdraw", "{\"code\":0,\"withdrawId\":88}");
        YyCashOutActivity cashOut = start(YyCashOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), YyCashOutActivity.class));
        ProfileEditBinding2 form = ProfileEditBinding2.bind(((ViewGroup) cashOut.findViewById(android.R.id.content)).getChildAt(0));
        waitFor("cash-out info", () -> form.text2.getText().toString().equals("Test Bank (1234)"));
        for (String key : new String[] {"1", "0", "0"}) {
            form.editText.append(key); // the money filter takes one typed character at a time
        }
        // Once 100 is typed, the submit control becomes enabled.
        assertTrue(form.text7.isEnabled());
        // Submitting first asks calcCashOut for the charge, and then shows the SMS dialog.
        form.text7.performClick();
        waitFor("sms dialog", () -> ShadowDialog.getLatestDialog() instanceof CashOutSmsCodeDialog);
        Dialog sms = ShadowDialog.getLatestDialog();
        String calc = requests("api/store_app/v3/yy/calcCashOut").get(0).bodyText();
        // The typed 100 is sent as 10000, that is, in hundredths.
        assertTrue(calc, calc.contains("10000"));
        // Requesting the code is the step that applies for the withdrawal. The answer's withdrawId
        // 88 is used later for the confirmation.
        sms.findViewById(R.id.tv_get_sms_code).performClick();
        waitFor("code sent", () -> !requests("api/store_app/v3/yy/applyWithdraw").isEmpty());
        String apply = requests("api/store_app/v3/yy/applyWithdraw").get(0).bodyText();
        assertTrue(apply, apply.contains("10000") && apply.contains("5"));
        // The code button disables itself once the code has gone out, so this wait marks the send
        // as done.
        waitFor("code sent", () -> !sms.findViewById(R.id.tv_get_sms_code).isEnabled());
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("2468");
        sms.findViewById(R.id.tv_dialog_sub).performClick();
        waitFor("confirmed", cashOut::isFinishing);
        String confirm = requests("api/store_app/v3/yy/confirmWithdraw").get(0).bodyText();
        // The confirmation pairs the typed code with the withdrawId from applyWithdraw.
        assertTrue(confirm, confirm.contains("2468") && confirm.contains("88"));
        Intent detail = next(cashOut);
        assertEquals(YyCashOutDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void cloudSigningLoadsTheSignPageAndGoesOnToCommodities() throws Exception {
        reply("api/store_app/v3/yy/getYYStoreDetail", "{\"code\":0,\"approvalStatus\":7}");
        // The URL returned here is the one the web view must load.
        reply("api/store_app/v3/yy/getSignUrl", "{\"code\":0,\"signUrl\":\"https://sign.example/yy/1\"}");
        YyCloudSignActivity sign = start(YyCloudSignActivity.class, tapUnionStore(7));
        // The page's web view is reached through its binding and cast to the platform WebView, so
        // its shadow can be read.
        android.webkit.WebView web = (android.webkit.WebView) WebViewPageBinding.bind(((ViewGroup) sign.findViewById(android.R.id.content)).getChildAt(0)).webView.getView();
        // Waits for the sign URL to load. The next line then calls the registered cydrUiBridge
        // object with startNext, as the signing page would when it is done.
        waitFor("sign page", () -> "https://sign.example/yy/1".equals(shadowOf(web).getLastLoadedUrl()));
        ((CydrWebViewBuilder.CydrWebUIScriptInterface) shadowOf(web).getJavascriptInterface("cydrUiBridge")).backToLocal("startNext", "");
        waitFor("signed", sign::isFinishing);
        // startNext finishes the signing screen and goes on to commodity management.
        assertEquals(YyCommodityManageActivity.class.getName(), next(sign).getComponent().getClassName());
    }
}
