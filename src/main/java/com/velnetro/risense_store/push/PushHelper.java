/*
 * Routes Umeng push messages by their "type" extra into three categories (order, system/business,
 * device fault) and turns each into a database bean by copying its extras through Gson.
 * dispatchClick stores a received message with saveMessage, while handleClick opens the matching
 * screen through jumpByType and then reports the notice as read to the server. Both routes need a
 * logged-in user in AppContext, because every converter reads the current user id; handleClick
 * turns a missing user into a forced logout. enablePush and disablePush switch the push agent held
 * by ApplicationEx on and off.
 */
package com.velnetro.risense_store.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.ApplicationEx;
import com.velnetro.risense_store.common.utils.ActivityJumpUtils;
import com.velnetro.risense_store.presenter.activity.LoginActivity;
import com.velnetro.risense_store.presenter.event.MessageEvent;
import com.velnetro.risense_store.repertory.db.bean.PushCarErrBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.repertory.webservice.service.NoticeWebService;
import com.umeng.message.IUmengCallback;
import com.umeng.message.entity.UMessage;

import app.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PushHelper {

    /**
     * 点击通知栏处理点击事件
     */
    public static void handleClick(Context context, UMessage message) {
        // The converters below read the current user's id, so a tap without a logged-in user
        // becomes a logout with a toast, and an Activity context is finished as well.
        if (AppContext.self().CURRENT_LOGIN_USER == null || AppContext.self().CURRENT_LOGIN_USER.getUserId() == null) {
            Logger.log("doClickByPushDataType: 444");
            logout("您的账号在其他设备登陆，您已离线", context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        // Without extras there is no type to route on, so the tap is ignored.
        if (message.extra == null) {
            return;
        }
        PushClickType clickType;
        // Keep this mapping in step with dispatchClick; for example "CASH_OUT" opens the order
        // screen, "FUEL_WARNING" opens system messages, and unknown types do nothing.
        switch (message.extra.get("type")) {
            case "STORE_NEW_ORDER":
            case "STORE_NEW_PRODUCT_BACK":
            case "STORE_PRODUCT_BACK_SHIPPING":
            case "STORE_USER_REMIND_SHIPPING":
            case "CASH_OUT":
            case "CASH_OUT_YY":
                clickType = PushClickType.PUSH_CLICK_TYPE_ORDER;
                break;
            case "COMM_SYS_TEXT_NOTICE":
            case "STORE_FUEL_STAFF_PAY_SUCCESS":
            case "COMM_BASE":
            case "FUEL_WARNING":
            case "COMM_SYS_URL_NOTICE":
                clickType = PushClickType.PUSH_CLICK_TYPE_SYS;
                break;
            case "STORE_IOT_ERROR":
                clickType = PushClickType.PUSH_CLICK_TYPE_CARERR;
                break;
            default:
                return;
        }
        jumpByType(context, message, clickType);
    }

    /**
     * Builds the bean for the chosen category, hands it to ActivityJumpUtils to open the screen,
     * and only then marks the notice read on the server.
     */
    public static void jumpByType(Context context, UMessage message, PushClickType clickType) {
        switch (clickType) {
            case PUSH_CLICK_TYPE_CARERR:
                //故障维修
                PushCarErrBean errBean = toCarErrBean(message);
                ActivityJumpUtils.errorWashJump(context, errBean);
                break;
            case PUSH_CLICK_TYPE_SYS:
                //业务消息
                PushStoreSystemBean systemBean = toStoreSystemBean(message);
                ActivityJumpUtils.jumpToSystemMessage(context, systemBean, true);
                break;
            case PUSH_CLICK_TYPE_ORDER:
                // 订单
                PushStoreOrderBean orderBean = toStoreOrderBean(message);
                // The order screen variant comes from the type field Gson filled from the extras,
                // not from the click category.
                ActivityJumpUtils.jumpToOrderMessage(context, orderBean.getType(), orderBean, true);
                break;
        }
        // 在线消息点击后设置为已读
        if (message.extra.get("noticeId") != null && Long.parseLong(Objects.requireNonNull(message.extra.get("noticeId"))) > 0) {
            markNoticesRead(Long.parseLong(Objects.requireNonNull(message.extra.get("noticeId"))));
        }
    }

    /**
     * Serialising the extras map to JSON and parsing it back fills every bean field whose name
     * matches an extra key. With no extras an empty bean is used. Title and text always come from
     * the message, and isRead is 1 whether the bean is stored on receipt or opened on click.
     */
    private static PushCarErrBean toCarErrBean(UMessage message) {
        PushCarErrBean bean = new PushCarErrBean();
        if (message.extra != null) {
            Gson gson = new Gson();
            bean = gson.fromJson(gson.toJson(message.extra, HashMap.class), PushCarErrBean.class);
        }
        bean.setTitle(message.title);
        bean.setDescribe(message.text);
        bean.setIsRead(1);
        // This bean takes the user id as a String, hence the concatenation. The order and system
        // beans take it unchanged.
        bean.setUserId(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "");
        return bean;
    }

    /**
     * Same extras-to-bean copy as toCarErrBean, for order messages.
     */
    private static PushStoreOrderBean toStoreOrderBean(UMessage message) {
        PushStoreOrderBean bean = new PushStoreOrderBean();
        if (message.extra != null) {
            Gson gson = new Gson();
            bean = gson.fromJson(gson.toJson(message.extra, HashMap.class), PushStoreOrderBean.class);
        }
        bean.setTitle(message.title);
        bean.setDescribe(message.text);
        bean.setIsRead(1);
        bean.setUserId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        return bean;
    }

    /**
     * Same extras-to-bean copy as toCarErrBean, for system and business messages.
     */
    private static PushStoreSystemBean toStoreSystemBean(UMessage message) {
        PushStoreSystemBean bean = new PushStoreSystemBean();
        if (message.extra != null) {
            Gson gson = new Gson();
            bean = gson.fromJson(gson.toJson(message.extra, HashMap.class), PushStoreSystemBean.class);
        }
        bean.setTitle(message.title);
        bean.setDescribe(message.text);
        bean.setIsRead(1);
        bean.setUserId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        return bean;
    }

    /**
     * 登出
     */
    public static void logout(String msg, final Context context) {
        // -1 marks "no saved user"; only a positive id resets the preference and deletes that
        // user's stored account row.
        long logUserId = PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
        if (logUserId > 0) {
            PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L);
            DatabaseManage.delete(UserAccountBean.class, "userId=" + logUserId);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (!TextUtils.isEmpty(msg)) {
            // The toast is posted to the main looper so logout can be called from a background
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Push is switched off so the logged-out device stops receiving notifications.
        disablePush();//关闭推送
    }

    /**
     * 收到消息后保存到本地
     */
    public static void saveMessage(UMessage message, PushClickType clickType) {
        // Every category inserts its bean and then posts MESSAGE_UNREAD_REFRESH, so subscribers
        // can reload unread counts after the row exists.
        switch (clickType) {
            case PUSH_CLICK_TYPE_CARERR://故障维修
                DatabaseManage.insert(toCarErrBean(message));
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH));
                break;
            case PUSH_CLICK_TYPE_SYS://业务消息
                DatabaseManage.insert(toStoreSystemBean(message));
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH));
                break;
            case PUSH_CLICK_TYPE_ORDER://订单
                DatabaseManage.insert(toStoreOrderBean(message));
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH));
                break;
        }
    }

    /**
     * 消息关闭推送
     */
    public static void disablePush() {
        // When no push agent has been created, nothing happens and no callback runs.
        if (ApplicationEx.mPushAgent != null) {
            ApplicationEx.mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Logger.log("mPushAgent.disable-success");
                }

                @Override
                public void onFailure(String errorCode, String errorDesc) {
                    Logger.log("mPushAgent.disable-onFailure");
                }
            });
        }
    }

    /**
     * Set to the current time in milliseconds by PushNotifier each time it builds a notification.
     */
    public static long lastPushTime;

    /**
     * Stores a received message without opening any screen. It needs a logged-in user and extras,
     * and it drops types that the switch does not list.
     */
    public static void dispatchClick(UMessage message) {
        if (AppContext.self().CURRENT_LOGIN_USER == null || message.extra == null) {
            return;
        }
        PushClickType clickType;
        switch (message.extra.get("type")) {
            case "STORE_NEW_ORDER":
            case "STORE_NEW_PRODUCT_BACK":
            case "STORE_PRODUCT_BACK_SHIPPING":
            case "STORE_USER_REMIND_SHIPPING":
            case "CASH_OUT":
            case "CASH_OUT_YY":
                clickType = PushClickType.PUSH_CLICK_TYPE_ORDER;
                break;
            case "COMM_SYS_TEXT_NOTICE":
            case "COMM_SYS_URL_NOTICE":
            case "COMM_BASE":
            case "STORE_FUEL_STAFF_PAY_SUCCESS":
            case "FUEL_WARNING":
                clickType = PushClickType.PUSH_CLICK_TYPE_SYS;
                break;
            case "STORE_IOT_ERROR":
                clickType = PushClickType.PUSH_CLICK_TYPE_CARERR;
                break;
            default:
                return;
        }
        saveMessage(message, clickType);
    }

    /**
     * 消息打开推送
     */
    public static void enablePush() {
        if (ApplicationEx.mPushAgent != null) {
            ApplicationEx.mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Logger.log("mPushAgent.enable-success");
                    // After push is re-enabled, the saved token is sent to the server again
                    // through AppContext.
                    AppContext.self().sendUmengTokenToServer(PrefsUtils.getToken());
                }

                @Override
                public void onFailure(String errorCode, String errorDesc) {
                    Logger.log("mPushAgent.enable-onFailure");
                }
            });
        }
    }

    /**
     * 标记消息已读
     */
    public static void markNoticesRead(long MessageId) {
        // The service takes a list of ids, so the single id is wrapped. The reply is not used.
        List<Long> idList = new ArrayList<>();
        idList.add(MessageId);

        WebServiceManage.getService(NoticeWebService.class)
                .confNotice(idList)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean hasResult, String msg, Response obj) {

                    }
                });
    }
}
