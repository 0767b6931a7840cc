/*
 * Wraps one string flag and converts it to and from JSON with Gson, which maps the field
 * isNeedLogin to a key of the same name.
 */
package com.velnetro.risense_store.common.bean;

import com.google.gson.Gson;

public class LoginToH5 {

    /**
     * {"isNeedLogin":"是否登录，1为登录，0为未登录"}
     */

    private String isNeedLogin;

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    /**
     * True only for the exact text "1"; null or any other value gives false.
     */
    public boolean isNeedLogin(){return "1".equals(isNeedLogin);}

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static LoginToH5 parseJsonString(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr,LoginToH5.class);
    }

}
