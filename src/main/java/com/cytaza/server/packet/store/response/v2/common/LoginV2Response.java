/*
 * Response payload returned after a login, holding user identity, the AppRoleType role, chat
 * connection details, account-binding flags and store attributes. Each field is a plain
 * getter/setter pair with no validation or cross-field logic, so callers must set every value they
 * need themselves. Every field except authStatus starts as null. The numeric flags are boxed
 * Integers, which lets an unset flag be told apart from a set one.
 */
package com.cytaza.server.packet.store.response.v2.common;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.cytaza.server.packet.store.response.common.Response;

public class LoginV2Response extends Response {
    /**
     * Boxed Long, null until setUid runs.
     */
    private Long uid;

    private String phone;

    /**
     * Typed as the AppRoleType enum rather than a raw code, so only that enum's constants can be
     * stored.
     */
    private AppRoleType role;

    /**
     * The chat token and chat server are separate fields that nothing here keeps consistent; a
     * caller that sets one has to set the other as well.
     */
    private String chatToken;

    private String chatServer;

    /**
     * 是否绑定了微信
     */
    private Integer isBindWeChat;

    /**
     * 是否绑定了支付宝
     */
    private Integer isBindAliPay;

    private String avatar;

    private String nickName;

    /**
     * Integer with no default, returned exactly as it was set.
     */
    private Integer storeYyAuthStatus;

    private Long storeId;

    private String token;

    private Integer isMain;

    /**
     * Like the other Integer flags here, it stays null, not 0, until it is set.
     */
    private Integer haveNoReadMsg;

    private Integer isWitStore;

    private Integer enableFuelService;

    private Integer storeType;

    /**
     * The only field with a default: getAuthStatus returns 1 even when setAuthStatus is never
     * called.
     */
    private Integer authStatus = 1;

    public Integer getAuthStatus() {
        return authStatus;
    }

    public String getAvatar() {
        return avatar;
    }


    public String getChatServer() {
        return chatServer;
    }

    public String getChatToken() {
        return chatToken;
    }


    public Integer getEnableFuelService() {
        return enableFuelService;
    }

    public Integer getHaveNoReadMsg() {
        return haveNoReadMsg;
    }


    public Integer getIsBindAliPay() {
        return isBindAliPay;
    }

    /**
     * Under the JavaBeans naming rule, getIsBindWeChat exposes a property named isBindWeChat, and
     * the other getIs… accessors follow the same pattern.
     */
    public Integer getIsBindWeChat() {
        return isBindWeChat;
    }






    public Integer getIsWitStore() {
        return isWitStore;
    }

    public String getNickName() {
        return nickName;
    }



    public String getPhone() {
        return phone;
    }



    public AppRoleType getRole() {
        return role;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Integer getStoreType() {
        return storeType;
    }

    public Integer getIsMain() {
        return isMain;
    }

    public Integer getStoreYyAuthStatus() {
        return storeYyAuthStatus;
    }

    public String getToken() {
        return token;
    }

    public Long getUid() {
        return uid;
    }

    /**
     * Overwrites the default of 1, and passing null clears it.
     */
    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatServer(String chatServer) {
        this.chatServer = chatServer;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }




    public void setEnableFuelService(Integer enableFuelService) {
        this.enableFuelService = enableFuelService;
    }

    public void setHaveNoReadMsg(Integer haveNoReadMsg) {
        this.haveNoReadMsg = haveNoReadMsg;
    }

    public void setIsBindAliPay(Integer isBindAliPay) {
        this.isBindAliPay = isBindAliPay;
    }

    public void setIsBindWeChat(Integer isBindWeChat) {
        this.isBindWeChat = isBindWeChat;
    }

    public void setIsMain(Integer isMain) {
        this.isMain = isMain;
    }

    public void setIsWitStore(Integer isWitStore) {
        this.isWitStore = isWitStore;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }



    public void setPhone(String phone) {
        this.phone = phone;
    }



    public void setRole(AppRoleType role) {
        this.role = role;
    }


    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreType(Integer storeType) {
        this.storeType = storeType;
    }

    public void setStoreYyAuthStatus(Integer storeYyAuthStatus) {
        this.storeYyAuthStatus = storeYyAuthStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
