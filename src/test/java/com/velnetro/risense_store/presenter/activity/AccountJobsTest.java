/*
 * Drives the store account screens end to end under Robolectric against a stub backend. Each test
 * starts a real activity, types into its fields and clicks, then checks two things: the request
 * bodies the stub recorded, and what the screens show or hand back. The static helpers start a
 * screen, follow the intent a screen just started, and replay a finished screen's result into its
 * opener, so a flow across several activities is walked one hop at a time. Replies are registered
 * with reply before the click that triggers the call. waitFor then holds the test until the
 * asynchronous answer has shown its effect.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthFirstActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

/** Account jobs: register, forgotten password, profile edits, about/help and agreement pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends AppTestBase {

    /**
     * Builds the activity from an explicit intent naming itself. setup takes it through create,
     * start and resume, so its views exist and accept clicks once this returns.
     */
    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Starts the screen that from opened last (for a result or not). */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Both the for-result record and the plain started intent are taken off their queues, so a
        // later call sees the screen opened after this one. The intent is checked to name cls,
        // then that same intent, extras included, is replayed into a new activity.
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the result the opened screen set back to the screen that opened it. */
    static void back(Activity from, Activity opened) {
        // The opened screen's intent is the one next replayed, which lets receiveResult match it
        // to the request the opener made. The result code and data are whatever the opened screen
        // set before it finished.
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The body of the last request this test sent to path. */
    String lastBody(String path) {
        // Takes the newest recorded request, because some tests save to the same path more than
        // once and only the latest body matches the step just done. A path with no requests makes
        // get throw.
        java.util.List<com.velnetro.stub.backend.StubBackend.Request> sent = requests(path);
        return sent.get(sent.size() - 1).bodyText();
    }

    @Before
    public void noChatServer() throws Exception {
        // A non-zero code is the failure reply throughout these tests, so any screen asking for a
        // chat token gets a refusal instead of waiting on a server.
        reply("api/store_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat\"}");
    }

    @Test
    public void registerStoreBySmsCodeFromLogin() throws Exception {
        LoginActivity loginScreen = start(LoginActivity.class);
        loginScreen.findViewById(R.id.tv_login_register).performClick();
        RegisterActivity register = next(loginScreen, RegisterActivity.class);
        type(register, R.id.et_phone, "13800000001");
        register.findViewById(R.id.tv_get_code).performClick();
        waitFor("code sent", () -> requests("api/store_app/common/regSmsCode").size() == 1);
        // The countdown label on the code button only appears once the send went through, so it is
        // awaited after the request itself.
        waitFor("countdown", () -> text(register, R.id.tv_get_code).contains("秒后可重发"));
        assertTrue(requests("api/store_app/common/regSmsCode").get(0).bodyText().contains("13800000001"));

        // Registered before the register click, so the uid 21 in this reply becomes the logged-in
        // user checked below.
        reply("api/store_app/v2/common/regNewStore", "{\"code\":0,\"uid\":21,\"token\":\"t21\",\"role\":\"ADMIN\",\"phone\":\"13800000001\"}");
        type(register, R.id.et_store_name, "Corner Shop");
        type(register, R.id.et_code, "1234");
        type(register, R.id.et_password, "pw1");
        type(register, R.id.et_confirm_password, "pw1");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        register.findViewById(R.id.tv_register).performClick();
        // The screen finishing is the sign that the server's success answer arrived and RESULT_OK
        // was set.
        waitFor("registered", register::isFinishing);
        String sent = requests("api/store_app/v2/common/regNewStore").get(0).bodyText();
        assertTrue(sent, sent.contains("\"phone\":\"13800000001\"") && sent.contains("\"password\":\"pw1\"")
                && sent.contains("\"smsCode\":\"1234\"") && sent.contains("\"storeName\":\"Corner Shop\""));
        assertEquals(Long.valueOf(21), AppContext.self().CURRENT_LOGIN_USER.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The login screen goes on to the payment authentication of the new store.
        back(loginScreen, register);
        // Feeding RESULT_OK back to login makes it start the payment-authentication screen for the
        // new store.
        assertEquals(StorePayAuthFirstActivity.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndUnsentCode() throws Exception {
        // No code request is ever made in this test, so even matching passwords are refused. The
        // mismatch check comes first and shows as a field error rather than a toast.
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_store_name, "Shop");
        type(register, R.id.et_phone, "13800000001");
        type(register, R.id.et_code, "1234");
        type(register, R.id.et_password, "a");
        type(register, R.id.et_confirm_password, "b");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals(register.getString(R.string.registration_error_password_mismatch),
                ((EditText) register.findViewById(R.id.et_confirm_password)).getError().toString());
        type(register, R.id.et_confirm_password, "a");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the network.
        assertTrue(requests("api/store_app/v2/common/regNewStore").isEmpty());
    }

    @Test
    public void registerWithExistingAppAccount() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        register.findViewById(R.id.tv_switch_to_account).performClick();
        // The account-based register screen is opened for a result, which register later forwards.
        RegisterByCheYouAcountActivity byAccount = next(register, RegisterByCheYouAcountActivity.class);
        type(byAccount, R.id.et_phone, "13800000002");
        byAccount.findViewById(R.id.tv_get_code).performClick();
        waitFor("code sent", () -> text(byAccount, R.id.tv_get_code).contains("秒后可重发"));

        reply("api/store_app/v2/common/regNewStoreWithAppUser", "{\"code\":0,\"uid\":22,\"token\":\"t22\",\"role\":\"ADMIN\"}");
        type(byAccount, R.id.et_store_name, "Tea House");
        type(byAccount, R.id.et_code, "5678");
        ((CheckBox) byAccount.findViewById(R.id.cb_agreement)).setChecked(true);
        byAccount.findViewById(R.id.tv_register).performClick();
        waitFor("registered", byAccount::isFinishing);
        String sent = requests("api/store_app/v2/common/regNewStoreWithAppUser").get(0).bodyText();
        assertTrue(sent, sent.contains("\"phone\":\"13800000002\"") && sent.contains("\"smsCode\":\"5678\"")
                && sent.contains("\"storeName\":\"Tea House\""));
        // The register screen passes the account screen's result on and closes.
        back(register, byAccount);
        assertTrue(register.isFinishing());
        // The forwarded result still carries the store name typed on the account screen.
        assertEquals("Tea House", shadowOf(register).getResultIntent().getStringExtra("storeName"));
    }

    @Test
    public void forgotPasswordChecksCodeThenSetsNewPassword() throws Exception {
        LoginActivity loginScreen = start(LoginActivity.class);
        loginScreen.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity forget = next(loginScreen, ForgetPasswordActivity.class);
        // Opening the screen alone sends one timeout-check request, before any field is filled.
        waitFor("timeout check", () -> requests("api/store_app/common/checkSmsTimeout").size() == 1);
        type(forget, R.id.et_phone, "13800000003");
        forget.findViewById(R.id.btn_code).performClick();
        waitFor("code sent", () -> text(forget, R.id.btn_code).contains("秒后可重发"));
        assertTrue(requests("api/store_app/common/forgotSmsCode").get(0).bodyText().contains("13800000003"));

        // A non-zero check keeps the user here and shows the server's msg. peekNextStartedActivity
        // leaves the started-activity queue untouched for the later next call.
        reply("api/store_app/common/smsCodeCheck", "{\"code\":1,\"msg\":\"验证码错误\"}");
        type(forget, R.id.et_code, "0000");
        forget.findViewById(R.id.btn_submit).performClick();
        waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).peekNextStartedActivity());

        reply("api/store_app/common/smsCodeCheck", "{\"code\":0}");
        type(forget, R.id.et_code, "4321");
        forget.findViewById(R.id.btn_submit).performClick();
        // Only a zero-code check moves on, by starting the reset screen.
        waitFor("checked", () -> shadowOf(forget).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class);
        type(reset, R.id.newPassword, "new1");
        type(reset, R.id.confirmPassword, "new1");
        reset.findViewById(R.id.setSubmit).performClick();
        waitFor("reset", reset::isFinishing);
        String sent = requests("api/store_app/common/resetPassword").get(0).bodyText();
        assertTrue(sent, sent.contains("\"phone\":\"13800000003\"") && sent.contains("\"password\":\"new1\"")
                && sent.contains("\"smsCode\":\"4321\""));
        // Handing the reset result back makes the forgot screen close as well.
        back(forget, reset);
        assertTrue(forget.isFinishing());
    }

    /**
     * Logs in uid 9 as an ADMIN named Ann, stubs the store centre page, and clicks the third tab.
     * Idling the main looper runs whatever the tab switch posted, so the tab's rows are in place
     * before the caller clicks them.
     */
    private MainActivity mineTab() throws Exception {
        loginStore("{\"uid\":9,\"token\":\"token-9\",\"role\":\"ADMIN\",\"nickName\":\"Ann\",\"phone\":\"13800000009\"}");
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.third_tab_ll).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Picks a photo from the gallery through the avatar menu and crops it. */
    private void pickAndCropAvatar(UserInfoActivity info) throws Exception {
        // Both permissions are granted up front, so the avatar menu can go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.rl_avatar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_local).performClick();
        // The gallery pick is started for a result with request code 702. The plain started-intent
        // queue is drained too, so the following next call finds the crop screen instead.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).getNextStartedActivity();
        assertEquals(702, pick.requestCode);
        // A real 300 by 300 PNG is written to the cache dir, so the returned Uri points at a
        // decodable image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(photo.toPath(), png.toByteArray());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen's ok button sets its result, and back delivers it to the info screen,
        // which then starts the upload.
        CorpActivity crop = next(info, CorpActivity.class);
        crop.findViewById(R.id.btn_ok).performClick();
        back(info, crop);
    }

    @Test
    public void profileEditsNameBioAvatarAndPassword() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.rl_user_info_row).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("Ann", text(info, R.id.tv_name));
        // The role row shows the description of the ADMIN role from the login reply.
        assertEquals(AppRoleType.ADMIN.desc, text(info, R.id.tv_role_desc));

        info.findViewById(R.id.rl_name).performClick();
        ChangeNameActivity name = next(info, ChangeNameActivity.class);
        type(name, R.id.et_name, "Bea");
        // The save button is looked up by its label through StoreScreens.withText.
        StoreScreens.withText(name, "保存").performClick();
        waitFor("name saved", name::isFinishing);
        assertTrue(lastBody("api/store_app/storeuser/edit").contains("\"nickName\":\"Bea\""));
        back(info, name);
        assertEquals("Bea", text(info, R.id.tv_name));

        info.findViewById(R.id.rl_synpsis).performClick();
        BioActivity bio = next(info, BioActivity.class);
        type(bio, R.id.bio_input, "Open late");
        // The counter shows typed length against a limit: "Open late" is 9 characters, hence 9/60.
        assertEquals("9/60", text(bio, R.id.bio_counter));
        bio.findViewById(R.id.save_btn).performClick();
        waitFor("bio saved", bio::isFinishing);
        back(info, bio);
        assertEquals("Open late", text(info, R.id.tv_synpsis));
        assertTrue(lastBody("api/store_app/storeuser/edit").contains("\"bio\":\"Open late\""));
        // A saved bio is also written into the in-memory login user, not only sent to the server.
        assertEquals("Open late", AppContext.self().CURRENT_LOGIN_USER.getAbout());

        // The cropper hands back the avatar; it is uploaded, then saved as the user's avatar.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/head.png\",\"dlUrl\":\"{{server}}/files/head.png\"}}");
        pickAndCropAvatar(info);
        // The upload reply's upUrl and dlUrl point back at the stub server. The file itself goes
        // there by PUT, and only afterwards is the avatar path saved through storeuser/edit.
        waitFor("avatar saved", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PUT", requests("files/head.png").get(0).method);
        assertTrue(lastBody("api/store_app/storeuser/edit").contains("/files/head.png"));
        assertTrue(AppContext.self().CURRENT_LOGIN_USER.getAvatar().endsWith("/files/head.png"));

        info.findViewById(R.id.rl_change_pwd).performClick();
        ChangePasswordActivity pwd = next(info, ChangePasswordActivity.class);
        // New password equal to the old one is refused on the device with a toast, before any
        // request.
        type(pwd, R.id.oldPassword, "old");
        type(pwd, R.id.newPassword, "old");
        type(pwd, R.id.newPasswordConfirm, "old");
        pwd.findViewById(R.id.btnSubmit).performClick();
        assertEquals("新密码必须与原密码不同", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.newPassword, "new");
        type(pwd, R.id.newPasswordConfirm, "new");
        pwd.findViewById(R.id.btnSubmit).performClick();
        // A successful change logs the user out by clearing CURRENT_LOGIN_USER. The login screen
        // is started from the application context, so the started intent is read from the
        // application's shadow rather than the activity's.
        waitFor("logged out", () -> AppContext.self().CURRENT_LOGIN_USER == null);
        String sent = requests("api/store_app/storeuser/changePassword").get(0).bodyText();
        assertTrue(sent, sent.contains("\"rawPassword\":\"old\"") && sent.contains("\"newPassword\":\"new\""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarUploadFailureIsReported() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.rl_user_info_row).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // A non-zero upload reply surfaces its msg as a toast, and the avatar is never saved.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":1,\"msg\":\"no space\"}");
        pickAndCropAvatar(info);
        waitFor("refused", () -> "no space".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("api/store_app/storeuser/edit").isEmpty());
    }

    @Test
    public void mineRowsOpenHelpAboutAndAgreementPages() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.ll_about).performClick();
        UserAboutActivity about = next(main, UserAboutActivity.class);
        // The about row opens a web view whose last loaded URL is the about page under the site
        // base.
        assertEquals("https://app.store.example//html/sapp/aboutUs", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        main.findViewById(R.id.ll_help).performClick();
        UserHelpActivity help = next(main, UserHelpActivity.class);
        assertEquals(help.getString(R.string.help), text(help, R.id.tv_title));
        assertEquals("https://app.store.example//html/sapp/helpPage", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        main.findViewById(R.id.ll_disclaimer).performClick();
        PublicWebViewActivity page = next(main, PublicWebViewActivity.class);
        assertEquals("免责条款", text(page, R.id.tv_title));
        assertEquals("https://app.shop.example//html/sapp/disclaimer", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The agreement page stays open after loading.
        assertFalse(page.isFinishing());
    }
}
