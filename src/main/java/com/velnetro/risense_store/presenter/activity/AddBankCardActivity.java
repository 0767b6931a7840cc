/*
 * Runs the screen that binds a bank card: the user enters a card number, a bank name, a phone
 * number and an SMS code, and the result is handed back to the calling activity. The three watched
 * fields (phone, card, code) and the bank-name field re-check the submit button on every edit. The
 * phone and card watchers also reformat their text with spaces. Once ten card digits are present,
 * the card watcher asks BankCardPresenter2 for the card holder's details. The presenter reports
 * back through the BankCardCallback methods here, so the order is: a code request yields a serial
 * number, and submit then sends that serial number with the typed code.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.cytaza.server.packet.store.response.store.AppStoreBaseResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.cytaza.server.packet.store.response.store.GetAddBankVerificationCodeV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardUserInfoV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.contract.BankCardCallback;
import com.velnetro.risense_store.presenter.BankCardPresenter2;

/**
 * The presenter is reached through the inherited executor field. Its answers arrive on the
 * main-thread callbacks below, which update the views and the codeSent and serialNumber state.
 */
public class AddBankCardActivity extends BaseActivity<BankCardPresenter2> implements BankCardCallback {
    private EditText cardNumberInput;
    private EditText bankNameInput;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private TextView submitButton;
    private TextView sendCodeButton;
    /**
     * Serial number from the last successful code response. Submit passes it with the typed code,
     * so it has to match the code the user received.
     */
    private String serialNumber;
    /**
     * Guards the typing watcher so that only one holder lookup starts per focus session on the
     * card field. Gaining focus clears it again.
     */
    private boolean bankQueryStarted;
    private CountDownTimer countDownTimer;
    /**
     * Set once the first code request succeeds and never cleared. Until then submit stays disabled
     * whatever the fields hold.
     */
    private boolean codeSent;
    private TextView realNameView;
    private TextView legalCardNumberView;
    private LinearLayout cardNumberLayout;
    private LinearLayout realNameLayout;

    public AddBankCardActivity() {
        bankQueryStarted = false;
        countDownTimer = null;
        codeSent = false;
    }

