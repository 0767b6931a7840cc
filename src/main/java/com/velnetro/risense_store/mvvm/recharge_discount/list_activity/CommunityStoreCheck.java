/*
 * Supplies a zero-argument function that reports whether the account in AppContext's current login
 * is a community store. The adapter passes the shared INSTANCE to LazyKt.lazy as its initializer.
 */
package com.velnetro.risense_store.mvvm.recharge_discount.list_activity;

import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CommunityStoreCheck extends Lambda implements Function0 {

    /**
     * 判断是否是社区店
     */
    public final boolean isCommunityStore() {
        UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
        // The check throws if no user is logged in, so this never returns false for a missing
        // user.
        Intrinsics.checkNotNullExpressionValue(userAccountBean, "AppContext.self().CURRENT_LOGIN_USER");
        return userAccountBean.isCommunityStore();
    }

    public static final CommunityStoreCheck INSTANCE = new CommunityStoreCheck();

    CommunityStoreCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The boolean is boxed here, and the adapter casts it back to Boolean.
        return isCommunityStore();
    }
}
