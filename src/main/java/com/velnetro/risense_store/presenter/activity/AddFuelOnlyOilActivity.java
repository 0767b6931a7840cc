/*
 * Runs a fuel-only payment screen. It loads the store's fuel guns and lets the user pick a gun.
 * The user then types an amount or taps a preset package, the presenter is asked for the
 * discounted price, and the result goes back to the calling activity. initView wires the views and
 * then calls initData, which requests the page. onFuelPage either auto-selects the only gun or
 * opens the gun popup. Closing the keyboard, choosing a gun, tapping a package or retrying after a
 * failure each call loadFuelPrice, and onFuelPrice shows the reply and stores payableMoney. The
 * shared flags priceCalculated and priceFetchFailed decide whether confirm returns the result or
 * asks for the price again.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.v2.fuel.FuelGun;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;
import com.cytaza.server.packet.store.response.v2.fuel.OilPackageDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.LongTripleListener;
import com.velnetro.risense_store.contract.FuelPriceCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.weight.GridDividerItemDecoration;
import com.velnetro.risense_store.presenter.FuelPresenter;
import com.velnetro.risense_store.adapter2.FuelGunAdapter;
import com.velnetro.risense_store.adapter2.OilPackageAdapter;
import com.velnetro.risense_store.keyboard.SoftKeyboardWatcher;

import java.util.List;

/**
 * 只有加油项目
 */
public class AddFuelOnlyOilActivity extends BaseActivity<LongTripleListener> implements FuelPriceCallback, View.OnClickListener, OilPackageAdapter.OnPackageClickListener, FuelGunAdapter.FuelGunClickListener {
    /**
     * Gun picker popup; while it is showing, dispatchTouchEvent drops every touch on the activity
     * and onBackPressed dismisses it instead of leaving.
     */
    private PopupWindow gunPopupWindow;
    private ImageView backButton;
    private EditText moneyInput;
    //选择加油枪的布局
    private LinearLayout gunSelectLayout;
    //加油枪名
    private TextView gunNameText;
    //加油枪价格
    private TextView gunPriceText;
    //加油枪原价
    private TextView basePriceText;
    //金额页面
    private LinearLayout priceInfoLayout;
    //已优惠
    private TextView discountText;
    /**
     * List inside the popup; it is looked up and given a new adapter each time showGunPopup builds
     * the popup.
     */
    private RecyclerView gunListRecycler;
    //加油金额单位--元
    private TextView moneyUnitText;

    /**
     * Used only as the parent view for showAtLocation, so the popup is placed at the bottom-left
     * of that view's window.
     */
    private View popupAnchor;
    /**
     * Receives focus whenever moneyInput must lose it, so the focus listener and the soft keyboard
     * are not left active.
     */
    private LinearLayout focusHolder;
    private LinearLayout footerLayout;
    private RecyclerView oilPackageRecycler;
    //展示升数
    private TextView literText;
    //应付
    private TextView totalPriceText;
    //总原价
    private TextView originalPriceText;
    //未输入金额时的提示
    private TextView emptyHintText;
    //确定按钮
    private TextView confirmButton;

    /**
     * Created on the first gun that has packages, then reused for later guns through clearAll and
     * addPackages.
     */
    private OilPackageAdapter oilPackageAdapter;
    /**
     * Stays null until a successful page reply with at least one gun; showGunPopup returns at once
     * on null or empty.
     */
    private List<FuelGun> gunList;
    /**
     * Compared with equals in selectFuelGun so that choosing the current gun again does nothing.
     */
    private FuelGun selectedGun;

    /**
     * Read from intent extras with -1 when absent; staffId becomes null when negative, and
     * selectedGunId must be above 0 before a price request from the keyboard or retry path.
     */
    private Long storeId, staffId, selectedGunId;
    //后台计算的优惠后的价格
    private long payableMoney = 0;
    //计算payableMoney时用来传送的参数
    private long userInputMoney = 0;

    //标记当前是否已完成一次价格计算
    private boolean priceCalculated = false;
    //标记价格计算是否失败过
    private boolean priceFetchFailed = false;

