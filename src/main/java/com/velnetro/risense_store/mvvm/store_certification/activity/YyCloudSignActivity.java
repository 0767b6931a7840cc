/*
 * Hosts the cloud-signing web page. onCreate builds a web view with a progress bar and a
 * JavaScript bridge, then calls YyCloudSignViewModel for the store info and the signing URL. The
 * sign-URL observer loads the page, the load-state observer drives the progress dialog, and the
 * store-info observer routes to the next screen by approval status. Calls from the page arrive in
 * backToLocal, which turns three known names into message codes for a main-looper handler; that
 * handler posts YyStatusChangedEvent on the EventBus, opens the next screen or closes this one.
 * Binding, handler and view model are all created lazily on first use.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.response.yyunion.YyGetSignUrlV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetStoreInfoV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.certification.viewmodel.YyCloudSignViewModel;
import com.velnetro.risense_store.binding.WebViewPageBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.webview.CydrWebViewBuilder;
import com.velnetro.risense_store.common.view.webview.OnH5CallBack;
import com.velnetro.risense_store.common.view.webview.OnH5JsToLocalListener;
import com.velnetro.risense_store.common.view.webview.WebConfiger;
import com.velnetro.risense_store.presenter.event.YyStatusChangedEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 云签约页面
 */
public final class YyCloudSignActivity extends BaseActivity2 {

