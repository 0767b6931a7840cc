/*
 * Application-wide singleton that holds the logged-in store user, the cached staff, friend and
 * chat-group lists and the store static data, and drives login, logout and the chat-server
 * connection. init() first sets cache paths outside the store_ipc process and starts the HTTP,
 * image, chat and location components there. It then restores the user whose id is in preferences
 * from the local database, fills the lists from JSON caches, and in the main app process calls
 * tokenLogin(). tokenLogin() re-authenticates with the stored token and hands the response to
 * loginSuccess(), which persists the user, refreshes staff and static data and schedules the chat
 * connection; a failed token login goes to logout(). Chat connection failures are retried after
 * one minute through a main-looper handler.
 */
package com.velnetro.risense_store.common;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cytaza.base_common.log.Logger;
import com.cytaza.library_chat_sdk.ChatLoginCallback;
import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.server.packet.store.constant.AppRoleType;
import com.cytaza.server.packet.store.dto.ChatGroupInfoDto;
import com.cytaza.server.packet.store.dto.FriendInfoDto;
import com.cytaza.server.packet.store.dto.StaffBase;
import com.cytaza.server.packet.store.response.common.AppBaseInfoResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.common.StoreCommonInfoV3Res;
import com.cytaza.server.packet.store.response.friend.GetChatGroupListRes;
import com.cytaza.server.packet.store.response.friend.GetFriendListRes;
import com.cytaza.server.packet.store.response.storeuser.StoreUserListResponse;
import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.dbTool.DatabaseInfo;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.elvavik.core.http.HttpClientManager;
import com.velnetro.risense_store.common.base.NetApiWorkProvider;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.RiseStoreFlags;
import com.velnetro.risense_store.common.base.ApplicationEx;
import com.velnetro.risense_store.common.base.BaseKey;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.LocationManager;
import com.velnetro.risense_store.presenter.activity.LoginActivity;
import com.velnetro.risense_store.presenter.event.KeFuEvent;
import com.velnetro.risense_store.push.PushHelper;
import com.velnetro.risense_store.remote.AppWebServiceInfo;
import com.velnetro.risense_store.repertory.db.AppDbInfo;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;
import com.velnetro.risense_store.repertory.webservice.service.ImService;
import com.velnetro.risense_store.repertory.webservice.service.PushTokenWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreCommonInfoWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.velnetro.risense_store.ui.fragment.HomeFragment;

import app.core.AppInitializer;
import app.core.config.ApplicationProvider;
import app.core.config.DatabaseConfigProvider;
import app.core.config.WebServiceConfigProvider;
import app.util.PrefsUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three provider interfaces so that AppInitializer.init(this) in init() can pull
 * the database, web-service and Application configuration from this object.
 */