    /**
     * 根据 TextView 的文字内容动态测量期望宽度（文字宽度加 35 像素）。
     */
    private int measureTextWidth(TextView textView, String text) {
        // getTextBounds gives the tight bounds of the drawn glyphs in the paint's current size,
        // e.g. a 120 px wide string yields 155 px with the fixed 35 px pad.
        TextPaint paint = textView.getPaint();
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        int textWidth = bounds.width();

        return textWidth + 35;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View v) {
        // Any view attached to the window can supply the token, which is why callers pass the
        // decor view when no specific field is at hand.
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 软键盘状态监听，键盘收起时计算优惠价格
     */
    private SoftKeyboardWatcher.KeyboardListener keyboardListener = new SoftKeyboardWatcher.KeyboardListener() {
        // The price is requested when the keyboard closes, not on every keystroke, so one request
        // covers a whole edit.
        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            Logger.log("keyBoardHide: " + "键盘隐藏了");
            String moneyStr = moneyInput.getText().toString();
            // Empty text counts as 0; otherwise the text is parsed as a decimal, which
            // MoneyInputFilter caps at 9999.99.
            Double inputMoney = TextUtils.isEmpty(moneyStr) ? 0 : Double.valueOf(moneyStr);
            userInputMoney = Arith.getLongMoney(inputMoney);
            priceInfoLayout.setVisibility(View.VISIBLE);
            emptyHintText.setVisibility(View.GONE);

            // The price area is already shown at this point; without a gun only a tip appears and
            // no request is sent.
            if (selectedGunId <= 0) {
                showTip(getResources().getString(R.string.choice_fuel_gun_as_first));
                return;
            }
            showLoading("正在计算优惠价格", null);
            // Cleared before the request so returnResult refuses to confirm until onFuelPrice
            // answers.
            priceCalculated = false;
            executor.loadFuelPrice(userInputMoney, selectedGunId, 0);
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {
        }
    };

    /**
     * 初始化 RecyclerView，设置 GridLayoutManager，并添加自定义分割线
     */
    private void setupOilPackageList() {
        // Three columns, with 12 dp converted to pixels as the gap handed to
        // GridDividerItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        //设置垂直布局
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        oilPackageRecycler.setLayoutManager(layoutManager);
        oilPackageRecycler.setNestedScrollingEnabled(false);
        //通过PX添加间距
        oilPackageRecycler.addItemDecoration(new GridDividerItemDecoration(3, WindowUtils.dp2px(this, 12), 0, 0, 0));

        // Selection changes redraw the grid through notifyDataSetChanged, so change animations are
        // turned off.
        disableRecyclerAnimations(oilPackageRecycler);
    }

    /**
     * 选择加油枪
     */
    private void selectFuelGun(FuelGun selectedFuelGun) {
        // A null gun or the gun already selected falls through to the log only, without rebinding
        // packages or requesting a price.
        if (selectedFuelGun != null && !selectedFuelGun.equals(selectedGun)) {
            selectedGun = selectedFuelGun;
            selectedGunId = selectedFuelGun.getId();

            String gunName = selectedFuelGun.getFuelGunName() + " " + selectedFuelGun.getFuelTypeShow();
            gunNameText.setText(gunName);

            // The unit price is hidden when null or 0; otherwise it is converted with
            // Arith.getmoney, formatted to two decimals and inserted into the unit_price_five
            // format.
            if (selectedFuelGun.getPriceLiters() == null || 0 == selectedFuelGun.getPriceLiters()) {
                gunPriceText.setVisibility(View.GONE);
            } else {
                gunPriceText.setVisibility(View.VISIBLE);
                String priceText = getResources().getString(R.string.unit_price_five);
                String priceStr = String.format(priceText, Arith.getFormattedMoneyForYuan(Arith.getmoney(selectedFuelGun.getPriceLiters()).doubleValue(), 2));
                gunPriceText.setText(priceStr);
            }

            if (selectedFuelGun.getBasePriceLiters() == null || 0 == selectedFuelGun.getBasePriceLiters()) {
                basePriceText.setVisibility(View.GONE);
            } else {
                basePriceText.setVisibility(View.VISIBLE);
                // setFlags replaces every paint flag with strike-through only, so anti-aliasing is
                // switched back on in the next line.
                basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                basePriceText.getPaint().setAntiAlias(true);
                basePriceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(selectedFuelGun.getBasePriceLiters()).doubleValue(), 2));
            }

            //判断当前枪的list是否为空
            List<OilPackageDto> packages = selectedFuelGun.getOilPackageList();
            // With no packages the grid is only hidden; the adapter keeps the previous gun's
            // items.
            if (packages == null || packages.isEmpty()) {
                oilPackageRecycler.setVisibility(View.GONE);
            } else {
                oilPackageRecycler.setVisibility(View.VISIBLE);
                if (null != oilPackageAdapter) {
                    oilPackageAdapter.clearAll();//清空list
                    oilPackageAdapter.addPackages(packages);
                } else {
                    // The activity is passed as the listener, so taps arrive in onPackageClick.
                    oilPackageAdapter = new OilPackageAdapter(packages, this);
                }
                oilPackageRecycler.setAdapter(oilPackageAdapter);
            }

            // When an amount is already entered, the price is recalculated for the new gun with
            // request code 1 and no loading dialog; onFuelPrice handles every request code the
            // same way.
            String moneyStr = moneyInput.getText().toString();
            Double inputMoney = TextUtils.isEmpty(moneyStr) ? 0 : Double.valueOf(moneyStr);
            userInputMoney = Arith.getLongMoney(inputMoney);
            if (userInputMoney > 0) {
                priceCalculated = false;
                executor.loadFuelPrice(userInputMoney, selectedGunId, 1);
            }
            return;
        }

