package com.velnetro.risense_store.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.event.MessageEvent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transit screen opened by a notification tap. It reports the click, routes to the target page and
 * then finishes.
 */
public class MiPushStoreReceiverActivity extends UmengNotifyClickActivity {

    /** The notification's message JSON (PushNotifier), read back as the click's "body". */
    public static final String EXTRA_MESSAGE_JSON = "body";

    private static String TAG = UmengNotifyClickActivity.class.getName();
    UMessage message;
    Intent intent;

    /**
     * An empty or null body does nothing. A parse failure finishes the screen without routing.
     */
    void processPushBody(String messageBody) {
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(messageBody)) {
                /******转发至工具类*************/
                jsonObject = new JSONObject(messageBody);
                UMessage msg = new UMessage(jsonObject);
                Logger.debug("UmengPush-MiPushReceiver-message=" + messageBody);
                Logger.debug("UmengPush-MiPushReceiver-custom=" + msg.custom);
                Logger.debug("UmengPush-MiPushReceiver-title=" + msg.title);
                Logger.debug("UmengPush-MiPushReceiver-text=" + msg.text);
                PushHelper.dispatchClick(msg);
                Logger.debug("UmengPush-收到推送消息:" + msg + " pushoption=");
                // The unread refresh is posted before routing, so badge counts update even if
                // routing fails.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH));

                // 根据不同的点击行为跳转到相应的页面
                PushHelper.handleClick(this, msg);
            }//if BODY!=null
        } catch (Exception e) {
            Logger.debug("URSPushService-UmengPush-MiPushReceiver-jumpToActivity-Exp=" + e.getMessage());
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_transfer_stub);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        this.intent = intent;
        String messageBody;

        try {
            if (intent != null) {
                messageBody = intent.getStringExtra("body");
                try {
                    message = new UMessage(new JSONObject(messageBody));
                    if (message != null) {
                        // Records the click for push statistics. If parsing fails this is skipped,
                        // but the body is still passed on below.
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(message);
                    }
                } catch (JSONException ect) {
                    Logger.debug("UmengPush-JumpToMiPushReceiverActivity-getMsgEcp=" + ect.toString());
                }

                processPushBody(messageBody);
                // Finishes right after routing; this screen is never meant to stay on the back
                // stack.
                finish();
                Logger.debug("UmengPush-MiPushStoreReceiverActivity-GetmessageBodyOK:" + messageBody);

            } else {
                Logger.debug("UmengPush-MiPushStoreReceiverActivity-Contentintent=" + this.intent);
                finish();
            }
        } catch (Exception e) {
            Logger.debug("UmengPush-MiPushStoreReceiverActivity-GetmessageBodyExp=" + e.toString());
            finish();
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the getIntent call in onResume returns the latest tap, not the
        // first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        intent = getIntent();
    }

}
