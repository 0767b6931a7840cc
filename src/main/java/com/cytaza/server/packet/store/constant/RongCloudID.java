package com.cytaza.server.packet.store.constant;

/**
 * 融云ID
 *
 */
public interface RongCloudID {

    /**
     * App端用户
     */
    String APP_USER = "app_user_";

    /**
     * 管理系统用户
     */
    String STORE_USER = "store_user_";
}
