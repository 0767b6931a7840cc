package com.velnetro.risense_store.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cytaza.base_common.log.Logger;
import com.cytaza.lib.speech.SpeechPlayer;
import com.google.gson.Gson;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.utils.PushToastUtil;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.ui.activity.fuel_order_management.FuelOrderManagementActivity;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import app.util.PrefsUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Receives pushes. It shows an in-app toast and a notification, and speaks payment alerts aloud.
 */
public class UStoreRSPushService extends UmengMessageService {
    UMessage pushMessage;
    Context context;
    Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // The fields keep the latest message and context; the posted task reads this call's own.
            this.context = context;

            String messageBody = intent.getStringExtra("body");
            final UMessage pushMessage = new UMessage(new JSONObject(messageBody));
            this.pushMessage = pushMessage;

            Logger.debug("UmengPush-message=" + messageBody);
            Logger.debug("UmengPush-custom=" + pushMessage.custom);
            Logger.debug("UmengPush-title=" + pushMessage.title);
            Logger.debug("UmengPush-text=" + pushMessage.text);

            try {
                PushHelper.dispatchClick(pushMessage);
                Logger.debug("UmengPush-收到推送消息:" + pushMessage + " pushoption=");

                // Toast, notification and speech are all posted to the main looper, so they run on
                // the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PushToastUtil noticeTest = new PushToastUtil(getApplicationContext());
                        //通知提醒是打开还是关闭的
                        if (!PrefsUtils.getBoolean("broadcast_forbid_notification") && PrefsUtils.getActivityStatus()) {
                            noticeTest.show(pushMessage, new PushToastUtil.OnPushClickListener() {
                                @Override
                                public void onPushClick(UMessage msg) {
                                    PushHelper.handleClick(context, msg);
                                }
                            });
                        }
                        // The notification is built for every message, whatever the toast
                        // settings.
                        new PushNotifier(context, pushMessage).handleMessage(pushMessage);
                        if (pushMessage.extra != null && "STORE_FUEL_STAFF_PAY_SUCCESS".equals(pushMessage.extra.get("type"))) {
                            // Fuel payments are spoken only to fuel workers, and only when the
                            // order screen is unlocked and the preference is on.
                            if (AppContext.self().isFuelWorker() && !FuelOrderManagementActivity.deviceLocked && PrefsUtils.getBoolean("broadcastRefuelOrder")) {
                                PushStoreOrderBean pushStoreOrderBean = new PushStoreOrderBean();
                                if (pushMessage.extra != null) {
                                    Gson gson = new Gson();
                                    // Round-trips the extra map through JSON so that matching keys
                                    // fill the bean's fields.
                                    pushStoreOrderBean = gson.fromJson(gson.toJson(pushMessage.extra, HashMap.class), PushStoreOrderBean.class);
                                }
                                pushStoreOrderBean.setTitle(pushMessage.title);
                                pushStoreOrderBean.setDescribe(pushMessage.text);
                                // Sets isRead to 1, the value the unread counts in
                                // PushRecordManager look for.
                                pushStoreOrderBean.setIsRead(1);
                                SpeechPlayer.getInstance().speakOrder(context,pushStoreOrderBean.getFormattedMoneyForSpeak(), pushStoreOrderBean.getFormattedPhoneNumberForSpeak(), true, null);
                            }
                        }else{
                            // Payments without a user are spoken only when "broadcastNoUserPay" is
                            // enabled.
                            if(pushMessage.extra != null && "NEW_NO_USER_ORDER".equals(pushMessage.extra.get("type"))&&PrefsUtils.getBoolean("broadcastNoUserPay")){
                                PushStoreOrderBean pushStoreOrderBean = new PushStoreOrderBean();
                                if (pushMessage.extra != null) {
                                    Gson gson = new Gson();
                                    pushStoreOrderBean = gson.fromJson(gson.toJson(pushMessage.extra, HashMap.class), PushStoreOrderBean.class);
                                }
                                pushStoreOrderBean.setTitle(pushMessage.title);
                                pushStoreOrderBean.setDescribe(pushMessage.text);
                                pushStoreOrderBean.setIsRead(1);
                                SpeechPlayer.getInstance().speakNoUserPayment(context, pushStoreOrderBean.getFormattedMoneyForNoUserPayBroadcast(), null);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                Logger.debug("UmengPush-推送接收外围异常捕获" + e.getMessage());
            }
        } catch (Exception e) {
            Logger.debug("UStoreRSPushService-UmengPush--Exp=" + e.getMessage());
        }
    }
}
