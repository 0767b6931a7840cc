/*
 * Thin wrappers over Umeng analytics. One method reads the channel name. The other two pair page
 * tracking with session tracking for an Activity's start and end.
 */
package com.velnetro.risense_store.common.analytics;

import android.app.Activity;

import com.velnetro.risense_store.common.AppContext;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * Umeng工具类
 * */

public class UmengUtil {


    public static String getUmengChannelName() {
        String channelName = "";
        try {
            // If getChannel throws, the exception is only printed and "" is returned. A null
            // result is passed through unchanged.
            channelName = AnalyticsConfig.getChannel(AppContext.self().getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 页面结束统计
     * */
    public static void onPageEnd(Activity mActivity, String className){
        /**
         * 统计Activity生命周期
         * */
        MobclickAgent.onPageEnd(className);
        // Pass the same className that was given to onPageStart so the page start and end records
        // match.
        MobclickAgent.onPause(mActivity);
    }

    /**
     * 页面开始统计
     * */
    public static void onPageStart(Activity mActivity, String className){
        /**
         * 统计Activity生命周期
         * */
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(mActivity);
    }
}
