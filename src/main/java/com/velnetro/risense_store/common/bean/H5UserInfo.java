/*
 * Plain holder for a user token string and a logged-in flag, with getters and setters; the fields
 * are package-private, so same-package code can also touch them directly.
 */
package com.velnetro.risense_store.common.bean;

public class H5UserInfo {

    /**
     * {"userToken": "token", "userLogined": true}
     */

    String userToken;
    boolean userLogined;

    public String getUserToken() {
        return userToken;
    }

    public boolean isUserLogined() {
        return userLogined;
    }

    public void setUserLogined(boolean userLogined) {
        this.userLogined = userLogined;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
