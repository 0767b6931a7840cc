/*
 * Shows one withdrawal's detail. The activity is opened through start with a withdrawal id, reads
 * the id back in onCreate and asks CashOutViewModel for the detail. The observer on
 * getCashOutDetailLiveData either shows the server message or hands the detail DTO to showDetail.
 * showDetail fills in the amounts, three step timestamps and a three-step progress row whose
 * icons, connector lines, text sizes and failure block depend on applyStatus. The binding and the
 * view model are both created lazily; setContentView in onCreate is the first use of the binding,
 * so every later getBinding call returns the layout shown on screen.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util.DateUtils;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.yyunion.YyCashOutDetailResponse;
import com.cytaza.server.packet.store.response.yyunion.YyWithdrawDetailDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.certification.viewmodel.CashOutViewModel;
import com.velnetro.risense_store.binding.ActivityYyCashOutDetailBinding;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * 提现详情
 */
public final class YyCashOutDetailActivity extends BaseActivity2 {

    /**
     * Single shared Companion instance; the static start below forwards to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Id read from the launching intent in onCreate; -1 when the extra is absent.
     */
    private Long withdrawId;
    /**
     * The layout is inflated once, on the first getBinding call, and the same binding is returned
     * afterwards. The null check turns a null inflate result into an exception that names the
     * call.
     */
    private final Lazy<ActivityYyCashOutDetailBinding> binding = LazyKt.lazy(new Function0<ActivityYyCashOutDetailBinding>() {
        @Override
        public final ActivityYyCashOutDetailBinding invoke() {
            ActivityYyCashOutDetailBinding inflated = ActivityYyCashOutDetailBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflated, "ActivityYyCashOutDetailB\u2026g.inflate(layoutInflater)");
            return inflated;
        }
    });

    private final ActivityYyCashOutDetailBinding getBinding() {
        return binding.getValue();
    }

    /**
     * Obtained through a ViewModelProvider scoped to this activity, so the same instance and its
     * LiveData are reused across configuration changes. Created on the first getViewModel call.
     */
    private final Lazy<CashOutViewModel> viewModel = LazyKt.lazy(new Function0<CashOutViewModel>() {
        @Override
        public final CashOutViewModel invoke() {
            return new ViewModelProvider(YyCashOutDetailActivity.this).get(CashOutViewModel.class);
        }
    });

    private final CashOutViewModel getViewModel() {
        return viewModel.getValue();
    }

    public static final void start(Context context, Long withdrawId) {
        Companion.start(context, withdrawId);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Builds an explicit intent for this activity and stores withdrawId under the key that
         * onCreate reads back. A null context fails at once in checkNotNullParameter. A null
         * withdrawId still puts the key, and onCreate then reads the default -1.
         */
        public final void start(Context context, Long withdrawId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyCashOutDetailActivity.class);
            intent.putExtra("withdrawId", withdrawId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().statusBarView);
        StatusBarCompat.setDarkIconMode(this);
        // The -1 default marks a missing id. Only another value triggers the detail request, so
        // opening the screen without an id leaves it unfilled.
        Long id = Long.valueOf(getIntent().getLongExtra("withdrawId", -1));
        this.withdrawId = id;
        if (id == null || id.longValue() != -1) {
            getViewModel().getCashOutDetail(this.withdrawId);
        }
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YyCashOutDetailActivity.this.finish();
            }
        });
        getBinding().tvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dial target is parsed from the customer_service_tel string resource. Any
                // exception from startActivity, such as no activity handling the URI, is printed
                // and swallowed, so the tap does not crash the screen.
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(YyCashOutDetailActivity.this.getResources().getString(R.string.customer_service_tel)));
                    YyCashOutDetailActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The observer is tied to this activity's lifecycle: a response that arrives while the
        // activity is stopped is delivered on resume, and none is delivered after it is destroyed.
        getViewModel().getCashOutDetailLiveData().observe(this, new Observer<YyCashOutDetailResponse>() {
            @Override
            public final void onChanged(YyCashOutDetailResponse yyCashOutDetailResponse) {
                Integer code = yyCashOutDetailResponse.getCode();
                // A null or non-zero code is an error: the server message is logged and shown if
                // present, otherwise nothing happens. Only code 0 with a non-null detail reaches
                // showDetail, so a successful response with no detail also leaves the screen
                // unchanged.
                if (code == null || code.intValue() != 0) {
                    String msg = yyCashOutDetailResponse.getMsg();
                    if (msg != null) {
                        Logger.log("msg is " + msg);
                        YyCashOutDetailActivity.this.showTip(msg);
                        return;
                    }
                    return;
                }
                YyWithdrawDetailDto withdrawDetail = yyCashOutDetailResponse.getWithdrawDetail();
                if (withdrawDetail != null) {
                    YyCashOutDetailActivity.this.showDetail(withdrawDetail);
                }
            }
        });
    }

    /**
     * Fills every view from the DTO in one pass, and step one is always marked passed. The step
     * row is set only for applyStatus 1 through 4; for null or any other value the step two and
     * three icons, the lines and the failure block keep their layout defaults.
     */
    private final void showDetail(YyWithdrawDetailDto yyWithdrawDetailDto) {
        TextView textView = getBinding().tvArriveBank;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvArriveBank");
        textView.setText(yyWithdrawDetailDto.getCashOutTitle());
        // The amount goes through Arith.getMoney and is formatted to two decimals once. The same
        // string is shown bare in tvAccount and, further down, inside the rmb_amount pattern in
        // tvCashNumber.
        String formattedMoneyForYuan = Arith.getFormattedMoneyForYuan(Arith.getMoney(yyWithdrawDetailDto.getAmount()).doubleValue(), 2);
        TextView textView2 = getBinding().tvAccount;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAccount");
        textView2.setText(formattedMoneyForYuan);
        getBinding().ivOneState.setImageResource(R.drawable.icon_cash_adopt);
        // Shared placeholder for missing timestamps, so a null time clears its text instead of
        // leaving the layout's text.
        String emptyText = "";
        // The three timestamps follow the same rule: a non-null value goes through
        // DateUtils.formatMonthDayTime and a null one shows empty text. Apply time feeds step one,
        // confirm time step two and bank notice time step three.
        if (yyWithdrawDetailDto.getApplyTime() != null) {
            TextView textView4 = getBinding().tvOneTime;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvOneTime");
            Long applyTime = yyWithdrawDetailDto.getApplyTime();
            Intrinsics.checkNotNull(applyTime);
            textView4.setText(DateUtils.formatMonthDayTime(applyTime.longValue()));
        } else {
            TextView textView5 = getBinding().tvOneTime;
            Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvOneTime");
            textView5.setText(emptyText);
        }
        if (yyWithdrawDetailDto.getConfirmTime() != null) {
            TextView textView6 = getBinding().tvTwoTime;
            Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvTwoTime");
            Long confirmTime = yyWithdrawDetailDto.getConfirmTime();
            Intrinsics.checkNotNull(confirmTime);
            textView6.setText(DateUtils.formatMonthDayTime(confirmTime.longValue()));
        } else {
            TextView textView7 = getBinding().tvTwoTime;
            Intrinsics.checkNotNullExpressionValue(textView7, "binding.tvTwoTime");
            textView7.setText(emptyText);
        }
        if (yyWithdrawDetailDto.getBankNoticeTime() != null) {
            TextView textView8 = getBinding().tvThreeTime;
            Intrinsics.checkNotNullExpressionValue(textView8, "binding.tvThreeTime");
            Long bankNoticeTime = yyWithdrawDetailDto.getBankNoticeTime();
            Intrinsics.checkNotNull(bankNoticeTime);
            textView8.setText(DateUtils.formatMonthDayTime(bankNoticeTime.longValue()));
        } else {
            TextView textView9 = getBinding().tvThreeTime;
            Intrinsics.checkNotNullExpressionValue(textView9, "binding.tvThreeTime");
            textView9.setText(emptyText);
        }
        // Highlighted steps are sized in sp and scale with the user's font setting; the others are
        // sized in dp and do not.
        getBinding().tvOneState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        Integer applyStatus = yyWithdrawDetailDto.getApplyStatus();
        // Statuses 1 and 2 share the in-progress branch at the bottom, 3 is success, 4 is failure,
        // and any other value falls through untouched. For example, applyStatus 2 gives step two
        // the large passed icon and turns the second connector gray.
        if ((applyStatus == null || applyStatus.intValue() != 1) && (applyStatus == null || applyStatus.intValue() != 2)) {
            if (applyStatus == null || applyStatus.intValue() != 3) {
                // Failure: step two is passed, and step three shows the failure icon with the
                // cash_out_failed text. All four connector halves turn green, and step three gets
                // the larger sp size.
                if (applyStatus != null && applyStatus.intValue() == 4) {
                    getBinding().ivTwoState.setImageResource(R.drawable.icon_cash_adopt);
                    getBinding().ivThreeState.setImageResource(R.drawable.icon_cash_fail);
                    TextView textView10 = getBinding().tvThreeState;
                    Intrinsics.checkNotNullExpressionValue(textView10, "binding.tvThreeState");
                    textView10.setText(getResources().getString(R.string.cash_out_failed));
                    getBinding().tvTwoState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    getBinding().tvThreeState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    getBinding().tvTwoState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    getBinding().tvThreeState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    getBinding().lineOneLeft.setBackgroundResource(R.drawable.dash_line_green);
                    getBinding().lineOneRight.setBackgroundResource(R.drawable.dash_line_green);
                    getBinding().lineTwoRight.setBackgroundResource(R.drawable.dash_line_green);
                    getBinding().lineTwoLeft.setBackgroundResource(R.drawable.dash_line_green);
                    LinearLayout linearLayout = getBinding().llFailLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llFailLayout");
                    // Only status 4 reveals the failure block.
                    linearLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Success: the same line and text-size settings as the failure branch, but step
                // three shows the success icon and keeps its text from the layout.
                getBinding().ivTwoState.setImageResource(R.drawable.icon_cash_adopt);
                getBinding().ivThreeState.setImageResource(R.drawable.icon_cash_adopt_success);
                getBinding().tvTwoState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                getBinding().tvThreeState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                getBinding().lineOneLeft.setBackgroundResource(R.drawable.dash_line_green);
                getBinding().lineOneRight.setBackgroundResource(R.drawable.dash_line_green);
                getBinding().lineTwoRight.setBackgroundResource(R.drawable.dash_line_green);
                getBinding().lineTwoLeft.setBackgroundResource(R.drawable.dash_line_green);
                LinearLayout linearLayout2 = getBinding().llFailLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.llFailLayout");
                // The failure block takes no space for status 3.
                linearLayout2.setVisibility(View.GONE);
            }
        } else {
            // In progress: step two is highlighted with the large icon and 16sp text, while step
            // three stays at 14dp with the normal icon. The first connector pair turns green and
            // the second pair gray.
            getBinding().ivTwoState.setImageResource(R.drawable.icon_cash_adopt_big);
            getBinding().ivThreeState.setImageResource(R.drawable.icon_cash_normal);
            TextView textView11 = getBinding().tvThreeTime;
            Intrinsics.checkNotNullExpressionValue(textView11, "binding.tvThreeTime");
            // The empty step-three time stays invisible but keeps its space, so the row does not
            // shift.
            textView11.setVisibility(View.INVISIBLE);
            getBinding().tvTwoState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            getBinding().tvThreeState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            getBinding().lineOneLeft.setBackgroundResource(R.drawable.dash_line_green);
            getBinding().lineOneRight.setBackgroundResource(R.drawable.dash_line_green);
            getBinding().lineTwoRight.setBackgroundResource(R.drawable.dash_line_gray);
            getBinding().lineTwoLeft.setBackgroundResource(R.drawable.dash_line_gray);
            LinearLayout linearLayout3 = getBinding().llFailLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.llFailLayout");
            linearLayout3.setVisibility(View.GONE);
        }
        TextView textView12 = getBinding().tvArriveBankName;
        Intrinsics.checkNotNullExpressionValue(textView12, "binding.tvArriveBankName");
        textView12.setText(yyWithdrawDetailDto.getBankName());
        TextView textView13 = getBinding().tvCashNumber;
        Intrinsics.checkNotNullExpressionValue(textView13, "binding.tvCashNumber");
        // rmb_amount is a format pattern that takes one string argument; the formatted amount is
        // inserted with String.format in the default locale.
        String string = getResources().getString(R.string.rmb_amount);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.rmb_amount)");
        String format = String.format(string, Arrays.copyOf(new Object[]{formattedMoneyForYuan}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView13.setText(format);
        TextView textView14 = getBinding().tvServiceCharge;
        Intrinsics.checkNotNullExpressionValue(textView14, "binding.tvServiceCharge");
        String string2 = getResources().getString(R.string.rmb_amount);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.rmb_amount)");
        // The fee, the actual arrival amount and the balance before withdrawal each go through the
        // same getMoney, two-decimal and rmb_amount chain as the amount.
        String format2 = String.format(string2, Arrays.copyOf(new Object[]{Arith.getFormattedMoneyForYuan(Arith.getMoney(yyWithdrawDetailDto.getFee()).doubleValue(), 2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        textView14.setText(format2);
        TextView textView15 = getBinding().tvArriveAcount;
        Intrinsics.checkNotNullExpressionValue(textView15, "binding.tvArriveAcount");
        String string3 = getResources().getString(R.string.rmb_amount);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.rmb_amount)");
        String format3 = String.format(string3, Arrays.copyOf(new Object[]{Arith.getFormattedMoneyForYuan(Arith.getMoney(yyWithdrawDetailDto.getActualAmount()).doubleValue(), 2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
        textView15.setText(format3);
        TextView textView16 = getBinding().tvCanWithdrawaleNumber;
        Intrinsics.checkNotNullExpressionValue(textView16, "binding.tvCanWithdrawaleNumber");
        String string4 = getResources().getString(R.string.rmb_amount);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.rmb_amount)");
        String format4 = String.format(string4, Arrays.copyOf(new Object[]{Arith.getFormattedMoneyForYuan(Arith.getMoney(yyWithdrawDetailDto.getOriginBalance()).doubleValue(), 2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
        textView16.setText(format4);
        TextView textView17 = getBinding().tvPhone;
        Intrinsics.checkNotNullExpressionValue(textView17, "binding.tvPhone");
        // Phone and order number are shown as received, with no formatting.
        textView17.setText(yyWithdrawDetailDto.getCashOutPhone());
        TextView textView18 = getBinding().tvOrderNo;
        Intrinsics.checkNotNullExpressionValue(textView18, "binding.tvOrderNo");
        textView18.setText(yyWithdrawDetailDto.getShowOrderNum());
    }
}
