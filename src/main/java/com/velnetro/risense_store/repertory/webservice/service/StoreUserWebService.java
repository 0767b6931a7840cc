/*
 * Builds store-user and staff requests and hands each to the inherited request method, returning
 * the WebTask it gives back so callers attach their own handling. Each method fills one request
 * object from its arguments, with no checks or defaults, and picks a storeuser endpoint; getReply
 * and sendChangeStaffPwdCode pass null as the body. sendAddStaffSmsCode asks for a code for a
 * phone number and addStaff sends a phone with an smsCode, and changeStaffPwdV3 carries an SMS
 * code where the older changeStaffPwd does not.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.cytaza.server.packet.store.request.common.SMSCodeRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserAddRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserChangePasswordRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserChangePwdRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserChangeRoleRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserEditRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserListRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserLockRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserReplyRequest;
import com.cytaza.server.packet.store.request.storeuser.StoreUserRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.storeuser.StoreUserListResponse;
import com.cytaza.server.packet.store.response.storeuser.StoreUserReplyResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class StoreUserWebService extends BaseWebService {


    public WebTask<Response> addStaff(String phone, String smsCode) {
        StoreUserAddRequest addRequest = new StoreUserAddRequest();
        addRequest.setPhone(phone);
        addRequest.setSmsCode(smsCode);
        return request("api/store_app/storeuser/addStaff", addRequest, null, Response.class);
    }

    public WebTask<Response> sendAddStaffSmsCode(String phone) {
        SMSCodeRequest request = new SMSCodeRequest();
        request.setPhone(phone);
        return request("api/store_app/storeuser/addStaffSmsCode", request, null, Response.class);
    }

    /**
     * Sends both the current password (rawPassword) and the new one and no target id, while
     * changeStaffPwd below names the account by targetId and sends only the new password.
     */
    public WebTask<Response> changePassword(String rawPassword, String newPassword) {
        StoreUserChangePasswordRequest request = new StoreUserChangePasswordRequest();
        request.setNewPassword(newPassword);
        request.setRawPassword(rawPassword);
        return request("api/store_app/storeuser/changePassword", request, null, Response.class);
    }

    public WebTask<Response> changeStaffPwd(Long targetId, String newPwd) {
        StoreUserChangePwdRequest request = new StoreUserChangePwdRequest();
        request.setTargetId(targetId);
        request.setNewPwd(newPwd);
        return request("api/store_app/storeuser/changeStaffPwd", request, null, Response.class);
    }

    /**
     * Same body as changeStaffPwd plus smsCode, posted to the v3 path, which spells the segment
     * storeUser instead of the lowercase storeuser used by the other paths.
     */
    public WebTask<Response> changeStaffPwdV3(Long targetId, String newPwd, String smsCode) {
        StoreUserChangePwdRequest request = new StoreUserChangePwdRequest();
        request.setTargetId(targetId);
        request.setNewPwd(newPwd);
        request.setSmsCode(smsCode);
        return request("api/store_app/v3/storeUser/changeStaffPwd", request, null, Response.class);
    }

    /**
     * roleType is the AppRoleType value sent as-is; nothing here compares it with the account's
     * current role.
     */
    public WebTask<Response> changeStaffRole(Long targetId, AppRoleType roleType) {
        StoreUserChangeRoleRequest request = new StoreUserChangeRoleRequest();
        request.setTargetId(targetId);
        request.setRoleType(roleType);
        return request("api/store_app/storeuser/changeStaffRole", request, null, Response.class);
    }

    /**
     * Only the id is set on the generic StoreUserRequest before it goes to the del endpoint.
     */
    public WebTask<Response> deleteStaff(Long id) {
        StoreUserRequest request = new StoreUserRequest();
        request.setId(id);
        return request("api/store_app/storeuser/del", request, null, Response.class);
    }

    /**
     * All three fields are set on every call, null included; the setter order differs from the
     * parameter order, but each value lands on its own field.
     */
    public WebTask<Response> editStoreUser(String nickName, String bio, String avatar) {
        StoreUserEditRequest request = new StoreUserEditRequest();
        request.setNickName(nickName);
        request.setAvatar(avatar);
        request.setBio(bio);
        return request("api/store_app/storeuser/edit", request, null, Response.class);
    }

    /**
     * Takes no arguments and sends null as the body; the returned task delivers a
     * StoreUserReplyResponse.
     */
    public WebTask<StoreUserReplyResponse> getReply() {
        return request("api/store_app/storeuser/getReply", null, null, StoreUserReplyResponse.class);
    }

    /**
     * locking is copied into the request with no range check, null included.
     */
    public WebTask<Response> lockStaff(Long id, Integer locking) {
        StoreUserLockRequest request = new StoreUserLockRequest();
        request.setId(id);
        request.setLocking(locking);
        return request("api/store_app/storeuser/lock", request, null, Response.class);
    }

    public WebTask<Response> sendChangeStaffPwdCode() {
        return request("api/store_app/storeuser/changeStaffPwdSendCode", null, null, Response.class);
    }

    /**
     * The whole quick-reply set travels as one string through setQuickReplays; nothing here builds
     * or checks its format.
     */
    public WebTask<Response> setReply(String quickReplys) {
        StoreUserReplyRequest request = new StoreUserReplyRequest();
        request.setQuickReplays(quickReplys);

        return request("api/store_app/storeuser/setReply", request, null, Response.class);
    }

    /**
     * Posts to the bare storeuser path with no action suffix; containSelf and keyWord are passed
     * unchanged, so a null leaves that field null in the request.
     */
    public WebTask<StoreUserListResponse> listStoreUsers(Integer containSelf, String keyWord) {
        StoreUserListRequest request = new StoreUserListRequest();
        request.setContainSelf(containSelf);
        request.setKeyWord(keyWord);
        return request("api/store_app/storeuser", request, null, StoreUserListResponse.class);
    }

}
