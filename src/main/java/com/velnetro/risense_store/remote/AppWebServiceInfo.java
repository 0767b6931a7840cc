/*
 * Configures the app's web service layer: how response text is parsed, how a parsed result is
 * checked, the server base URL, and which service interfaces are registered. The converter turns
 * JSON into the requested type with the shared Gson from AppInitializer. The handler then inspects
 * the parsed result: it logs out on code 100, passes code 0 as success to ResultCheck, and returns
 * a message text.
 */
package com.velnetro.risense_store.remote;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.ResultCheck;
import com.velnetro.frame.repertory.remote.ResultConvertor;
import com.velnetro.frame.repertory.remote.ResultHandle;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.repertory.webservice.service.ArticleService;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;
import com.velnetro.risense_store.repertory.webservice.service.BusinessFlowService;
import com.velnetro.risense_store.repertory.webservice.service.IotService;
import com.velnetro.risense_store.repertory.webservice.service.VirtualCardService;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;
import com.velnetro.risense_store.repertory.webservice.service.DirectoryWebService;
import com.velnetro.risense_store.repertory.webservice.service.FuelWorkWebService;
import com.velnetro.risense_store.repertory.webservice.service.IotReportWebService;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;
import com.velnetro.risense_store.repertory.webservice.service.NoticeWebService;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreAppWebService;
import com.velnetro.risense_store.repertory.webservice.service.ProductGroupWebService;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreCommonInfoWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;
import com.velnetro.risense_store.repertory.webservice.service.PushTokenWebService;
import com.velnetro.risense_store.repertory.webservice.service.DefaultWebService;
import com.velnetro.risense_store.repertory.webservice.service.VirtualCardWebService;
import com.velnetro.risense_store.repertory.webservice.service.WorkWarningWebService;
import com.velnetro.risense_store.repertory.webservice.service.WorkListWebService;
import com.velnetro.risense_store.repertory.webservice.service.ImService;

import app.core.AppInitializer;

import java.lang.reflect.Type;

public class AppWebServiceInfo extends WebServiceInfo {

    @Override
    public ResultConvertor getDefaultResultConvertor(){
        // A new converter is built on each call. It returns whatever Gson produces for the
        // requested type, and Gson throws JsonSyntaxException on malformed JSON.
        return new ResultConvertor() {
            @Override
            public <T> T convertor(String s, Type type) {
                return AppInitializer.getGson().fromJson(s, type);
            }
        };
    }
    @Override
    public ResultHandle getDefaultResultHandle(){

        // A null result returns the connection-failure text instead of being checked. A result
        // that is not a Response skips every check and gets the success text.
        return new ResultHandle() {
            @Override
            public <T> String handle(T result) {
                if(result == null){
                    return "服务器无法连接,请检查网络..";
                }else{
                    if(result instanceof Response){
                        Response commonResult = (Response)result;
                        // Code 100 logs out with the server's message, and the check below still
                        // runs with false for it, since 100 is not 0.
                        if(commonResult.getCode() != null && commonResult.getCode() == 100){
                            AppContext.self().logout(commonResult.getMsg());
                        }
                        // Only a non-null code equal to 0 counts as success. A null code is a
                        // failure.
                        ResultCheck.checkResult(commonResult.getCode()!=null && commonResult.getCode() == 0,commonResult.getMsg());
                    }

                }
                // Returned for a non-null result once the checks above have run.
                return "操作成功！";
            }
        };
    }

    /** The store backend; the system property "store.server.url" points it elsewhere (e.g. a local server). */
    @Override
    public String getServerUrl(){
        return System.getProperty("store.server.url", "https://backend.example/");
    }

    @Override
    public Class<?>[] getInterFaceClass(){
        // Builds a new array of the 26 service interfaces on each call.
        return new Class[]{
                CommonWebService.class,
                StoreWebService.class,
                SystemWebService.class,
                OrderWebService.class,
                StoreUserWebService.class,
                ProductWebService.class,
                IotService.class,
                MembershipWebService.class,
                VirtualCardWebService.class,
                FuelWorkWebService.class,
                ArticleService.class,
                DirectoryWebService.class,
                VirtualCardService.class,
                NoticeWebService.class,
                ProductGroupWebService.class,
                DefaultWebService.class,
                PushTokenWebService.class,
                WorkListWebService.class,
                StoreAppWebService.class,
                BankWithdrawService.class,
                StoreCommonInfoWebService.class,
                IotReportWebService.class,
                BusinessFlowService.class,
                FuelManageWebService.class,
                WorkWarningWebService.class,
                ImService.class
        };

    }
}
