/*
 * Holds one account's data as a row of the UserAccountBean table, mapped through @Table and
 * BaseEntity: user and store identity, login and chat credentials, and status flags. Fields are
 * read and written through plain accessors. Four predicates derive answers from storeType and
 * roleType. Only getEnableFuelService replaces a null with a default, so every other boxed getter
 * may return null and callers must check before unboxing.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name="UserAccountBean")
public class UserAccountBean extends BaseEntity {

    private Long userId;
    private String token;
    private String nickName;
    private String avatar;
    private Long storeId;
    private Integer storeType;
    private String phone;
    private Integer authStatus;
    private Integer enableFuelService;
    private String about;
    /**
     * Holds the name() text of an AppRoleType constant, which is what isCanUseChat and
     * isCustomerService compare against; a value stored in another spelling or case matches no
     * role.
     */
    private String roleType;
    private Integer storeYyAuthStatus;
    private Integer isWitStore;
    private Integer isBindWeChat;
    private Integer isBindAliPay;

    private String chatToken;
    private String chatServer;
    private Integer haveNoReadMsg;

    public String getAbout() {
        return about;
    }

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
        // A null flag reads as 0, so callers can unbox the result without a null check; the stored
        // field itself stays null until a setter fills it.
        if(enableFuelService == null){
            return 0;
        }else{
            return enableFuelService;
        }
    }

    public Integer getHaveNoReadMsg() {
        return haveNoReadMsg;
    }

    public Integer getIsBindAliPay() {
        return isBindAliPay;
    }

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

    public String getRoleType() {
        return roleType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Integer getStoreType() {
        return storeType;
    }

    public Integer getStoreYyAuthStatus() {
        return storeYyAuthStatus;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isBaseStore(){
        // The null check must come first, because comparing a null Integer with an int would unbox
        // it and throw NullPointerException; storeType 6 gives true, while 5 or null gives false.
        return storeType != null && storeType == 6;
    }

    /**
     * Compares roleType with the enum names of ADMIN, MANAGE and STAFF using case-sensitive
     * equals; any other role text, or null, yields false.
     */
    public boolean isCanUseChat(){
        return roleType != null && (roleType.equals(AppRoleType.ADMIN.name()) ||
         roleType.equals(AppRoleType.MANAGE.name()) || roleType.equals(AppRoleType.STAFF.name()));
    }

    public boolean isCommunityStore(){
        // Uses the same null guard as isBaseStore, here for storeType 5, so no account can satisfy
        // both checks at once.
        return storeType != null && storeType == 5;
    }

    public boolean isCustomerService(){
        // True only for STAFF, so every account that passes this check also passes isCanUseChat.
        return roleType != null && roleType.equals(AppRoleType.STAFF.name());
    }

    public void setAbout(String about) {
        this.about = about;
    }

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

    public void setIsWitStore(Integer isWitStore) {
        this.isWitStore = isWitStore;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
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

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
