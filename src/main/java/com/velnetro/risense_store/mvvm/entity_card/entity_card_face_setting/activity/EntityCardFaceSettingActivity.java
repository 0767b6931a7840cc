/*
 * Shows a screen for setting the recharge and sale amounts of a range of entity cards, given by a
 * begin and an end card number that are filled by scanning or from the launching intent. On create
 * it wires the views, may ask the view model to load the current amounts for a card id, and
 * observes three live data streams. Loaded card info fills the number and amount fields, a
 * successful save opens the modification log and closes the screen, and load state drives the
 * progress dialog and tips. Each edit to an amount field and each accepted scan result calls
 * updateSubmitState, which enables submit only when all four fields hold text. Submit rounds both
 * amounts to two decimals, orders the two card numbers so the smaller goes first, and hands them
 * to the view model's setCardMoneyInfoLiveData.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_face_setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.entitycard.GetCardMoneyInfoV3Res;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.entitycard.facesetting.viewmodel.EntityCardFaceSettingViewModel;
import com.velnetro.risense_store.binding.ActivityEntityCardFaceSettingBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.zxing.activity.QrCodeActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_modify_log.activity.EntityCardModifyLogActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class EntityCardFaceSettingActivity extends BaseActivity2 {
    /**
     * Shared instance whose two methods build the launch intents; the static startByCardId and
     * startByCardNo only forward to it.
     */
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker)null);
    /**
     * Read from the "cardId" extra in onCreate with 0 as the default, and 0 means no card amounts
     * are loaded.
     */
    private long cardId;
    /**
     * Read from the "cardNo" extra; when present it is copied into both the begin and end number
     * fields, so the range starts as a single card.
     */
    private String cardNo;
    /**
     * Inflated on the first getBinding call, which happens in onCreate after super.onCreate; later
     * calls return the same binding.
     */
    private final Lazy bindingDelegate = LazyKt.lazy(new Function0<ActivityEntityCardFaceSettingBinding>() {
        public final ActivityEntityCardFaceSettingBinding invoke() {
            ActivityEntityCardFaceSettingBinding binding = ActivityEntityCardFaceSettingBinding.inflate(EntityCardFaceSettingActivity.this.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "AcEntityCardFaceSettingB\u2026g.inflate(layoutInflater)");
            return binding;
        }
    });
    private final Lazy viewModelDelegate;
    /**
     * Request codes passed to the scanner; onActivityResult uses them to send a scanned number to
     * the begin field (1) or the end field (2).
     */
    private final int beginRequestCode = 1;
    private final int endRequestCode = 2;
    /**
     * One array shared by both amount fields; the loaded-card observer takes the filters off while
     * writing formatted text and then puts this same array back.
     */
    private final MoneyInputFilter[] moneyFilters;

    private final EntityCardFaceSettingViewModel getViewModel() {
        return (EntityCardFaceSettingViewModel)this.viewModelDelegate.getValue();
    }

    private final ActivityEntityCardFaceSettingBinding getBinding() {
        return (ActivityEntityCardFaceSettingBinding)this.bindingDelegate.getValue();
    }

    /**
     * Handles scanner results: the "cardnumber" extra goes into the field that matches the request
     * code, and then the submit button state is recomputed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a canceled or other result leaves the fields and the button
        // untouched.
        if (resultCode == -1) {
            if (requestCode == this.beginRequestCode) {
                Log.e("TAG", "onActivityResult: 收到消息了");
                String cardNo = data != null ? data.getStringExtra("cardnumber") : null;
                // A null intent or a missing extra leaves the begin field as it was, but the
                // submit state is still refreshed below.
                if (cardNo != null) {
                    TextView beginView = this.getBinding().tvBeginNumber;
                    Intrinsics.checkNotNullExpressionValue(beginView, "binding.tvBeginNumber");
                    beginView.setText((CharSequence)cardNo);
                }
            } else {
                // Any request code other than the two scan codes returns here, before
                // updateSubmitState is called.
                if (requestCode != this.endRequestCode) {
                    return;
                }

                String cardNo = data != null ? data.getStringExtra("cardnumber") : null;
                if (cardNo != null) {
                    TextView endView = this.getBinding().tvEndNumber;
                    Intrinsics.checkNotNullExpressionValue(endView, "binding.tvEndNumber");
                    endView.setText((CharSequence)cardNo);
                }
            }

            // Needed because setText on the number TextViews fires no watcher; only the two amount
            // fields have text listeners.
            this.updateSubmitState();
        }

    }

    /**
     * The content view, filters and listeners are set up before the observers, and the load
     * request and card number prefill come last, once every field and watcher exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, this.getBinding().titleBar);
        StatusBarCompat.setDarkIconMode(this);
        this.cardId = this.getIntent().getLongExtra("cardId", 0L);
        this.cardNo = this.getIntent().getStringExtra("cardNo");
        this.getBinding().etSaleMoney.setFilters(this.moneyFilters);
        this.getBinding().etRechargeMoney.setFilters(this.moneyFilters);
        this.getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                EntityCardFaceSettingActivity.this.finish();
            }
        });
        this.getBinding().ivScanBegin.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The begin request code routes the scan result into tvBeginNumber; the end scan
                // below uses the end code the same way.
                QrCodeActivity.startActivity(EntityCardFaceSettingActivity.this, true, EntityCardFaceSettingActivity.getBeginRequestCodeOf(EntityCardFaceSettingActivity.this));
            }
        });
        this.getBinding().ivScanEnd.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QrCodeActivity.startActivity(EntityCardFaceSettingActivity.this, true, EntityCardFaceSettingActivity.getEndRequestCodeOf(EntityCardFaceSettingActivity.this));
            }
        });
        this.getBinding().tvModifyLog.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                EntityCardModifyLogActivity.starter.start(EntityCardFaceSettingActivity.this);
            }
        });
        this.getBinding().etSaleMoney.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                EntityCardFaceSettingActivity.this.updateSubmitState();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.getBinding().etRechargeMoney.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                EntityCardFaceSettingActivity.this.updateSubmitState();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Builds the save request from the current field values; it relies on updateSubmitState
        // having kept the button disabled until every field holds text.
        this.getBinding().tvSubmit.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                EditText moneyInput = EntityCardFaceSettingActivity.this.getBinding().etRechargeMoney;
                Intrinsics.checkNotNullExpressionValue(moneyInput, "binding.etRechargeMoney");
                String s = moneyInput.getText().toString();
                double fRecharge1 = Double.parseDouble(s);
                // new BigDecimal(double) keeps the exact binary value of the double, and
                // setScale(2, 4) rounds it half up (4 is BigDecimal.ROUND_HALF_UP) to two
                // decimals; input "12.5" becomes 12.50, read back as the double 12.5.
                BigDecimal b = new BigDecimal(fRecharge1);
                double fRecharge = b.setScale(2, 4).doubleValue();
                Log.e("TAG", "onActivityCreated: fRecharge + " + fRecharge);
                // The rounded amount is turned into a long by Arith.getLongMoney, and that long is
                // what reaches the view model.
                Long recharge = Arith.getLongMoney(fRecharge);
                moneyInput = EntityCardFaceSettingActivity.this.getBinding().etSaleMoney;
                Intrinsics.checkNotNullExpressionValue(moneyInput, "binding.etSaleMoney");
                s = moneyInput.getText().toString();
                double fSale1 = Double.parseDouble(s);
                b = new BigDecimal(fSale1);
                double fSale = b.setScale(2, 4).doubleValue();
                Log.e("TAG", "onActivityCreated: fSale + " + fSale);
                Long sale = Arith.getLongMoney(fSale);
                TextView numberView = EntityCardFaceSettingActivity.this.getBinding().tvBeginNumber;
                Intrinsics.checkNotNullExpressionValue(numberView, "binding.tvBeginNumber");
                String beginStr = numberView.getText().toString();
                numberView = EntityCardFaceSettingActivity.this.getBinding().tvEndNumber;
                Intrinsics.checkNotNullExpressionValue(numberView, "binding.tvEndNumber");
                String endStr = numberView.getText().toString();
                // Both numbers are parsed only to choose the order; the field strings themselves,
                // leading zeros included, are what get sent.
                long beginLong;
                long endLong;
                try {
                    beginLong = Long.parseLong(beginStr);
                    endLong = Long.parseLong(endStr);
                } catch (NumberFormatException e) {
                    // Numbers that do not parse as a long are sent in the order shown.
                    beginLong = 0L;
                    endLong = 1L;
                }
                EntityCardFaceSettingViewModel viewModel = EntityCardFaceSettingActivity.this.getViewModel();
                ActivityEntityCardFaceSettingBinding binding = EntityCardFaceSettingActivity.this.getBinding();
                String fromCardNo;
                CharSequence cs;
                String toCardNo;
                // The smaller card number is always sent as the start of the range
                if (beginLong < endLong) {
                    // Example: begin "1005" and end "1001" parse to 1005 and 1001, this test
                    // fails, and the else branch sends "1001" as fromCardNo and "1005" as
                    // toCardNo; equal numbers also take the else branch, which sends the same text
                    // either way.
                    TextView beginView = binding.tvBeginNumber;
                    Intrinsics.checkNotNullExpressionValue(beginView, "binding.tvBeginNumber");
                    fromCardNo = beginView.getText().toString();
                    cs = (CharSequence)EntityCardFaceSettingActivity.this.getBinding().tvEndNumber.getText();
                    toCardNo = cs.toString();
                } else {
                    TextView endView = binding.tvEndNumber;
                    Intrinsics.checkNotNullExpressionValue(endView, "binding.tvEndNumber");
                    fromCardNo = endView.getText().toString();
                    cs = (CharSequence)EntityCardFaceSettingActivity.this.getBinding().tvBeginNumber.getText();
                    toCardNo = cs.toString();
                }

                Intrinsics.checkNotNullExpressionValue(recharge, "recharge");
                long rechargeLong = recharge.longValue();
                Intrinsics.checkNotNullExpressionValue(sale, "sale");
                // The view model receives the ordered range and both amounts as longs; its result
                // is observed below on getSetCardMoneyInfoResultLiveData.
                viewModel.setCardMoneyInfoLiveData(fromCardNo, toCardNo, rechargeLong, sale.longValue());
            }
        });
        // Applies loaded card info only when the code is 0; a null or non-zero code leaves the
        // screen unchanged.
        this.getViewModel().getCardMoneyInfoLiveData().observe(this, new Observer<GetCardMoneyInfoV3Res>() {
            public final void onChanged(GetCardMoneyInfoV3Res it) {
                if (it.getCode() != null) {
                    Integer code = it.getCode();
                    if (code != null) {
                        int codeValue = code;
                        String cardNo;
                        if (codeValue == 0) {
                            // The card numbers are written before the amounts, so when each
                            // amount's setText fires its text watcher, updateSubmitState already
                            // sees both number fields filled.
                            cardNo = it.getCardNo();
                            if (cardNo != null) {
                                TextView numberView = EntityCardFaceSettingActivity.this.getBinding().tvBeginNumber;
                                Intrinsics.checkNotNullExpressionValue(numberView, "binding.tvBeginNumber");
                                numberView.setText((CharSequence)cardNo);
                                numberView = EntityCardFaceSettingActivity.this.getBinding().tvEndNumber;
                                Intrinsics.checkNotNullExpressionValue(numberView, "binding.tvEndNumber");
                                numberView.setText((CharSequence)cardNo);
                            }

                            // Filters are removed while the formatted amount is set, then restored
                            Number rechargeMoney = it.getRechargeMoney();
                            if (rechargeMoney != null) {
                                // TextView.setText runs the current InputFilters on the new text,
                                // so taking them off first lets the formatted server amount in
                                // unchanged.
                                long realMoney = rechargeMoney.longValue();
                                EditText rechargeInput = EntityCardFaceSettingActivity.this.getBinding().etRechargeMoney;
                                Intrinsics.checkNotNullExpressionValue(rechargeInput, "binding.etRechargeMoney");
                                rechargeInput.setFilters(new InputFilter[0]);
                                rechargeInput = EntityCardFaceSettingActivity.this.getBinding().etRechargeMoney;
                                // Arith.getMoney converts the stored long back into a double,
                                // which is then formatted with two decimals for the field.
                                Double money = Arith.getMoney(realMoney);
                                Intrinsics.checkNotNullExpressionValue(money, "Arith.getMoney(\n        \u2026                        )");
                                rechargeInput.setText((CharSequence)Arith.getFormattedMoneyForYuan(money.doubleValue(), 2));
                                rechargeInput = EntityCardFaceSettingActivity.this.getBinding().etRechargeMoney;
                                Intrinsics.checkNotNullExpressionValue(rechargeInput, "binding.etRechargeMoney");
                                rechargeInput.setFilters(EntityCardFaceSettingActivity.this.moneyFilters);
                            }

                            Number saleMoney = it.getSaleMoney();
                            if (saleMoney != null) {
                                long saleValue = saleMoney.longValue();
                                EditText saleInput = EntityCardFaceSettingActivity.this.getBinding().etSaleMoney;
                                Intrinsics.checkNotNullExpressionValue(saleInput, "binding.etSaleMoney");
                                saleInput.setFilters(new InputFilter[0]);
                                saleInput = EntityCardFaceSettingActivity.this.getBinding().etSaleMoney;
                                Double saleAmount = Arith.getMoney(saleValue);
                                Intrinsics.checkNotNullExpressionValue(saleAmount, "Arith.getMoney(\n        \u2026                        )");
                                saleInput.setText((CharSequence)Arith.getFormattedMoneyForYuan(saleAmount.doubleValue(), 2));
                                saleInput = EntityCardFaceSettingActivity.this.getBinding().etSaleMoney;
                                Intrinsics.checkNotNullExpressionValue(saleInput, "binding.etSaleMoney");
                                saleInput.setFilters(EntityCardFaceSettingActivity.this.moneyFilters);
                            }
                        }
                    }
                }

            }
        });
        // Only code 0 is handled: it opens the modification log, shows a tip and closes this
        // screen; other codes do nothing here.
        this.getViewModel().getSetCardMoneyInfoResultLiveData().observe(this, new Observer<Response>() {
            public final void onChanged(Response it) {
                if (it.getCode() != null) {
                    Integer code = it.getCode();
                    if (code != null) {
                        if (code == 0) {
                            EntityCardModifyLogActivity.starter.start(EntityCardFaceSettingActivity.this);
                            EntityCardFaceSettingActivity.this.showTip("操作成功");
                            EntityCardFaceSettingActivity.this.finish();
                        }
                    }
                }

            }
        });
        // Loading shows the progress dialog and both other states hide it; Success shows its
        // message only when non-empty, while Failed always shows it, even when empty.
        this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            public final void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    EntityCardFaceSettingActivity.this.showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    EntityCardFaceSettingActivity.this.hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        EntityCardFaceSettingActivity.this.showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    EntityCardFaceSettingActivity.this.hideLoading();
                    EntityCardFaceSettingActivity.this.showTip(loadState.getMsg());
                }

            }
        });
        // With no "cardId" extra the default 0 skips the load, so the fields start empty or with
        // the card number from the intent.
        if (this.cardId != 0L) {
            this.getViewModel().getCardMoneyInfo(this.cardId);
        }

        // The loaded-card observer overwrites both number fields whenever info with code 0 and a
        // card number arrives, replacing this prefill.
        String initialCardNo = this.cardNo;
        if (initialCardNo != null) {
            // Setting these TextViews fires no watcher, so the submit button keeps its state until
            // an amount field changes or a scan result arrives.
            TextView numberView = this.getBinding().tvBeginNumber;
            Intrinsics.checkNotNullExpressionValue(numberView, "binding.tvBeginNumber");
            numberView.setText((CharSequence)initialCardNo);
            numberView = this.getBinding().tvEndNumber;
            Intrinsics.checkNotNullExpressionValue(numberView, "binding.tvEndNumber");
            numberView.setText((CharSequence)initialCardNo);
        }

    }

    /**
     * Enables submit only when all four fields are non-empty; it checks length only, not whether
     * the text parses as a number.
     */
    public final void updateSubmitState() {
        String rechargeMoney = this.getBinding().etRechargeMoney.getText().toString();
        String saleMoney = this.getBinding().etSaleMoney.getText().toString();
        String beginCardno = this.getBinding().tvBeginNumber.getText().toString();
        String endCardno = this.getBinding().tvEndNumber.getText().toString();
        TextView submitView = this.getBinding().tvSubmit;
        Intrinsics.checkNotNullExpressionValue(submitView, "binding.tvSubmit");
        boolean enabled;
        // Example: recharge "10", sale "" and both numbers filled gives false, because the sale
        // check fails and falls through to the false assignment at the end of the labeled block.
        if (!(rechargeMoney.length() > 0)) {
            enabled = false;
        } else {
            allFilled: {
                if (saleMoney.length() > 0) {
                    if (beginCardno.length() > 0) {
                        if (endCardno.length() > 0) {
                            enabled = true;
                            break allFilled;
                        }
                    }
                }

                enabled = false;
            }
        }

        submitView.setEnabled(enabled);
    }

    /**
     * Static accessors that each return one private member of the given activity; the scan click
     * listeners use the two request-code accessors.
     */
    public static final ActivityEntityCardFaceSettingBinding getBindingOf(EntityCardFaceSettingActivity it) {
        return it.getBinding();
    }

    public static final int getBeginRequestCodeOf(EntityCardFaceSettingActivity it) {
        return it.beginRequestCode;
    }

    public static final int getEndRequestCodeOf(EntityCardFaceSettingActivity it) {
        return it.endRequestCode;
    }

    public static final EntityCardFaceSettingViewModel getViewModelOf(EntityCardFaceSettingActivity it) {
        return it.getViewModel();
    }

    public static final MoneyInputFilter[] getFiltersOf(EntityCardFaceSettingActivity it) {
        return it.moneyFilters;
    }

    /**
     * The view model comes from a ViewModelProvider scoped to this activity on the first
     * getViewModel call, so the same instance is returned across configuration changes.
     */
    public EntityCardFaceSettingActivity() {
        this.viewModelDelegate = LazyKt.lazy(new Function0<EntityCardFaceSettingViewModel>() {
            public final EntityCardFaceSettingViewModel invoke() {
                return (EntityCardFaceSettingViewModel)(new ViewModelProvider(EntityCardFaceSettingActivity.this)).get(EntityCardFaceSettingViewModel.class);
            }
        });
        this.moneyFilters = new MoneyInputFilter[]{new MoneyInputFilter(100000)};
    }

    public static final void startByCardId(Context context, Long cardId) {
        launcher.startByCardId(context, cardId);
    }

    public static final void startByCardNo(Context context, String cardNo) {
        launcher.startByCardNo(context, cardNo);
    }

    /**
     * Builds explicit intents for this activity; each method sets only one of the two extras, so a
     * screen opened by card id starts with no card number, and one opened by card number makes no
     * load request.
     */
    public static final class Launcher {
        public final void startByCardId(Context context, Long cardId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, EntityCardFaceSettingActivity.class);
            intent.putExtra("cardId", cardId);
            context.startActivity(intent);
        }

        public final void startByCardNo(Context context, String cardNo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, EntityCardFaceSettingActivity.class);
            intent.putExtra("cardNo", cardNo);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        /**
         * Public constructor taking a Kotlin default-constructor marker that only delegates to the
         * private one; the static launcher field is built through it with null.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