    /**
     * Opens the screen for a result. On success, onAppStoreBase returns RESULT_OK with a
     * "bankInfo" extra, and the caller receives it under the given requestCode.
     */
    public static void start2(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Spaces are stripped before the length checks, so the formatted "138 0013 8000" counts as 11
     * characters and passes the phone test. A 3-character code keeps submit disabled.
     */
    private void updateSubmitButton() {
        String phone = this.phoneInput.getText().toString().replace(" ", "");
        String cardNumber = this.cardNumberInput.getText().toString().replace(" ", "");
        String bankName = this.bankNameInput.getText().toString();
        String verifyCode = this.verifyCodeInput.getText().toString();
        TextView button = this.submitButton;
        boolean enabled;
        if (!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 4 && this.codeSent) {
            enabled = true;
        } else {
            enabled = false;
        }

        button.setEnabled(enabled);
    }

    /**
     * A value of zero or below does nothing. Any running timer is cancelled first, so two timers
     * never write to the send button at once.
     */
    private void startCountDown(int seconds) {
        if (seconds > 0) {
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // The extra 100 ms lets the first tick read the full count: for 60 seconds the timer
            // runs 60100 ms, and the first tick gives 60100/1000 = 60, shown as "60S" instead of
            // "59S".
            this.countDownTimer = new CountDownTimer((long)(seconds * 1000 + 100), 1000L) {
                public void onFinish() {
                    // Clearing the field lets onDestroy skip cancelling a timer that has already
                    // finished. The button is re-enabled only here, having been disabled when the
                    // code was requested.
                    AddBankCardActivity.this.countDownTimer = null;
                    AddBankCardActivity.this.sendCodeButton.setText("重新获取");
                    AddBankCardActivity.this.sendCodeButton.setEnabled(true);
                }

                public void onTick(long millisUntilFinished) {
                    TextView button = AddBankCardActivity.this.sendCodeButton;
                    StringBuilder text = new StringBuilder();
                    text.append((int)(millisUntilFinished / 1000L));
                    text.append("S");
                    button.setText(text.toString());
                }
            };
            this.countDownTimer.start();
        }
    }

    @Override
    public BankCardPresenter2 initExecutor() {
        // Passes this activity as the BankCardCallback that receives the presenter's results.
        return new BankCardPresenter2(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, (View)this.findViewById(R.id.tl_bar_root));
        StatusBarCompat.setDarkIconMode(this);
        ((View)this.findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final CustomDialog dialog = new CustomDialog(AddBankCardActivity.this);
                dialog.setMessage("是否放弃绑定银行卡?");
                dialog.setMessageColor(Color.parseColor("#000000"));
                dialog.setPositive("确定");
                dialog.setNegtive("取消");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    public void onPositiveClick() {
                        dialog.dismiss();
                        AddBankCardActivity.this.finish();
                    }
                });
                dialog.show();
            }
        });
        this.sendCodeButton = (TextView)this.findViewById(R.id.send_code_button);
        this.phoneInput = (EditText)this.findViewById(R.id.phone_input);
        this.phoneInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                AddBankCardActivity.this.updateSubmitButton();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            // Formats the phone number as "xxx xxxx xxxx"
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Rebuilds the text by dropping stray spaces and keeping characters at positions 3
                // and 8, putting a space before the 4th and 9th kept characters. Typing "1381"
                // gives "138 1". The equality check stops the loop when setText calls this watcher
                // again with text that is already formatted.
                if (sequence != null && sequence.length() != 0) {
                    StringBuilder builder = new StringBuilder();

                    for (int index = 0; index < sequence.length(); ++index) {
                        if (index == 3 || index == 8 || sequence.charAt(index) != ' ') {
                            builder.append(sequence.charAt(index));
                            if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                                builder.insert(builder.length() - 1, ' ');
                            }
                        }
                    }

                    if (!builder.toString().equals(sequence.toString())) {
                        // The cursor assumes one character changed at start. Typing the "1" at
                        // start 3 in "1381" lands on the new space, so selection becomes 5, just
                        // after the "1". A deletion with a space there steps back instead, and
                        // Math.min keeps the cursor inside the text.
                        int selection = start + 1;
                        if (start < builder.length() && builder.charAt(start) == ' ') {
                            if (before == 0) {
                                selection++;
                            } else {
                                selection--;
                            }
                        } else if (before == 1) {
                            selection--;
                        }

                        AddBankCardActivity.this.phoneInput.setText(builder.toString());
                        AddBankCardActivity.this.phoneInput.setSelection(Math.min(selection, builder.length()));
                    }
                }

            }
        });
        this.cardNumberInput = (EditText)this.findViewById(R.id.card_number_input);
        this.cardNumberInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                AddBankCardActivity.this.updateSubmitButton();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            // Groups the card number in blocks of four digits
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence != null && sequence.length() != 0) {
                    StringBuilder builder = new StringBuilder();

                    for (int index = 0; index < sequence.length(); ++index) {
                        // This works like the phone formatter, but with spaces at positions 4, 9,
                        // 14 and 19, giving "xxxx xxxx xxxx xxxx x". Digits after the fourth space
                        // are not grouped further.
                        if (index == 4 || index == 9 || index == 14 || index == 19 || sequence.charAt(index) != ' ') {
                            builder.append(sequence.charAt(index));
                            if ((builder.length() == 5 || builder.length() == 10 || builder.length() == 15 || builder.length() == 20) && builder.charAt(builder.length() - 1) != ' ') {
                                builder.insert(builder.length() - 1, ' ');
                            }
                        }
                    }

                    if (!builder.toString().equals(sequence.toString())) {
                        // The cursor adjusts as in the phone field: it skips forward over a newly
                        // inserted space while typing and steps back over one while deleting.
                        int selection = start + 1;
                        if (start < builder.length() && builder.charAt(start) == ' ') {
                            if (before == 0) {
                                selection++;
                            } else {
                                selection--;
                            }
                        } else if (before == 1) {
                            selection--;
                        }

                        AddBankCardActivity.this.cardNumberInput.setText(builder.toString());
                        AddBankCardActivity.this.cardNumberInput.setSelection(Math.min(selection, builder.length()));
                    }

                    // The digits come from the incoming sequence, so the lookup also runs when no
                    // reformat was needed. The lookup uses the first 10 digits typed, and later
                    // edits in the same focus session start no new lookup.
                    String digits = sequence.toString().replace(" ", "");
                    if (digits.length() >= 10 && !AddBankCardActivity.this.bankQueryStarted) {
                        AddBankCardActivity.this.bankQueryStarted = true;
                        ((BankCardPresenter2)AddBankCardActivity.this.executor).loadBankCardUser(digits);
                    }
                }

            }
        });
        this.bankNameInput = (EditText)this.findViewById(R.id.bank_name_input);
        this.bankNameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                AddBankCardActivity.this.updateSubmitButton();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        this.verifyCodeInput = (EditText)this.findViewById(R.id.verify_code_input);
        this.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                AddBankCardActivity.this.updateSubmitButton();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        this.cardNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving the field always repeats the lookup with the full current number when it
                // has at least 10 digits, whatever the flag says. This refreshes the holder
                // details after edits made while the field had focus.
                if (hasFocus) {
                    AddBankCardActivity.this.bankQueryStarted = false;
                } else {
                    StringBuilder digits = new StringBuilder(AddBankCardActivity.this.cardNumberInput.getText().toString().replace(" ", ""));
                    if (digits.length() >= 10) {
                        ((BankCardPresenter2)AddBankCardActivity.this.executor).loadBankCardUser(digits.toString());
                    }
                }

            }
        });
        // The phone is checked first, then the card number, and each shows its own tip. The button
        // is disabled during the request and comes back on through the failure branch of
        // onAddBankVerificationCode or when the countdown ends.
        this.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String phone = AddBankCardActivity.this.phoneInput.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(phone) && AppContext.isPhoneNumber(phone)) {
                    String cardNumber = AddBankCardActivity.this.cardNumberInput.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(cardNumber)) {
                        AddBankCardActivity.this.showLoading("验证码", null);
                        AddBankCardActivity.this.sendCodeButton.setEnabled(false);
                        ((BankCardPresenter2)AddBankCardActivity.this.executor).checkBankCard(cardNumber, phone);
                    } else {
                        AddBankCardActivity.this.showTip("请输入合法银行卡号");
                    }

                } else {
                    AddBankCardActivity.this.showTip("请输入合法手机号");
                }
            }
        });
        this.submitButton = (TextView)this.findViewById(R.id.submit_button);
        // The button can only be enabled once codeSent is true, and that happens in the same
        // branch that stores serialNumber, so submit always has a serial number to send.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String verifyCode = AddBankCardActivity.this.verifyCodeInput.getText().toString();
                AddBankCardActivity.this.showLoading("", null);
                ((BankCardPresenter2)AddBankCardActivity.this.executor).loadBankInfo(AddBankCardActivity.this.serialNumber, verifyCode);
            }
        });
        this.realNameView = (TextView)this.findViewById(R.id.real_name);
        this.legalCardNumberView = (TextView)this.findViewById(R.id.legal_card_number);
        this.cardNumberLayout = (LinearLayout)this.findViewById(R.id.card_number_layout);
        this.realNameLayout = (LinearLayout)this.findViewById(R.id.real_name_layout);
        ((BankCardPresenter2)this.executor).loadBankNames();
    }

    @Override
    public void onAddBankVerificationCode(boolean success, String message, GetAddBankVerificationCodeV3Res response) {
        this.hideLoading();
        if (success && response != null) {
            this.codeSent = true;
            this.showTip("验证码发送成功");
            this.serialNumber = response.getSerialNumber();
            this.startCountDown(60);
        } else {
            this.showTip(message);
            this.sendCodeButton.setEnabled(true);
        }

    }

    @Override
    public void onAppStoreBase(boolean success, String message, AppStoreBaseResponse response) {
        this.hideLoading();
        if (success && response != null && response.getBankInfo() != null) {
            BankInfo bankInfo = response.getBankInfo();
            Intent intent = new Intent();
            intent.putExtra("bankInfo", bankInfo);
            this.setResult(-1, intent);
            this.finish();
        } else {
            this.showTip(message);
        }

    }

    @Override
    public void onBankCardUserInfo(boolean success, String message, GetBankCardUserInfoV3Res response) {
        if (success && response != null) {
            if (response.getRealName() != null) {
                this.realNameLayout.setVisibility(View.VISIBLE);
                this.realNameView.setText(response.getRealName());
            } else {
                this.realNameLayout.setVisibility(View.GONE);
            }

            if (response.getLegaCardNumber() != null) {
                this.cardNumberLayout.setVisibility(View.VISIBLE);
                this.legalCardNumberView.setText(response.getLegaCardNumber());
            } else {
                this.cardNumberLayout.setVisibility(View.GONE);
            }
        } else {
            this.realNameLayout.setVisibility(View.GONE);
            this.cardNumberLayout.setVisibility(View.GONE);
            this.showTip(message);
        }

    }

    // Only applies the bank name if the card number still starts with the queried digits
    @Override
    public void onBankName(boolean success, String message, BankNameResponse response, String queriedNumber) {
        if (success && response != null && response.getBankName() != null && this.cardNumberInput.getText().toString().replace(" ", "").startsWith(queriedNumber)) {
            // setText fires the bank-name watcher, which re-checks the submit button.
            this.bankNameInput.setText(response.getBankName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the send button after the activity is destroyed.
        if (this.countDownTimer != null) {
            try {
                this.countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. It opens the same abandon confirmation as the header back
        // button.
        if (keyCode == 4) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("是否放弃绑定银行卡?");
            dialog.setMessageColor(Color.parseColor("#000000"));
            dialog.setPositive("确定");
            dialog.setNegtive("取消");
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                public void onPositiveClick() {
                    dialog.dismiss();
                    AddBankCardActivity.this.finish();
                }
            });
            dialog.show();
        }

        return true;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        // Supplies the layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_add_bank_card;
    }
}
