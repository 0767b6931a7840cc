/*
 * Places plain text on the system clipboard under the label "text". The text is either a given
 * string, the token from PrefsUtils.getToken(), or a phone number. The first two methods log any
 * failure through Logger. The phone-number copy swallows failures silently and shows a toast only
 * when copying succeeded.
 */
package com.velnetro.risense_store.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.cytaza.base_common.log.Logger;

import app.util.PrefsUtils;

public class CopyUtil {
    public static void getCopyText(Context context,String text){
        try{
            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            systemService.setPrimaryClip(ClipData.newPlainText("text",text));
        }catch (Exception e){
            Logger.error("CopyUtil exp=" + e.toString());
        }
    }


    public static void getUmengTokenCopyText(Context context){
        try{
            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever PrefsUtils.getToken() returns at the time of the call.
            systemService.setPrimaryClip(ClipData.newPlainText("text",PrefsUtils.getToken()));
        }catch (Exception e){
            Logger.error("CopyUtil exp=" + e.toString());
        }
    }

    /**
     * 保存电话号码
     * @param context
     */
    public static void savePhoneNumber(Context context, String pNumber){
        try{
            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            systemService.setPrimaryClip(ClipData.newPlainText("text",pNumber));
            // Reached only if setPrimaryClip did not throw, so the success toast never follows a
            // failed copy.
            Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
        }
    }
}
