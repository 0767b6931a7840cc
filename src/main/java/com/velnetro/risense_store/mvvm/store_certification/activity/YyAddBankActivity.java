/*
 * Screen for binding a new bank card: the user enters a card number, a holder name, a phone number
 * and an SMS code, and the card is bound through CashOutViewModel. onCreate wires listeners and
 * watchers, asks for the store's common info and observes four LiveData streams. Typing ten or
 * more card digits triggers a bank-name lookup. The get-code button validates the fields and
 * requests an SMS; a successful reply stores the transaction number, sets smsSent and starts a
 * 60-second countdown. Submit sends that transaction number with the code, and success returns the
 * bank info to the caller with RESULT_OK.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.cytaza.server.packet.store.response.yyunion.YyAppStoreBaseResponse;
import com.cytaza.server.packet.store.response.yyunion.YyBankCardCodeResponse;
import com.cytaza.server.packet.store.response.yyunion.YyBankInfo;
import com.cytaza.server.packet.store.response.yyunion.YyStoreCommonInfoDto;
import com.cytaza.server.packet.store.response.yyunion.YyStoreCommonResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ActivityYyAddBankCardBinding;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.certification.viewmodel.CashOutViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class YyAddBankActivity extends BaseActivity2 {

    /**
     * Digits-only card number last sent for a bank-name lookup by the card-number watcher.
     */
    private String cardNumber;
    /**
     * Transaction number from a successful SMS-code reply; it is null until then and is passed
     * back when the card is bound.
     */
    private String tranceNumber;
    /**
     * Limits the bank-name lookup from typing to one per focus session; the watcher sets it and
     * gaining focus clears it.
     */
    private boolean bankLookupPending;
    /**
     * Inflated on the first getBinding call, which happens in onCreate before setContentView.
     */
    private final Lazy bindingDelegate = LazyKt.lazy(new Function0<ActivityYyAddBankCardBinding>() {
        @Override
        public final ActivityYyAddBankCardBinding invoke() {
            ActivityYyAddBankCardBinding _binding = ActivityYyAddBankCardBinding.inflate(getLayoutInflater());
            return _binding;
        }
    });
    /**
     * ViewModelProvider scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new Function0<CashOutViewModel>() {
        @Override
        public final CashOutViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(YyAddBankActivity.this).get(CashOutViewModel.class);
            return (CashOutViewModel) viewModel;
        }
    });
    /**
     * Non-null only while a countdown runs; it is cancelled before a new one starts and in
     * onDestroy.
     */
    private CountDownTimer smsCountDownTimer;
    /**
     * Set once an SMS code request succeeds and never cleared; updateSubmitEnabled requires it.
     */
    private boolean smsSent;

    /**
     * Entry point for opening this screen; the private constructor leaves the static launcher
     * instance as the only one.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Started for a result, so the caller gets RESULT_OK with a "bankInfo" extra once a card
         * is bound.
         */
        public final void launch(Activity activity, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(activity, YyAddBankActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static final Launcher launcher = new Launcher();

    /**
     * The view must be set before the status bar is styled. Listeners and watchers are attached
     * before the common-info request and its observers.
     */
    @Override protected void onCreate(Bundle asm) {
        super.onCreate(asm);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().statusBarView);
        StatusBarCompat.setDarkIconMode(this);
        bindClickListeners();
        bindInputWatchers();
        getViewModel().getYyCommonInfo();
        observeViewModels();
    }

    private final CashOutViewModel getViewModel() {
        return (CashOutViewModel) viewModelDelegate.getValue();
    }

    private final ActivityYyAddBankCardBinding getBinding() {
        return (ActivityYyAddBankCardBinding) bindingDelegate.getValue();
    }

    /**
     * Non-positive counts are ignored. With 60 the timer runs 60,100 ms, and the label shows whole
     * seconds left, since 60100 / 1000 truncates to 60.
     */
    private final void runSmsCountdown(int seconds) {
        if (seconds <= 0) {
            return;
        }
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        smsCountDownTimer = new CountDownTimer(seconds * 1000 + 100, 1000) {
            @Override
            public void onFinish() {
                // Clearing the field marks that no countdown is running. The button is re-enabled
                // only here, after a successful send.
                smsCountDownTimer = null;
                getBinding().tvGetSmsCode.setText(getResources().getString(R.string.obtain_the_verification_code));
                getBinding().tvGetSmsCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                getBinding().tvGetSmsCode.setText(String.valueOf((int) (millisUntilFinished / 1000)) + "S");
            }
        };
        smsCountDownTimer.start();
    }

    private final void bindClickListeners() {
        // Back asks for confirmation, and onBackPressed routes through this same listener.
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                CustomDialog dialog = new CustomDialog(YyAddBankActivity.this);
                dialog.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_exit));
                dialog.setMessageColor(getResources().getColor(R.color.cl_595959));
                dialog.setNegtive(getResources().getString(R.string.cancel));
                dialog.setPositive(getResources().getString(R.string.yes_));
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            }
        });

        // Checks run in order: card number, holder name, then a phone number that is non-empty and
        // passes AppContext.isPhoneNumber. The first failure shows a tip and stops.
        getBinding().tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                // This local value shadows the cardNumber field, which is left unchanged here.
                String cardNumber = getBinding().etInputCardNumber.getText().toString()
                    .replace(" ", "");
                if (TextUtils.isEmpty(cardNumber)) {
                    showTip(getResources().getString(R.string.please_enter_the_bank_card_number));
                    return;
                }
                /**
                 * 判断持卡人是否填写
                 */
                String cardPerson = getBinding().etInputCardName.getText().toString()
                    .replace(" ", "");
                if (TextUtils.isEmpty(cardPerson)) {
                    showTip(getResources().getString(R.string.please_type_your_cardholder_name));
                    return;
                }
                /**
                 * 判断手机号是否填写
                 */
                String phone = getBinding().etInputPhoneNumber.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone) || !AppContext.isPhoneNumber(phone)) {
                    showTip(getResources().getString(R.string.please_fill_in_mobile_number));
                    return;
                }
                // Disabled to stop duplicate requests. A failed reply re-enables it, and a
                // successful one leaves it disabled until the countdown ends.
                getBinding().tvGetSmsCode.setEnabled(false);
                getViewModel().bindBankCardGetCode(cardNumber, phone);
            }
        });

        /**添加银行卡*/
        getBinding().tvSubmit.setOnClickListener(new View.OnClickListener() {
            // isNotRapidClick throttles repeat taps. The code is sent as typed, with spaces not
            // stripped.
            @Override public final void onClick(View it) {
                if (isNotRapidClick()) {
                    String code = getBinding().etInputeSmsCode.getText().toString();
                    getViewModel().bindNewBankCard(tranceNumber, code);
                }
            }
        });
    }

    private final void bindInputWatchers() {
        // Formats the phone number as "xxx xxxx xxxx" while typing
        getBinding().etInputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Rebuilds the text as "xxx xxxx xxxx". It keeps any non-space character, plus
            // whatever sits at the separator slots 3 and 8, and inserts a space whenever the
            // builder reaches length 4 or 9 with a digit at the end. For example, typing a fourth
            // digit turns "1381" into "138 1".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // Moves the cursor past an inserted separator or back over a removed one.
                    // Typing the fourth digit gives start 3 and before 0; sb[3] is a space, so
                    // index becomes 5, just after the "1" in "138 1".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    // setText fires this watcher again, but the second pass rebuilds an identical
                    // string, so the equals check ends the recursion.
                    getBinding().etInputPhoneNumber.setText(sb.toString());
                    // The min keeps the cursor inside the text when the result is shorter than the
                    // computed index.
                    getBinding().etInputPhoneNumber.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });

        // Formats the card number in groups of four digits and looks up the bank name
        getBinding().etInputCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same scheme as the phone field, with groups of four: separators sit at slots 4, 9,
            // 14 and 19, and spaces go in at lengths 5, 10, 15 and 20. Any digits after the fifth
            // group stay ungrouped.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 4 || i == 9 || i == 14 || i == 19 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    getBinding().etInputCardNumber.setText(sb.toString());
                    getBinding().etInputCardNumber.setSelection(Math.min(index, sb.length()));
                }
                // This uses the text as received. The nested call from setText sees the
                // reformatted text, but stripping spaces gives the same digits either way.
                String plain = s.toString().replace(" ", "");
                // The tenth digit triggers a single lookup. Later digits do not, until the field
                // loses and regains focus.
                if (plain.length() >= 10 && !bankLookupPending) {
                    bankLookupPending = true;
                    cardNumber = plain;
                    getViewModel().getBankName(plain);
                }
            }

            @Override public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });

        getBinding().etInputCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });

        getBinding().etInputeSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });

        getBinding().etInputCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public final void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus re-arms the typing lookup. Losing focus looks up again whenever
                // ten or more digits are present, whatever the pending flag says.
                if (hasFocus) {
                    bankLookupPending = false;
                    return;
                }
                String text = getBinding().etInputCardNumber.getText().toString().replace(" ", "");
                if (text.length() >= 10) {
                    getViewModel().getBankName(text);
                }
            }
        });
    }

    /**
     * Called after every edit in the four fields.
     */
    private final void updateSubmitEnabled() {
        String phone = getBinding().etInputPhoneNumber.getText().toString().replace(" ", "");
        String card = getBinding().etInputCardNumber.getText().toString().replace(" ", "");
        String name = getBinding().etInputCardName.getText().toString();
        String sms = getBinding().etInputeSmsCode.getText().toString();
        // Submit needs a non-empty card number and name, an 11-digit phone number with spaces
        // removed, an SMS code of at least four characters, and a successful code request.
        getBinding().tvSubmit.setEnabled(!TextUtils.isEmpty(card) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(sms) && sms.length() >= 4 && smsSent);
    }

    private final void observeViewModels() {
        // On code 0, the holder-name and ID-card rows are shown only if their values are non-null.
        // Any other or null code hides both rows and shows the server message, if any.
        getViewModel().getStoreCommonLiveData().observe(this, new Observer<YyStoreCommonResponse>() {
            @Override public final void onChanged(YyStoreCommonResponse it) {
                Logger.log("it is " + it + " , it.code is " + it.getCode() + " , it.yyInfo is " + it.getYyInfo());
                // The null check comes first because comparing the boxed code with 0 unboxes it.
                if (it.getCode() != null && it.getCode() == 0) {
                    YyStoreCommonInfoDto yyInfo = it.getYyInfo();
                    if (yyInfo != null && yyInfo.getName() != null) {
                        getBinding().linCardPerson.setVisibility(View.VISIBLE);
                        getBinding().tvCardPerson.setText(yyInfo.getName());
                    } else {
                        getBinding().linCardPerson.setVisibility(View.GONE);
                    }
                    if (yyInfo != null && yyInfo.getIdCardNumber() != null) {
                        getBinding().linIdCard.setVisibility(View.VISIBLE);
                        getBinding().tvIdCard.setText(yyInfo.getIdCardNumber());
                    } else {
                        getBinding().linIdCard.setVisibility(View.GONE);
                    }
                } else {
                    getBinding().linCardPerson.setVisibility(View.GONE);
                    getBinding().linIdCard.setVisibility(View.GONE);
                    String msg = it.getMsg();
                    if (msg != null) {
                        Logger.log("_msg is " + msg);
                        showTip(msg);
                    }
                }
            }
        });

        getViewModel().getBankNameLiveData().observe(this, new Observer<BankNameResponse>() {
            @Override public final void onChanged(BankNameResponse it) {
                // Replies with a missing or non-zero code, or an empty bank name, are ignored.
                if (it.getCode() == null || it.getCode() != 0 || TextUtils.isEmpty(it.getBankName())) {
                    return;
                }
                // The bank name goes into the etInputCardName field. Its watcher then re-evaluates
                // the submit button.
                getBinding().etInputCardName.setText(it.getBankName());
            }
        });

        getViewModel().getBankCardCodeLiveData().observe(this, new Observer<YyBankCardCodeResponse>() {
            @Override public final void onChanged(YyBankCardCodeResponse it) {
                // On success, the transaction number needed at submit is stored and the countdown
                // starts. Focus moves to the code field.
                if (it.getCode() != null && it.getCode() == 0) {
                    smsSent = true;
                    showTip(getResources().getString(R.string.get_code_success));
                    tranceNumber = it.getTranceNum();
                    runSmsCountdown(60);
                    getBinding().etInputeSmsCode.requestFocus();
                } else {
                    // On failure, the button is re-enabled so the user can retry, since no
                    // countdown will do it.
                    getBinding().tvGetSmsCode.setEnabled(true);
                    String msg = it.getMsg();
                    if (msg != null) {
                        Logger.log("_msg is " + msg);
                        showTip(msg);
                    }
                }
            }
        });

        getViewModel().getAppStoreBaseLiveData().observe(this, new Observer<YyAppStoreBaseResponse>() {
            @Override public final void onChanged(YyAppStoreBaseResponse it) {
                // Success needs both code 0 and a non-null bankInfo; otherwise any server message
                // is shown and the screen stays open.
                if (it.getCode() != null && it.getCode() == 0 && it.getBankInfo() != null) {
                    YyBankInfo bankInfo = it.getBankInfo();
                    Intent data = new Intent();
                    data.putExtra("bankInfo", bankInfo);
                    // The caller reads the result under the "bankInfo" key; finish delivers it.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    String msg = it.getMsg();
                    if (msg != null) {
                        Logger.log("_msg is " + msg);
                        showTip(msg);
                    }
                }
            }
        });
    }

    @Override public void onBackPressed() {
        // Routes the system back key through the same exit confirmation as the on-screen button.
        getBinding().btnBack.performClick();
    }

    @Override protected void onDestroy() {
        // Cancelling stops pending ticks from touching the binding after the activity is
        // destroyed.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
        super.onDestroy();
    }
}
