/*
 * Walks the payment-authentication screens of a logged-in store admin against stubbed server
 * replies. Most tests build a screen straight from an intent with start, bind its generated view
 * binding to the layout root, fill fields and tap, then check the request body sent or the screen
 * started next. Covered are the store step handing its chosen type to the person step, ID length
 * checking before submit, bank-name lookup and branch search, phone binding by code, the signing
 * page finished from its JavaScript bridge, and resubmitting after failed recognition.
 */
package com.velnetro.risense_store.mvvm.auth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.StorePayAuthResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.StoreAdminTestBase;
import com.velnetro.risense_store.binding.ActivityStorePayAuthThirdBinding;
import com.velnetro.risense_store.binding.FormScrollBinding;
import com.velnetro.risense_store.binding.ScrollFormBinding;
import com.velnetro.risense_store.binding.WebPageBinding;
import com.velnetro.risense_store.common.view.webview.CydrWebViewBuilder;
import com.velnetro.risense_store.presenter.activity.PayOcrAuthFailActivity;
import com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Pay authentication: store step with the type picker, legal person step, bank step with branch search, phone binding, e-sign, failed recognition. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayAuthJobsTest extends StoreAdminTestBase {

    /**
     * A pay-auth part with certificate type 1 and all three photo URLs set, spliced into a
     * response so the person step starts with its photos present.
     */
    private static final String PAY_AUTH = "\"payAuthBean\":{\"storeCertType\":1,\"idCardFaceOss\":\"http://x/f.png\","
            + "\"idCardNationalOss\":\"http://x/b.png\",\"licenseUrl\":\"http://x/l.png\"}";

    /** The layout a screen set as its content. */
    public static View root(Activity a) {
        // The first child of android.R.id.content is the inflated layout, which is what the
        // generated bind methods take.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Goes through StoreSettingJobsTest's starter so screens are built the same way in both
        // test classes.
        return StoreSettingJobsTest.start(cls, intent);
    }

    private static Intent intent(Class<?> cls) {
        // An explicit intent on the application context, for building a screen without a caller.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void storeStepShowsTheServerCopyTakesATypeAndMovesOn() throws Exception {
        // authStatus 3 with a refuseReason: the store step shows the server's store fields and the
        // reason.
        reply("api/store_app/v3/store/getStoreAndPayAuth", "{\"code\":0,\"authStatus\":3,\"refuseReason\":\"Blurry photo\","
                + "\"storeAuthBean\":{\"storeName\":\"Corner Shop\",\"address\":\"1 Main St\",\"contactTel\":\"13800000000\",\"storeType\":1}}");
        StorePayAuthFirstActivity first = start(StorePayAuthFirstActivity.class, intent(StorePayAuthFirstActivity.class).putExtra("from_activity", 1));
        FormScrollBinding form = FormScrollBinding.bind(root(first));
        // Waits until the server's store name has reached the form.
        waitFor("store info", () -> form.editText2.getText().toString().equals("Corner Shop"));
        assertTrue(form.textView3.getText().toString().contains("Blurry photo"));
        form.linearLayout3.performClick();
        StoreTypeActivity type = StoreSettingJobsTest.open(first, StoreTypeActivity.class);
        type.findViewById(R.id.store_type_jyz_tv).performClick();
        type.findViewById(R.id.confirm_btn).performClick();
        StoreSettingJobsTest.back(first, type);
        // The picked type shows as the store_type_code_4 label on screen, while the response
        // handed on below carries the number 4.
        assertEquals(first.getString(R.string.store_type_code_4), form.editText3.getText().toString());
        form.textView1.performClick();
        StorePayAuthSecondActivity second = StoreSettingJobsTest.open(first, StorePayAuthSecondActivity.class);
        // The next step receives the whole response as a Serializable extra under
        // current_auth_info.
        StorePayAuthResponse handed = (StorePayAuthResponse) second.getIntent().getSerializableExtra("current_auth_info");
        assertEquals(Integer.valueOf(4), handed.getStoreAuthBean().getStoreType());
    }

    @Test
    public void realPersonStepChecksTheIdAndSubmits() {
        StorePayAuthResponse response = StorePayAuthResponse.parseJsonString("{\"authStatus\":1," + PAY_AUTH + "}");
        StorePayAuthSecondActivity second = start(StorePayAuthSecondActivity.class,
                intent(StorePayAuthSecondActivity.class).putExtra("current_auth_info", response).putExtra("from_activity", 2));
        ScrollFormBinding form = ScrollFormBinding.bind(root(second));
        form.inputTwo.setText("Li Lei");
        form.inputOne.setText("110101199001011");
        form.labelOne.performClick();
        // A 15-character ID is refused with the correct-ID toast; the 18-character one below is
        // accepted and submitted.
        assertEquals(second.getString(R.string.hint_fill_in_correct_id_type), ShadowToast.getTextOfLatestToast());
        form.inputOne.setText("110101199001011234");
        form.labelOne.performClick();
        waitFor("submitted", second::isFinishing);
        String body = requests("api/store_app/v3/store/storeAndPayAuth").get(0).bodyText();
        assertTrue(body, body.contains("\"legalName\":\"Li Lei\"") && body.contains("\"legalCardNumber\":\"110101199001011234\""));
        // On success the screen finishes with close_activity set to go_to_submit in its result.
        assertEquals("go_to_submit", shadowOf(second).getResultIntent().getStringExtra("close_activity"));
    }

    @Test
    public void bankStepLooksUpTheBankAndSubmits() throws Exception {
        reply("api/store_app/v3/payAuth/getBankName", "{\"code\":0,\"bankName\":\"Bank of Test\"}");
        // Certificate type 2 with company and legal person fields already filled, so only the bank
        // fields are left.
        StorePayAuthResponse response = StorePayAuthResponse.parseJsonString("{\"authStatus\":1,\"payAuthBean\":{\"storeCertType\":2,"
                + "\"companyName\":\"Corner Shop Ltd\",\"creditNumber\":\"91110000\",\"legalName\":\"Li Lei\",\"legalPhone\":\"13800000000\","
                + "\"legalCardNumber\":\"110101199001011234\"}}");
        StorePayAuthThirdActivity third = start(StorePayAuthThirdActivity.class, intent(StorePayAuthThirdActivity.class).putExtra("current_auth_info", response));
        ActivityStorePayAuthThirdBinding form = ActivityStorePayAuthThirdBinding.bind(root(third));
        form.etBankAccount.setText("6222020200112233");
        // The bank lookup is made only after the looper clock moves on; 600 ms is enough here, and
        // the typed account number goes in its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("bank name", () -> form.etBankName.getText().toString().equals("Bank of Test"));
        assertTrue(requests("api/store_app/v3/payAuth/getBankName").get(0).bodyText().contains("6222020200112233"));
        // The branch search returns one branch.
        reply("api/store_app/v3/payAuth/getBranchBankRegionInfo", "{\"code\":0,\"bankRegionsList\":[{\"bankBranchName\":\"Haidian branch\","
                + "\"bankRegionCode\":\"102\",\"branchBankProvince\":\"Beijing\",\"branchBankCity\":\"Haidian\",\"branchBankCode\":\"102100\"}]}");
        form.tvBranchBankName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) third.findViewById(R.id.et_keyword)).setText("Haidian");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView branches = third.findViewById(R.id.rv_branch_list);
        // The one branch yields two children; the test taps the one at index 1, and the checks
        // below show that this picks the returned branch.
        waitFor("branches", () -> branches.getChildCount() == 2);
        assertTrue(requests("api/store_app/v3/payAuth/getBranchBankRegionInfo").get(0).bodyText().contains("Haidian"));
        branches.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Haidian branch", form.tvBranchBankName.getText().toString());
        // Province and city of the picked branch are joined with no separator.
        assertEquals("BeijingHaidian", form.tvOpenBankRegion.getText().toString());
        form.titleText.performClick();
        waitFor("submitted", third::isFinishing);
        String body = requests("api/store_app/v3/store/storeAndPayAuth").get(0).bodyText();
        // The submitted body carries the typed account, the looked-up bank name and the picked
        // branch.
        assertTrue(body, body.contains("\"businessAccountNo\":\"6222020200112233\"") && body.contains("\"bankName\":\"Bank of Test\"") && body.contains("\"branchBankName\":\"Haidian branch\""));
    }

    @Test
    public void statusScreenBindsThePhone() throws Exception {
        // authStatus 8 shows the bind-phone panel.
        reply("api/store_app/v3/store/getStoreAndPayAuth", "{\"code\":0,\"authStatus\":8}");
        StorePayAuthOtherActivity other = start(StorePayAuthOtherActivity.class, intent(StorePayAuthOtherActivity.class));
        WebPageBinding page = WebPageBinding.bind(root(other));
        waitFor("bind phone panel", () -> page.linearLayout3.getVisibility() == View.VISIBLE);
        page.editText1.setText("13800000000");
        page.textView3.performClick();
        // textView3 requests the code and textView5 binds with it.
        waitFor("code sent", () -> !requests("api/store_app/v3/payAuth/getPayAuthVerificationCode").isEmpty());
        page.editText2.setText("123456");
        page.textView5.performClick();
        waitFor("bound", () -> other.getString(R.string.tips_store_electronic_pay_auth_bind_phone_num_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("api/store_app/v3/payAuth/getPayAuthVerificationCode").get(0).bodyText().contains("13800000000"));
        assertTrue(requests("api/store_app/v3/payAuth/bindPhone").get(0).bodyText().contains("123456"));
    }

    @Test
    public void signingPageLoadsTheSignUrlAndShowsTheSuccess() throws Exception {
        // authStatus 9 opens the signing page, which loads the URL returned by elecAuthSign.
        reply("api/store_app/v3/store/getStoreAndPayAuth", "{\"code\":0,\"authStatus\":9}");
        reply("api/store_app/v3/payAuth/elecAuthSign", "{\"code\":0,\"elecAuthSignUrl\":\"https://sign.example/s/1\"}");
        StorePayAuthOtherActivity other = start(StorePayAuthOtherActivity.class, intent(StorePayAuthOtherActivity.class));
        WebPageBinding page = WebPageBinding.bind(root(other));
        // The WebView is reached through the builder held in the binding.
        android.webkit.WebView web = (android.webkit.WebView) page.webView.getView();
        waitFor("sign page", () -> "https://sign.example/s/1".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.VISIBLE, page.linearLayout4.getVisibility());
        ((CydrWebViewBuilder.CydrWebUIScriptInterface) shadowOf(web).getJavascriptInterface("cydrUiBridge")).backToLocal("pageLoadPayAuthSuccess", "");
        // After the page reports pageLoadPayAuthSuccess through the cydrUiBridge interface, the
        // success panel is shown with its title.
        waitFor("signed", () -> page.linearLayout5.getVisibility() == View.VISIBLE);
        assertEquals(other.getString(R.string.title_store_electronic_pay_authentication_success), page.textView6.getText().toString());
    }

    @Test
    public void failedRecognitionTakesANewPhotoAndResubmits() throws Exception {
        // authStatus 7 makes the store step start the recognition-fail screen, which loads
        // getOcrResult.
        reply("api/store_app/v3/store/getStoreAndPayAuth", "{\"code\":0,\"authStatus\":7}");
        reply("api/store_app/v3/payAuth/getOcrResult", "{\"code\":0,\"refuseReason\":\"ID card unreadable\",\"legalCardNumber\":\"1101\","
                + "\"idCardFront\":\"http://x/f.png\",\"idCardBack\":\"http://x/b.png\",\"licenseUrl\":\"http://x/l.png\"}");
        // Upload and download URLs are both the stub's files/front.png path, so the new photo's
        // URL is known and the upload shows up as a request on that path.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/front.png\",\"dlUrl\":\"{{server}}/files/front.png\"}}");
        StorePayAuthFirstActivity first = start(StorePayAuthFirstActivity.class, intent(StorePayAuthFirstActivity.class).putExtra("from_activity", 1));
        // The store step starts the fail screen by itself; the wait lasts until an intent is
        // queued.
        waitFor("refused", () -> shadowOf(first).peekNextStartedActivity() != null);
        PayOcrAuthFailActivity fail = start(PayOcrAuthFailActivity.class, shadowOf(first).getNextStartedActivity());
        waitFor("reason", () -> StoreSettingJobsTest.text(fail, R.id.tv_auth_failed).equals("ID card unreadable"));
        assertEquals("1101", StoreSettingJobsTest.text(fail, R.id.tv_id_card_ocr_number));
        fail.findViewById(R.id.iv_id_card_front).performClick();
        // The photo tap opens a popup window, and its local-photo entry starts a pick for result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(fail).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(fail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for the upload to reach the stub and for the progress dialog to close.
        waitFor("uploaded", () -> !requests("files/front.png").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        // The reply is switched to authStatus 8 before the resubmit; after it the fail screen
        // starts StorePayAuthOtherActivity.
        reply("api/store_app/v3/store/getStoreAndPayAuth", "{\"code\":0,\"authStatus\":8}");
        fail.findViewById(R.id.tv_ocr_confirm).performClick();
        waitFor("resubmitted", fail::isFinishing);
        String body = requests("api/store_app/v3/payAuth/ocrAuth").get(0).bodyText();
        // The body has the new front URL, while the back and licence keep the URLs from the
        // recognition result.
        assertTrue(body, body.contains("/files/front.png") && body.contains("http://x/b.png") && body.contains("http://x/l.png"));
        assertEquals(StorePayAuthOtherActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRecognitionWithoutTheLicenceAsksForIt() throws Exception {
        // This recognition result has no licenseUrl.
        reply("api/store_app/v3/payAuth/getOcrResult", "{\"code\":0,\"refuseReason\":\"Licence missing\",\"idCardFront\":\"http://x/f.png\",\"idCardBack\":\"http://x/b.png\"}");
        PayOcrAuthFailActivity fail = start(PayOcrAuthFailActivity.class, intent(PayOcrAuthFailActivity.class));
        waitFor("reason", () -> StoreSettingJobsTest.text(fail, R.id.tv_auth_failed).equals("Licence missing"));
        fail.findViewById(R.id.tv_ocr_confirm).performClick();
        // Confirming without a licence gives the upload-all-photos toast.
        assertEquals("请上传身份证正反面及营业执照", ShadowToast.getTextOfLatestToast());
        settle();
        // Checked only after settle, so the empty list means no ocrAuth request was made.
        assertTrue(requests("api/store_app/v3/payAuth/ocrAuth").isEmpty());
    }
}