public class AppContext implements DatabaseConfigProvider, WebServiceConfigProvider,
        ApplicationProvider
{

    /**
     * Created lazily by self(); public, but self() is the only place that assigns it.
     */
    public static AppContext self;
    /**
     * Null when nobody is logged in. init() and tokenLogin() restore it from the database,
     * loginSuccess() builds it from the server response, and logout() clears it. Several role
     * checks dereference it without a null check.
     */
    public UserAccountBean CURRENT_LOGIN_USER;
    private ApplicationEx application;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls self(), so that
     * thread must have a looper; it is used only to post the logout toast.
     */
    private Handler handler = new Handler();
    /**
     * Stays null in a store_ipc process, because only the non-ipc branch of init() creates it.
     */
    private List<StaffBase> staffList;
    private List<FriendInfoDto> friendInfoDtos;
    private List<ChatGroupInfoDto> grouplist;
    private StoreCommonInfoV3Res commonInfoV3Res;
    /**
     * Set only by loginSuccess() and cleared by logout(); a user merely restored from the database
     * does not count as logged in.
     */
    private boolean isLogged = false;
    /**
     * Bound to the main looper; connectChatServer() and the retry path both queue
     * loginChatServerRunnable here, so at most one attempt is pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled asynchronously by the getAppBaseInfo callback in init(); null until that succeeds
     * with a non-empty phone.
     */
    public String ptphone;
    /**
     * Exceptions from an attempt, such as a null current user, are caught and printed so they
     * never reach the main looper; such an attempt does not reschedule itself.
     */
    private Runnable loginChatServerRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try {
                AppContext.this.requestChatServerData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Matches exactly eleven digits whose first is 1 and second is 3 to 9: "13812345678" matches,
     * "12812345678" and "1381234567" do not. A null str makes Pattern.matches throw
     * NullPointerException.
     */
    public static boolean isPhoneNumber(String str) {
        boolean isPhoneNumber = Pattern.matches("^(1[3-9])\\d{9}$", str);
        return isPhoneNumber;
    }


    /**
     * Private so the only instance is the one created by self().
     */
    private AppContext() {

    }

    /**
     * Removing first means that several failures in a row leave a single retry pending, 60,000 ms
     * later.
     */
    private void onChatServerDataFailedOrLoginFailed() {
        mHandler.removeCallbacks(loginChatServerRunnable);
        mHandler.postDelayed(loginChatServerRunnable, 1000 * 60);
    }

    /**
     * Needs a non-null CURRENT_LOGIN_USER on entry, since the first step dereferences it to build
     * the conversation id. It then fetches the chat token and logs into the chat server
     * asynchronously.
     */
    private void requestChatServerData() {
        //communication with Server
        ChatManager.getInstance().enterChat(ChatActivity.buildUserConversationId(self().CURRENT_LOGIN_USER.getUserId()));

        WebServiceManage.getService(ImService.class).getChatToken().setCallback(new SCallBack<ImService.GetChatTokenResponse>() {
            @Override
            public void callback(boolean hasResult, String msg, ImService.GetChatTokenResponse res) {
                if (hasResult && res != null) {
                    ChatManager.getInstance().setServerAddress(res.getServerIpAndPort());

                    // The user may have logged out while the token request was in flight; the
                    // method returns without scheduling a retry.
                    if (self().CURRENT_LOGIN_USER == null) {
                        return;
                    }
                    // Users without chat permission still log in, under the id suffixed "_no_chat"
                    // with an empty token and no callback, so a failure on that path is never
                    // retried.
                    if(self().CURRENT_LOGIN_USER != null && !self().CURRENT_LOGIN_USER.isCanUseChat()) {
                        ChatManager.getInstance().loginInBackground(ChatActivity.buildUserConversationId(self().CURRENT_LOGIN_USER.getUserId()) + "_no_chat", "", null);
                        return;
                    }
                    // Only onLoginFailed schedules a retry; a successful login needs no further
                    // step here.
                    ChatManager.getInstance().loginInBackground(ChatActivity.buildUserConversationId(self().CURRENT_LOGIN_USER.getUserId()), res.getToken(), new ChatLoginCallback() {
                        @Override
                        public void onLoginSuccess(String userId, String resource, String extra) {
                        }

                        @Override
                        public void onLoginFailed(String s, String s1, String s2, String s3) {
                            onChatServerDataFailedOrLoginFailed();
                        }
                    });
                    // A listener is registered on every successful token fetch; of its events,
                    // only onLogout has an effect.
                    ChatManager.registerSocketListener(new ChatSdkCallback() {
                        @Override
                        public void onConnected() {
                        }

                        @Override
                        public void onConnectionLost() {
                        }

                        @Override
                        public void onLogin(String userId) {
                        }

                        @Override
                        public void onLogout(boolean isLocalLogout, String reasonForToast, String logExtra) {
                            // A logout not started locally ends the whole app session through
                            // logout(reasonForToast), which shows that reason as a toast. It is
                            // posted to the main looper because logout closes activities and shows
                            // a toast.
                            if(!isLocalLogout)
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppContext.this.logout(reasonForToast);
                                    }
                                });
                        }
                    });
                } else {
                    // Covers a failed request or an empty response: another attempt runs one
                    // minute later.
                    onChatServerDataFailedOrLoginFailed();
                }
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance; init() must
     * still be called before the lists and the application are usable.
     */
    public static synchronized AppContext self() {
        if (self == null) {
            self = new AppContext();
        }
        return self;
    }

    /**
     * A delay of 0 still posts, so the attempt runs on a later main-loop turn and replaces any
     * pending retry.
     */
    public void connectChatServer(){
        mHandler.removeCallbacks(loginChatServerRunnable);
        mHandler.postDelayed(loginChatServerRunnable, 0);
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public DatabaseInfo getDatabaseInfo() {
        // Each call builds a new AppDbInfo for the database named "risen".
        return new AppDbInfo("risen");
    }

    public List<FriendInfoDto> getFriendInfoDtos() {
        return friendInfoDtos;
    }

    public List<ChatGroupInfoDto> getGrouplist() {
        return grouplist;
    }

    /**
     * Linear scan that returns null when no id matches. staffId must be non-null because equals is
     * called on it, and staffList must already exist from init().
     */
    public StaffBase getStaffInfoById(Long staffId) {

        for (StaffBase staffBase : staffList) {
            if (staffId.equals(staffBase.getId())) {
                return staffBase;
            }

        }
        return null;
    }

    public List<StaffBase> getStaffList() {
        return staffList;
    }

    public StoreCommonInfoV3Res getStaticDataBean() {
        return commonInfoV3Res;
    }

    @Override
    public WebServiceInfo getWebServiceInfo() {
        // Returns a new AppWebServiceInfo on each call; init() uses its server URL for both the
        // HTTP client and the default chat web URL.
        return new AppWebServiceInfo();
    }

    /**
     * Must run once, with the application, before other members are used. The field assignment and
     * the empty friend and group lists are set up in every process; the rest runs only outside
     * store_ipc.
     */
    public void init(ApplicationEx application) {
// 给app-context赋值
        this.application = application;
        friendInfoDtos = new ArrayList<FriendInfoDto>();
        grouplist = new ArrayList<ChatGroupInfoDto>();
        // 初始化日志
        Logger.setDebug(RiseStoreFlags.enabled || RiseStoreFlags.verbose);

        String processName = ViewUtils.getProcessName(application.getApplicationContext());
        // The empty branch skips all setup when the process name is empty or contains "store_ipc"
        // after index 0, as in "pkg:store_ipc". In that case staffList stays null and no
        // components start.
        if (TextUtils.isEmpty(processName)
                || processName.lastIndexOf("store_ipc") > 0) {
        }
        else {
            staffList = new ArrayList<>();
            // The external cache directory can be null when that storage is unavailable, so the
            // internal cache is the fallback. Every ClientConstant path below is rooted in
            // whichever directory was chosen.
            File dirFile = this.application.getExternalCacheDir();
            if (dirFile == null)
                dirFile = this.application.getCacheDir();
            ClientConstant.PATH_DB_NAME = dirFile.getPath() + "/RISENDClientDb";
            ClientConstant.PATH_HOME_AD = dirFile.getPath() + "/homePageAd";
            ClientConstant.PATH_IMAGE_TEMP = dirFile.getPath() + "/imageTemp/";
            ClientConstant.PATH_MESSAGE_FILE_TEMP = dirFile.getPath() + "/messageTemp/";
            ClientConstant.PATH_FILE_TEMP_HEAD = dirFile.getPath() + "/head.temp";
            ClientConstant.PATH_FILE_TEMP_CROPHEAD = dirFile.getPath() + "/crop_head.temp";
            // 启动 应用组件
            AppInitializer.init(this);
            // Every request built through WebServiceManage carries this apiVer header; the token
            // header is added later by loginSuccess() or tokenLogin().
            WebServiceManage.getDefaultHeadFeild().put("apiVer", "13");
            // The Retrofit APIs of the view-model screens (recharge, cards, plans, devices...) on the same server.
            HttpClientManager.getInstance().init(getWebServiceInfo().getServerUrl(), new NetApiWorkProvider(), false);
            // 初始化图像加载工具
            ImageLoaderUtil.init(this.application);
            // The chat's web API (api/im/user); the system property "chat.web.url" points it at
            // another server than the store backend.
            ChatManager.getInstance().init(this.application, System.getProperty("chat.web.url", getWebServiceInfo().getServerUrl()));

            // 初始化定位服务
            LocationManager.self().init(this.application);

            // 初始化本地登录用户
            Long userId = PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
            // The default of -1 means no stored user. A stored id whose database row is gone is
            // reset to -1, so the next start skips the lookup.
            if (userId > 0) {
                // 存在登录用户
                String userIdString = String.valueOf(userId);
                UserAccountBean userAccountBean = DatabaseManage.getBean(
                        UserAccountBean.class, "userId=" + userIdString);
                if (userAccountBean != null) {
                    // 保存登录用户
                    this.CURRENT_LOGIN_USER = userAccountBean;
                } else {
                    // 清理登录用户
                    PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
                }
            }

            //本地静态数据加载
            Long staticDataKey = BaseKey.STATICDATA;
            // Restores the static data that requestIndexStaticData() saved under the same key and
            // slot 7; it stays null if nothing was ever saved.
            commonInfoV3Res = JsonBeanInfo.getBean(staticDataKey, staticDataKey, Integer.valueOf(7), StoreCommonInfoV3Res.class);

            if (self().CURRENT_LOGIN_USER != null) {
                // Slot 3 for the user's id holds the staff list that requestStaffList() saves;
                // when it is absent, staffList stays empty.
                StoreUserListResponse staffListRes = JsonBeanInfo.getBean(self().CURRENT_LOGIN_USER.getUserId(), self().CURRENT_LOGIN_USER.getUserId(), Integer.valueOf(3), StoreUserListResponse.class);
                if (staffListRes != null) {
                    staffList.clear();
                    staffList.addAll(staffListRes.getList());

                }
                GetFriendListRes res = JsonBeanInfo.getBean(self().CURRENT_LOGIN_USER.getUserId(), self().CURRENT_LOGIN_USER.getUserId(), Integer.valueOf(4), GetFriendListRes.class);
                // Friends are loaded only when both the staff cache and the friend cache (slot 4)
                // exist; groups below depend only on their own slot 5.
                if (staffListRes != null && res != null)
                    friendInfoDtos.addAll(res.getFriendInfoList());
                GetChatGroupListRes groupListRes = JsonBeanInfo.getBean(self().CURRENT_LOGIN_USER.getUserId(), self().CURRENT_LOGIN_USER.getUserId(), Integer.valueOf(5), GetChatGroupListRes.class);
                if (groupListRes != null)
                    grouplist.addAll(groupListRes.getChatGroupInfoList());
            }
//            初始化一些管理员信息
            WebServiceManage.getService(CommonWebService.class).getAppBaseInfo().setCallback(new SCallBack<AppBaseInfoResponse>() {
                @Override
                public void callback(boolean hasResult, String msg, AppBaseInfoResponse appBaseInfoResponse) {
                    if (hasResult) {
                        if (TextUtils.isEmpty(appBaseInfoResponse.getManagePhone())) {
                        } else {
                            self().ptphone = appBaseInfoResponse.getManagePhone();
                        }

                    }
                }
            });


            // Only the process named exactly after the package performs the token login; other
            // processes of the app skip it.
            String desc = ApplicationEx.getCurProcessName(application);
            if ("com.velnetro.risense_store".equals(desc)) {
                tokenLogin();
            }

        }
    }

    /**
     * 是否是超级管理员
     */
    public boolean isAdmin() {
        // Requires a non-null CURRENT_LOGIN_USER with a non-null role type, which is compared with
        // the enum constant's name.
        if (self().CURRENT_LOGIN_USER.getRoleType().equals(AppRoleType.ADMIN.name())) {
            return true;
        }
        return false;
    }

    //    是否是管理员 或 超级管理员
    public boolean isAdminOrManager() {
        // Null-safe for both the user and the role, because the constant's name is on the left of
        // equals; the role "MANAGE" or "ADMIN" gives true.
        if (self().CURRENT_LOGIN_USER != null &&
                (AppRoleType.MANAGE.name().equals(self().CURRENT_LOGIN_USER.getRoleType())
                        || AppRoleType.ADMIN.name().equals(self().CURRENT_LOGIN_USER.getRoleType()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是店员
     */
    public boolean isCustomerService() {
        // Same precondition as isAdmin(): a logged-in user with a non-null role type.
        if (self().CURRENT_LOGIN_USER.getRoleType().equals(AppRoleType.STAFF.name())) {
            return true;
        }
        return false;
    }

    public boolean isDeviceManage() {
        // Checks the user for null but calls equals on the role type, so a user with a null role
        // throws.
        if (self().CURRENT_LOGIN_USER != null &&
                self().CURRENT_LOGIN_USER.getRoleType().equals(AppRoleType.DEVICE_MANAGE.name())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFuelWorker() {
        if (self().CURRENT_LOGIN_USER != null &&
                self().CURRENT_LOGIN_USER.getRoleType().equals(AppRoleType.FUEL_STAFF.name())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 登录状态的应用校验
     */
    public boolean isLogged() {
        // Both must hold: the flag set by loginSuccess() and a current user, which logout()
        // clears.
        return isLogged && CURRENT_LOGIN_USER != null;
    }

    /**
     * 是否是管理员
     */
    public boolean isManager() {
        // Same precondition as isAdmin(); true only for the MANAGE role, whereas
        // isAdminOrManager() also accepts ADMIN.
        if (self().CURRENT_LOGIN_USER.getRoleType().equals(AppRoleType.MANAGE.name())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the matching friend or null. Each entry's user id must be non-null because equals is
     * called on it, and the list exists from init() even when empty.
     */
    public FriendInfoDto isMyFriend(Long friendId) {
        for (FriendInfoDto dto : friendInfoDtos) {
            if (dto.getUserId().equals(friendId)) {
                return dto;
            }
        }
        return null;

    }

    /**
     * Returns the matching group or null. Each entry's group id must be non-null, in the same way
     * as in isMyFriend().
     */
    public ChatGroupInfoDto isMyGroup(Long groupId) {
        for (ChatGroupInfoDto dto : grouplist) {
            if (dto.getChatGroupId().equals(groupId)) {
                return dto;
            }
        }
        return null;
    }


    /**
     * The token header is set first so that the staff-list and static-data requests fired below
     * carry it. getRole() must be non-null. An exception in any step skips all later steps,
     * including setting isLogged, and its stack trace is printed.
     */
    public void loginSuccess(LoginV2Response res) {
        Logger.debug("tokenLogin: 333");
        Logger.debug("loginSuccess: token received");
        try {
            //            保存token信息,

            if (!TextUtils.isEmpty(res.getToken())) {
                WebServiceManage.getDefaultHeadFeild().put("token", res.getToken());
            }

            // 启动成功，保存登录信息
            UserAccountBean userAccountBean = new UserAccountBean();
            // A fresh bean is built from the response, so locally held fields not copied here,
            // such as about, which is reset to "", are replaced.
            userAccountBean.setUserId(res.getUid());
            userAccountBean.setToken(res.getToken());
            userAccountBean.setNickName(res.getNickName());
            userAccountBean.setPhone(res.getPhone());
            userAccountBean.setAvatar(res.getAvatar());
            userAccountBean.setAbout("");
            userAccountBean.setRoleType(res.getRole().name());
            userAccountBean.setEnableFuelService(res.getEnableFuelService());
            userAccountBean.setIsBindAliPay(res.getIsBindAliPay());
            userAccountBean.setIsBindWeChat(res.getIsBindWeChat());
            userAccountBean.setHaveNoReadMsg(res.getHaveNoReadMsg());
            userAccountBean.setIsWitStore(res.getIsWitStore());
            userAccountBean.setAuthStatus(res.getAuthStatus());

            userAccountBean.setStoreYyAuthStatus(res.getStoreYyAuthStatus());
            userAccountBean.setStoreType(res.getStoreType());
            userAccountBean.setChatServer(res.getChatServer());
            userAccountBean.setChatToken(res.getChatToken());
            userAccountBean.setStoreId(res.getStoreId());
            // Assigned before requestStaffList(), whose callback reads the current user's id to
            // key the staff cache.
            self().CURRENT_LOGIN_USER = userAccountBean;
            Logger.debug("loginSuccess: userId  " + res.getUid());
            // 写入登录用户信息至数据库
            DatabaseManage.save(userAccountBean, "userId=" + res.getUid());
            requestStaffList();
            // 重新启用推送
            PushHelper.enablePush();
            // Set only after saving and push enabling succeed; an exception earlier leaves the app
            // not logged in.
            isLogged = true;
            requestIndexStaticData();

            String desc = ApplicationEx.getCurProcessName(ApplicationEx
                    .getApplication());
            // Same main-process check as in init(), so only that process opens the chat
            // connection.
            if ("com.velnetro.risense_store".equals(desc)) {
                connectChatServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout(String toastString) {
        logout(toastString, true);

    }

    /**
     * Steps run in order: chat logout, push logout, removal of the stored user, closing
     * activities, clearing the user, toast, disabling push, cancelling notifications and resetting
     * the flag. Finally the login page opens when isJumpLoginPage is set, which the one-argument
     * overload always passes.
     */
    public void logout(final String toastString, boolean isJumpLoginPage) {
        ChatManager.getInstance().logout();

        Logger.warn("tokenLogin: 222");

        // 关闭推送
        ApplicationEx.getApplication().doLogoutMyPush();
        // 清理用户信息
        long userId = PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
        // The preference and the database row are removed only when an id is stored; the in-memory
        // user is cleared below in either case.
        if (userId > 0) {
            PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
            DatabaseManage.delete(UserAccountBean.class,
                    "userId=" + userId);
        }
        // Needs the application that init() stored; logout before init() throws here.
        application.closeAllActivity();
// 重置当前用户
        CURRENT_LOGIN_USER = null;
        // 显示原因
        if (!TextUtils.isEmpty(toastString)) {
            // The toast is posted through the handler bound at construction rather than shown
            // directly, so the caller's thread does not matter.
            handler.post(new Runnable()
            {

                @Override
                public void run() {
                    Toast.makeText(application, toastString, Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
        PushHelper.disablePush();
        isLogged = false;
        final NotificationManager notify = (NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notify != null) {
            notify.cancelAll();
        }
        // Reset so that the next home screen treats its load as a first load.
        HomeFragment.sFirstLoad = true;
        if (isJumpLoginPage) {
            // 打开登陆界面
            LoginActivity.start5(AppContext.self().getApplication());
        }
    }

    public void requestIndexStaticData() {
        //        请求首页静态信息
        WebServiceManage.getService(StoreCommonInfoWebService.class).getStoreCommonInfo().setCallback(new SCallBack<StoreCommonInfoV3Res>() {
            @Override
            public void callback(boolean hasResult, String msg, StoreCommonInfoV3Res storeCommonInfoV3Res) {
                // The result is written to the JSON cache that init() reads and then to memory; a
                // failed request keeps the previous data.
                if (hasResult && storeCommonInfoV3Res != null) {
                    Long staticDataKey = BaseKey.STATICDATA;
                    JsonBeanInfo.saveBean(staticDataKey, staticDataKey, 7, storeCommonInfoV3Res);
                    commonInfoV3Res = storeCommonInfoV3Res;

                }
            }
        });
    }

    public void requestStaffList() {
        WebServiceManage.getService(StoreUserWebService.class).listStoreUsers(0, null).setCallback(new SCallBack<StoreUserListResponse>() {
            @Override
            public void callback(boolean hasResult, String msg, StoreUserListResponse storeUserListReq) {
                if (storeUserListReq != null && hasResult) {

                    // Requires a current user when the response arrives, since its id keys the
                    // slot 3 cache that init() restores.
                    JsonBeanInfo.saveBean(self().CURRENT_LOGIN_USER.getUserId(), self().CURRENT_LOGIN_USER.getUserId(), 3, storeUserListReq);
                    List<StaffBase> newStaffList = storeUserListReq.getList();
                    boolean isNewStaff = false;
                    Long newStaffId = 0L;
                    for (int i = 0; i < staffList.size(); i++) {
                        boolean isThisStaffExist = false;
                        for (int j = 0; j < newStaffList.size(); j++) {
                            if (staffList.get(i).getId().equals(newStaffList.get(j).getId())) {
                                isThisStaffExist = true;
                                break;
                            }
                        }
                        if (!isThisStaffExist) {
                            isNewStaff = true;
                            newStaffId = staffList.get(i).getId();
                            break;

                        }

                    }
                    // The contents are replaced in place, so a list obtained earlier from
                    // getStaffList() sees the new staff. KeFuEvent is then posted so EventBus
                    // subscribers can refresh.
                    staffList.clear();
                    staffList.addAll(storeUserListReq.getList());
                    EventBus.getDefault().post(new KeFuEvent());

                }
            }
        });
    }


    public void sendUmengTokenToServer(final String deviceToken) {

        // Sends the device token to the server; only a successful response is logged, and failures
        // are not retried.
        WebServiceManage.getService(PushTokenWebService.class).setPushToken(deviceToken).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean hasResult, String msg, Response response) {
                if (hasResult && response != null) {
                    Logger.debug("sendUmengTokenToServer-" + response.getCode());
                }
            }
        });
    }

    public void tokenLogin() {
        Logger.debug("tokenLogin: 1111");
        Long userId = PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
        Logger.debug("tokenLogin: userid  " + userId);
        // Restores the user in the same way as init(); being public, it can also be called on its
        // own.
        if (userId > 0) {
            // 存在登录用户
            String userIdString = String.valueOf(userId);
            UserAccountBean userAccountBean = DatabaseManage.getBean(
                    UserAccountBean.class, "userId=" + userIdString);
            if (userAccountBean != null) {
                // 保存登录用户
                this.CURRENT_LOGIN_USER = userAccountBean;

            } else {
                // 清理登录用户
                PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);

            }
        }
        // The token login runs only when the stored authStatus equals 10. Otherwise push is
        // disabled and the restored user remains set, but isLogged stays false.
        if (CURRENT_LOGIN_USER != null && CURRENT_LOGIN_USER.getAuthStatus() != null && 10 == CURRENT_LOGIN_USER.getAuthStatus()) {
            Logger.debug("tokenLogin: 我在这里  ");

            Logger.debug("tokenLogin: using stored token");

            // The stored token goes into the default header before loginByToken, so that request
            // authenticates with it.
            WebServiceManage.getDefaultHeadFeild().put("token", CURRENT_LOGIN_USER.getToken());
            WebServiceManage.getService(CommonWebService.class).loginByToken().setCallback(new SCallBack<LoginV2Response>() {
                @Override
                public void callback(boolean hasResult, String msg, LoginV2Response loginV2Response) {
                    Logger.debug("callback: " + hasResult);
                    Logger.debug("callback: " + msg);
                    Logger.debug("callback: " + loginV2Response);
                    if (!hasResult || loginV2Response == null) {

                        // Any failure or empty response clears the user, logs out with the "登录超时"
                        // toast and opens the login page.
                        AppContext.self().CURRENT_LOGIN_USER = null;
                        AppContext.self().logout("登录超时");
                    } else {
                        // On success loginSuccess() overwrites the token header with the newly
                        // returned token when it is non-empty.
                        loginSuccess(loginV2Response);
                    }
                }
            });
        } else {
//            未认证过
            PushHelper.disablePush();

        }
    }

}
