/*
 * Collects the bank account part of a merchant payment application and passes the whole
 * application on as JSON. loadData parses the application from the wxAuthData intent extra, or
 * from a per-user draft in preferences when that fails. It finishes at once if neither yields one;
 * otherwise it fills the form from the saved bank fields. While the user edits, a debounced
 * handler asks the presenter for the bank name once the account number reaches ten characters, and
 * the branch search fragment and the address dialog report their picks through listener callbacks.
 * Next validates, copies the form into bankAccountInfo, saves the draft and opens the following
 * step for request 1001; back and close save the same way but return the JSON to the caller
 * instead.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.BranchBankDto;
import com.cytaza.server.packet.store.dto.BusinessBankAccountInfo;
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.response.payauth.EnterpriseBankRegionInfoResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.BankRegionCallback;
import com.velnetro.risense_store.contract.StringEntryListener;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.AddressDialog;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.presenter.BankPresenter;
import com.velnetro.risense_store.ui.fragment.BankBranchSearchFragment;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.PrefsUtils;

/**
 * Implements the presenter callbacks, the branch search listener and the address dialog listener
 * itself, so every lookup result and every pick lands back in this activity's fields.
 */
public class WxPayAuthStepThirdActivity extends BaseActivity<StringEntryListener> implements View.OnClickListener, BankRegionCallback, BankBranchSearchFragment.OnBranchSelectListener, AddressDialog.AdressDismiss {
    private String authData;
    private boolean isIndividual = false;
    /**
     * True when the account name comes from the merchant name, false when it comes from the legal
     * person; loadData can set it to false only for an individual merchant.
     */
    private boolean useMerchantName = true;
    /**
     * The default is overwritten in loadData from useMerchantName (merchant name gives 1, legal
     * person gives 2), and buildBankAccountInfo writes it into bankAccountInfo on every build.
     */
    private int bankAccountType = 2;
    private String rejectReason;
    private GetWxStoreApplymentRes applymentInfo;
    /**
     * Shared by loadData, the account-type toggle and buildBankAccountInfo; once loadData has
     * found an application it replaces a missing value with a fresh object, so the handlers can
     * use it directly.
     */
    private BusinessBankAccountInfo bankAccountInfo;
    private BusinessMainInfoDto mainInfo;
    private String savedData;
    private UserAccountBean currentUser;
    /**
     * Region and branch codes are set only by picks made on this screen; while they stay empty,
     * buildBankAccountInfo leaves the codes already in the draft untouched.
     */
    private String bankAddressCode;
    private String bankBranchCode;
    FragmentManager fragmentManager;
    private FrameLayout searchContainer;
    private ImageView backButton;
    private ImageView closeButton;
    private View emptyRejectView;
    private LinearLayout rejectLayout;
    private TextView rejectHint;
    private TextView emptyHint;
    private TextView rejectReasonText;
    private LinearLayout rejectDetailLayout;
    private TextView personalHint;
    private RelativeLayout sectionLayout;
    private LinearLayout legalPersonSwitch;
    private ImageView legalPersonRadio;
    private LinearLayout merchantSwitch;
    private ImageView merchantRadio;
    private TextView accountNameText;
    private EditText accountNumberInput;
    private EditText accountBankInput;
    private TextView branchBankText;
    private LinearLayout branchSearchLayout;
    private TextView bankAddressText;
    private TextView nextButton;
    private LinearLayout bottomLayout;
    private AddressDialog addressDialog;
    /**
     * The region names from the last address pick, handed back to the dialog when it is opened
     * again; the array starts out holding three nulls.
     */
    private String[] addressParts = new String[3];

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wx_pay_auth_step_third;
    }

    @Override
    public StringEntryListener initExecutor() {
        return new BankPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.commonHeadLayout));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.nestedScrollView));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.searchHeadLayout));
        StatusBarCompat.setDarkIconMode(this);
        // Read once; when it is null, loadData cannot fall back to the draft and saveInputData
        // stores nothing.
        currentUser = AppContext.self().CURRENT_LOGIN_USER;
        searchContainer = findViewById(R.id.searchContainer);
        bottomLayout = findViewById(R.id.bottomLayout);
        backButton = findViewById(R.id.backButton);
        closeButton = findViewById(R.id.closeButton);
        backButton.setOnClickListener(this::onClick);
        closeButton.setOnClickListener(this::onClick);

        // 被拒绝原因
        emptyRejectView = findViewById(R.id.rejectEmptyLayout);
        rejectLayout = findViewById(R.id.rejectLayout);
        rejectHint = findViewById(R.id.rejectHintText);
        emptyHint = findViewById(R.id.rejectEmptyHintText);
        rejectReasonText = findViewById(R.id.rejectReasonText);
        rejectDetailLayout = findViewById(R.id.rejectDetailLayout);
        rejectDetailLayout.setOnClickListener(this::onClick);

        // 商户信息
        personalHint = findViewById(R.id.bankSectionHintText);
        sectionLayout = findViewById(R.id.bankSectionLayout);
        legalPersonSwitch = findViewById(R.id.legalPersonAccountLayout);
        legalPersonSwitch.setOnClickListener(this::onClick);
        legalPersonRadio = findViewById(R.id.legalPersonRadioButton);
        legalPersonRadio.setOnClickListener(this::onClick);
        merchantSwitch = findViewById(R.id.merchantAccountLayout);
        merchantRadio = findViewById(R.id.merchantRadioButton);
        merchantRadio.setOnClickListener(this::onClick);
        merchantSwitch.setOnClickListener(this::onClick);
        accountNameText = findViewById(R.id.accountNameText);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        // Must run after the number field is looked up, because setupAccountWatcher configures
        // that field and attaches the lookup watcher to it.
        setupAccountWatcher();
        accountBankInput = findViewById(R.id.accountBankInput);
        branchBankText = findViewById(R.id.branchBankText);
        branchSearchLayout = findViewById(R.id.branchSearchLayout);
        branchSearchLayout.setOnClickListener(this::onClick);
        branchBankText.setOnClickListener(this::onClick);
        bankAddressText = findViewById(R.id.bankAddressText);
        bankAddressText.setOnClickListener(this::onClick);
        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this::onClick);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing that field's tip.
     * Only the visible text is checked, not the region or branch codes, so values restored from
     * the draft pass as well.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(accountNumberInput.getText().toString().trim())) {
            showTip(getResources().getString(R.string.account_number_empty));
            return false;
        }
        // Lengths up to ten are rejected, so a number needs at least eleven characters after
        // trimming; for example "1234567890" fails here while "12345678901" passes.
        if (accountNumberInput.getText().toString().trim().length() <= 10) {
            showTip(getResources().getString(R.string.account_number_too_short));
            return false;
        }
        if (TextUtils.isEmpty(accountBankInput.getText().toString().trim())) {
            showTip(getResources().getString(R.string.account_bank_empty));
            return false;
        }
        if (TextUtils.isEmpty(branchBankText.getText().toString().trim())) {
            showTip(getResources().getString(R.string.branch_bank_empty));
            return false;
        }
        if (TextUtils.isEmpty(bankAddressText.getText().toString().trim())) {
            showTip(getResources().getString(R.string.bank_address_empty));
            return false;
        }

        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        authData = getIntent().getStringExtra("wxAuthData");
        applymentInfo = GetWxStoreApplymentRes.parseJsonString(authData);
        Logger.log("loadData mWxStoreApplyInfo = " + applymentInfo);
        // The preference key is the wx_pay_auth_save_key format filled with the user id, the same
        // key saveInputData writes, so an extra that does not parse resumes the last saved draft.
        if (applymentInfo == null && currentUser != null) {
            savedData = PrefsUtils.getString(String.format(getString(R.string.wx_pay_auth_save_key), currentUser.getUserId()));
            Logger.log("initView mSaveData = " + savedData);
            if (!TextUtils.isEmpty(savedData)) {
                applymentInfo = GetWxStoreApplymentRes.parseJsonString(savedData);
            }
        }
        if (applymentInfo != null) {
            bankAccountInfo = applymentInfo.getBankAccountInfoDto();
            mainInfo = applymentInfo.getMainInfoDto();
            if (mainInfo != null) {
                // A subject type of 1 marks an individual merchant; every other value is handled
                // as an enterprise.
                isIndividual = mainInfo.getSubjectType().intValue() == 1;    // 个体户还是企业
            }
            refreshRejectState();
            // Ensures bankAccountInfo is non-null for the rest of the screen, which the toggle
            // handlers and buildBankAccountInfo rely on.
            if (bankAccountInfo == null) {
                bankAccountInfo = new BusinessBankAccountInfo();
            }
            // Enterprises see the hint and no account-type options; individuals see both options
            // and no hint.
            personalHint.setVisibility(isIndividual ? View.GONE : View.VISIBLE);
            merchantSwitch.setVisibility(isIndividual ? View.VISIBLE : View.GONE);
            legalPersonSwitch.setVisibility(isIndividual ? View.VISIBLE : View.GONE);
            // An enterprise always uses the merchant name. An individual uses the legal person
            // only when the saved type is 2: a draft saved with type 2 gives false here, a checked
            // legal-person radio, the legal person's name and a bankAccountType of 2.
            useMerchantName = isIndividual ? (bankAccountInfo.getBankAccountType() != 2) : true;
            // Null when the application has no main info, which leaves the name label empty.
            String accountName = mainInfo == null ? null : useMerchantName ? mainInfo.getMerchantName() : mainInfo.getLegalPerson();
            legalPersonRadio.setImageDrawable(useMerchantName ? getResources().getDrawable(R.drawable.ic_uncheck) : getResources().getDrawable(R.drawable.ic_checked));
            merchantRadio.setImageDrawable(useMerchantName ? getResources().getDrawable(R.drawable.ic_checked) : getResources().getDrawable(R.drawable.ic_uncheck));
            accountNameText.setText(accountName);
            if (bankAccountInfo != null) {
                showSavedBankAccount();        // 第一次从储存里占位
            } else {
                bankAccountInfo = new BusinessBankAccountInfo();
            }
            Logger.log("loadData mBankAccountInfoDto = " + bankAccountInfo);
            // Written at load from the chosen name. Later toggles rewrite it along with the label
            // and bankAccountType.
            bankAccountInfo.setAccountName(accountName);  // 回显账户
            // Kept in step with useMerchantName so the toggle cases in onClick, which test this
            // field, start from the state that is shown.
            bankAccountType = useMerchantName ? 1 : 2;
        } else {
            finish();
        }
    }

    /**
     * Copies only non-empty saved values, so empty ones leave the layout's default text; the
     * branch label shows the saved bank name and the address label shows the saved region name.
     */
    private void showSavedBankAccount() {
        if (bankAccountInfo == null) {
            return;
        }
        Logger.log("mBankAccountInfoDto = " + bankAccountInfo);
        if (!TextUtils.isEmpty(bankAccountInfo.getAccountNumber())) {
            accountNumberInput.setText(bankAccountInfo.getAccountNumber());
        }
        if (!TextUtils.isEmpty(bankAccountInfo.getAccountBank())) {
            accountBankInput.setText(bankAccountInfo.getAccountBank());
        }
        if (!TextUtils.isEmpty(bankAccountInfo.getBankName())) {
            branchBankText.setText(bankAccountInfo.getBankName());
        }
        if (!TextUtils.isEmpty(bankAccountInfo.getBankAddressCodeName())) {
            bankAddressText.setText(bankAccountInfo.getBankAddressCodeName());
        }
    }

    /**
     * Copies the form into bankAccountInfo, but only non-empty values, so clearing a field keeps
     * the earlier value instead of erasing it. Codes are copied only when they were picked on this
     * screen; otherwise the codes from the draft stay. Returns the same object, which callers
     * store back into applymentInfo.
     */
    private BusinessBankAccountInfo buildBankAccountInfo() {
        if (bankAccountInfo == null) {
            bankAccountInfo = new BusinessBankAccountInfo();
            applymentInfo.setBankAccountInfoDto(bankAccountInfo);
            savedData = applymentInfo.toJsonString();
        }
        if (!TextUtils.isEmpty(accountNumberInput.getText().toString().trim())) {
            bankAccountInfo.setAccountNumber(accountNumberInput.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(accountBankInput.getText().toString().trim())) {
            bankAccountInfo.setAccountBank(accountBankInput.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(branchBankText.getText().toString().trim())) {
            bankAccountInfo.setBankName(branchBankText.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(bankAddressText.getText().toString().trim())) {  // BankAddressCodeName
            bankAccountInfo.setBankAddressCodeName(bankAddressText.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(bankAddressCode)) {  // bankAddressCode
            bankAccountInfo.setBankAddressCode(bankAddressCode);
        }
        if (!TextUtils.isEmpty(bankBranchCode)) {  // branch
            bankAccountInfo.setBankBranchId(bankBranchCode);
        }
        bankAccountInfo.setBankAccountType(bankAccountType);    // 1为对公账户，2为对私账户
        Logger.log("mWxStoreApplyInfo = " + applymentInfo);
        Logger.log("mBankAccountInfoDto = " + bankAccountInfo);
        return bankAccountInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the next step is opened from nextButton.
        if (requestCode == 1001 && data != null) {
            Logger.log("third data = " + data.getSerializableExtra("close_activity"));
            // The submit screen puts close_activity on its result after a successful submit;
            // returning the same intent with RESULT_OK passes that signal on to the screen that
            // opened this one.
            if (data.getSerializableExtra("close_activity") != null) {      // 直接结束
                setResult(RESULT_OK, data);
                finish();
            }
            // Only applymentInfo is replaced; bankAccountInfo, mainInfo and the form keep their
            // current values, and the next build stores bankAccountInfo into the new object.
            if (data.getStringExtra("wxAuthData") != null) {    // 接收刷新数据
                authData = data.getStringExtra("wxAuthData");
                applymentInfo = GetWxStoreApplymentRes.parseJsonString(authData);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.legalPersonRadioButton:
            // Selecting the option already active does nothing. The switch changes the name label,
            // the account name and bankAccountType, not the other saved account fields.
            case R.id.legalPersonAccountLayout:    // 1为对公账户，2为对私账户
                if (bankAccountType == 1) {
                    bankAccountType = 2;
                    legalPersonRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
                    merchantRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
                    accountNameText.setText(mainInfo.getLegalPerson());
                    bankAccountInfo.setAccountName(mainInfo.getLegalPerson());
                } else {
                    return;
                }
                break;
            case R.id.merchantRadioButton:
            case R.id.merchantAccountLayout:
                if (bankAccountType == 2) {
                    bankAccountType = 1;
                    merchantRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
                    legalPersonRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
                    accountNameText.setText(mainInfo.getMerchantName());
                    bankAccountInfo.setAccountName(mainInfo.getMerchantName());
                } else {
                    return;
                }
                break;
            case R.id.backButton:
            case R.id.closeButton:
                // The draft is saved even when the form would fail validation, and the updated
                // JSON goes back under the same wxAuthData key this step was started with.
                applymentInfo.setBankAccountInfoDto(buildBankAccountInfo());
                Logger.log("onClicked back mWxStoreApplyInfo = " + applymentInfo);
                saveInputData(applymentInfo);
                Intent intent = new Intent();
                intent.putExtra("wxAuthData", applymentInfo.toJsonString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rejectDetailLayout:
                // Shows the reason kept by refreshRejectState; single mode means that confirming
                // only closes the dialog.
                showConfirmDialog(getResources().getString(R.string.reject_dialog_title),
                        rejectReason, true);
                break;
            case R.id.branchBankText:
            case R.id.branchSearchLayout:
                showBranchSearchFragment();
                // Hides the bottom bar and the navigation so only the search fragment is usable;
                // onBranchSelected shows them again, including when the search is left with system
                // back.
                bottomLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                break;
            case R.id.bankAddressText:
                // A new dialog is built on each tap and given the parts from the previous pick;
                // its results come back through dismiss and getAddressId.
                addressDialog = new AddressDialog(this);
                addressDialog.setAdressDismiss(this);
                addressDialog.showdilaog(addressParts);
                break;
            case R.id.nextButton:
                // Nothing is saved when validation fails; the tip shown by validateInput is the
                // only feedback.
                if (!validateInput()) {
                    return;
                }
                applymentInfo.setBankAccountInfoDto(buildBankAccountInfo());
                Logger.log("onClicked xxx  mWxStoreApplyInfo = " + applymentInfo);
                saveInputData(applymentInfo);
                // The next step receives the full application JSON, and its result returns to
                // onActivityResult under code 1001.
                WxPayAuthStepFourthActivity.start(this, applymentInfo.toJsonString(), 1001);
                break;
            default:
                break;
        }
    }

    /**
     * Opens this step for a result with the application JSON in the wxAuthData extra, which
     * loadData reads; the back and close buttons return the updated JSON under the same key.
     */
    public static void start(Activity act, String authData, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, WxPayAuthStepThirdActivity.class);
        intent.putExtra("wxAuthData", authData);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * With isSingle false, confirming also finishes this activity; with true it only dismisses.
     * The negative button only ever dismisses.
     */
    private void showConfirmDialog(String title, String message, boolean isSingle) {
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessageColor(getResources().getColor(R.color.pay_auth_dialog_message));
        dialog.setSingle(isSingle);
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (!isSingle) {
                        finish();
                    }
                }
            }

            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Adds a new search fragment over searchContainer and puts the transaction on the back stack,
     * so onBackPressed can detect the open search from the back stack count and system back
     * removes it. commitAllowingStateLoss lets the commit run even after the state is saved, at
     * the cost that it may not be restored.
     */
    private void showBranchSearchFragment() {
        BankBranchSearchFragment searchFragment = new BankBranchSearchFragment();
        searchFragment.setOnBranchSelectListener(this);
        fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.searchContainer, searchFragment, "search_branch_bank");
        fragmentTransaction.addToBackStack("search_branch_bank");
        fragmentTransaction.show(searchFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Stores the application JSON under the per-user key that loadData reads. It returns false and
     * stores nothing when there is no user, no user id or no data.
     */
    private boolean saveInputData(GetWxStoreApplymentRes info) {
        if (currentUser == null || currentUser.getUserId() == null || info == null) {
            return false;
        }
        savedData = info.toJsonString();
        PrefsUtils.putString(String.format(getString(R.string.wx_pay_auth_save_key), currentUser.getUserId()), savedData);
        Logger.log("saveInputData mSaveData = " + savedData);
        return true;
    }

    @Override
    public void onBranchSelected(BranchBankDto item) {
        if (item != null) {
            applyBranchBank(item);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * While the branch search is open, system back closes only the search. Otherwise it routes
     * through the back button, so it saves and returns data exactly as that button does.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            // Passing null restores the hidden views and leaves the chosen branch as it was.
            onBranchSelected(null);
            return;
        }
        backButton.performClick();
        super.onBackPressed();
    }

    @Override
    public void dismiss(String[] addressArray) {
        // A null array only closes the dialog. A non-null one is stored, and its first three
        // entries are joined without separators for the label: {"P", "C", "D"} gives "PCD". The
        // array must therefore hold at least three entries.
        if (addressArray == null) {
            addressDialog.dismiss();
        } else {
            addressParts = addressArray;
            bankAddressText.setText(addressArray[0] + addressArray[1] + addressArray[2]);
        }
    }

    @Override
    public void getAddressId(Long aLong) {
        // Stores the region id as text for buildBankAccountInfo; a null id becomes the string
        // "null".
        bankAddressCode = String.valueOf(aLong);
    }

    private void applyBranchBank(BranchBankDto item) {
        // Missing names or codes become empty strings; buildBankAccountInfo then skips an empty
        // code, so the previous branch id stays.
        if (item != null) {
            branchBankText.setText(TextUtils.isEmpty(item.getBankBranchName()) ? "" : item.getBankBranchName());
            bankBranchCode = TextUtils.isEmpty(item.getBranchBankCode()) ? "" : item.getBranchBankCode();
        }
    }

    @Override
    public void onBankRegionInfo(boolean success, String msg, EnterpriseBankRegionInfoResponse res) {

    }

    @Override
    public void onBankNameLoaded(boolean success, String msg, BankNameResponse response) {
        // Overwrites the bank name field with the looked-up name, replacing anything typed there;
        // a failure or a null response leaves the field unchanged.
        if (success&&response!=null){
            accountBankInput.setText(response.getBankName());
        }
    }

    private void setupAccountWatcher() {
        // An empty field is start-aligned and right-to-left; afterTextChanged switches it to
        // end-aligned and left-to-right once it has text, and back again when it empties.
        accountNumberInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        accountNumberInput.setTextDirection(View.TEXT_DIRECTION_RTL);
        accountNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString().trim();
                // Fires at exactly ten characters, while afterTextChanged fires at ten or more; at
                // length ten both post, and the removeMessages call leaves only the later message.
                if (temp.length() == 10) {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    msg.obj = temp;
                    searchHandler.removeMessages(1000);
                    searchHandler.sendMessageDelayed(msg, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable input) {
                if (TextUtils.isEmpty(input.toString())) {
                    accountNumberInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    accountNumberInput.setTextDirection(View.TEXT_DIRECTION_RTL);
                } else {
                    accountNumberInput.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    accountNumberInput.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
                String temp = input.toString().trim();
                if (temp.length() >= 10) {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    msg.obj = temp;
                    // Removing any pending message 1000 before posting debounces the lookup, so
                    // only text left unchanged for 500 ms reaches the handler; typing twelve
                    // digits quickly sends one lookup with all twelve.
                    searchHandler.removeMessages(1000);
                    searchHandler.sendMessageDelayed(msg, 500);
                }
            }
        });


    }

    /**
     * Also keeps rejectReason for the detail dialog. An empty reason shows the empty-state views;
     * otherwise the formatted reason, the hint and the detail link are shown.
     */
    private void refreshRejectState() {
        rejectReason = applymentInfo.getRejectReason();
        if (TextUtils.isEmpty(rejectReason)) {
            rejectLayout.setVisibility(View.GONE);
            emptyRejectView.setVisibility(View.VISIBLE);
            rejectDetailLayout.setVisibility(View.GONE);
            rejectHint.setVisibility(View.GONE);
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            rejectReasonText.setText(String.format(getResources().getString(R.string.reject_reason_format), rejectReason));
            rejectLayout.setVisibility(View.VISIBLE);
            emptyRejectView.setVisibility(View.GONE);
            rejectDetailLayout.setVisibility(View.VISIBLE);
            rejectHint.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread's looper, where the watcher posts and where the
     * presenter call starts.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    executor.loadBankName((String) msg.obj);//根据银行代码获取银行名称
                    break;
                default:
                    break;
            }
        }
    };
}
