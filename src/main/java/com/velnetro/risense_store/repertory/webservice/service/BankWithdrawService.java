/*
 * Wraps the v3 bank-card, withdrawal and payment-authorisation endpoints used to bind cards and
 * cash out. Each method either builds one request object from its arguments or sends a new empty
 * Request when it has no input. It then returns the WebTask from the inherited request call with
 * the matching response class. No state is kept, so any order between calls, such as requesting a
 * verification code before confirming a cash-out, is left to callers. Arguments are copied without
 * checks, so null ids or codes are sent as given.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.common.Request;
import com.cytaza.server.packet.store.request.store.AddNewBankCardV3Req;
import com.cytaza.server.packet.store.request.store.BranchBankRequest;
import com.cytaza.server.packet.store.request.store.CalcCashOutV3Req;
import com.cytaza.server.packet.store.request.store.EnterpriseBankAccountRequest;
import com.cytaza.server.packet.store.request.store.GetAddBankVerificationCodeV3Req;
import com.cytaza.server.packet.store.request.store.ShopFlowRecordBV3Req;
import com.cytaza.server.packet.store.request.store.UnbindBankcardV3Req;
import com.cytaza.server.packet.store.request.store.WithdrawConfirmV3Req;
import com.cytaza.server.packet.store.request.store.WithdrawDetailV3Req;
import com.cytaza.server.packet.store.request.store.WithdrawRequestV3Req;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.payauth.EnterpriseBankRegionInfoResponse;
import com.cytaza.server.packet.store.response.store.AppStoreBaseResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res;
import com.cytaza.server.packet.store.response.store.CashOutRecordDetailResponse;
import com.cytaza.server.packet.store.response.store.GetAddBankVerificationCodeV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardUserInfoV3Res;
import com.cytaza.server.packet.store.response.store.GetCashOutV3Res;
import com.cytaza.server.packet.store.response.store.ShopFlowRecordV3Res;
import com.cytaza.server.packet.store.response.store.StoreWithdrawPageV3Res;
import com.cytaza.server.packet.store.response.store.WithdrawRequestV3Res;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class BankWithdrawService extends BaseWebService {



    /**
     * The serial number and verification code are sent together in one request; this method does
     * not obtain either value itself.
     */
    public WebTask<AppStoreBaseResponse> addNewBankCard(String serialNumber, String verificationCode){
        AddNewBankCardV3Req req = new AddNewBankCardV3Req();
        req.setSerialNumber(serialNumber);
        req.setVerificationCode(verificationCode);
        return this.request("api/store_app/v3/bankCard/addNewBankCard",req,null,AppStoreBaseResponse.class);

    }

    public WebTask<GetBankCardListV3Res> getBindBankList(){
        // A new empty Request is built on each call rather than shared between calls.
        return this.request("api/store_app/v3/bankCard/bindBankList",new Request(),null,GetBankCardListV3Res.class);
    }


    /**
     * The amount is sent as the given Long with no conversion, so any unit change must happen
     * before this call.
     */
    public WebTask<CalcCashOutV3Res> calcCashOut(Long cashOutMoney){
        CalcCashOutV3Req req = new CalcCashOutV3Req();
        req.setCashOutMoney(cashOutMoney);
        return this.request("api/store_app/v3/withdraw/calcCashOut",req,null,CalcCashOutV3Res.class);
    }

    public WebTask<StoreWithdrawPageV3Res> getCashOutRecord(int page,int size){
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return this.request("api/store_app/v3/withdraw/cashOutRecord",request,null,StoreWithdrawPageV3Res.class);
    }

    public WebTask<CashOutRecordDetailResponse> getCashOutRecordDetail(Long cardId){
        // The parameter named cardId is stored as the request's cashOutId, so callers pass the id
        // of a cash-out record here.
        WithdrawDetailV3Req req = new WithdrawDetailV3Req();
        req.setCashOutId(cardId);
        return this.request("api/store_app/v3/withdraw/cashOutRecordDetail",req,null,CashOutRecordDetailResponse.class);
    }


    public WebTask<Response> confirmCashOut(Long cashOutId,String verificationCode){
        WithdrawConfirmV3Req req = new WithdrawConfirmV3Req();
        req.setCashOutId(cashOutId);
        req.setVerificationCode(verificationCode);
        return this.request("api/store_app/v3/withdraw/comfirmCashOut",req,null,Response.class);

    }


    public WebTask<GetAddBankVerificationCodeV3Res> getAddBankVerificationCode(String cardNo, String phone){
        GetAddBankVerificationCodeV3Req req = new GetAddBankVerificationCodeV3Req();
        req.setCardNo(cardNo);
        // The phone argument is stored in the request's phoneNumber field.
        req.setPhoneNumber(phone);
        return this.request("api/store_app/v3/bankCard/getAddBankVerificationCode",req,null,GetAddBankVerificationCodeV3Res.class);
    }


    public WebTask<EnterpriseBankRegionInfoResponse> getBranchBankRegionInfo(String bankName){
        BranchBankRequest req = new BranchBankRequest();
        // Although routed under payAuth, this lookup sends only the bank name.
        req.setBankName(bankName);
        return this.request("api/store_app/v3/payAuth/getBranchBankRegionInfo",req,null,EnterpriseBankRegionInfoResponse.class);
    }


    public WebTask<GetCashOutV3Res> getCashOut(){

        return this.request("api/store_app/v3/withdraw/getCashOut",new Request(),null,GetCashOutV3Res.class);

    }


    public WebTask<BankNameResponse> getBankName(String bankAccount){
        EnterpriseBankAccountRequest req = new EnterpriseBankAccountRequest();
        // The account number goes into the request's enterprise bank account field.
        req.setEnterpriseBankAccount(bankAccount);
        return this.request("api/store_app/v3/payAuth/getBankName",req,null,BankNameResponse.class);
    }


    public WebTask<GetBankCardUserInfoV3Res> getUserInfoForAddBankCard(){
        return this.request("api/store_app/v3/bankCard/getUserInfoForAddBankCard",new Request(),null,GetBankCardUserInfoV3Res.class);

    }


    public WebTask<WithdrawRequestV3Res> requestVerificationCode(Long cashOutMoney,Long cardId){
        // The arguments arrive as money then card id, but the setters run card first; setter order
        // has no effect on the request.
        WithdrawRequestV3Req req = new WithdrawRequestV3Req();
        req.setCardId(cardId);
        req.setCashOutMoney(cashOutMoney);
        return this.request("api/store_app/v3/withdraw/requestVerificationCode",req,null,WithdrawRequestV3Res.class);

    }


    public WebTask<ShopFlowRecordV3Res> getShopFlowRecordB(int page, int size, long beginTime, long endTime){
        // The constructor takes the time range before the paging values, so this method reorders
        // its arguments from page, size, beginTime, endTime. Passing them in the method's own
        // order would send the page number as a timestamp.
        ShopFlowRecordBV3Req req = new ShopFlowRecordBV3Req(beginTime,endTime,page,size);
        return this.request("api/store_app/v3/store/shopFlowRecordB",req,null,ShopFlowRecordV3Res.class);
    }


    public WebTask<Response> unbindBank(Long cardId){
        UnbindBankcardV3Req req = new UnbindBankcardV3Req();
        // Only the card id is sent, and the reply is a bare Response.
        req.setCardId(cardId);
        return this.request("api/store_app/v3/bankCard/unbindBank",req,null,Response.class);
    }
}