    /**
     * Single shared Companion instance; the static start forwards to it.
     */
    public static final YyCloudSignActivity.Companion Companion = new YyCloudSignActivity.Companion(null);
    /**
     * Inflated on the first getBinding call, which setContentView in onCreate makes; later calls
     * return the same binding.
     */
    private final Lazy<WebViewPageBinding> binding = LazyKt.lazy(new Function0<WebViewPageBinding>() {
        @Override
        public final WebViewPageBinding invoke() {
            WebViewPageBinding inflate = WebViewPageBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "WebViewPageBinding.inflate(layoutInflater)");
            return inflate;
        }
    });
    /**
     * Set in onCreate before the web view is built, because CydrWebViewBuilder takes it as an
     * argument.
     */
    private WebConfiger webConfiger;
    // 1000: back home, 1001: open the next step, 1002: payment authentication page loaded
    private final Lazy<Handler> handler = LazyKt.lazy(new Function0<Handler>() {
        @Override
        public final Handler invoke() {
            // Bound to the main looper, so messages sent from the bridge are handled on the main
            // thread whichever thread sends them.
            return new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    // A null message yields a null code and matches no case.
                    Integer integer = message != null ? message.what : null;
                    // 1000 posts the event with argument 1 and finishes. 1001 opens the commodity
                    // management screen and finishes. 1002 posts the no-argument event and returns
                    // without finishing, so the page stays open. Any other code returns at once.
                    if (integer != null && integer.intValue() == 1000) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent(1));
                    } else if (integer == null || integer.intValue() != 1001) {
                        if (integer != null && integer.intValue() == 1002) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent());
                        }
                        return;
                    } else {
                        YyCommodityManageActivity.start(YyCloudSignActivity.this);
                    }
                    YyCloudSignActivity.this.finish();
                }
            };
        }
    });
    /**
     * Obtained through a ViewModelProvider scoped to this activity and created on the first
     * getViewModel call.
     */
    private final Lazy<YyCloudSignViewModel> viewModel = LazyKt.lazy(new Function0<YyCloudSignViewModel>() {
        @Override
        public final YyCloudSignViewModel invoke() {
            return new ViewModelProvider(YyCloudSignActivity.this).get(YyCloudSignViewModel.class);
        }
    });

    private final WebViewPageBinding getBinding() {
        return binding.getValue();
    }

    private final Handler getHandler() {
        return handler.getValue();
    }

    private final YyCloudSignViewModel getViewModel() {
        return viewModel.getValue();
    }

    public static final void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyCloudSignActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);
        // The configuration is given the layout's progress bar.
        WebConfiger builtConfiger = new WebConfiger.Builder().setProgressBar(getBinding().progressBar).Build();
        Intrinsics.checkNotNullExpressionValue(builtConfiger, "builder.setProgressBar(b\u2026.webViewProgress).Build()");
        this.webConfiger = builtConfiger;
        WebConfiger configer = this.webConfiger;
        if (configer != null) {
            // Builds the web view with id web_view_page_web_view and this bridge. Every callback
            // except backToLocal is empty, so titles, share, close, callback and toast requests
            // from the page have no effect here.
            new CydrWebViewBuilder(this, R.id.web_view_page_web_view, configer, new OnH5JsToLocalListener() {
                @Override
                public void H5SetTitle(String str) {
                }

                @Override
                public void H5Share(String str, String str2, String str3, String str4) {
                }

                @Override
                public void H5Close() {
                }

                @Override
                public void H5CallBack(final String str, String str2, final OnH5CallBack onH5CallBack) {
                }

                @Override
                public void H5EventCallBack(String str, String str2, String str3) {
                }

                @Override
                public void H5Toast(final String str) {
                }

                @Override
                public void HtmlSetTitle(String str) {
                }

                @Override
                public void backToLocal(final String str, String str2) {
                    // The hash code picks a candidate case and equals then confirms it, so a
                    // different string with the same hash does nothing. A null or unknown name is
                    // ignored, and the second argument is never read.
                    if (str != null) {
                        switch (str.hashCode()) {
                            case -2129477003:
                                if (str.equals("startNext")) {
                                    YyCloudSignActivity.handlerOf(YyCloudSignActivity.this).sendEmptyMessage(1001);
                                    return;
                                }
                                return;
                            case 1068862184:
                                if (str.equals("pageLoadPayAuthSuccess")) {
                                    YyCloudSignActivity.handlerOf(YyCloudSignActivity.this).sendEmptyMessage(1002);
                                    return;
                                }
                                return;
                            case 2120589926:
                                if (str.equals("backHome")) {
                                    YyCloudSignActivity.handlerOf(YyCloudSignActivity.this).sendEmptyMessage(1000);
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                }
            }, false);
            getBinding().imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    YyCloudSignActivity.this.finish();
                }
            });
            // A response with a URL loads that URL into the web view; a null response or a null
            // URL shows an error tip and leaves the page blank.
            getViewModel().getSignUrlLiveData().observe(this, new Observer<YyGetSignUrlV3Res>() {
                @Override
                public final void onChanged(YyGetSignUrlV3Res yyGetSignUrlV3Res) {
                    if ((yyGetSignUrlV3Res != null ? yyGetSignUrlV3Res.getSignUrl() : null) != null) {
                        YyCloudSignActivity.bindingOf(YyCloudSignActivity.this).webView.loadUrl(yyGetSignUrlV3Res.getSignUrl());
                    } else {
                        YyCloudSignActivity.this.showTip("网址出现错误");
                    }
                }
            });
            getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
                @Override
                public final void onChanged(LoadState loadState) {
                    // Loading shows a progress dialog with empty text; Success hides it; Failed
                    // hides it and shows the state's message. Any other state changes nothing.
                    if (loadState instanceof LoadState.Loading) {
                        YyCloudSignActivity.this.showProgress("", null);
                    } else if (loadState instanceof LoadState.Success) {
                        YyCloudSignActivity.this.hideLoading();
                    } else if (loadState instanceof LoadState.Failed) {
                        YyCloudSignActivity.this.hideLoading();
                        YyCloudSignActivity.this.showTip(loadState.getMsg());
                    }
                }
            });
            getViewModel().getStoreInfo().observe(this, new Observer<YyGetStoreInfoV3Res>() {
                @Override
                public final void onChanged(YyGetStoreInfoV3Res yyGetStoreInfoV3Res) {
                    // Statuses 6, 0, 1, 2 and 8 each post a no-argument YyStatusChangedEvent, open
                    // their next screen and fall through to finish. 0 and 2 both lead to payment
                    // authentication, and 1 and 8 open the state screen with that status passed
                    // on. Any other status returns early and keeps the signing page open; a store
                    // with status 3, for example, stays here.
                    Integer approvalStatus = yyGetStoreInfoV3Res.getApprovalStatus();
                    if (approvalStatus != null && approvalStatus.intValue() == 6) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent());
                        YyBindPhoneActivity.Companion.start(YyCloudSignActivity.this);
                    } else if (approvalStatus != null && approvalStatus.intValue() == 0) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent());
                        YyPaymentAuthenticationActivity.Companion.start(YyCloudSignActivity.this);
                    } else if (approvalStatus != null && approvalStatus.intValue() == 1) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent());
                        YyStateActivity.Companion.start(YyCloudSignActivity.this, 1);
                    } else if (approvalStatus != null && approvalStatus.intValue() == 2) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent());
                        YyPaymentAuthenticationActivity.Companion.start(YyCloudSignActivity.this);
                    } else if (approvalStatus != null && approvalStatus.intValue() == 8) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new YyStatusChangedEvent());
                        YyStateActivity.Companion.start(YyCloudSignActivity.this, 8);
                    } else {
                        return;
                    }
                    YyCloudSignActivity.this.finish();
                }
            });
            // Called once all three observers are registered; any values these calls lead to reach
            // the observers above.
            getViewModel().getStoreInfo();
            getViewModel().getSignUrl();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webconfiger");
        throw null;
    }

    /**
     * Static accessors through which the bridge and the sign-URL observer reach the lazy handler
     * and binding of a given activity instance.
     */
    public static final WebViewPageBinding bindingOf(YyCloudSignActivity yyCloudSignActivity) {
        return yyCloudSignActivity.getBinding();
    }

    public static final Handler handlerOf(YyCloudSignActivity yyCloudSignActivity) {
        return yyCloudSignActivity.getHandler();
    }
}
