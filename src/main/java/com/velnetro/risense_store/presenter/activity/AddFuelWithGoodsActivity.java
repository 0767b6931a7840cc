/*
 * Lets a cashier enter a fuel payment amount for a store's fuel gun, optionally add recommended
 * goods, and hand the combined order back to the calling screen as an activity result. On start it
 * reads the store, staff and gun ids from the intent and asks the presenter for the fuel page.
 * onFuelPage fills the gun header and builds the two-level goods list from the response's groups
 * and products. When the soft keyboard hides or a gun is picked, the typed amount goes to
 * loadFuelPrice, and onFuelPrice stores the discounted amount, shows the liters and refreshes the
 * total. The priceReady and needRecalc flags keep the pay button from returning a result while a
 * price request is pending or after one has failed.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.response.v2.fuel.FuelGun;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;
import com.cytaza.server.packet.store.response.v2.fuel.RecommendGroupDto;
import com.cytaza.server.packet.store.response.v2.fuel.RecommendProducDto;
import com.google.zxing.R;
import com.elvavik.widget.doublelistview.DoubleListView;
import com.elvavik.widget.doublelistview.listener.ImageLoader;
import com.elvavik.widget.doublelistview.listener.ListLoadListener;
import com.elvavik.widget.doublelistview.bean.FuelGoodItemBean;
import com.elvavik.widget.doublelistview.bean.FuelGoodTypeBean;
import com.velnetro.risense_store.contract.FuelPriceCallback;
import com.velnetro.risense_store.contract.LongTripleListener;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CashierInputFilter;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.utils.FuelUtil;
import com.velnetro.risense_store.common.utils.GlidImageUtil;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.keyboard.SoftKeyboardWatcher;
import com.velnetro.risense_store.keyboard.SoftKeyboardWatcher.KeyboardListener;
import com.velnetro.risense_store.presenter.FuelPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class AddFuelWithGoodsActivity extends BaseActivity<LongTripleListener> implements FuelPriceCallback, View.OnTouchListener, View.OnClickListener, ListLoadListener {
    /**
     * Store, staff and gun ids come from the launching intent, and each defaults to -1 when the
     * extra is absent; gunId is later replaced by whichever gun is selected.
     */
    private Long storeId;
    private Long staffId;
    private Long gunId;
    /**
     * 选择油枪
     */
    private RelativeLayout selectGunLayout;

    /**
     * 油品数量
     */
    private EditText fuelLiterEdit;

    /**
     * 微信支付宝收款金额
     */
    private EditText priceEdit;

    /**
     * 原价
     */
    private TextView originalPriceText;

    /**
     * 油枪名称
     */
    private TextView gunNameText;

    /**
     * 支付
     */
    private TextView totalText;

    /**
     * 加油枪
     */
    private ImageView gunArrowImage;

    /**
     * 支付按钮
     */
    private FrameLayout payLayout;


    /**
     * 商品弹出层布局
     */
    private FrameLayout maskLayout;

    /**
     * 商品列表布局
     */
    private LinearLayout goodsLayout;


    // 当前油品类型
    private FuelType fuelType;

    /**
     * 当前油枪单价
     */
    private double gunPrice;

    /**
     * 当前油枪Id
     */
    private long selectedGunId;

    /**
     * 可选油枪列表
     */
    private List<FuelGun> gunList = new ArrayList<>();

    /**
     * 加油枪弹出框依赖的布局
     */
    private View anchorView;

    /**
     * 加油枪弹出框
     */
    private PopupWindow gunPopup;

    /**
     * 当前选择的油品积分
     */
    private long addPoint;

    /**
     * 商品列表
     */
    List<FuelGoodItemBean> goodsList;

    /**
     * 商品列表展示控件
     */
    private DoubleListView goodsListView;

    /**
     * 优惠金额
     */
    private TextView discountText;

    /**
     * Per-liter list price and current price of the selected gun, recorded when the fuel page
     * loads and when a gun row is tapped.
     */
    private Long basePriceLiters;
    private Long priceLiters;
    /**
     * 是否是虚拟商品
     */
    private int isVirtual;
    /**
     * 优惠价
     */
    private TextView discountPriceText;

    /**
     * 优惠后的金额数值
     */
    private long discountedPrice = 0;

    /**
     * 商品总价
     */
    private long goodsTotal = 0;
    /**
     * 上次输入
     */
    private String lastInput = "";

    /**
     * 需要重新计算
     */
    private boolean needRecalc = false;

    /**
     * 优惠价格是否已经校准
     */
    private boolean priceReady = false;

    /**
     * The FuelPresenter returned here becomes executor; its loadFuelPage and loadFuelPrice
     * requests report back through onFuelPage and onFuelPrice on this activity.
     */
    @Override
    public LongTripleListener initExecutor() {
        return new FuelPresenter(this);
    }


    /**
     * Runs from initView, so every view is bound before loadFuelPage is issued at the end; the
     * callbacks write into these views and need them in place.
     */
    protected void bindViews() {
        //读取传入参数
        storeId = getIntent().getLongExtra("storeId", -1);
        staffId = getIntent().getLongExtra("staffId", -1);
        gunId = getIntent().getLongExtra("gunId", -1);

        // A negative staff id means the extra was missing, so loadFuelPage receives null rather
        // than -1 for it.
        if (staffId < 0) {
            staffId = null;
        }

        selectGunLayout = findViewById(R.id.select_gun);
        originalPriceText = findViewById(R.id.original_price);
        fuelLiterEdit = findViewById(R.id.fuel_emter_liter_edit);

        //不可以点击
        fuelLiterEdit.setClickable(false);

        discountText = findViewById(R.id.discount);
        // The liter field is display only; onFuelPrice fills it from the server, and the payment
        // amount field is the only input the user types into.
        fuelLiterEdit.setFocusable(false);
        priceEdit = findViewById(R.id.pay_price_edit);
        priceEdit.setFocusable(true);
        //设置光标位置
        priceEdit.setSelection(priceEdit.getText().length());
        gunNameText = findViewById(R.id.gun_name);
        gunArrowImage = findViewById(R.id.add_gun_arrow);
        totalText = findViewById(R.id.pay);
        payLayout = findViewById(R.id.btn_layout);
        goodsLayout = findViewById(R.id.goods_layout);
        maskLayout = findViewById(R.id.mask);
        discountPriceText = findViewById(R.id.discount_price);
        goodsListView = findViewById(R.id.goods_list);
        // This loader covers only images requested before the goods arrive; onFuelPage installs a
        // second loader that resizes each image URL.
        goodsListView.setOnloadItemImgCallBack(new ImageLoader() {
            @Override
            public void loadImage(ImageView mImageView, String url) {
                GlidImageUtil.baseLoadImageBig(url, mImageView, false);
            }
        });
        // Item count changes in the right-hand list come back through onListLoaded, which keeps
        // goodsList current for the totals.
        goodsListView.setOnDoubleListRightCallBack(this);
        selectGunLayout.setOnClickListener(this);
        gunArrowImage.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
        priceEdit.setOnTouchListener(this);
        payLayout.setOnClickListener(this);
        findViewById(R.id.btn_arrow).setOnClickListener(this);


        // One CashierInputFilter array is shared by the original price text and the amount field,
        // so both accept the same input format.
        InputFilter[] filters = {new CashierInputFilter()};
        originalPriceText.setFilters(filters);
        priceEdit.setFilters(filters);
        //监听软键盘
        SoftKeyboardWatcher.attach(this, keyBoardListener);
        // The Done key only hides the keyboard; the discount request itself starts in
        // keyBoardListener when the watcher reports the keyboard hidden.
        priceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Logger.debug("onEditorAction: 我点击了完成");
                    hideKeyBoard(priceEdit);
                    return true;
                }
                return false;
            }
        });
        //初始化数据
        showLoading("正在加载", null);
        // storeId may still be -1 here and staffId may be null; the loading dialog stays up until
        // onFuelPage hides it.
        executor.loadFuelPage(storeId, staffId, gunId);
    }

    /**
     * 商品加载完成
     */
    @Override
    public void onListLoaded(List<FuelGoodItemBean> list) {
        // The list carries each item's addto_count, which refreshTotalPrice multiplies by the
        // discount price and submitResult gathers into product counts.
        this.goodsList = list;
        refreshTotalPrice();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard(View edit) {
        // Focus is requested on the given view first, and its window token is then used to close
        // the keyboard; nothing happens if the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            edit.requestFocus();
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    /**
     * 查询优惠价格
     *
     * @param code              1为提交，2弹出二维码
     */
    @Override
    public void onFuelPrice(boolean success, String errorMsg, FuelPagePriceResponse pagePriceResponse, int code) {
        // code says what follows a successful calculation: 0 from the keyboard or gun selection
        // only refreshes the display, 1 submits at once, and 2 asks before submitting; onClick
        // sends 1 when the amount is unchanged since the last success and 2 otherwise.
        if (success) {
            Logger.debug("fuelPagePriceInfoResult: " + pagePriceResponse);
            // priceReady is set in both branches, so submitResult is no longer blocked; on failure
            // needRecalc sends the next pay tap back through a new calculation instead.
            priceReady = true;
            //优惠提示文字
            if (pagePriceResponse.getOffPrice() != null && 0 != pagePriceResponse.getOffPrice()) {
                // The discount note appears only when offPrice is non-null and non-zero, otherwise
                // it is hidden.
                discountText.setVisibility(View.VISIBLE);
                discountText.setText("已优惠" + Arith.getmoney(pagePriceResponse.getOffPrice()) + "元");
            } else {
                discountText.setVisibility(View.GONE);
            }

            // 设置优惠后的金额
            discountedPrice = pagePriceResponse.getAfterOffPrice();
            // discountedPrice now holds the server's after-discount amount, replacing the typed
            // amount that keyBoardListener put there.
            hideLoading();
            // The liter text is shown as the server formats it, not computed locally.
            fuelLiterEdit.setText(pagePriceResponse.getFuelLiterShow());
            refreshTotalPrice();
            // lastInput records the amount this successful result belongs to; onClick compares the
            // current text against it to choose code 1 or 2.
            lastInput = priceEdit.getText().toString();
            needRecalc = false;
            // Code 1 means the user already pressed pay with an unchanged amount, so the result is
            // returned without a prompt.
            if (code == 1)
                submitResult();
            if (code == 2) {
                // 展示收款二维码模式
                final CustomDialog dialog = new CustomDialog(this);
                // Code 2 asks before submitting; cancelling leaves needRecalc false and priceReady
                // true, so the next pay tap submits directly.
                dialog.setMessage("生成二维码？");
                dialog.setPositive("确定");
                dialog.setNegtive("取消");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        submitResult();
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            //计算失败，提交时需要重新计算
            needRecalc = true;
            // After a failure priceReady stays true and needRecalc is set, so pressing pay starts
            // a recalculation through onClick instead of submitting stale figures.
            priceReady = true;
            hideLoading();
            showTip(errorMsg);
        }
    }

    /**
     * Each time the keyboard hides, the typed amount is sent for a discount on gunId with code 0.
     * For example, if discountedPrice ends up as 8850 with no goods, refreshTotalPrice shows
     * "￥88.5".
     */
    private KeyboardListener keyBoardListener = new KeyboardListener() {
        @Override
        public void onKeyboardHidden(int keyboardHeightInPx) {
            Logger.debug("keyBoardHide: 键盘隐藏了");
            String price = priceEdit.getText().toString();
            // Empty text becomes 0 so that Double.valueOf is not given an empty string.
            Double priceDouble = TextUtils.isEmpty(price) ? 0.00d : Double.valueOf(price);
            discountedPrice = Arith.getLongMoney(priceDouble);
            showLoading("正在计算优惠价格", null);
            priceReady = false;
            // priceReady was cleared just above, so a pay tap before the answer arrives gets the
            // wait message.
            executor.loadFuelPrice(discountedPrice, gunId, 0);
        }

        @Override
        public void onKeyboardShown(int keyboardHeightInPx) {

        }
    };

    /**
     * Returning false lets the EditText handle the touch normally; the listener only observes it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        // The layout id comes from the app's own resource class, while the view ids in this file
        // are resolved through the imported R.
        return com.velnetro.risense_store.R.layout.activity_add_fuel_with_goods;
    }

    @Override
    protected void initView() {
        // All setup, including the first network request, happens in bindViews.
        bindViews();

    }


    /**
     * 获取油品信息
     */
    @Override
    public void onFuelPage(boolean success, String errorMsg, FuelPageResponse fuelPageResponse) {
        Logger.debug(" CurAcId---" + android.os.Process.myPid());
        Logger.debug("getFuelInfoResult: " + fuelPageResponse);
        // The loading dialog is hidden before either branch, so a failure that closes the screen
        // does not leave it showing.
        hideLoading();
        if (success) {
            if (fuelPageResponse != null) {

                // The whole parse sits in one try block; a null list or field throws, the
                // exception is logged, and the screen keeps whatever was filled before the
                // failure.
                try {
                    gunList = fuelPageResponse.getFuelPriceList();
                    // The first gun becomes the default selection; an empty or null gun list
                    // leaves the header blank while goods are still built.
                    if (gunList != null && gunList.size() > 0) {
                        FuelGun gun = gunList.get(0);
                        selectedGunId = gun.getId();
                        this.gunId = gun.getId();
                        gunNameText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
                        this.fuelType = gun.getFuelType();
                        Arith.getmoney(gun.getBasePriceLiters()).doubleValue();
                        if (gun.getAddPoint() != null) {
                            gun.getAddPoint().longValue();
                        }
                        priceLiters = gun.getPriceLiters();
                        basePriceLiters = gun.getBasePriceLiters();
                        // Long.equals compares the values. When the current price equals the list
                        // price one plain price is shown; otherwise the list price is struck
                        // through and the current price appears as the discount label.
                        if (gun.getPriceLiters().equals(gun.getBasePriceLiters())) {
                            originalPriceText.setText(String.valueOf(Arith.getmoney(gun.getPriceLiters())));
                            discountPriceText.setVisibility(View.GONE);
                            // Setting the flags to 0 clears every paint flag, which removes any
                            // strike-through left from an earlier gun.
                            originalPriceText.getPaint().setFlags(0);
                        } else {
                            originalPriceText.setText(String.valueOf(Arith.getmoney(gun.getBasePriceLiters())));
                            discountPriceText.setVisibility(View.VISIBLE);
                            // The strike-through bit is ORed into the existing flags, so other
                            // paint flags are kept.
                            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            discountPriceText.setText("优惠价" + Arith.getmoney(gun.getPriceLiters()));
                        }
                    }

                    List<FuelGoodItemBean> listdatas = new ArrayList<>();

                    List<FuelGoodTypeBean> listtype = new ArrayList<>();
                    List<RecommendGroupDto> groups = fuelPageResponse.getRecommendGroup();

                    //1 保存一份fuelPageResponse.getRecommendProduct() 到map中
                    List<RecommendProducDto> infoList = fuelPageResponse.getRecommendProduct();
                    // Products are keyed by their id as a string so the comma-separated ids in
                    // each group can be looked up directly; if an id repeats, the later product
                    // replaces the earlier one.
                    HashMap<String, RecommendProducDto> map = new HashMap<String, RecommendProducDto>();
                    for (int i = 0; i < infoList.size(); i++) {
                        map.put(infoList.get(i).getProductId() + "", infoList.get(i));

                    }
                    //2 遍历分组
                    for (int i = 0; i < groups.size(); i++) {
                        //2.1 每个分组添加一次 ，设置类型
                        FuelGoodTypeBean bean = new FuelGoodTypeBean();
                        // Groups are numbered from 1 by position, and each item built below
                        // carries the same number, which ties it to its group in the double list.
                        bean.setGood_name(groups.get(i).getGroupName());
                        bean.setGoodType(i + 1);
                        listtype.add(bean);
                        //2.2 取出分组的 productIds，通过 map 获取所有商品信息
                        if (groups.get(i).getProductIds() != null) {
                            String productIds = groups.get(i).getProductIds();
                            if (!TextUtils.isEmpty(productIds)) {
                                // A group's ids arrive as one comma-separated string. For example
                                // "12,15,7" gives three lookups in that order, and any id missing
                                // from the map is skipped.
                                if (productIds.contains(",")) {
                                    String[] idArray = groups.get(i).getProductIds().toString().trim().split(",");
                                    for (int j = 0; j < idArray.length; j++) {
                                        RecommendProducDto product = map.get(idArray[j]);
                                        if (product != null) {
                                            //转换类型
                                            FuelGoodItemBean item = new FuelGoodItemBean();
                                            item.setProductId(product.getProductId());
                                            item.setProductMainPic(product.getProductMainPic());
                                            item.setAddPoint(product.getAddPoint());
                                            item.setPrice(product.getPrice());
                                            item.setGoodType(i + 1);
                                            item.setDiscountPrice(product.getDiscountPrice());
                                            item.setProductName(product.getProductName());
                                            item.setIsVirtual(product.getIsVirtual());
                                            item.setBuy_num(product.getHistorySales());
                                            listdatas.add(item);
                                        }
                                    }
                                } else {
                                    //处理 只含1个的情况
                                    try {
                                        // The single-id case looks the whole string up as one key;
                                        // any exception here is ignored, so that group simply has
                                        // no items.
                                        RecommendProducDto product = map.get(productIds + "");
                                        if (product != null) {
                                            //转换类型
                                            FuelGoodItemBean item = new FuelGoodItemBean();
                                            item.setProductId(product.getProductId());
                                            item.setProductMainPic(product.getProductMainPic());
                                            item.setAddPoint(product.getAddPoint());
                                            item.setPrice(product.getPrice());
                                            item.setGoodType(i + 1);
                                            item.setIsVirtual(product.getIsVirtual());
                                            item.setDiscountPrice(product.getDiscountPrice());
                                            item.setProductName(product.getProductName());
                                            item.setBuy_num(product.getHistorySales());
                                            listdatas.add(item);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                    // Replaces the loader set in bindViews. A non-empty URL gets a resize query
                    // that uses the screen width in pixels for both width and height; an empty one
                    // goes through unchanged, and both use the default head drawable as
                    // placeholder.
                    goodsListView.setOnloadItemImgCallBack(new ImageLoader() {
                        @Override
                        public void loadImage(ImageView mImageView, String url) {
                            if (!TextUtils.isEmpty(url)) {
                                int sWidth = WindowUtils.getWidthpx(mImageView.getContext());

                                String mUrl = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", sWidth, sWidth);
                                ImageLoaderUtil.loadImageSU(mUrl, mImageView, com.velnetro.risense_store.R.drawable.head_default);
                            } else {
                                ImageLoaderUtil.loadImageSU(url, mImageView, com.velnetro.risense_store.R.drawable.head_default);
                            }
                        }
                    });
                    // Group tabs and their items are handed over together; count changes come back
                    // later through onListLoaded.
                    goodsListView.setData(listtype, listdatas);
                } catch (Exception e) {

                    Logger.debug(e.toString());
                    e.printStackTrace();
                }
            }
        } else {
            // A failed page load closes the screen and shows the error message.
            finish();
            showTip(errorMsg);
        }
    }

    /**
     * 刷新总价显示
     */
    private void refreshTotalPrice() {
        // The goods total is rebuilt from scratch on every call as the sum of discount price times
        // addto_count. For example, items at 500×2 and 300×1 give 1300; with discountedPrice 8850
        // the label reads "￥101.5".
        goodsTotal = 0;
        //重新计算商品总价
        if (goodsList != null && goodsList.size() > 0) {
            for (FuelGoodItemBean itemBean : goodsList) {
                goodsTotal += itemBean.getDiscountPrice() * itemBean.getAddto_count();
            }
        }
        // Both amounts are in hundredths, hence the division by 100.00 for display.
        totalText.setText("￥" + (discountedPrice + goodsTotal) / 100.00);
    }

    /**
     * 弹出界面回退事件
     */
    @Override
    public void onBackPressed() {
        // While the goods panel is open, back closes it with its exit animation and hides the
        // mask; only a second back leaves the screen.
        if (goodsLayout.getVisibility() == View.VISIBLE) {
            goodsLayout.setVisibility(View.GONE);
            goodsLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.goods_panel_out));
            maskLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 保存一下值返回到前一页
     */
    private void submitResult() {

        // Rejects a zero or negative discounted amount before the readiness check, so an untouched
        // screen reports a wrong amount rather than a pending calculation.
        if (discountedPrice == 0 || discountedPrice <= 0) {
            showTip("金额输入有误");
            return;
        }

        // Blocks submitting while a price request started by the keyboard or gun selection has not
        // yet answered.
        if (!priceReady) {
            showTip("计算尚未完成，请稍等");
            return;
        }

        Intent intent = new Intent();
        // Counts are summed per product id because one product can sit in several groups; for
        // example product 15 with counts 2 and 1 in two groups is sent as 3. Items with a count of
        // 0 are included.
        HashMap<Long, Integer> productCounts = new HashMap<Long, Integer>();
        //商品现金支付
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                FuelGoodItemBean item = goodsList.get(i);
                if (productCounts.containsKey(item.getProductId())) {
                    int previousCount = productCounts.get(item.getProductId());
                    int count = item.getAddto_count() + previousCount;
                    productCounts.put(item.getProductId(), count);
                } else {
                    productCounts.put(item.getProductId(), item.getAddto_count());
                }
                // isVirtual is overwritten on each pass, so the value sent is the flag of the last
                // item in goodsList.
                isVirtual = item.getIsVirtual();
            }
            // The products extra is added only when a goods list exists.
            intent.putExtra("products", productCounts);
        }
        // The amount the user typed is sent separately from the server's discounted amount.
        Double priceDouble = Double.valueOf(priceEdit.getText().toString());  //微信、支付  给到后台用户输入的钱数额
        intent.putExtra("hasFuel", 1);
        intent.putExtra("hasWash", 0);
        //后台返回的优惠后的金额
        intent.putExtra("priceCash", (discountedPrice));
        // Store, gun and staff ids go back as read or selected, so staffId may be null and storeId
        // may be -1.
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeFuelGunId", gunId);
        intent.putExtra("staffId", staffId);
        intent.putExtra("isVirtual", isVirtual);
        // allcost is the same sum that refreshTotalPrice displays: the discounted fuel amount plus
        // the goods total.
        intent.putExtra("allcost", Arith.getMoney(discountedPrice + goodsTotal));
        intent.putExtra("fuelUserInputPrice", Arith.getLongMoney(priceDouble.doubleValue()));
        // The caller receives the order only through this result; the screen then closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(final View v) {
        // Only the pay layout and the gun selector act here; every other registered view falls
        // through to default.
        switch (v.getId()) {
            case R.id.btn_layout:
                // After a failed calculation, pay recalculates first and lets onFuelPrice submit
                // with code 1, or confirm with code 2 if the amount changed since the last
                // success.
                if (needRecalc) {
                    // 重新计算
                    String price = priceEdit.getText().toString();
                    discountedPrice = Arith.getLongMoney(TextUtils.isEmpty(price) ? 0.00d : Double.valueOf(price));
                    executor.loadFuelPrice(discountedPrice, gunId, lastInput.equals(price) ? 1 : 2);
                    return;
                }
                submitResult();
                break;
            // The popup opens only when there is more than one gun to choose from.
            case R.id.select_gun:
                //弹出油枪选择窗口
                if (gunList != null && gunList.size() > 1) {
                    // anchorView is set while the popup is open and cleared by its dismiss
                    // listener.
                    anchorView = v;
                    showGunPopup(v);
                } else {
                    showTip("没有可选择的油品");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Takes the amount typed so far as the order price and, when there is one, asks for the
     * discount on the selected gun again.
     */
    private void requestDiscountForTypedPrice() {
        // Empty text sets discountedPrice to 0 and sends no request, so submitResult will then
        // reject the amount; otherwise the request uses the newly selected gun.
        String price = priceEdit.getText().toString();
        discountedPrice = Arith.getLongMoney(TextUtils.isEmpty(price) ? 0.00d : Double.valueOf(price));
        if (!TextUtils.isEmpty(price)) {
            priceReady = false;
            showLoading("正在计算优惠价格", null);
            executor.loadFuelPrice(discountedPrice, selectedGunId, 0);
        }
    }

    /**
     * 弹出选择油枪窗口 RecycleView样式
     *
     * @param anchorView 依据View
     */
    private void showGunPopup(View anchorView) {

        // The popup is full width and 350dp high, inflated without a parent.
        View view = LayoutInflater.from(this).inflate(com.velnetro.risense_store.R.layout.popup_add_fuel_gun, null);
        int height = WindowUtils.dp2px(anchorView.getContext(), 350);
        gunPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        //使其聚焦
        gunPopup.setFocusable(true);
        //设置允许在外点击消失
        gunPopup.setBackgroundDrawable(new BitmapDrawable());
        gunPopup.setAnimationStyle(com.velnetro.risense_store.R.style.GunPopupAnimation);
        // 位于anchorView的左下角
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);
        // Placed from the bottom-left corner, with the vertical offset taken from the anchor's
        // on-screen y position.
        gunPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, -pos[1]);
        //背景变暗
        setWindowAlpha(0.7f);
        // Every way of closing the popup passes through here, restoring full window alpha and
        // clearing anchorView.
        gunPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                AddFuelWithGoodsActivity.this.anchorView = null;
            }
        });
        View mCancel = view.findViewById(R.id.choose_gun_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gunPopup.dismiss();
            }
        });
        // A new adapter is created on each opening and reads gunList directly.
        RecyclerView recyclerView = view.findViewById(R.id.gun_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GunListAdapter());
    }


    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND, which this code
        // never clears.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 油品列表Adapter
     */
    private class GunListAdapter extends RecyclerView.Adapter<GunViewHolder> {

        @Override
        public GunViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated into the RecyclerView parent without attaching, as the adapter
            // requires.
            return new GunViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.velnetro.risense_store.R.layout.item_add_fuel_gun, parent, false));
        }

        @Override
        public void onBindViewHolder(GunViewHolder holder, int position) {
            // The row title combines gun name, fuel type name and current per-liter price.
            final FuelGun gun = gunList.get(position);
            holder.titleText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()) + "(" +
                    String.valueOf(Arith.getmoney(gun.getPriceLiters()) + "元/L)"));
            // Tapping the row selects the gun, updates the header and price labels, records the
            // per-liter prices, and requests a new discount before closing the popup.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置当前选择的油枪选项
                    selectedGunId = gun.getId();
                    gunId = selectedGunId;
                    gunNameText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
                    fuelType = gun.getFuelType();
                    // gunPrice holds the selected gun's list price converted by Arith.getmoney.
                    gunPrice = Arith.getmoney(gun.getBasePriceLiters());
                    priceLiters = gun.getPriceLiters();
                    basePriceLiters = gun.getBasePriceLiters();
                    if (!gun.getPriceLiters().equals(gun.getBasePriceLiters())) {
                        originalPriceText.setText(String.valueOf(Arith.getmoney(gun.getBasePriceLiters())));
                        discountPriceText.setVisibility(View.VISIBLE);
                        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        discountPriceText.setText("优惠价" + Arith.getmoney(gun.getPriceLiters()));
                    } else {
                        discountPriceText.setVisibility(View.GONE);
                        originalPriceText.getPaint().setFlags(0);
                        originalPriceText.setText(String.valueOf(Arith.getmoney(gun.getPriceLiters())));
                    }
                    // A gun without points gives addPoint 0.
                    addPoint = gun.getAddPoint() != null ? gun.getAddPoint() : 0L;
                    // Must come after selectedGunId is updated, since the request uses it to price
                    // the typed amount on the new gun.
                    requestDiscountForTypedPrice();
                    gunPopup.dismiss();
                    GunListAdapter.this.notifyDataSetChanged();
                }
            });

            // The bonus points label appears only for a positive point count.
            if (gun.getAddPoint() != null && gun.getAddPoint() > 0) {
                holder.addPointText.setVisibility(View.VISIBLE);
                holder.addPointText.setText("赠送：" + gun.getAddPoint() + "积分");
            } else {
                holder.addPointText.setVisibility(View.GONE);
            }
            //单选按钮点击
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                // The radio button repeats the row selection but does not record priceLiters or
                // basePriceLiters.
                @Override
                public void onClick(View v) {
                    //设置当前选择的油枪选项
                    selectedGunId = gun.getId();
                    gunId = selectedGunId;
                    gunNameText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
                    fuelType = gun.getFuelType();
                    gunPrice = Arith.getmoney(gun.getBasePriceLiters());
                    if (!gun.getPriceLiters().equals(gun.getBasePriceLiters())) {
                        originalPriceText.setText(String.valueOf(Arith.getmoney(gun.getBasePriceLiters())));
                        discountPriceText.setVisibility(View.VISIBLE);
                        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        discountPriceText.setText("优惠价" + Arith.getmoney(gun.getPriceLiters()));
                    } else {
                        discountPriceText.setVisibility(View.GONE);
                        originalPriceText.getPaint().setFlags(0);
                        originalPriceText.setText(String.valueOf(Arith.getmoney(gun.getPriceLiters())));
                    }
                    addPoint = gun.getAddPoint() != null ? gun.getAddPoint() : 0L;
                    requestDiscountForTypedPrice();
                    gunPopup.dismiss();
                    GunListAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads gunList each time, so the count follows the list loaded in onFuelPage.
            return gunList.size();
        }
    }


    /**
     * Holds the title, points label and radio button of one gun row so binding does not look them
     * up again.
     */
    class GunViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView addPointText;
        public RadioButton radioButton;

        public GunViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
            addPointText = itemView.findViewById(R.id.add_point_text);
            radioButton = itemView.findViewById(io.rong.imkit.R.id.radio);
        }
    }
}
