/*
 * Form that adds an oil package or edits an existing one, with a name and a price. loadData reads
 * packageId, where -1 means a new package, sets the title, and for an existing package requests
 * its detail. onOilPackage then fills the fields or shows an error view with retry. Save checks
 * the name and the price, converts the price with Arith.getLongMoney and calls updateOilPackage. A
 * response with code 0 sets RESULT_OK and finishes. loadData writes titleText, which initView
 * assigns, so it depends on initView running first.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilPackageListResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPackageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.OilPackageCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.presenter.OilPackagePresenter;

public class OilPackageEditActivity extends BaseActivity<OilPackagePresenter> implements OilPackageCallback {

    /**
     * -1 marks a new package; it is also the value before loadData runs.
     */
    private long packageId = -1L;
    private EditText packageNameInput;
    private EditText priceInput;
    private TextView priceClearView;
    private TextView titleText;
    private TextView submitButton;
    private LinearLayout errorLayout;
    private LinearLayout contentLayout;

    public static void startForResult(Activity activity, long packageId, int requestCode) {
        Intent i = new Intent();
        i.setClass(activity, OilPackageEditActivity.class);
        i.putExtra("packageId", packageId);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.fragment_root_view));
        StatusBarCompat.setDarkIconMode(this);

        titleText = (TextView) findViewById(R.id.tv_title);

        //返回
        View backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(view -> finish());

        View moreBtn = findViewById(R.id.btn_title_more);
        moreBtn.setVisibility(View.GONE);

        packageNameInput = findViewById(R.id.et_package_name);
        priceInput = findViewById(R.id.et_package_price);
        priceClearView = findViewById(R.id.tv_price_clear);
        contentLayout = findViewById(R.id.ll_package_content);
        errorLayout = findViewById(R.id.ll_package_error);
        View retry = findViewById(R.id.btn_package_retry);
        retry.setOnClickListener(view -> {
            // Retry reloads only when editing; in add mode there is nothing to fetch.
            if (packageId != -1L) {
                executor.loadOilPackageDetail(packageId);
            }
        });

        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear view follows the trimmed price text, hidden when the field is empty or
                // only spaces.
                String text = charSequence.toString().trim();
                priceClearView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        submitButton = findViewById(R.id.btn_package_save);
        submitButton.setOnClickListener(view -> {
            // The name is trimmed and must be 1 to 15 characters; each failed check focuses the
            // offending field.
            String packageName = packageNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(packageName)) {
                showTip(mContext.getResources().getString(R.string.oil_packages_edit_name_empty));
                packageNameInput.requestFocus();
                return;
            } else if (packageName.length() > 15) {
                showTip(mContext.getResources().getString(R.string.oil_packages_edit_name_length));
                packageNameInput.requestFocus();
                return;
            }

            String sprice = priceInput.getText().toString();
            if (TextUtils.isEmpty(sprice)) {
                showTip(mContext.getResources().getString(R.string.oil_packages_edit_price_tip));
                priceInput.requestFocus();
                return;
            }
            // The typed price is parsed as a double and converted by Arith.getLongMoney; an entry
            // such as "0" converts to 0 and is rejected by the check below.
            long packagePrice = Arith.getLongMoney(Double.parseDouble(sprice));
            if (packagePrice <= 0L) {
                showTip(mContext.getResources().getString(R.string.oil_packages_edit_price_zero_tip));
                priceInput.requestFocus();
                return;
            }
            // packageId is -1 for a new package; the outcome arrives in onOilPackageResult.
            executor.updateOilPackage(packageId, packageName, packagePrice);
        });

        // setFilters replaces any filters already on priceInput with this single money filter.
        MoneyInputFilter filter = new MoneyInputFilter(Double.MAX_VALUE);
        InputFilter[] filters = {filter};
        priceInput.setFilters(filters);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A missing extra yields -1, which selects add mode for the title and skips the detail
        // request.
        packageId = getIntent().getLongExtra("packageId", -1L);
        //设置title
        if (packageId != -1L) {
            titleText.setText(mContext.getResources().getString(R.string.oil_packages_edit_title));
            executor.loadOilPackageDetail(packageId);
        } else {
            titleText.setText(mContext.getResources().getString(R.string.oil_packages_add_title));
        }
    }

    @Override
    public OilPackagePresenter initExecutor() {
        return new OilPackagePresenter(this);
    }

    @Override
    public void onOilPackageAction(boolean succeed, String errmsg, Response resp) {

    }

    @Override
    public void onOilPackageResult(boolean succeed, String errmsg, Response resp) {
        if (succeed && resp != null && resp.getCode() == 0) {
            // The tip depends on packageId: -1 shows the add message, any other id the edit
            // message.
            showTip(packageId == -1L ? mContext.getResources().getString(R.string.oil_packages_add_success) :
                    mContext.getResources().getString(R.string.oil_packages_edit_success));
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(errmsg);
        }
    }

    @Override
    public void onOilPackageList(boolean succeed, String errmsg, OilPackageListResponse resp) {

    }

    @Override
    public void onOilPackage(boolean succeed, String errmsg, OilPackageResponse resp) {
        if (succeed && resp != null && resp.getCode() == 0) {
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);

            String packageName = resp.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                packageNameInput.setText(packageName);
                // The cursor goes to the end of the name, capped at 15, the same limit save
                // enforces.
                packageNameInput.setSelection(Math.min(packageName.length(), 15));
                // Here the price clear view follows the name. If a price is filled in below,
                // setText fires the TextWatcher, which sets the clear view again from the price
                // text.
                priceClearView.setVisibility(View.VISIBLE);
            }else{
                priceClearView.setVisibility(View.GONE);
            }

            long packagePrice = resp.getPackagePrice();
            //金额转换
            if (packagePrice > 0L) {
                // Filters also act on setText, so they are removed while the formatted price is
                // written and then reinstalled for user typing.
                priceInput.setFilters(new InputFilter[0]);
                String price = Arith.getFormattedMoneyForYuan(Arith.getMoney(packagePrice).doubleValue(), 0);
                priceInput.setText(price);
                MoneyInputFilter filter = new MoneyInputFilter(Double.MAX_VALUE);
                InputFilter[] filters = {filter};
                priceInput.setFilters(filters);
            }

        } else {
            // Failure hides the form and the save button, leaving the error view whose retry
            // reloads the detail.
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            showTip(errmsg);
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_oil_packages_edit;
    }
}