        Logger.log("fuelGun is null or same fuelGun selected");
    }

    /**
     * 显示加油枪选择弹窗
     */
    private void showGunPopup(List<FuelGun> fuelGunList) {
        // Focus and keyboard are cleared before the popup opens so the input field is not left
        // editing behind it.
        if (fuelGunList == null || fuelGunList.isEmpty()) return;
        moneyInput.clearFocus();
        focusHolder.requestFocus();
        hideKeyboard(getWindow().getDecorView());

        // 如果已经存在弹窗 先丢弃
        if (null != gunPopupWindow) gunPopupWindow = null;

        // Built fresh on each call: full width, 245 dp high.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_fuel_gun, null, false);
        gunPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.dp2px(this, 245), true);
        gunPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Made non-focusable after construction, so the back key still reaches onBackPressed,
        // which dismisses the popup.
        gunPopupWindow.setFocusable(false);
        gunPopupWindow.setOutsideTouchable(false);
        gunPopupWindow.setAnimationStyle(R.style.PopupWindow_Custom);

        // The window is dimmed to 0.7 alpha while the popup shows; the dismiss listener below sets
        // it back to 1.
        gunPopupWindow.showAtLocation(popupAnchor, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);

        gunPopupWindow.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });

        // The adapter reports taps to this activity's onGunClick, which dismisses the popup and
        // selects the gun.
        gunListRecycler = view.findViewById(R.id.rv_fuel_gun);
        gunListRecycler.setLayoutManager(new LinearLayoutManager(this));
        FuelGunAdapter adapter = new FuelGunAdapter(this, fuelGunList, this);
        gunListRecycler.setAdapter(adapter);
    }
    
    /**
     * All three ids default to -1; a negative staffId is sent to the presenter as null, and a
     * gunId of -1 means no preselected gun.
     */
    private void initData() {
        storeId = getIntent().getLongExtra("storeId", -1);
        staffId = getIntent().getLongExtra("staffId", -1);
        selectedGunId = getIntent().getLongExtra("gunId", -1);
        if (staffId < 0) staffId = null;

        // The loading dialog is hidden again in onFuelPage.
        showLoading("正在加载", null);
        executor.loadFuelPage(storeId, staffId, selectedGunId);
    }

    private void setupMoneyInput() {
        // Limits typed amounts to at most 9999.99; onPackageClick removes and restores this filter
        // around its own setText.
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(9999.99)};
        moneyInput.setFilters(filters);

        SoftKeyboardWatcher.attach(this, keyboardListener);

        // Done only hides the keyboard; the price request is then left to the keyboard listener.
        moneyInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Logger.d("onEditorAction: 我点击了完成");
                hideKeyboard(moneyInput);
                return true;
            }
            return false;
        });
        // Gaining focus clears any selected package, so a typed amount is not shown as belonging
        // to a package.
        moneyInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (null != oilPackageAdapter) {
                    int selectedPosition = oilPackageAdapter.findSelectedPosition();
                    if (selectedPosition != -1) {
                        OilPackageDto selectedOilPackage = oilPackageAdapter.getPackage(selectedPosition);
                        selectedOilPackage.setSelect(false);
                        oilPackageAdapter.notifyDataSetChanged();  // 通知适配器更新
                    }
                }
            }
        });
        // 创建一个 TextWatcher
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text switches to the 15 sp hint style and sizes the field to the hint. It
                // also hides the unit and price area and disables confirm.
                if (TextUtils.isEmpty(s.toString())) {
                    moneyInput.setTextSize(15f);
                    moneyInput.setHint(getString(R.string.input_complete_money));
                    moneyInput.setWidth((int) Math.ceil(measureTextWidth(moneyInput, moneyInput.getHint().toString())));
                    moneyInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    moneyUnitText.setVisibility(View.GONE);

                    priceInfoLayout.setVisibility(View.GONE);
                    emptyHintText.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(false);  //金额清空后禁用按钮
                } else {
                    // A changed, non-empty amount marks the price stale; confirm is not re-enabled
                    // here but only by a matching price reply.
                    Double value = Double.parseDouble(s.toString());
                    long result = (long) (value * 100);
                    Arith.getmoney(result).doubleValue();
                    priceCalculated = false;
                    priceInfoLayout.setVisibility(View.VISIBLE);
                    emptyHintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged; setTextSize comes first so measureTextWidth
                // measures with the 25 sp paint.
                if (s.toString().length() > 0) {
                    moneyInput.setTextSize(25f);
                    moneyInput.setWidth((int) Math.ceil(measureTextWidth(moneyInput, s.toString())));
                    moneyInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    moneyUnitText.setVisibility(View.VISIBLE);

                    emptyHintText.setVisibility(View.GONE);
                }
            }
        };

        // 将 TextWatcher 添加到 EditText 上
        moneyInput.addTextChangedListener(textWatcher);
    }

    /**
     * Confirms only with a positive discounted amount from a finished calculation. It returns the
     * amount in fen and in yuan, plus the raw input, store, gun and staff ids.
     */
    private void returnResult() {
        // payableMoney starts at 0, so confirming before any successful reply shows this tip.
        if (payableMoney == 0 || payableMoney <= 0) {
            showTip("金额输入有误");
            return;
        }
        if (!priceCalculated) {
            showTip("计算尚未完成，请稍等");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("hasFuel", 1);
        intent.putExtra("hasWash", 0);
        intent.putExtra("priceCash", payableMoney);//后台优化过后的金额( 单位：分 )
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeFuelGunId", selectedGunId);
        intent.putExtra("staffId", staffId);
        intent.putExtra("allcost", Arith.getMoney(Long.valueOf(payableMoney)));//( 单位：元 )
        intent.putExtra("fuelUserInputPrice", userInputMoney);//用户输入的金额
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 禁用RecyclerView的所有动画
     */
    public void disableRecyclerAnimations(RecyclerView recyclerView) {
        // The default RecyclerView animator is a DefaultItemAnimator, which extends
        // SimpleItemAnimator, so the cast below holds unless another animator was set.
        if (recyclerView == null) return;
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.top_up_only_oil;
    }

    @Override
    protected void initView() {
        // Views are looked up and listeners wired before initData, so the page reply never arrives
        // before its views exist.
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_head));
        StatusBarCompat.setDarkIconMode(this);
        backButton = findViewById(R.id.iv_back);
        popupAnchor = findViewById(R.id.llyt_oil_input);
        moneyInput = findViewById(R.id.et_money_input);
        focusHolder = findViewById(R.id.llyt_focus);
        gunSelectLayout = findViewById(R.id.llyt_select_gun);
        priceInfoLayout = findViewById(R.id.rlyt_money_info);
        emptyHintText = findViewById(R.id.tv_empty_hint);
        discountText = findViewById(R.id.tv_discount_info);
        literText = findViewById(R.id.tv_liter);
        gunNameText = findViewById(R.id.tv_gun_info);
        gunPriceText = findViewById(R.id.tv_gun_price);
        basePriceText = findViewById(R.id.tv_gun_base_price);
        moneyUnitText = findViewById(R.id.tv_money_unit);
        oilPackageRecycler = findViewById(R.id.rv_oil_package);
        footerLayout = findViewById(R.id.llyt_footer);
        totalPriceText = findViewById(R.id.tv_total);
        originalPriceText = findViewById(R.id.tv_original_total);
        confirmButton = findViewById(R.id.tv_confirm);

        backButton.setOnClickListener(v -> finish());
        setupMoneyInput();
        setupOilPackageList();
        gunSelectLayout.setOnClickListener(this::onClick);
        confirmButton.setOnClickListener(this::onClick);

        initData();
    }

    @Override
    public void onBackPressed() {
        // Back closes the gun popup first; otherwise it clicks the back button, which finishes the
        // activity.
        if (gunPopupWindow != null && gunPopupWindow.isShowing()) {
            gunPopupWindow.dismiss();
        } else {
            backButton.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_select_gun:
                showGunPopup(gunList);
                break;
            case R.id.tv_confirm:
                // After a failed price reply, confirm asks for the price again with request code 0
                // instead of returning a result.
                if (priceFetchFailed) {
                    // 上次价格计算失败，再次点击时重新请求后台计算
                    String moneyStr = moneyInput.getText().toString();
                    Double inputMoney = TextUtils.isEmpty(moneyStr) ? 0 : Double.valueOf(moneyStr);
                    userInputMoney = Arith.getLongMoney(inputMoney);

                    if (selectedGunId <= 0) {
                        showTip(getResources().getString(R.string.choice_fuel_gun_as_first));
                        return;
                    }
                    showLoading("正在计算优惠价格", null);
                    priceCalculated = false;
                    executor.loadFuelPrice(userInputMoney, selectedGunId, 0);
                } else {
                    returnResult();
                }
                break;
        }
    }

    @Override
    public LongTripleListener initExecutor() {
        // The presenter gets this activity as its FuelPriceCallback, so its replies arrive in
        // onFuelPage and onFuelPrice.
        return new FuelPresenter(this);
    }

    @Override
    public void onFuelPage(boolean success, String msg, FuelPageResponse fuelPageResponse) {
        Logger.log("getFuelInfoResult: " + fuelPageResponse);
        hideLoading();
        // A failed or non-zero-code reply closes the screen and shows the message.
        if (!success || fuelPageResponse.getCode() != 0) {
            finish();
            showTip(msg);
            return;
        }

        // An empty gun list leaves the screen open with no gun selected, and the gun picker stays
        // inert.
        if (null == fuelPageResponse.getFuelPriceList() || fuelPageResponse.getFuelPriceList().isEmpty()) {
            return;
        }
        //初始化下方加油枪数据
        gunList = fuelPageResponse.getFuelPriceList();
        //只有一个枪时直接选中，否则弹出选择枪的弹窗
        if (fuelPageResponse.getFuelPriceList().size() == 1) {
            // A single gun is selected directly; with several, the user must choose from the
            // popup.
            selectFuelGun(fuelPageResponse.getFuelPriceList().get(0));
        } else {
            showGunPopup(gunList);
        }
    }

    @Override
    public void onFuelPrice(boolean success, String msg, FuelPagePriceResponse fuelPagePriceResponse, int requestCode) {
        Logger.log("fuelPagePriceInfoResult: " + fuelPagePriceResponse);
        hideLoading();

        if (success) {
            // Marked complete even if the amount no longer matches below; returnResult then uses
            // the payableMoney from the last accepted reply.
            priceCalculated = true;
            priceInfoLayout.setVisibility(View.VISIBLE);
            emptyHintText.setVisibility(View.GONE);

            //判断键盘弹起时的金额和页面中的金额是否变动
            String moneyStr = moneyInput.getText().toString();
            Double inputMoney = TextUtils.isEmpty(moneyStr) ? 0 : Double.valueOf(moneyStr);
            Long priceMoney = Arith.getLongMoney(inputMoney);
            // E.g. a request sent for 200 while the field now reads 150 disables confirm until a
            // new calculation matches the field.
            if (!priceMoney.equals(userInputMoney)) {
                showTip(getResources().getString(R.string.fuel_money_has_change));
                confirmButton.setEnabled(false);
                return;
            }
            priceFetchFailed = false;
            confirmButton.setEnabled(true);

            //展示升数
            if (!TextUtils.isEmpty(fuelPagePriceResponse.getFuelLiterShow())) {
                literText.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into a red span around the liter figure.
                String literText = "约<font color=#e62d4f>" + fuelPagePriceResponse.getFuelLiterShow() + "</font>L";
                this.literText.setText(Html.fromHtml(literText));
            } else {
                this.literText.setVisibility(View.GONE);
            }

            //展示优惠金额
            if (null != fuelPagePriceResponse.getOffPrice() && 0 != fuelPagePriceResponse.getOffPrice()) {
                discountText.setVisibility(View.VISIBLE);
                String originalText = "已优惠<font color=#e62d4f>" + Arith.getFormattedMoneyForYuan(Arith.getmoney(fuelPagePriceResponse.getOffPrice()).doubleValue(), 0) + "</font>元";
                Spanned originalFormatted = Html.fromHtml(originalText);
                discountText.setText(originalFormatted);
            } else {
                discountText.setVisibility(View.GONE);
            }

            //加了不为零则展示原价
            if (0 != userInputMoney) {
                originalPriceText.setText(String.format("￥%s", Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.valueOf(userInputMoney)).doubleValue(), 2)));
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.getPaint().setAntiAlias(true);
                originalPriceText.setVisibility(View.VISIBLE);
            }

            //优化过后的价格，记录在后面返回
            payableMoney = fuelPagePriceResponse.getAfterOffPrice();
            //点击确定按钮后将 payableMoney 返回
            totalPriceText.setText(String.format("￥%s", Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.valueOf(payableMoney)).doubleValue(), 2)));
        } else {
            // priceCalculated is set together with priceFetchFailed, so confirm turns into a retry
            // rather than a return. The price display is reset to zeros.
            priceFetchFailed = true;
            priceCalculated = true;
            confirmButton.setEnabled(false);
            literText.setText("约0.00L");
            priceInfoLayout.setVisibility(View.GONE);
            emptyHintText.setVisibility(View.VISIBLE);
            totalPriceText.setText("¥0.00");
            originalPriceText.setVisibility(View.GONE);
            showTip(msg);
        }
    }


    @Override
    public void onPackageClick(int position) {
        // Allows one selected package: any other selected item is cleared before this one is
        // marked, and tapping a selected package skips the change.
        OilPackageDto selectedOilPackage = oilPackageAdapter.getPackage(position);
        if (!selectedOilPackage.isSelect()) {
            int selectedPosition = oilPackageAdapter.findSelectedPosition();
            if (selectedPosition != -1 && position != selectedPosition) {
                OilPackageDto prevSelectedOilPackage = oilPackageAdapter.getPackage(selectedPosition);
                prevSelectedOilPackage.setSelect(false);
                oilPackageAdapter.notifyDataSetChanged();  // 通知适配器更新
            }

            oilPackageAdapter.getPackage(position).setSelect(true);
            oilPackageAdapter.notifyDataSetChanged();
        }

        hideKeyboard(getWindow().getDecorView());

        // The request uses the package money directly, not the text. The text is written with
        // MoneyInputFilter removed so the filter does not act on it, then the filter is restored.
        userInputMoney = selectedOilPackage.getPackageMoney();
        priceCalculated = false;
        moneyInput.setFilters(new InputFilter[0]);
        moneyInput.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(selectedOilPackage.getPackageMoney()).doubleValue(), 0));
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(9999.99)};
        moneyInput.setFilters(filters);

        moneyUnitText.setVisibility(View.VISIBLE);
        // Focus moves to focusHolder so the field's focus listener does not clear the package just
        // chosen.
        moneyInput.clearFocus();
        focusHolder.requestFocus();

        // Sent without a loading dialog and without the gun-id check used by the keyboard path.
        executor.loadFuelPrice(userInputMoney, selectedGunId, 0);
    }

    @Override
    public void onGunClick(FuelGun selectedFuelGun) {
        // The popup is dismissed first so its dismiss listener restores the window before the gun
        // is applied.
        if (gunPopupWindow != null && gunPopupWindow.isShowing()) {
            gunPopupWindow.dismiss();
        }
        selectFuelGun(selectedFuelGun);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup shows, every touch to the activity window is consumed, so only a gun tap
        // or back closes it.
        if (gunPopupWindow != null && gunPopupWindow.isShowing()) return false;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置 Activity 窗口透明度
     * 适用于在弹窗显示时让背景变暗，关闭时恢复
     */
    public void setWindowAlpha(float alpha) {
        // Alpha of exactly 1f clears FLAG_DIM_BEHIND; any other value adds it, so showGunPopup's
        // 0.7 dims the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; // 范围 0 (完全透明) ~ 1 (完全不透明)
        getWindow().setAttributes(lp);

        // 如果设置透明度低于1，添加背景变暗标志
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
