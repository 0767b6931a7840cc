/*
 * Restores the in-memory logged-in user by reading the stored user id from preferences and loading
 * the matching UserAccountBean from the local database into AppContext.
 */
package com.velnetro.risense_store.common.utils;

import com.cytaza.base_common.log.Logger;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.PrefsUtils;

public class LoginUtil {


    /**
     * 根据保存的登录用户ID恢复当前登录用户信息
     */
    public static void reSetLoginUserInfo() {
        try {
            // The default of -1 means no id is stored. Only positive ids are looked up, so 0 or a
            // negative value leaves CURRENT_LOGIN_USER unchanged.
            Long currentId = PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID",
                    -1L);
            if (currentId > 0) {
                final String userId = String.valueOf(currentId);
                UserAccountBean accountBean = DatabaseManage.getBean(UserAccountBean.class, "userId=" + userId);
                AppContext.self().CURRENT_LOGIN_USER = accountBean;
            }
        } catch (Exception e) {
            // Any failure is only logged, and the current user keeps whatever value it had before
            // the failing step.
            Logger.log("reSetLoginUserInfo-exp" + e.toString());
        }
    }

}
