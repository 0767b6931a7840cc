/*
 * Shows the certification status screen. The initial display comes from the "state" extra: 1 gives
 * the applying layout, 8 gives the success layout, and any other value leaves the layout as
 * inflated. It then asks YyPaymentViewModel for store details. The observer either posts a
 * YyStatusChangedEvent, opens the next certification step and finishes, or updates this screen in
 * place when the approval status is 8 or 1. The confirm and manage buttons both finish the screen,
 * after posting an event or opening YyCommodityManageActivity respectively.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.response.yyunion.YyGetStoreInfoV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.certification.viewmodel.YyPaymentViewModel;
import com.velnetro.risense_store.binding.AcYyStatusBinding;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.event.YyStatusChangedEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class YyStateActivity extends BaseActivity2 {

    private final Lazy binding$delegate;
    private final Lazy viewModel$delegate;

    /**
     * Display mode read from the launching intent; the store-info observer compares it with the
     * server's approval status to decide whether to redraw.
     */
    private int state;

    public static final Companion Companion = new Companion();

    public YyStateActivity() {
        this.binding$delegate = LazyKt.lazy(new Function0<AcYyStatusBinding>() {
            @Override
            public final AcYyStatusBinding invoke() {
                AcYyStatusBinding binding = AcYyStatusBinding.inflate(YyStateActivity.this.getLayoutInflater());
                Intrinsics.checkNotNullExpressionValue(binding, "AcYyStatusBinding.inflate(layoutInflater)");
                return binding;
            }
        });
        this.viewModel$delegate = LazyKt.lazy(new Function0<YyPaymentViewModel>() {
            @Override
            public final YyPaymentViewModel invoke() {
                ViewModel viewModel = (new ViewModelProvider(YyStateActivity.this)).get(YyPaymentViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026entViewModel::class.java)");
                return (YyPaymentViewModel)viewModel;
            }
        });
    }

    private final AcYyStatusBinding getBinding() {
        return (AcYyStatusBinding)this.binding$delegate.getValue();
    }

    private final YyPaymentViewModel getViewModel() {
        return (YyPaymentViewModel)this.viewModel$delegate.getValue();
    }

    public static final void start(Context context, int state) {
        Companion.start(context, state);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, this.getBinding().statusBar);
        StatusBarCompat.setDarkIconMode(this);
        // Falls back to 1, the applying layout, when the extra is missing.
        this.state = this.getIntent().getIntExtra("state", 1);
        this.getBinding().back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                YyStateActivity.this.finish();
            }
        });
        TextView textView;
        LinearLayout stateLayout;
        // There is no default case, so unknown values keep the inflated layout. linState is hidden
        // for 1 and shown for 8.
        switch(this.state) {
            case 1:
                textView = this.getBinding().tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
                textView.setText("开店达人认证");
                this.getBinding().statusImage.setImageResource(R.mipmap.yy_state_applying);
                textView = this.getBinding().tvState;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvState");
                textView.setText("审核进行中");
                textView = this.getBinding().tvStateDescribe;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStateDescribe");
                textView.setText("已提交申请，等待平台审核···");
                stateLayout = this.getBinding().linState;
                Intrinsics.checkNotNullExpressionValue(stateLayout, "binding.linState");
                stateLayout.setVisibility(View.GONE);
                break;
            case 8:
                textView = this.getBinding().tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
                textView.setText("开店达人认证成功");
                this.getBinding().statusImage.setImageResource(R.mipmap.yy_state_success);
                textView = this.getBinding().tvState;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvState");
                textView.setText("认证成功");
                textView = this.getBinding().tvStateDescribe;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStateDescribe");
                textView.setText("恭喜您已完成开店达人认证");
                stateLayout = this.getBinding().linState;
                Intrinsics.checkNotNullExpressionValue(stateLayout, "binding.linState");
                stateLayout.setVisibility(View.VISIBLE);
        }

        this.getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EventBus bus = EventBus.getDefault();
                // Passes 1 to the event constructor, unlike the no-argument events posted when the
                // store-info observer routes to another screen.
                byte status = 1;
                bus.post(new YyStatusChangedEvent(status));
                YyStateActivity.this.finish();
            }
        });
        this.getBinding().manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                YyCommodityManageActivity.start(YyStateActivity.this);
                YyStateActivity.this.finish();
            }
        });
        this.getViewModel().getStoreInfo().observe(this, new Observer<YyGetStoreInfoV3Res>() {
            @Override
            public final void onChanged(YyGetStoreInfoV3Res yyGetStoreInfoV3Res) {
                Integer approvalStatus = yyGetStoreInfoV3Res.getApprovalStatus();
                // Starts true and stays true only when the approval status equals 1.
                boolean isPending = true;
                // Statuses that need another certification step leave this screen for that step
                if (approvalStatus != null && approvalStatus == 6) {
                    EventBus.getDefault().post(new YyStatusChangedEvent());
                    YyBindPhoneActivity.Companion.start(YyStateActivity.this);
                } else if (approvalStatus != null && approvalStatus == 0) {
                    EventBus.getDefault().post(new YyStatusChangedEvent());
                    YyPaymentAuthenticationActivity.Companion.start(YyStateActivity.this);
                } else if (approvalStatus != null && approvalStatus == 7) {
                    EventBus.getDefault().post(new YyStatusChangedEvent());
                    YyCloudSignActivity.Companion.start(YyStateActivity.this);
                } else if (approvalStatus != null && approvalStatus == 2) {
                    EventBus.getDefault().post(new YyStatusChangedEvent());
                    YyPaymentAuthenticationActivity.Companion.start(YyStateActivity.this);
                } else if (approvalStatus != null && approvalStatus == 8) {
                    // Only a screen opened with state 1 switches to the success texts, image and
                    // linState. With state 8 nothing changes. The screen stays open either way.
                    switch(YyStateActivity.this.state) {
                        case 1:
                            TextView textView = YyStateActivity.this.getBinding().tvTitle;
                            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
                            textView.setText("开店达人认证成功");
                            YyStateActivity.this.getBinding().statusImage.setImageResource(R.mipmap.yy_state_success);
                            textView = YyStateActivity.this.getBinding().tvState;
                            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvState");
                            textView.setText("认证成功");
                            textView = YyStateActivity.this.getBinding().tvStateDescribe;
                            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStateDescribe");
                            textView.setText("恭喜您已完成开店达人认证");
                            LinearLayout stateLayout = YyStateActivity.this.getBinding().linState;
                            Intrinsics.checkNotNullExpressionValue(stateLayout, "binding.linState");
                            stateLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                    return;
                } else {
                    // A null status is not pending. Any status not tested above, other than 1,
                    // leaves the screen unchanged.
                    if (approvalStatus == null || approvalStatus != 1) {
                        isPending = false;
                    }

                    // Reverts a screen opened with state 8 to the applying display when the server
                    // still reports status 1.
                    if (isPending && YyStateActivity.this.state == 8) {
                        TextView textView = YyStateActivity.this.getBinding().tvTitle;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
                        textView.setText("开店达人认证");
                        YyStateActivity.this.getBinding().statusImage.setImageResource(R.mipmap.yy_state_applying);
                        textView = YyStateActivity.this.getBinding().tvState;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvState");
                        textView.setText("审核进行中");
                        textView = YyStateActivity.this.getBinding().tvStateDescribe;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStateDescribe");
                        textView.setText("已提交申请，等待平台审核···");
                        LinearLayout stateLayout = YyStateActivity.this.getBinding().linState;
                        Intrinsics.checkNotNullExpressionValue(stateLayout, "binding.linState");
                        stateLayout.setVisibility(View.GONE);
                    }
                    return;
                }

                // Reached only from the four branches that open another certification step.
                YyStateActivity.this.finish();
            }
        });
        // Issued after the observer is registered, so the store-info response is always handled by
        // it.
        this.getViewModel().getYYStoreDetail();
    }
    
    public static final class Companion {
        private Companion() {
        }

        /**
         * The state argument is stored under the "state" key that onCreate reads.
         */
        public final void start(Context context, int state) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyStateActivity.class);
            intent.putExtra("state", state);
            context.startActivity(intent);
        }

    }
}
