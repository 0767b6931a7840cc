/*
 * Drives the launch flow under Robolectric: the welcome guide and agreement, the cached splash ad,
 * password and SMS login, token re-login at start, logout on a refused token, and the main
 * screen's tabs, update check and back key. Each test first registers canned server replies with
 * reply(), then clicks through real activities. It then checks what the flow left behind:
 * preferences, database rows, the default request headers, the recorded request bodies and the
 * next activity started. AppContext's current user is process-wide state, so it is cleared before
 * every test, and loginAs lets later tests start already logged in.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.repertory.db.bean.HomePageAd;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.ui.activity.apply_permission.ApplyPermissionActivity;
import com.velnetro.risense_store.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils2;
import app.util.PrefsUtils;

/** The launch jobs: splash, login, token re-login, logout and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest extends AppTestBase {
    /** The login reply of store user 1001 with that role, store type and auth status. */
    public static String user(String role, int storeType, int authStatus) {
        // Builds the JSON a login endpoint returns for user 1001 with token "tok-1001"; the token
        // re-login test rewrites that token to check the renewal. Auth status 10 leads to the main
        // screen in the password test, while 6 leads to the second pay-authentication step in the
        // SMS test.
        return "{\"code\":0,\"msg\":\"ok\",\"uid\":1001,\"phone\":\"13812345678\",\"role\":\"" + role + "\",\"nickName\":\"Green Leaf\","
                + "\"token\":\"tok-1001\",\"storeId\":501,\"storeType\":" + storeType + ",\"authStatus\":" + authStatus + "}";
    }

    /**
     * The admin of store type 1 is the default login reply for the login-screen tests.
     */
    static String login(int authStatus) {
        return user("ADMIN", 1, authStatus);
    }

    /** Logs store user 1001 in as the login screen does (AuthPresenter.login's bookkeeping). */
    public static void loginAs(String role, int storeType) throws Exception {
        // The chat-token reply must be in place before the login bookkeeping runs, because each
        // login in these tests is preceded by it.
        replyChatToken();
        // The uid from the stored login reply goes under the same preference key the password test
        // later reads back as 1001.
        PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", loginStore(user(role, storeType, 10)).getUid());
        settle();
    }

    /** The chat server's address, which every login asks for. */
    static void replyChatToken() throws IOException {
        // Every login path in these tests registers this reply before logging in.
        reply("api/store_app/v3/im/getChatToken", "{\"code\":0,\"ip\":\"127.0.0.1\",\"port\":\"9\",\"token\":\"c\"}");
    }

    @Before
    public void noUserYet() {
        // AppContext is a process singleton: the user of an earlier test stays unless cleared.
        AppContext.self().CURRENT_LOGIN_USER = null;
    }

    /**
     * The next started intent is looked up on the activity first, then on the application, since
     * the logout after a refused token starts the login screen from the application.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The app's own version code is what marks the guide as already seen on later runs.
     */
    private static int versionCode() {
        return CommonUtils2.getVersionCode(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void firstRunShowsGuideAndAgreeingSavesVersionThenAsksPermission() {
        // No saved version code exists yet, so the welcome screen shows its three-page guide.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page index 2 is the last of the three pages, where the start button is clicked; idling
        // the looper lets the page change settle first.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        welcome.findViewById(R.id.start_button).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The dialog's second button is the agreement's accept, which saves the version code and
        // leads on to the permission screen.
        agreement.findViewById(R.id.btn2).performClick();

        assertEquals(versionCode(), PrefsUtils.getInt("LAST_INSTALLED_VERSION_CODE", 0));
        assertEquals(ApplyPermissionActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunShowsCachedAdForASecondAndAHalfAndRefreshesAds() throws Exception {
        // With the version already saved and permission already granted, the welcome screen skips
        // both the guide and the permission screen and goes to the ad.
        PrefsUtils.putInt("LAST_INSTALLED_VERSION_CODE", versionCode());
        PrefsUtils.putBoolean("APPLY_PERMISSION", true);
        // The stored ad's image is placed on disk where the test expects the cached copy: the
        // URL's last segment with ".png" appended, so spring.png becomes spring.png.png.
        DatabaseManage.insert(new HomePageAd("", 1, "http://ads/spring.png"));
        File ad = new File(ClientConstant.PATH_HOME_AD, "/spring.png.png");
        ad.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(ad)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The fresh ad list fetched at launch should replace the stored row, which is checked at
        // the end.
        reply("api/store_app/common/getLoadingAd", "{\"code\":0,\"adList\":[{\"pictureUrl\":\"{{server}}ads/new.png\",\"forceShow\":0}]}");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("the ad shown", () -> welcome.findViewById(R.id.welcome_splash_iv).getVisibility() == View.VISIBLE);
        // While the ad is showing nothing has been started yet; only after the clock advances 1500
        // ms does the login screen open.
        assertNull(next(welcome));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());

        waitFor("the new ad stored", () -> {
            // The where-clause " 1=1" selects every row, so a size of 1 shows the old ad was
            // replaced rather than joined by the new one.
            java.util.List<HomePageAd> ads = DatabaseManage.getList(HomePageAd.class, " 1=1");
            return ads.size() == 1 && ads.get(0).getPicUrl().endsWith("ads/new.png");
        });
    }

    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills in the phone and the password (or SMS code) and clicks the agreement box, which login
     * needs besides a valid phone.
     */
    private static void type(Activity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_verification_code)).setText(password);
        a.findViewById(R.id.cb_login_agreement).performClick();
    }

    @Test
    public void passwordLoginStoresUserAndTokenThenOpensMain() throws Exception {
        // Login, chat token and staff list all get replies, because a successful login goes on to
        // fetch the store's staff with the new token.
        reply("api/store_app/v2/common/login", login(10));
        replyChatToken();
        reply("api/store_app/storeuser", "{\"code\":0,\"list\":[{\"id\":7,\"nickName\":\"Ann\"}]}");
        LoginActivity login = loginScreen();
        type(login, "13812345678", "secret1");
        login.findViewById(R.id.btn_login).performClick();

        waitFor("main opened", () -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The typed password must reach the login body as the "password" field.
        assertTrue(requests("api/store_app/v2/common/login").get(0).bodyText().contains("\"password\":\"secret1\""));
        assertEquals(1001L, PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1));
        assertNotNull(DatabaseManage.getBean(UserAccountBean.class, "userId=1001"));
        // After login the token becomes a default header, and the staff-list request that follows
        // carries it.
        assertEquals("tok-1001", WebServiceManage.getDefaultHeadFeild().get("token"));
        waitFor("staff list", () -> AppContext.self().getStaffList().size() == 1);
        assertEquals("tok-1001", requests("api/store_app/storeuser").get(0).header("token"));
    }

    @Test
    public void loginWithoutPasswordIsRefusedAndAnInvalidPhoneKeepsTheButtonOff() throws Exception {
        LoginActivity login = loginScreen();
        // A phone starting with 12 is rejected, so the button stays disabled; once a valid phone
        // is set, the empty password is caught on click by a toast and no login request is sent.
        type(login, "12812345678", "");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("api/store_app/v2/common/login").isEmpty());
    }

    @Test
    public void smsLoginSendsCodeThenLogsInAndRoutesByAuthStatus() throws Exception {
        reply("api/store_app/v2/common/smsLogin", login(6));
        replyChatToken();
        LoginActivity login = loginScreen();
        // This switches the screen to SMS mode, where tv_verification_code asks the server for a
        // code for the typed phone.
        login.findViewById(R.id.tv_password_phone_login_switch).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        login.findViewById(R.id.tv_verification_code).performClick();
        waitFor("code sent", () -> !requests("api/store_app/v2/common/loginSmsCode").isEmpty());
        assertTrue(requests("api/store_app/v2/common/loginSmsCode").get(0).bodyText().contains("13812345678"));
        type(login, "13812345678", "123456");
        waitFor("login enabled", () -> login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();

        waitFor("logged in", () -> login.isFinishing());
        // The SMS login body must carry both the phone and the code typed after the code was sent.
        String body = requests("api/store_app/v2/common/smsLogin").get(0).bodyText();
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"smsCode\":\"123456\""));
        // status 6: the second pay-authentication step, not main
        assertEquals("StorePayAuthSecondActivity", next(login).getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void tokenReloginAtStartRenewsTheSessionAndAFailureLogsOut() throws Exception {
        // Logs in, then drops the in-memory user to look like a fresh start that still has the
        // stored account.
        loginAs("ADMIN", 1);
        AppContext.self().CURRENT_LOGIN_USER = null;
        reply("api/store_app/v2/common/loginByToken", login(10).replace("tok-1001", "tok-renewed"));
        AppContext.self().tokenLogin();
        // tokenLogin restores the user right away, before the re-login reply arrives, which is why
        // this assertion needs no wait.
        assertEquals(Long.valueOf(1001), AppContext.self().CURRENT_LOGIN_USER.getUserId());
        waitFor("re-login", () -> "tok-renewed".equals(WebServiceManage.getDefaultHeadFeild().get("token")));
        settle();
        // The re-login request sends the old token, and its reply's token replaces the default
        // header.
        assertTrue(requests("api/store_app/v2/common/loginByToken").get(0).bodyText().contains("tok-1001"));

        // A non-zero code on re-login logs the user out: the current user is cleared, the saved id
        // falls back to the -1 default, the account row is deleted, and the login screen is
        // started from the application.
        reply("api/store_app/v2/common/loginByToken", "{\"code\":100,\"msg\":\"expired\"}");
        AppContext.self().tokenLogin();
        waitFor("logged out", () -> AppContext.self().CURRENT_LOGIN_USER == null && !AppContext.self().isLogged());
        assertEquals(-1L, PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1));
        assertNull(DatabaseManage.getBean(UserAccountBean.class, "userId=1001"));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainSwitchesTabsAsksTwiceBeforeExitAndOffersAnUpdate() throws Exception {
        loginAs("ADMIN", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A FORCE update reply makes main show an update dialog; the request must name
        // ANDROID_STORE as the client.
        reply("api/store_app/v2/common/checkUpdate", "{\"code\":0,\"enumUpdate\":\"FORCE\",\"about\":\"Fixes\",\"url\":\"{{server}}app.apk\"}");
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"storeName\":\"Green Leaf\",\"opening\":1}");
        // As in a fresh process: an earlier main screen's check leaves this flag set until its dialog is answered.
        java.lang.reflect.Field checking = MainActivity.class.getDeclaredField("isCheckingUpdate");
        // The field is static, so it is set with a null target.
        checking.setAccessible(true);
        checking.set(null, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(requests("api/store_app/v2/common/checkUpdate").get(0).bodyText().contains("ANDROID_STORE"));
        ShadowDialog.getLatestDialog().dismiss();

        // The home fragment fills frame_content when main opens; switching to the third tab hides
        // it and shows the logout entry.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        assertTrue(home.isVisible());
        main.findViewById(R.id.third_tab_ll).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.logout).isShown());
        assertFalse(home.isVisible());
        main.findViewById(R.id.first_tab).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.layout_system_msg).isShown());

        // A first back press only warns with the "press again to exit" toast and leaves main
        // running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
