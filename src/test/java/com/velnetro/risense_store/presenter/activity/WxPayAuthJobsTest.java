package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.back;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.start;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtils;

/** WeChat-Pay applyment: status, the subject choice and first step, the contact step and submit. */
@RunWith(RobolectricTestRunner.class)
public class WxPayAuthJobsTest extends AppTestBase {

    private static final String MAIN_INFO = "\"mainInfoDto\":{\"subjectType\":1,\"licenseNumber\":\"L-1\",\"merchantName\":\"Corner Shop Ltd\","
            + "\"legalPerson\":\"Li Lei\",\"idCardNumber\":\"110101199001011234\",\"cardPeriodBegin\":\"2020-01-01\",\"cardPeriodType\":1,"
            + "\"licenseCopyOss\":\"http://x/l.png\",\"idCardCopyOss\":\"http://x/f.png\",\"idCardNationalOss\":\"http://x/b.png\"}";

    @After
    public void closeScreens() {
        StoreSettingJobsTest.closeAll();
    }

    @Before
    public void login() throws Exception {
        StoreSettingJobsTest.loginAdmin();
    }

    /** Opens store settings with the given WeChat-Pay status and taps the WeChat-Pay row. */
    private StoreSettingActivity tapWxPay(int wxPayStatus) throws Exception {
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeName\":\"Corner Shop\",\"aliPayStatus\":1,\"yyStatus\":0,\"wxPayStatus\":" + wxPayStatus + "}");
        StoreSettingActivity settings = start(StoreSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreSettingActivity.class));
        waitFor("store info", () -> text(settings, R.id.storeName).equals("Corner Shop"));
        settings.findViewById(R.id.wxPayLayout).performClick();
        return settings;
    }

    @Test
    public void statusShowsTheOpenedStore() throws Exception {
        reply("api/store_app/v3/wxstore/getApplymentStatus", "{\"code\":0,\"wxApplyStatus\":9,\"wxApplyStatusShow\":\"Opened\","
                + "\"storeInfo\":{\"wxStoreType\":\"Shop\",\"wxStoreName\":\"Corner Shop WX\",\"wxStoreNo\":\"WX-9\",\"wxStoreService\":\"Pay\"}}");
        Intent next = shadowOf(tapWxPay(3)).getNextStartedActivity();
        WxPayAuthStateActivity state = start(WxPayAuthStateActivity.class, next);
        waitFor("status", () -> text(state, R.id.statusShowText).equals("Opened"));
        assertEquals("Corner Shop WX", text(state, R.id.storeNameText));
        assertEquals(android.view.View.VISIBLE, state.findViewById(R.id.storeInfoLayout).getVisibility());
    }

    @Test
    public void subjectChoiceOpensStepOneWhichChecksAndMovesOn() throws Exception {
        Intent next = shadowOf(tapWxPay(1)).getNextStartedActivity();
        WxSpeciallyBusinessActivity business = start(WxSpeciallyBusinessActivity.class, next);
        business.findViewById(R.id.vClickTypeYuanzhu).performClick();
        WxPayAuthStepFirstActivity first = open(business, WxPayAuthStepFirstActivity.class);
        first.findViewById(R.id.tv_wxpay_auth_next).performClick();
        assertEquals(first.getString(R.string.wxpay_auth_tip_entry_license_number), ShadowToast.getTextOfLatestToast());

        PrefsUtils.putString2("wx_apply_info_7", "{" + MAIN_INFO + "}");
        WxPayAuthStepFirstActivity drafted = start(WxPayAuthStepFirstActivity.class, first.getIntent());
        assertEquals("Corner Shop Ltd", text(drafted, R.id.et_merchant_name));
        drafted.findViewById(R.id.tv_wxpay_auth_next).performClick();
        WxPayAuthStepSecondActivity second = open(drafted, WxPayAuthStepSecondActivity.class);
        assertTrue(second.getIntent().getStringExtra("wxAuthData").contains("\"legalPerson\":\"Li Lei\""));
    }

    @Test
    public void contactStepSubmitsTheApplyment() throws Exception {
        String json = "{" + MAIN_INFO + ",\"bankAccountInfoDto\":{\"accountName\":\"Corner Shop Ltd\",\"accountNumber\":\"6222\",\"bankAccountType\":1},"
                + "\"paymentSceneDto\":{\"salesScenesType\":\"1\"},\"salesInfoDto\":{\"merchantShortName\":\"Corner\"}}";
        // The submit posts AuthStatusChangedEvent: a store-settings screen still open reloads its info.
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeName\":\"Corner Shop\",\"aliPayStatus\":1,\"yyStatus\":0,\"wxPayStatus\":3}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxPayAuthStepFifthActivity.class).putExtra("wxAuthData", json);
        WxPayAuthStepFifthActivity fifth = start(WxPayAuthStepFifthActivity.class, intent);
        ((EditText) fifth.findViewById(R.id.mobilePhoneEdit)).setText("13800000000");
        ((EditText) fifth.findViewById(R.id.contactEmailEdit)).setText("shop@example.com");
        fifth.findViewById(R.id.submitButton).performClick();
        WxPayAuthSubmitActivity submit = open(fifth, WxPayAuthSubmitActivity.class);
        submit.findViewById(R.id.submitButton).performClick();
        waitFor("submitted", submit::isFinishing);
        String body = requests("api/store_app/v3/wxstore/applyment").get(0).bodyText();
        assertTrue(body, body.contains("\"mobilePhone\":\"13800000000\"") && body.contains("\"accountNumber\":\"6222\"") && body.contains("\"merchantName\":\"Corner Shop Ltd\""));
        back(fifth, submit);
        assertEquals(Activity.RESULT_OK, shadowOf(fifth).getResultCode());
        assertTrue(fifth.isFinishing());
    }
}
