/*
 * Small app helpers. Two methods return the fixed temporary files used for head images, optionally
 * deleting an earlier copy. Two others check whether the build exposes a Flyme-style hasSmartBar
 * method and whether this app's activity is on top of the most recent task.
 */
package com.velnetro.risense_store.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velnetro.risense_store.common.ClientConstant;

import java.io.File;
import java.lang.reflect.Method;

public class MAppUtils {

    /**
     * Returns a File for the fixed crop path. When isDeleteHis is true, any existing file is
     * deleted first so the caller starts with an empty path. The File is returned whether or not
     * the deletion succeeded.
     */
    public static File getCropHeadTemp(boolean isDeleteHis) {
        File croptemp = new File(ClientConstant.PATH_FILE_TEMP_CROPHEAD);
        if (croptemp.exists() && isDeleteHis) {
            croptemp.delete();
        }
        return croptemp;
    }

    /**
     * Same as getCropHeadTemp, but for the uncropped head image path.
     */
    public static File getHeadTemp(boolean isDeleteHis) {
        File croptemp = new File(ClientConstant.PATH_FILE_TEMP_HEAD);
        if (croptemp.exists() && isDeleteHis) {
            croptemp.delete();
        }
        return croptemp;
    }


    /**
     * Detection rests only on Build having a public hasSmartBar method. getMethod throws when the
     * method is absent, and the catch turns that into false.
     */
    public static boolean isFlyme() {
        try {
            // Look up Build.hasSmartBar()
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }


    public static boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks only at the single most recent task and takes the package of its top activity.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            // True only when that package equals this app's own package name. A null context also
            // gives false.
            if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
