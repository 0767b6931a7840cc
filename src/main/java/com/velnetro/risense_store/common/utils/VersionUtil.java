package com.velnetro.risense_store.common.utils;

import android.app.Application;

import app.util.CommonUtils2;
import app.util.PrefsUtils;

/**
 * Whether the last signed-in user may be restored: only while the installed version is the one
 * whose guide and agreement were last accepted (LAST_INSTALLED_VERSION_CODE).
 */
public class VersionUtil {

    public static boolean checkReLogin(Application application) {
        return PrefsUtils.getInt("LAST_INSTALLED_VERSION_CODE", 0)
                == CommonUtils2.getVersionCode(application, application.getPackageName());
    }
}
