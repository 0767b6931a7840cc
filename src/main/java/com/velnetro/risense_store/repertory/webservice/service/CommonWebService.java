/*
 * Builds the request packets for the store app's account and startup calls: update check, token
 * checks, SMS codes, store registration, password reset, login and logout. Every method fills a
 * fresh packet from its arguments. It then passes the endpoint path, the packet (or null when the
 * endpoint takes no body), a null third argument and the expected response class to the inherited
 * request helper, and returns the WebTask that helper gives back. Of the five methods that return
 * LoginV2Response, all except regNewStore tag the packet with LoginType.ANDROID_STORE and the
 * fixed version 410070. Apart from the path fields, no state is kept between calls.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import android.content.Context;

import com.cytaza.server.packet.store.constant.LoginType;
import com.cytaza.server.packet.store.request.common.CheckTokenRequest;
import com.cytaza.server.packet.store.request.common.LoginByTokenRequest;
import com.cytaza.server.packet.store.request.common.LoginRequest;
import com.cytaza.server.packet.store.request.common.RegNewStoreRequest;
import com.cytaza.server.packet.store.request.common.RegNewStoreWithAppUserRequest;
import com.cytaza.server.packet.store.request.common.RequestCheckUpdate;
import com.cytaza.server.packet.store.request.common.ResetPwdBySmsRequest;
import com.cytaza.server.packet.store.request.common.SMSCodeCheckRequest;
import com.cytaza.server.packet.store.request.common.SMSCodeRequest;
import com.cytaza.server.packet.store.request.common.SmsLoginRequest;
import com.cytaza.server.packet.store.response.common.AppBaseInfoResponse;
import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.store.response.common.GetLoadingAdResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.common.ResponseCheckUpdate;
import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense_store.common.AppContext;
import app.util.CommonUtils2;

public class CommonWebService extends BaseWebService {

    /**
     * Each path held in a field is used by exactly one method; the other methods pass their path
     * as a literal.
     */
    private String checkTokenUrl = "/api/store_app/v2/common/checkToken";

    private String appBaseInfoUrl = "api/store_app/common/getAppBaseInfo";

    private String loginSmsCodeUrl = "/api/store_app/v2/common/loginSmsCode";

    private String smsLoginUrl = "/api/store_app/v2/common/smsLogin";

    /**
     * Builds an update check from the installed version code, so a response typed as
     * ResponseCheckUpdate comes back for the running build.
     */
    public WebTask<ResponseCheckUpdate> checkUpdate(Context context) {
        RequestCheckUpdate requestCheckUpdate = new RequestCheckUpdate();
        // Needs a non-null context, because both the package name and the version lookup go
        // through it; the version code is read for this app's own package.
        requestCheckUpdate.setVersionCode(CommonUtils2.getVersionCode(context, context.getPackageName()));
        // The client is sent as the plain string "ANDROID_STORE", not as the LoginType constant
        // that the login methods use.
        requestCheckUpdate.setClient("ANDROID_STORE");
        return request("/api/store_app/v2/common/checkUpdate", requestCheckUpdate, null, ResponseCheckUpdate.class);
    }

    /**
     * Checks a token the caller supplies, unlike loginByToken, which reads the token from the
     * current login user.
     */
    public WebTask<Response> checkToken(String token) {
        CheckTokenRequest checkTokenRequest = new CheckTokenRequest();
        checkTokenRequest.setToken(token);
        return request(this.checkTokenUrl, checkTokenRequest, null, Response.class);
    }

    /**
     * checkSmsTimeout, getAppBaseInfo, getLoadingAd and logout send no body, so null is passed in
     * place of the packet.
     */
    public WebTask<CheckSmsTimeoutResponse> checkSmsTimeout() {
        return request("api/store_app/common/checkSmsTimeout", null, null, CheckSmsTimeoutResponse.class);
    }

    /**
     * forgotSmsCode, regSmsCode and loginSmsCode all send an SMSCodeRequest that carries only the
     * phone; they differ only in the path they post to.
     */
    public WebTask<Response> forgotSmsCode(String phone) {
        SMSCodeRequest forSmsRequest = new SMSCodeRequest();
        forSmsRequest.setPhone(phone);
        return request("api/store_app/common/forgotSmsCode", forSmsRequest, null, Response.class);
    }

    public WebTask<AppBaseInfoResponse> getAppBaseInfo() {
        return request(this.appBaseInfoUrl, null, null, AppBaseInfoResponse.class);
    }

    public WebTask<GetLoadingAdResponse> getLoadingAd() {
        return request("api/store_app/common/getLoadingAd", null, null, GetLoadingAdResponse.class);
    }

    public WebTask<Response> logout() {
        return request("api/store_app/common/logout", null, null, Response.class);
    }

    /**
     * Registers with a password and an SMS code; unlike the other LoginV2Response methods, it sets
     * no login type and no version.
     */
    public WebTask<LoginV2Response> regNewStore(String phone, String password, String smsCode, String storeName) {
        RegNewStoreRequest regNewStoreRequest = new RegNewStoreRequest();
        regNewStoreRequest.setPhone(phone);
        regNewStoreRequest.setPassword(password);
        regNewStoreRequest.setSmsCode(smsCode);
        regNewStoreRequest.setStoreName(storeName);
        return request("api/store_app/v2/common/regNewStore", regNewStoreRequest, null, LoginV2Response.class);
    }

    /**
     * Sends no password, and adds the login type and version that regNewStore leaves out.
     */
    public WebTask<LoginV2Response> regNewStoreWithAppUser(String phone, String smsCode, String storeName) {
        RegNewStoreWithAppUserRequest regNewStoreWithAppUserRequest = new RegNewStoreWithAppUserRequest();
        regNewStoreWithAppUserRequest.setPhone(phone);
        regNewStoreWithAppUserRequest.setSmsCode(smsCode);
        regNewStoreWithAppUserRequest.setStoreName(storeName);
        regNewStoreWithAppUserRequest.setLoginType(LoginType.ANDROID_STORE);
        // The version literal 410070 appears in four methods, so changing it means editing each of
        // them.
        regNewStoreWithAppUserRequest.setVersion(410070);
        return request("api/store_app/v2/common/regNewStoreWithAppUser", regNewStoreWithAppUserRequest, null, LoginV2Response.class);
    }

    public WebTask<Response> regSmsCode(String phone) {
        SMSCodeRequest regSmsRequest = new SMSCodeRequest();
        regSmsRequest.setPhone(phone);
        return request("api/store_app/common/regSmsCode", regSmsRequest, null, Response.class);
    }

    /**
     * Phone, new password and SMS code all travel in one packet, so the reset needs a code
     * obtained beforehand, for example through forgotSmsCode.
     */
    public WebTask<Response> resetPassword(String phone, String password, String sms) {
        ResetPwdBySmsRequest resetPasswordRequest = new ResetPwdBySmsRequest();
        resetPasswordRequest.setPassword(password);
        resetPasswordRequest.setPhone(phone);
        resetPasswordRequest.setSmsCode(sms);
        return request("api/store_app/common/resetPassword", resetPasswordRequest, null, Response.class);
    }

    public WebTask<Response> loginSmsCode(String phone) {
        SMSCodeRequest smsCodeRequest = new SMSCodeRequest();
        smsCodeRequest.setPhone(phone);
        return request(this.loginSmsCodeUrl, smsCodeRequest, null, Response.class);
    }

    /**
     * Only checks the phone and code pair; the result is a plain Response, with no login data.
     */
    public WebTask<Response> smsCodeCheck(String phone, String sms) {
        SMSCodeCheckRequest smsCodeCheckRequest = new SMSCodeCheckRequest();
        smsCodeCheckRequest.setPhone(phone);
        smsCodeCheckRequest.setSmsCode(sms);
        return request("api/store_app/common/smsCodeCheck", smsCodeCheckRequest, null, Response.class);
    }

    /**
     * Logs in with phone and SMS code instead of a password, and tags the packet the same way as
     * login.
     */
    public WebTask<LoginV2Response> smsLogin(String phone, String sms) {
        SmsLoginRequest smsLoginRequest = new SmsLoginRequest();
        smsLoginRequest.setPhone(phone);
        smsLoginRequest.setSmsCode(sms);
        smsLoginRequest.setLoginType(LoginType.ANDROID_STORE);
        smsLoginRequest.setVersion(410070);
        return request(this.smsLoginUrl, smsLoginRequest, null, LoginV2Response.class);
    }

    public WebTask<LoginV2Response> login(String phone, String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPassword(password);
        loginRequest.setPhone(phone);
        loginRequest.setLoginType(LoginType.ANDROID_STORE);
        loginRequest.setVersion(410070);
        return request("api/store_app/v2/common/login", loginRequest, null, LoginV2Response.class);
    }

    public WebTask<LoginV2Response> loginByToken() {
        LoginByTokenRequest loginByTokenRequest = new LoginByTokenRequest();
        // Needs AppContext.self().CURRENT_LOGIN_USER to be non-null; if it is null, getToken
        // throws a NullPointerException before any request is built.
        loginByTokenRequest.setToken(AppContext.self().CURRENT_LOGIN_USER.getToken());
        loginByTokenRequest.setLoginType(LoginType.ANDROID_STORE);
        loginByTokenRequest.setVersion(410070);
        return request("api/store_app/v2/common/loginByToken", loginByTokenRequest, null, LoginV2Response.class);
    }
}
