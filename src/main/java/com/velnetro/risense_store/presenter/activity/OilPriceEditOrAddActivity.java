/*
 * Edits an existing oil price, or adds a new one when the oil_type_id extra is -1. loadData asks
 * OilPricePresenter for the current values, and showOilPrice fills the inputs and decides whether
 * the discount can be edited. The text watchers keep the clear labels and the computed discounted
 * price up to date as the user types. Submit checks the prices against each other and sends them
 * through updateOilPrice, and onOilAck closes the screen with RESULT_OK on success.
 * discountEditable, userDiscount and the hasMarketPrice/hasMinPrice flags are set when the data
 * loads and are read later, at typing and submit time.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilPriceInfoResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPriceListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.contract.OilPriceCallback;
import com.velnetro.risense_store.presenter.OilPricePresenter;
import com.velnetro.risense_store.adapter2.FuelTypeAdapter;
import com.velnetro.risense_store.view.recycleview.MyXRecyclerView;

import app.util.DensityUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OilPriceEditOrAddActivity extends BaseActivity<OilPricePresenter> implements OilPriceCallback, View.OnClickListener {
    private TextView titleText;
    private LinearLayout fuelTypeLayout;
    private TextView fuelTypeText;
    private EditText sitePriceInput;
    private TextView sitePriceTip;
    private TextView sitePriceClear;
    private EditText marketPriceInput;
    private TextView marketPriceClear;
    private TextView marketPriceHelp;
    private EditText minPriceInput;
    private TextView minPriceClear;
    private EditText giftPointInput;
    private TextView giftPointClear;
    private EditText discountInput;
    private TextView discountClear;
    private TextView discountPriceText;
    private TextView submitButton;

    /**
     * -1 means add mode; any other value is the id being edited. Title, fuel-type selection,
     * submit payload and success text all branch on it.
     */
    private long oilTypeId;
    /**
     * Set only from the fuel-type popup, which opens only in add mode; submit requires it when
     * oilTypeId is -1.
     */
    private FuelType selectedFuelType;
    /**
     * Filled only in add mode, the same mode in which the popup that reads it can open.
     */
    private FuelType[] fuelTypes;
    private PopupWindow fuelTypePopup;
    private FuelTypeAdapter fuelTypeAdapter;
    /**
     * True only when the server's editDiscount is exactly 1. It decides whether the typed discount
     * or userDiscount drives the displayed discounted price.
     */
    private boolean discountEditable;
    /**
     * Holds a server value clamped to 1..100. It stays 0 when the server sends none, and
     * updateDiscountPrice treats 0 as having no discount to show.
     */
    private int userDiscount;
    /**
     * Set when the loaded record had a positive market price, so that submit can send 0 for a
     * field the user cleared instead of null.
     */
    private boolean hasMarketPrice;
    /**
     * Same role as hasMarketPrice, for the minimum price.
     */
    private boolean hasMinPrice;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_oil_price_edit_or_add;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_root));
        StatusBarCompat.setDarkIconMode(this);
        titleText = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        fuelTypeLayout = findViewById(R.id.ll_fuel_type);
        fuelTypeText = findViewById(R.id.tv_fuel_type);
        sitePriceInput = findViewById(R.id.et_site_price);
        // One filter array with no upper bound is shared by the site, market and minimum price
        // inputs.
        InputFilter[] filters = {new MoneyInputFilter(Double.MAX_VALUE)};
        sitePriceInput.setFilters(filters);
        sitePriceTip = findViewById(R.id.tv_site_price_tip);
        sitePriceClear = findViewById(R.id.tv_site_price_clear);
        // Each of these listeners goes to onClick, which dispatches on the view id.
        sitePriceTip.setOnClickListener(this::onClick);
        marketPriceInput = findViewById(R.id.et_market_price);
        marketPriceInput.setFilters(filters);
        marketPriceClear = findViewById(R.id.tv_market_price_clear);
        marketPriceHelp = findViewById(R.id.tv_market_price_help);
        marketPriceHelp.setOnClickListener(this::onClick);
        minPriceInput = findViewById(R.id.et_min_price);
        minPriceClear = findViewById(R.id.tv_min_price_clear);
        minPriceInput.setFilters(filters);
        giftPointInput = findViewById(R.id.et_gift_point);
        giftPointClear = findViewById(R.id.tv_gift_point_clear);
        discountInput = findViewById(R.id.et_discount);
        // The discount is a percentage, so its filter is capped at 100.
        InputFilter[] discountFilters = {new MoneyInputFilter(100.00)};
        discountInput.setFilters(discountFilters);
        discountClear = findViewById(R.id.tv_discount_clear);
        discountPriceText = findViewById(R.id.tv_discount_price);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this::onClick);
        bindTextWatchers();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        // The key matches the one startForResult writes; -1 is the fallback when the extra is
        // missing, which means add mode.
        oilTypeId = intent.getLongExtra("oil_type_id", -1L);
        titleText.setText(oilTypeId == -1L ? mContext.getResources().getString(R.string.add_oil_price) : mContext.getResources().getString(R.string.edit_oil_price));
        // Only add mode makes the fuel-type row clickable and styled as enabled; in edit mode the
        // fuel type comes from the server and cannot be changed.
        if (oilTypeId == -1L) {
            fuelTypes = FuelType.values();
            fuelTypeText.setHint(mContext.getResources().getString(R.string.no_sel));
            fuelTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_enable_shape));
            fuelTypeLayout.setOnClickListener(this::onClick);
        }
        // Data is requested in both modes; in add mode showOilPrice uses only the
        // discount-editability flag from the reply.
        executor.loadOilPriceInfo(oilTypeId);
    }

    private void showAlertDialog(String message) {
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setMessage(message);
        dialog.setMessageColor(getResources().getColor(R.color.gray_85));
        dialog.setPositive(getResources().getString(R.string.sure));
        dialog.setSingle(true);
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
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

    @Override
    public void onOilPriceList(boolean win, String msg, OilPriceListResponse response) {
    }

    @Override
    public void onOilPriceInfo(boolean win, String msg, OilPriceInfoResponse response) {
        if (win && null != response) {
            if (response.getCode() == 0) {
                showOilPrice(response);
            } else {
                showTip(msg);
            }
        } else {
            showTip(msg);
        }
    }

    private void showOilPrice(OilPriceInfoResponse response) {
        Integer editDiscount = response.getEditDiscount();
        Logger.debug("showOilPrice editDiscount = " + editDiscount);
        // A null editDiscount, or any value other than 1, makes the discount read-only.
        discountEditable = null != editDiscount && 1 == editDiscount;
        discountInput.setEnabled(discountEditable);
        int editColor = discountEditable ? getResources().getColor(R.color.class_orange) : getResources().getColor(R.color.gray_ad);
        discountInput.setTextColor(editColor);
        discountClear.setTextColor(editColor);
        // A new price has no stored values to prefill, so add mode stops after setting the
        // discount hint.
        if (oilTypeId == -1L) {
            discountInput.setHint(discountEditable ? mContext.getResources().getString(R.string.qing_shi_ru) : mContext.getResources().getString(R.string.not_editable));
            return;
        }
        String fuelDesc = response.getOilFuelShow();
        if (!TextUtils.isEmpty(fuelDesc)) {
            fuelTypeText.setHint(fuelDesc);
            fuelTypeText.setEnabled(false);
        }
        // Filters are removed before each programmatic setText and put back afterwards, because
        // TextView applies its input filters to setText as well, and the money filter must not
        // alter the loaded values.
        InputFilter[] resetFilters = new InputFilter[0];
        InputFilter[] filters = {new MoneyInputFilter(Double.MAX_VALUE)};
        Long sitePrice = response.getOilSitePrice();
        // Only positive values are prefilled. A null or zero price leaves the input empty and
        // hides its clear label.
        if (null != sitePrice && sitePrice > 0) {
            double doubleMoney = Arith.getMoney(sitePrice).doubleValue();
            String money = Arith.getFormattedMoneyForYuan(doubleMoney, 2);
            sitePriceInput.setFilters(resetFilters);
            sitePriceInput.setText(money);
            sitePriceInput.setSelection(money.length());
            sitePriceClear.setVisibility(View.VISIBLE);
            sitePriceInput.setFilters(filters);
        } else {
            sitePriceClear.setVisibility(View.GONE);
        }
        Long marketPrice = response.getOilMarketPrice();
        if (null != marketPrice && marketPrice > 0) {
            hasMarketPrice = true;
            double doubleMoney = Arith.getMoney(marketPrice).doubleValue();
            String money = Arith.getFormattedMoneyForYuan(doubleMoney, 2);
            marketPriceInput.setFilters(resetFilters);
            marketPriceInput.setText(money);
            marketPriceClear.setVisibility(View.VISIBLE);
            marketPriceInput.setFilters(filters);
        } else {
            marketPriceClear.setVisibility(View.GONE);
        }
        Long giftPoint = response.getGiftPoint();
        // The gift point is shown as a plain integer, not formatted as money.
        if (null != giftPoint && giftPoint > 0L) {
            giftPointInput.setFilters(resetFilters);
            giftPointInput.setText(String.valueOf(giftPoint));
            giftPointClear.setVisibility(View.VISIBLE);
            giftPointInput.setFilters(filters);
        } else {
            giftPointClear.setVisibility(View.GONE);
        }
        Long minPrice = response.getOilMinPrice();
        if (null != minPrice && minPrice > 0) {
            hasMinPrice = true;
            double doubleMoney = Arith.getMoney(minPrice).doubleValue();
            String money = Arith.getFormattedMoneyForYuan(doubleMoney, 2);
            minPriceInput.setFilters(resetFilters);
            minPriceInput.setText(money);
            minPriceClear.setVisibility(View.VISIBLE);
            minPriceInput.setFilters(filters);
        } else {
            minPriceClear.setVisibility(View.GONE);
        }
        Integer discount = response.getPlatformDiscount();
        if (null != discount) {
            discountInput.setFilters(resetFilters);
            // A stored discount outside 1..100 is shown as 100; for example, 0 or 150 becomes 100.
            if (discount <= 0 || discount > 100) {
                discount = 100;
            }
            discountInput.setText(String.valueOf(discount));
            discountClear.setVisibility(View.VISIBLE);
            InputFilter[] filters2 = {new MoneyInputFilter(100.00)};
            discountInput.setFilters(filters2);
        } else {
            discountClear.setVisibility(View.GONE);
        }
        Integer uDiscount = response.getUserDiscount();
        if (null != uDiscount) {
            // Same clamp as the platform discount: a user discount of 120 or -5 is stored as 100.
            userDiscount = (uDiscount > 0 && uDiscount <= 100) ? uDiscount : 100;
        }
        // Computes the first discounted price once the site price and the discount are in place.
        updateDiscountPrice();
    }

    /**
     * Callers pass -1 to open the add mode; the reply arrives in their onActivityResult with
     * reqCode.
     */
    public static void startForResult(Activity context, long oilTypeId, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(context, OilPriceEditOrAddActivity.class);
        intent.putExtra("oil_type_id", oilTypeId);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onClick(View view) {
        // Only the submit branch talks to the presenter; the tip and help labels open an
        // information dialog, and the fuel-type row opens the popup.
        switch (view.getId()) {
            case R.id.tv_site_price_tip:
                showAlertDialog(mContext.getResources().getString(R.string.site_sales_price_desc));
                break;
            case R.id.tv_market_price_help:
                showAlertDialog(mContext.getResources().getString(R.string.market_price_desc));
                break;
            case R.id.ll_fuel_type:
                if (oilTypeId == -1L) {
                    showFuelTypePop(fuelTypeText);
                }
                break;
            case R.id.tv_submit:
                String msg = null;
                // A blank input gives null, which stands for "not entered" and is distinct from 0.
                Long sitePrice = parseMoney(sitePriceInput);
                Long minPrice = parseMoney(minPriceInput);
                Long marketPrice = parseMoney(marketPriceInput);
                String giftPointStr = giftPointInput.getText().toString().trim();
                // A blank gift point is sent as 0.
                Long giftPoint = 0L;
                try {
                    if (!TextUtils.isEmpty(giftPointStr)) {
                        giftPoint = Long.parseLong(giftPointStr);
                    }
                } catch (Exception e) {
                    Logger.error("Exception", e.fillInStackTrace());
                    showTip(mContext.getResources().getString(R.string.qing_shi_ru));
                    // Breaking out of the switch here skips showTip(msg) below, so only the parse
                    // error tip is shown.
                    break;
                }
                // In add mode a fuel type must be picked first, otherwise the no-selection tip is
                // shown.
                if (oilTypeId != -1L || null != selectedFuelType) {
                    if (null == sitePrice) {
                        msg = mContext.getResources().getString(R.string.qing_shi_ru_site_price);
                    } else if (sitePrice <= 0L) {
                        msg = mContext.getResources().getString(R.string.site_sales_price_not_empty);
                    } else if (((minPrice == null || minPrice <= 0) || sitePrice >= minPrice) && (minPrice == null || marketPrice == null || marketPrice <= 0 || marketPrice >= minPrice)) {
                        int discount = 100;
                        try {
                            String discountStr = discountInput.getText().toString().trim();
                            // An empty discount is sent as 100.
                            discount = !TextUtils.isEmpty(discountStr) ? Integer.parseInt(discountStr) : 100;
                        } catch (Exception e) {
                            Logger.error("Exception", e.fillInStackTrace());
                            showTip(mContext.getResources().getString(R.string.qing_shi_ru));
                            break;
                        }
                        // A discount of 0 is rejected with its own message.
                        if (discount <= 0) {
                            msg = mContext.getResources().getString(R.string.discount_gt_zero);
                        } else {
                            long typeId = oilTypeId;
                            FuelType type = null;
                            if (typeId != -1L) {
                                // In edit mode, a field that had a stored value but is now blank
                                // is sent as 0, not null.
                                if (null == marketPrice && hasMarketPrice) {
                                    marketPrice = 0L;
                                }
                                if (null == minPrice && hasMinPrice) {
                                    minPrice = 0L;
                                }
                            } else {
                                // In add mode, -1 and the chosen FuelType identify the new entry.
                                typeId = -1L;
                                type = selectedFuelType;
                            }
                            this.executor.updateOilPrice(typeId, type, marketPrice, sitePrice, minPrice, giftPoint, discount);
                            // Breaking here skips showTip, because after a send the result is
                            // reported through onOilAck.
                            break;
                        }
                    } else {
                        msg = mContext.getResources().getString(R.string.site_sales_price_tip);
                    }
                } else {
                    msg = mContext.getResources().getString(R.string.no_sel);
                }
                // Shows whichever validation message was set above.
                showTip(msg);
        }
    }

    @Override
    public void onOilDone(boolean win, String msg, Response response) {
    }

    @Override
    public OilPricePresenter initExecutor() {
        return new OilPricePresenter(this);
    }

    @Override
    public void onOilAck(boolean win, String msg, Response response) {
        // On success the text depends on the mode; setting RESULT_OK and finishing passes control
        // back to whoever called startForResult.
        if (win && null != response) {
            if (response.getCode() == 0) {
                int resId;
                if (oilTypeId != -1L) {
                    resId = R.string.modify_success;
                } else {
                    resId = R.string.pub_success;
                }
                showTip(mContext.getResources().getString(resId));
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showTip(msg);
            }
        } else {
            showTip(msg);
        }
    }

    /**
     * Builds a new popup and a new adapter each time it opens, seeded with selectedFuelType, so
     * the last choice shows as selected.
     */
    public void showFuelTypePop(View anchorView) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_fuel_type_item_layout, null, false);
        fuelTypePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fuelTypePopup.setFocusable(true);
        //点击空白区域可以让PopWindow消失
        fuelTypePopup.setBackgroundDrawable(new BitmapDrawable());
        //设置出入动画
        fuelTypePopup.setAnimationStyle(R.style.CategoryPopAnimation);
        //获得位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // If the adapter has no selection, the earlier choice and label are kept; the popup
            // closes either way.
            FuelType type = fuelTypeAdapter.getSelectedType();
            if (null != type) {
                selectedFuelType = type;
                fuelTypeText.setText(type.desc);
            }
            fuelTypePopup.dismiss();
        });
        MyXRecyclerView fuelTypeList = contentView.findViewById(R.id.type_list);
        fuelTypeList.setLoadingMoreEnabled(false);
        fuelTypeList.setPullRefreshEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.recycle_divider));
        fuelTypeList.addItemDecoration(divider);
        fuelTypeList.setLayoutManager(new LinearLayoutManager(this));
        fuelTypeAdapter = new FuelTypeAdapter(fuelTypes, selectedFuelType);
        fuelTypeList.setAdapter(fuelTypeAdapter);
        //显示PopupWindow
        fuelTypePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Dims the activity behind the popup; the dismiss listener below restores full opacity
        // however the popup is closed.
        DensityUtils.setBackgroundAlpha(this, 0.7f);
        fuelTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setBackgroundAlpha(OilPriceEditOrAddActivity.this, 1f);
            }
        });
    }

    /**
     * Each watcher shows the clear label only while its input has non-blank text. The site price
     * and discount watchers also recompute the discounted price.
     */
    private void bindTextWatchers() {
        giftPointInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                giftPointClear.setVisibility(charSequence.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        sitePriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                sitePriceClear.setVisibility(charSequence.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the site price recomputes the price, whether or not the discount
                // can be edited.
                updateDiscountPrice();
            }
        });
        minPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                minPriceClear.setVisibility(charSequence.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        marketPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                marketPriceClear.setVisibility(charSequence.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        discountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                discountClear.setVisibility(charSequence.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the discount is read-only, userDiscount drives the price, so edits here
                // need no recompute.
                if (discountEditable) {
                    updateDiscountPrice();
                }
            }
        });
    }

    /**
     * Returns null for blank input. Non-blank text is parsed with Double.valueOf and passed to
     * Arith.getLongMoney for the long value the presenter takes.
     */
    private Long parseMoney(EditText inputText) {
        if (null == inputText) {
            return null;
        }
        String moneyStr = inputText.getText().toString().trim();
        return TextUtils.isEmpty(moneyStr) ? null : Arith.getLongMoney(Double.valueOf(moneyStr));
    }

    /**
     * Works out the discount to apply: userDiscount when the discount is read-only, otherwise the
     * typed value. A blank site price, a blank discount, or a userDiscount of 0 clears the text.
     */
    private void updateDiscountPrice() {
        try {
            String sitePriceStr = sitePriceInput.getText().toString().trim();
            TextView priceText;
            if (TextUtils.isEmpty(sitePriceStr)) {
                priceText = discountPriceText;
            } else {
                double sitePrice = Double.valueOf(sitePriceStr);
                if (!(discountEditable)) {
                    if (userDiscount != 0) {
                        showDiscountPrice(sitePrice, userDiscount);
                        return;
                    } else {
                        priceText = discountPriceText;
                    }
                } else {
                    String discountStr = discountInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(discountStr)) {
                        int discount = Integer.parseInt(discountStr);
                        // A typed discount outside 1..100 returns early, so the previously shown
                        // price stays.
                        if (discount <= 0 || discount > 100) {
                            return;
                        }
                        showDiscountPrice(sitePrice, discount);
                        return;
                    } else {
                        priceText = discountPriceText;
                    }
                }
            }
            priceText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            discountPriceText.setText("");
        }
    }

    private void showDiscountPrice(double sitePrice, int discount) {
        Logger.debug("before sitePrice = " + sitePrice);
        Logger.debug("before discount = " + discount);
        // Assuming Arith.mul returns the product, site 7.35 at 95 gives 698.25. Dividing by 100 to
        // three places with ROUND_DOWN gives 6.982, and the step to two places then rounds up to
        // 6.99.
        double result = Arith.mul(sitePrice, discount, 3);
        BigDecimal bigDecimal = new BigDecimal(result);
        BigDecimal bigDecimal2 = new BigDecimal(100);
        BigDecimal wantResultDecimal = bigDecimal.divide(bigDecimal2, 3, BigDecimal.ROUND_DOWN);
        wantResultDecimal = wantResultDecimal.setScale(2, RoundingMode.UP);
        // Going through a double drops trailing zeros, so a price of 7.00 is shown as "7.0".
        String price = String.valueOf(wantResultDecimal.doubleValue());
        Logger.debug("calcDiscountPrice price = " + price);
        discountPriceText.setText(String.format(getResources().getString(R.string.fun_price), price));
    }
}
