/*
 * Wraps the store account endpoints: store applyment and its status and rules, binding and
 * unbinding withdraw accounts, withdrawals and their fees, payment auth by OCR, store info, open
 * state and order polling. Each method builds at most one request packet and passes it, with a
 * relative path, a null third argument and the response class, to the inherited request call.
 * Every method without arguments sends a null body except getWxStoreApplyment and
 * getWxStoreApplymentStatus, which send an empty Request. bindWithdraw and unbindWithdraw each
 * send an smsCode along with the phone number that sendBindCode and sendUnbindCode take.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.cytaza.server.packet.store.dto.BusinessBankAccountInfo;
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto;
import com.cytaza.server.packet.store.dto.BusinessSalesInfoDto;
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto;
import com.cytaza.server.packet.store.dto.PayAuthDataDto;
import com.cytaza.server.packet.store.dto.StorePayAuthResponse;
import com.cytaza.server.packet.store.request.common.Request;
import com.cytaza.server.packet.store.request.common.SMSCodeRequest;
import com.cytaza.server.packet.store.request.order.OrderRequest;
import com.cytaza.server.packet.store.request.store.BindWithdrawRequest;
import com.cytaza.server.packet.store.request.store.CalculationFeeRequest;
import com.cytaza.server.packet.store.request.store.PayOcrAuthRequest;
import com.cytaza.server.packet.store.request.store.StoreOpenRequest;
import com.cytaza.server.packet.store.request.store.StoreUpdateBaseInfoRequest;
import com.cytaza.server.packet.store.request.store.StoreWithdrawRequest;
import com.cytaza.server.packet.store.request.store.WxGetRulesRequest;
import com.cytaza.server.packet.store.request.store.WxStoreApplyRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.payauth.ShopInfoResponse;
import com.cytaza.server.packet.store.response.store.BindWithdrawResponse;
import com.cytaza.server.packet.store.response.store.CalculationFeeResponse;
import com.cytaza.server.packet.store.response.store.GetStoreYyStatusV3Res;
import com.cytaza.server.packet.store.response.store.GetWxRulesV3Res;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentStatusRes;
import com.cytaza.server.packet.store.response.store.MyStoreInfoNewV3Response;
import com.cytaza.server.packet.store.response.store.PollIngOrderResponse;
import com.cytaza.server.packet.store.response.store.StoreCenterPageInfoResponse;
import com.cytaza.server.packet.store.response.store.StoreWithdrawBindAboutResponse;
import com.cytaza.server.packet.store.response.store.TodayBoardResponse;
import com.cytaza.server.packet.store.response.store.WithdrawInfoResponse;
import com.cytaza.server.packet.store.response.withdraw.CheckWithDrawResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class StoreWebService extends BaseWebService {
    /**
     * Bundles the five business DTOs into one WxStoreApplyRequest; none of them is checked for
     * null here.
     */
    public WebTask<Response> applyWxStore(BusinessBankAccountInfo bankAccountInfoDto, BusinessMainInfoDto mainInfoDto, BusinessPaymentSceneDto paymentSceneDto, BusinessSalesInfoDto salesInfoDto, BusinessWxAdminDto wxAdminDto) {
        WxStoreApplyRequest request = new WxStoreApplyRequest();
        request.setBankAccountInfoDto(bankAccountInfoDto);
        request.setMainInfoDto(mainInfoDto);
        request.setPaymentSceneDto(paymentSceneDto);
        request.setSalesInfoDto(salesInfoDto);
        request.setWxAdminDto(wxAdminDto);
        return this.request("api/store_app/v3/wxstore/applyment", request, null, Response.class);
    }

    /**
     * Sends an empty Request instead of null, as getWxStoreApplymentStatus also does.
     */
    public WebTask<GetWxStoreApplymentRes> getWxStoreApplyment() {
        return this.request("api/store_app/v3/wxstore/getApplymentInfo", new Request(), null, GetWxStoreApplymentRes.class);
    }

    /**
     * Only the phone is sent; bindWithdraw later sends the same phone together with the SMS code.
     */
    public WebTask<Response> sendBindCode(String phone) {
        SMSCodeRequest request = new SMSCodeRequest();
        request.setPhone(phone);
        return this.request("api/store_app/store/bindSendCode", request, null, Response.class);
    }

    /**
     * appWithdrawMethod is stored through setBindType and aliPayAccount through setAliAccount.
     * unbindWithdraw reuses BindWithdrawRequest but leaves the account field unset.
     */
    public WebTask<BindWithdrawResponse> bindWithdraw(String phone, String smsCode,
                                                      AppWithdrawMethod appWithdrawMethod, String aliPayAccount) {
        BindWithdrawRequest request = new BindWithdrawRequest();
        request.setPhone(phone);
        request.setSmsCode(smsCode);
        request.setBindType(appWithdrawMethod);
        request.setAliAccount(aliPayAccount);
        return this.request("api/store_app/store/bindWithdraw", request, null, BindWithdrawResponse.class);
    }

    /**
     * amount is a primitive long, so it cannot be null, unlike the boxed Long in withdraw; no
     * check for zero or a negative value is made here.
     */
    public WebTask<CalculationFeeResponse> calculateWithdrawFee(long amount) {
        CalculationFeeRequest request = new CalculationFeeRequest();
        request.setWithdrawAmount(amount);
        return this.request("api/store_app/store/calculationFee", request, null, CalculationFeeResponse.class);
    }

    public WebTask<StoreCenterPageInfoResponse> getStoreCenterPage() {
        return this.request("api/store_app/v3/store/centerPage", null, null, StoreCenterPageInfoResponse.class);
    }

    /**
     * Takes no arguments and sends a null body.
     */
    public WebTask<CheckWithDrawResponse> checkWithdraw() {
        return this.request("api/store_app/v3/withdraw/checkWithdraw", null, null, CheckWithDrawResponse.class);
    }

    public WebTask<PayAuthDataDto> getPayAuthOcrResult() {
        return this.request("api/store_app/v3/payAuth/getOcrResult", null, null, PayAuthDataDto.class);
    }

    public WebTask<ShopInfoResponse> getShopManagerInfo() {
        return this.request("api/store_app/v3/store/getShopManagerInfo",null,null,ShopInfoResponse.class);
    }

    public WebTask<StorePayAuthResponse> getStoreAndPayAuth() {
        return this.request("api/store_app/v3/store/getStoreAndPayAuth",null,null,StorePayAuthResponse.class);
    }


    public WebTask<GetStoreYyStatusV3Res> getStoreYyStatus() {
        return this.request("api/store_app/v3/store/getStoreYyStatus",null,null,
                GetStoreYyStatusV3Res.class);
    }

    public WebTask<TodayBoardResponse> getTodayBoard() {
        return this.request("/api/store_app/v3/store/getTodayBoard",null,null,TodayBoardResponse.class);
    }


    public WebTask<StoreWithdrawBindAboutResponse> getWithdrawBindAbout () {
        return this.request("api/store_app/store/getWithdrawBindAbout",null,null,
                StoreWithdrawBindAboutResponse.class);
    }

    /**
     * subjectType is a boxed Integer passed to WxGetRulesRequest without a check.
     */
    public WebTask<GetWxRulesV3Res> getWxRules(Integer subjectType) {
        WxGetRulesRequest request = new WxGetRulesRequest();
        request.setSubjectType(subjectType);
        return this.request("api/store_app/v3/wxstore/getWxRules",request,null,
                GetWxRulesV3Res.class);
    }

    public WebTask<GetWxStoreApplymentStatusRes> getWxStoreApplymentStatus() {
        return this.request("api/store_app/v3/wxstore/getApplymentStatus",new Request(),null,
                GetWxStoreApplymentStatusRes.class);
    }

    public WebTask<MyStoreInfoNewV3Response> getMyStoreInfo() {
        return this.request("api/store_app/v3/store/myStoreInfoNew",null,null,
                MyStoreInfoNewV3Response.class);
    }

    /**
     * open is a boxed Integer flag set as given.
     */
    public WebTask<Response> openStore(Integer open) {
        StoreOpenRequest request = new StoreOpenRequest();
        request.setOpen(open);
        return this.request("api/store_app/store/open",request,null,Response.class);
    }

    /**
     * Reuses OrderRequest with only the id set, the same packet that cancelOrder and
     * getOrderDetail build in the order service.
     */
    public WebTask<PollIngOrderResponse> pollOrder(Long orderId) {
        OrderRequest request = new OrderRequest();
        request.setId(orderId);
        return this.request("api/store_app/store/pollingOrder",request,null,PollIngOrderResponse.class);
    }

    /**
     * idCardReverseUrl is stored through setIdCardBack, and all three URLs are set without checks.
     */
    public WebTask<Response> submitPayOcrAuth(String idCardFrontUrl,String idCardReverseUrl,
                                              String licenseUrl) {
        PayOcrAuthRequest request = new PayOcrAuthRequest();
        request.setIdCardBack(idCardReverseUrl);
        request.setIdCardFront(idCardFrontUrl);
        request.setLicenseUrl(licenseUrl);
        return this.request("api/store_app/v3/payAuth/ocrAuth",request,null,
                Response.class);
    }

    public WebTask<Response> sendUnbindCode(String phone) {
        SMSCodeRequest request = new SMSCodeRequest();
        request.setPhone(phone);
        return this.request("api/store_app/store/unbindSendCode",request,null,Response.class);
    }

    /**
     * Builds the same BindWithdrawRequest as bindWithdraw but sets no account; here the SMS code
     * parameter is named sms.
     */
    public WebTask<Response> unbindWithdraw(String phone,String sms,AppWithdrawMethod withdrawType) {
        BindWithdrawRequest request = new BindWithdrawRequest();
        request.setPhone(phone);
        request.setSmsCode(sms);
        request.setBindType(withdrawType);
        return this.request("api/store_app/store/unbindWithdraw",request,null,Response.class);
    }

    /**
     * area is a Long sent as the area code, while storeLogo and summary are set as given without
     * checks.
     */
    public WebTask<Response> updateStoreBaseInfo(Long area,String storeLogo,String summary) {
        StoreUpdateBaseInfoRequest request = new StoreUpdateBaseInfoRequest();
        request.setAreaCode(area);
        request.setStoreLogo(storeLogo);
        request.setSummary(summary);
        return this.request("api/store_app/store/updateInfo",request,null,Response.class);
    }

    /**
     * amount is a boxed Long, so null is possible here, unlike in calculateWithdrawFee; account is
     * stored through setWithdrawAccount.
     */
    public WebTask<Response> withdraw(Long amount,AppWithdrawMethod withdrawMethod,
                                      String account) {
        StoreWithdrawRequest request = new StoreWithdrawRequest();
        request.setAmount(amount);
        request.setWithdrawMethod(withdrawMethod);
        request.setWithdrawAccount(account);
        return this.request("api/store_app/store/withdraw",request,null,Response.class);
    }

    /**
     * Takes no arguments and sends a null body.
     */
    public WebTask<WithdrawInfoResponse> getWithdrawInfo() {
        return this.request("api/store_app/store/withdrawInfo",null,null,
                WithdrawInfoResponse.class);
    }
}
