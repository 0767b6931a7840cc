package com.velnetro.risense_store.common.base;

import com.velnetro.risense_store.common.AppContext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cytaza.app.client.mobile.ClientListener;
import com.cytaza.app.client.mobile.ConnectState;
import com.cytaza.app.client.mobile.MobileClient;
import com.cytaza.server.packet.store.constant.LoginType;
import com.elvavik.core.http.HttpClientManager;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.velnetro.risense_store.RiseStoreFlags;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.presenter.event.FuelOrderEvent;
import com.velnetro.risense_store.presenter.event.StoreDeviceEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsUtils;
import app.util.ViewUtils;

/**
 * The app's Application: the open-activity stack, the foreground flag and the own push socket.
 */
public class ApplicationEx extends Application {

    private static ApplicationEx instance;
    /** Umeng push agent; null until push is registered. */
    public static PushAgent mPushAgent;

    private final List<Activity> activities = new ArrayList<>();
    private MobileClient pushClient;
    private int startedActivities;

    /** Writes the foreground flag that PrefsUtils.getActivityStatus() reads. */
    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                PrefsUtils.putBoolean(PrefsUtils.KEY_ACTIVITY_STATUS, true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                PrefsUtils.putBoolean(PrefsUtils.KEY_ACTIVITY_STATUS, false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static ApplicationEx getApplication() {
        return instance;
    }

    public static String getCurProcessName(Context context) {
        return ViewUtils.getProcessName(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // xUtils' task controller (x.task(), the main screen's double-back exit).
        x.Ext.init(this);
        AppContext.self().init(this);
        // Push registration: the device token is kept for PushHelper.enablePush, which sends it
        // to the server once a user is logged in.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PrefsUtils.putString(PrefsUtils.KEY_DEVICE_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }
        });
        // The Retrofit services of the view models, on the same server as the web services.
        HttpClientManager.getInstance().init(AppContext.self().getWebServiceInfo().getServerUrl(),
                new NetApiWorkProvider(), RiseStoreFlags.enabled);
    }

    public void removeLifeCycleCallBack() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void addActivities(Activity activity) {
        activities.add(activity);
    }

    public void removeActivities(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the stack. */
    public void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Connects the own push socket as the logged-in store user. Its state goes out as
     * StoreDeviceEvent (0 lost, 1 connecting, 2 online), each push as a FuelOrderEvent refresh.
     */
    public void startMyPushSocket(String host, int port) {
        if (pushClient == null) {
            pushClient = new MobileClient().setListener(new ClientListener() {
                @Override
                public void stateChange(ConnectState newState) {
                    int status = newState == ConnectState.NOT_CONNECT ? 0 : newState == ConnectState.LOGIN_SUCCESS ? 2 : 1;
                    EventBus.getDefault().post(new StoreDeviceEvent(status));
                }

                @Override
                public void onPushNotice(String message) {
                    EventBus.getDefault().post(new FuelOrderEvent("EVENT_TYPE_REFRESH"));
                }
            });
        }
        // Logs in with the session token that the web services send (set at login).
        pushClient.connect(host, port, LoginType.ANDROID_STORE.ordinal(), WebServiceManage.getDefaultHeadFeild().get("token"));
    }

    public void stopMyPushSocket() {
        if (pushClient != null) {
            pushClient.disconnect();
        }
    }

    /** Signs the user out of the own push socket. */
    public void doLogoutMyPush() {
        stopMyPushSocket();
    }
}
