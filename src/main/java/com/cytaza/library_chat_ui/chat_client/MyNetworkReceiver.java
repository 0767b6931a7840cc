/*
 * Broadcast receiver that checks whether the active network is connected and passes that flag to
 * each registered listener. ChatConnection instances add themselves to the static list when they
 * are constructed.
 */
package com.cytaza.library_chat_ui.chat_client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class MyNetworkReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkChanged(boolean hasInternet);
    }

    /**
     * Package-visible and static, so one receiver serves every connection.
     */
    static ArrayList<NetworkStateListener> listeners = new ArrayList<>();

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean bHaveNet = false;
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();

            // No active network, or one that is not yet connected, reports false.
            bHaveNet = activeNetInfo != null && activeNetInfo.isConnected();

            // Listeners are called in registration order; a listener that throws stops the rest,
            // because the catch wraps the whole loop.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onNetworkChanged(bHaveNet);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
