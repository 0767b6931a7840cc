package com.velnetro.risense_store.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytaza.base_common.log.Logger;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs notification broadcasts; nothing is done besides logging.
 */
public class UmengNotificationBroadcast extends BroadcastReceiver {
    private static final String TAG = UmengNotificationBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String messageBody = intent.getStringExtra("MSG");
        // Set to -1 when the action extra is absent, which falls to the default branch.
        int action = intent.getIntExtra("com.velnetro.risense_store.push.MIRECEIVER_ACTION", -1);
        try {

            // A missing or malformed "MSG" body throws here and is only logged.
            UMessage message = new UMessage(new JSONObject(messageBody));

            switch (action) {
                // Action 10 marks a notification click; the message is not used further.
                case 10:
                    Logger.debug("click notification");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Logger.debug("UmengPush-MiUmengNotificationBroadcast-JSONException＝" + e.toString());
        } catch (Exception e) {
            Logger.debug("UmengPush-MiUmengNotificationBroadcast-Exception＝" + e.toString());
        }

    }
}
