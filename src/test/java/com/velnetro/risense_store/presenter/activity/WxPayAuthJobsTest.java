/*
 * Walks the WeChat Pay applyment flow step by step. Each step activity receives the form so far as
 * a JSON string in the "wxAuthData" extra and passes an extended copy to the next step. Most tests
 * therefore start a step directly with step() and hand-made JSON, then inspect the string the next
 * step received. MAIN_INFO is the main-subject part the steps read from. start, open, back and
 * text come from StoreSettingJobsTest. Native graphics mode lets the photo tests make and compress
 * real bitmaps. Image uploads first call fileDirectUpload, which returns the URL the image is then
 * PUT to on the stub backend.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.back;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.start;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.LegacyMediaStore;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.MAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.util.PrefsUtils;

/** WeChat-Pay applyment: status, the subject choice and first step, sales step with photo upload, bank step, scenes step, the contact step and submit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WxPayAuthJobsTest extends StoreAdminTestBase {

    /**
     * A complete main-subject section with subjectType 1. Step one accepts it as a draft, the
     * scenes step sends its subjectType, and the bank step offers its legal-person and merchant
     * names as the account name.
     */
    private static final String MAIN_INFO = "\"mainInfoDto\":{\"subjectType\":1,\"licenseNumber\":\"L-1\",\"merchantName\":\"Corner Shop Ltd\","
            + "\"legalPerson\":\"Li Lei\",\"idCardNumber\":\"110101199001011234\",\"cardPeriodBegin\":\"2020-01-01\",\"cardPeriodType\":1,"
            + "\"licenseCopyOss\":\"http://x/l.png\",\"idCardCopyOss\":\"http://x/f.png\",\"idCardNationalOss\":\"http://x/b.png\"}";

    /** Opens store settings with the given WeChat-Pay status and taps the WeChat-Pay row. */
    private StoreSettingActivity tapWxPay(int wxPayStatus) throws Exception {
        // wxPayStatus decides where the WeChat-Pay row leads. In these tests 3 opens the status
        // screen and 1 opens the subject choice.
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeName\":\"Corner Shop\",\"aliPayStatus\":1,\"yyStatus\":0,\"wxPayStatus\":" + wxPayStatus + "}");
        StoreSettingActivity settings = start(StoreSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreSettingActivity.class));
        waitFor("store info", () -> text(settings, R.id.storeName).equals("Corner Shop"));
        settings.findViewById(R.id.wxPayLayout).performClick();
        // The settings screen is returned so callers can take the intent it started.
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
        // Status 9 with storeInfo shows the store-info block filled from it.
        assertEquals(android.view.View.VISIBLE, state.findViewById(R.id.storeInfoLayout).getVisibility());
    }

    @Test
    public void subjectChoiceOpensStepOneWhichChecksAndMovesOn() throws Exception {
        Intent next = shadowOf(tapWxPay(1)).getNextStartedActivity();
        WxSpeciallyBusinessActivity business = start(WxSpeciallyBusinessActivity.class, next);
        business.findViewById(R.id.vClickTypeYuanzhu).performClick();
        WxPayAuthStepFirstActivity first = open(business, WxPayAuthStepFirstActivity.class);
        first.findViewById(R.id.tv_wxpay_auth_next).performClick();
        // With empty fields, next is refused with the licence-number prompt.
        assertEquals(first.getString(R.string.wxpay_auth_tip_entry_license_number), ShadowToast.getTextOfLatestToast());

        // A draft under this prefs key is loaded when step one is recreated from the same intent.
        // That fills the fields, so next passes and the draft's main info travels on to step two.
        PrefsUtils.putString("wx_apply_info_7", "{" + MAIN_INFO + "}");
        WxPayAuthStepFirstActivity drafted = start(WxPayAuthStepFirstActivity.class, first.getIntent());
        assertEquals("Corner Shop Ltd", text(drafted, R.id.et_merchant_name));
        drafted.findViewById(R.id.tv_wxpay_auth_next).performClick();
        WxPayAuthStepSecondActivity second = open(drafted, WxPayAuthStepSecondActivity.class);
        assertTrue(second.getIntent().getStringExtra("wxAuthData").contains("\"legalPerson\":\"Li Lei\""));
    }

    private static Intent step(Class<?> cls, String json) {
        // Builds the intent a previous step would send, carrying the JSON collected so far.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("wxAuthData", json);
    }

    @Test
    public void salesStepUploadsTheIndoorPhotoAndMovesOn() throws Exception {
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/indoor.jpg\",\"dlUrl\":\"{{server}}/files/indoor.jpg\"}}");
        String json = "{" + MAIN_INFO + ",\"salesInfoDto\":{\"bizAddressCodeName\":\"Beijing\",\"storeEntrancePicOss\":\"http://x/e.png\"}}";
        WxPayAuthStepSecondActivity second = start(WxPayAuthStepSecondActivity.class, step(WxPayAuthStepSecondActivity.class, json));
        ((EditText) second.findViewById(R.id.merchant_short_name)).setText("Corner");
        ((EditText) second.findViewById(R.id.service_phone)).setText("01012345678");
        ((EditText) second.findViewById(R.id.biz_store_name)).setText("Corner Shop");
        ((EditText) second.findViewById(R.id.biz_store_address)).setText("1 Main St");
        second.findViewById(R.id.next_button).performClick();
        // The text fields are filled but no indoor photo is set, so next is refused with the image
        // prompt naming the indoor picture.
        assertEquals(String.format(second.getString(R.string.auth_img_notify), second.getString(R.string.auth_indoorPic)), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        second.findViewById(R.id.indoor_pic_layout).performClick();
        // Tapping the photo area opens a popup with local and camera choices. Permissions are
        // granted first so the tap reaches it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(second).getNextStartedActivityForResult();
        // A real 40x20 PNG is written to the cache and returned as the picked image's URI, so the
        // upload path gets decodable image bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "indoor.png");
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(second).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("indoor photo", () -> second.getString(R.string.auth_image_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        // The image is PUT to the URL from fileDirectUpload. The step keeps that URL, which is why
        // the handed JSON contains /files/indoor.jpg.
        assertEquals("PUT", requests("files/indoor.jpg").get(0).method);
        second.findViewById(R.id.next_button).performClick();
        String handed = open(second, WxPayAuthStepThirdActivity.class).getIntent().getStringExtra("wxAuthData");
        // The input fields map to merchantShortName and bizStoreAddress in the JSON passed on.
        assertTrue(handed, handed.contains("/files/indoor.jpg") && handed.contains("\"merchantShortName\":\"Corner\"") && handed.contains("\"bizStoreAddress\":\"1 Main St\""));
    }

    @Test
    public void salesStepTakesTheIndoorPhotoWithTheCamera() throws Exception {
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/shot.jpg\",\"dlUrl\":\"{{server}}/files/shot.jpg\"}}");
        WxPayAuthStepSecondActivity second = start(WxPayAuthStepSecondActivity.class, step(WxPayAuthStepSecondActivity.class, "{" + MAIN_INFO + "}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        second.findViewById(R.id.indoor_pic_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_camera).performClick();
        ShadowActivity.IntentForResult take = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // A capture result carries no data intent. The app reads the photo from its temp file,
        // which shoot() fills before the result is delivered.
        LegacyMediaStore.shoot(MAppUtils.getHeadTemp(false));
        shadowOf(second).receiveResult(take.intent, Activity.RESULT_OK, null);
        waitFor("indoor photo", () -> second.getString(R.string.auth_image_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PUT", requests("files/shot.jpg").get(0).method);
    }

    @Test
    public void bankStepLooksUpTheBankTakesABranchAndMovesOn() throws Exception {
        reply("api/store_app/v3/payAuth/getBankName", "{\"code\":0,\"bankName\":\"Bank of Test\"}");
        // Data without the main-subject part still opens the step, with no account name.
        assertEquals("", text(start(WxPayAuthStepThirdActivity.class, step(WxPayAuthStepThirdActivity.class, "{\"bankAccountInfoDto\":{}}")), R.id.accountNameText));
        String json = "{" + MAIN_INFO + ",\"bankAccountInfoDto\":{\"bankAddressCodeName\":\"Beijing\"}}";
        WxPayAuthStepThirdActivity third = start(WxPayAuthStepThirdActivity.class, step(WxPayAuthStepThirdActivity.class, json));
        // With main info present, the account name defaults to the legal person.
        assertEquals("Li Lei", text(third, R.id.accountNameText));
        third.findViewById(R.id.nextButton).performClick();
        assertEquals(third.getString(R.string.account_number_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) third.findViewById(R.id.accountNumberInput)).setText("6222020200112233");
        // The bank-name lookup happens only after typing pauses, so the clock is moved 600 ms
        // forward before waiting for the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("bank name", () -> text(third, R.id.accountBankInput).equals("Bank of Test"));
        reply("api/store_app/v3/payAuth/getBranchBankRegionInfo", "{\"code\":0,\"bankRegionsList\":[{\"bankBranchName\":\"Haidian branch\",\"branchBankCode\":\"102100\"}]}");
        third.findViewById(R.id.branchBankText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) third.findViewById(R.id.et_keyword)).setText("Haidian");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView branches = third.findViewById(R.id.rv_branch_list);
        // One branch is returned but the list holds two rows, so the branch is at index 1.
        waitFor("branches", () -> branches.getChildCount() == 2);
        branches.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Haidian branch", text(third, R.id.branchBankText));
        third.findViewById(R.id.merchantAccountLayout).performClick();
        // The merchant-account option swaps the account name to the merchant name, and the handed
        // JSON then carries bankAccountType 1.
        assertEquals("Corner Shop Ltd", text(third, R.id.accountNameText));
        third.findViewById(R.id.nextButton).performClick();
        String handed = open(third, WxPayAuthStepFourthActivity.class).getIntent().getStringExtra("wxAuthData");
        assertTrue(handed, handed.contains("\"accountNumber\":\"6222020200112233\"") && handed.contains("\"accountBank\":\"Bank of Test\"")
                && handed.contains("\"bankBranchId\":\"102100\"") && handed.contains("\"bankAccountType\":1") && handed.contains("\"accountName\":\"Corner Shop Ltd\""));
    }

    @Test
    public void scenesStepTakesTheServerRulesAndAMiniProgram() throws Exception {
        // The server's qualification group fills the screen. Its settlementId and
        // qualificationType are carried into the handed JSON.
        reply("api/store_app/v3/wxstore/getWxRules", "{\"code\":0,\"qualificationGroupList\":[{\"settlementId\":716,\"settlementRuleInfo\":\"Retail 0.6%\","
                + "\"qualificationInfoList\":[{\"qualifications\":\"Shop licence\",\"qualificationType\":\"Retail\",\"ifUpload\":0}]}]}");
        WxPayAuthStepFourthActivity fourth = start(WxPayAuthStepFourthActivity.class, step(WxPayAuthStepFourthActivity.class, "{" + MAIN_INFO + "}"));
        waitFor("rules", () -> text(fourth, R.id.SettlementRuleDetail).equals("Retail 0.6%"));
        assertEquals("Shop licence", text(fourth, R.id.QualificationDetail));
        assertTrue(requests("api/store_app/v3/wxstore/getWxRules").get(0).bodyText().contains("\"subjectType\":1"));
        fourth.findViewById(R.id.MiniToggleLayout).performClick();
        // Turning the mini-program scene on makes its appid required, so an empty one is refused.
        fourth.findViewById(R.id.SubmitInfoButton).performClick();
        assertEquals(fourth.getString(R.string.mini_appid_error), ShadowToast.getTextOfLatestToast());
        ((EditText) fourth.findViewById(R.id.MiniAppidInput)).setText("wx-mini-1");
        fourth.findViewById(R.id.SubmitInfoButton).performClick();
        String handed = open(fourth, WxPayAuthStepFifthActivity.class).getIntent().getStringExtra("wxAuthData");
        // With the mini-program scene on, salesScenesType becomes "1,3".
        assertTrue(handed, handed.contains("\"salesScenesType\":\"1,3\"") && handed.contains("\"miniProgramSubAppid\":\"wx-mini-1\"")
                && handed.contains("\"settlementId\":716") && handed.contains("\"qualificationType\":\"Retail\""));
        fourth.findViewById(R.id.MiniToggleLayout).performClick();
        // Toggling the scene off again and resubmitting from the same screen drops it back to "1".
        fourth.findViewById(R.id.SubmitInfoButton).performClick();
        handed = open(fourth, WxPayAuthStepFifthActivity.class).getIntent().getStringExtra("wxAuthData");
        assertTrue(handed, handed.contains("\"salesScenesType\":\"1\""));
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
        // Once the contact fields are filled, step five opens a confirmation screen, and that
        // screen's 提交 button posts the applyment.
        fifth.findViewById(R.id.submitButton).performClick();
        WxPayAuthSubmitActivity submit = open(fifth, WxPayAuthSubmitActivity.class);
        StoreScreens.withText(submit, "提交").performClick();
        waitFor("submitted", submit::isFinishing);
        String body = requests("api/store_app/v3/wxstore/applyment").get(0).bodyText();
        // The applyment body merges data from every earlier step with the contact fields.
        assertTrue(body, body.contains("\"mobilePhone\":\"13800000000\"") && body.contains("\"accountNumber\":\"6222\"") && body.contains("\"merchantName\":\"Corner Shop Ltd\""));
        back(fifth, submit);
        // Returning from the submit screen makes step five finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(fifth).getResultCode());
        assertTrue(fifth.isFinishing());
    }
}
