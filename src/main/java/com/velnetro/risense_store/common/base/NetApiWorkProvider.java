/*
 * Supplies the HTTP layer with three things: the list of Retrofit API interfaces, an OkHttp
 * interceptor and a result handler. The interceptor rewrites every request to carry JSON headers,
 * the logged-in user's token and fixed app and API version values. It then logs the request and
 * the response timing. The result handler watches parsed ResponseJson bodies and logs the user out
 * when the server returns one of two token-error codes.
 */
package com.velnetro.risense_store.common.base;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.LoginType;
import com.elvavik.core.common.retrofit.response.ResponseJson;
import com.elvavik.core.http.ApiProvider;
import com.elvavik.core.http.ResultHandler;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.mvvm.auth.PayAuthApi;
import com.velnetro.risense_store.mvvm.offline_order.OfflineOrderApi;
import com.velnetro.risense_store.recharge.RechargeApi;
import com.velnetro.risense_store.recharge_discount.RechargeDiscountApi;
import com.velnetro.risense_store.community.api.CommunityApi;
import com.velnetro.risense_store.device.api.DeviceApi;
import com.velnetro.risense_store.entitycard.PhysicalCardApi;
import com.velnetro.risense_store.ui.activity.recommend_product.RecommendProductApi;
import com.velnetro.risense_store.upload.StoreYyApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NetApiWorkProvider implements ApiProvider {
    public static final NetApiWorkProvider.Companion Companion = new NetApiWorkProvider.Companion();
    /**
     * Server response codes that mean the session token is invalid. Either one triggers logout in
     * getResultHandler.
     */
    private static final int TOKEN_ERROR = 100;
    private static final int TOKEN_ERROR_2 = 10500;

    public NetApiWorkProvider() {
    }

    @Override
    public List<Class<?>> getApiList() {
        // A raw-typed list of the API interface classes this provider exposes, in registration
        // order.
        List list = new ArrayList();
        list.add(PayAuthApi.class);
        list.add(StoreYyApi.class);
        list.add(RechargeDiscountApi.class);
        list.add(CommunityApi.class);
        list.add(RechargeApi.class);
        list.add(PhysicalCardApi.class);
        list.add(OfflineOrderApi.class);
        list.add(DeviceApi.class);
        list.add(RecommendProductApi.class);
        return list;
    }

    @Override
    public Interceptor getNetworkInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Stays empty when no user is logged in, so the token header is still sent, just
                // blank.
                String token = "";
                if (AppContext.self().isLogged()) {
                    token =  AppContext.self().CURRENT_LOGIN_USER.getToken();
                }
                // Content-Type is removed first so exactly one remains. The other headers use
                // addHeader, which appends, so a same-named header already on the request would be
                // kept alongside the new one.
                Request request = chain.request().newBuilder().removeHeader("Content-Type").addHeader("Content-Type", "application/json")
                        .addHeader("Connection", "keep-alive").addHeader("accept", "application/json")
                        .addHeader("token", token)
                        .addHeader("appType", LoginType.ANDROID_STORE.name())
                        .addHeader("apiVer", "13")
                        .addHeader("appVersion", "410070")
                        .build();
                // 日志中隐去 token
                Logger.log("headers = " + request.headers().newBuilder().set("token", "***").build().toString());
                long t1 = System.nanoTime();
                Locale locale = Locale.getDefault();
                String format = "发送请求: [%s] %s%n%s";
                // Logs the original request's URL and headers, not the rewritten ones.
                // chain.connection() is null unless this is installed as a network interceptor.
                Object[] args = new Object[]{chain.request().url(), chain.connection(), chain.request().headers()};
                String message = String.format(locale, format, Arrays.copyOf(args, args.length));
                Logger.log(message);
                Response response = chain.proceed(request);
                long t2 = System.nanoTime();
                locale = Locale.getDefault();
                format = "接收响应: [%s] %.1fms%n%s";
                // Converts nanoseconds to milliseconds. For example, 12,345,678ns is logged as
                // 12.3ms.
                args = new Object[]{response.request().url(), (double)(t2 - t1) / 1000000.0D, response.headers()};
                message = String.format(locale, format, Arrays.copyOf(args, args.length));
                Logger.log(message);
                return response;
            }
        };
    }

    @Override
    public ResultHandler getResultHandler() {
        return new ResultHandler() {
            @Override
            public <T> void handler(T t) {
                // Only ResponseJson results are checked. A code of 100 or 10500 logs out the
                // current user and passes the server's message along.
                if (t instanceof ResponseJson) {
                    if (((ResponseJson) t).getCode() == TOKEN_ERROR|| ((ResponseJson) t).getCode() == TOKEN_ERROR_2) {
                        Logger.log("getResultHandler, ResponseJson = " + t);
                        AppContext.self().logout(((ResponseJson) t).getMsg());
                    }
                }
            }
        };
    }

    /**
     * Has no members, and the private constructor makes the static Companion field its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
