/*
 * Lets the user pick a fuel grade, enter liters or an amount, and add recommended products to a
 * cart, then returns the resulting order to the calling activity through setResult. The presenter
 * loads fuel prices and recommended products, and its callbacks fill the lists that the inner
 * adapters read; the fuel-grade adapter exists only inside a popup that is built each time it
 * opens. Three text watchers keep unit price, liters and amount consistent. The amountFocused
 * flag, set by touches, decides whether the amount is derived from the liters or the liters from
 * the amount. Every cart change goes through refreshSummary, which rebuilds the per-product
 * groups, the product total and the points that the summary shows and returnResult uses.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.qrcode.QrFuelProduct;
import com.cytaza.server.packet.store.dto.FuelPriceDto;
import com.cytaza.server.packet.store.dto.FuelRecommendGroupDto;
import com.cytaza.server.packet.store.dto.ProductListDto;
import com.cytaza.server.packet.store.response.fuel.FuelPricesResponse;
import com.cytaza.server.packet.store.response.fuel.GetFuelRecommendProductResponse;
import com.cytaza.server.packet.store.response.product.GetRecommendProductResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.FuelRecommendCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CashierInputFilter;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.presenter.FuelPricePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements FuelRecommendCallback so the presenter created in initExecutor reports results here.
 * As OnClickListener and OnTouchListener it handles every button and input registered in initView.
 */
public class FuelMoneySettingActivity extends BaseActivity<FuelPricePresenter> implements FuelRecommendCallback, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = FuelMoneySettingActivity.class.getSimpleName();
    private View anchorView;
    private PopupWindow popupWindow;
    private ConstraintLayout fuelTypeLayout;
    private TextView unitPriceText;
    private EditText literInput;
    private EditText amountInput;
    private RecyclerView groupRecyclerView;
    private RecyclerView recommendRecyclerView;
    private TextView fuelTypeText;
    private ImageView arrowIcon;
    private TextView paymentText;
    private FrameLayout confirmButton;
    private LinearLayout panelLayout;
    private FrameLayout dimLayout;
    /**
     * Null until onFuelPricesResult succeeds; FuelPriceAdapter treats null as an empty list.
     */
    private List<FuelPriceDto> fuelPrices;
    /**
     * Unit price, liters and fuel amount parsed from the three inputs; each watcher reads an empty
     * field as 0.
     */
    private double unitPrice = 0;
    private double liters = 0;
    private double fuelMoney = 0;
    /**
     * Sum of the discounted prices of every selected unit, recomputed from zero on each
     * refreshSummary.
     */
    private double productMoney = 0;
    /**
     * Type code of the chosen fuel. It stays 0 until a row in the fuel popup is picked, and
     * returnResult checks for that.
     */
    private int fuelTypeVal;
    private long fuelPricesId;
    /**
     * Points for the chosen fuel, 0 when the price entry has none; refreshSummary scales it by
     * liters.
     */
    private long fuelAddPoint;
    private TextView countText;
    /**
     * The cart as a flat list with one entry per unit added, so the same product appears once for
     * each tap.
     */
    private List<ProductListDto> selectedProducts = new ArrayList<>();
    /**
     * Scratch map used only inside refreshSummary to mark which product ids already have a group.
     */
    private HashMap<Long, Boolean> selectedMap = new HashMap<>();
    /**
     * Derived from selectedProducts by refreshSummary: one list per distinct product id, in order
     * of first appearance. It backs SelectedGroupAdapter and the order list built in returnResult.
     */
    private List<List<ProductListDto>> groupedProducts = new ArrayList<>();
    private RecyclerView selectedRecyclerView;
    /**
     * Products shown in the recommend grid: either the full list or one group's subset.
     */
    private List<ProductListDto> recommendProducts = new ArrayList<>();
    /**
     * Full recommend list from the last successful response, kept so group filtering always starts
     * from every product.
     */
    private List<ProductListDto> allRecommendProducts = new ArrayList<>();
    private List<FuelRecommendGroupDto> recommendGroups = new ArrayList<>();
    /**
     * Adapters are created by field initialisers, so they exist before initView attaches them and
     * before any callback notifies them.
     */
    private RecommendGroupAdapter groupAdapter = new RecommendGroupAdapter();
    private RecommendProductAdapter productAdapter = new RecommendProductAdapter();
    private SelectedGroupAdapter selectedAdapter = new SelectedGroupAdapter();
    private TextView pointsText;
    //最后触摸的是单价或金额输入框时为true，此时由金额反算升数
    private boolean amountFocused = false;

    @Override
    public FuelPricePresenter initExecutor() {
        // Passes this activity as the callback, so presenter results arrive in the
        // onFuelPricesResult and onFuelRecommendResult methods below.
        return new FuelPricePresenter(this);
    }

    @Override
    public void onFuelPricesResult(boolean success, String message, FuelPricesResponse data) {
        // On failure or a null body the previous list is kept and no tip is shown.
        if (success && data != null) {
            fuelPrices = data.getResList();
        }
    }

    @Override
    public void onRecommendProductResult(boolean success, String message, GetRecommendProductResponse data) {

    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.action_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        fuelTypeLayout = findViewById(R.id.fuel_price_layout);
        unitPriceText = findViewById(R.id.unit_price_text);
        literInput = findViewById(R.id.litre_edit);
        amountInput = findViewById(R.id.money_edit);
        groupRecyclerView = findViewById(R.id.group_recyclerview);
        recommendRecyclerView = findViewById(R.id.product_recyclerview);
        fuelTypeText = findViewById(R.id.fuel_type_text);
        arrowIcon = findViewById(R.id.arrow_icon);
        paymentText = findViewById(R.id.payment_text);
        confirmButton = findViewById(R.id.confirm);
        panelLayout = findViewById(R.id.select_fuel_layout);
        dimLayout = findViewById(R.id.dim_layout);
        countText = findViewById(R.id.count_text);
        selectedRecyclerView = findViewById(R.id.selected_recyclerview);
        pointsText = findViewById(R.id.total_points_text);
        setupGroupRecycler();
        setupProductRecycler();
        setupSelectedRecycler();
        fuelTypeLayout.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        dimLayout.setOnClickListener(this);
        // These touch listeners only record which field the user is editing; they do not consume
        // the event.
        amountInput.setOnTouchListener(this);
        literInput.setOnTouchListener(this);
        unitPriceText.setOnTouchListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.clear_btn).setOnClickListener(this);
        findViewById(R.id.clear_text_icon).setOnClickListener(this);
        // One filter instance is shared by all three fields, so they accept the same input format.
        InputFilter inputFilter = new CashierInputFilter();
        InputFilter[] inputFilters = new InputFilter[]{inputFilter};
        unitPriceText.setFilters(inputFilters);
        literInput.setFilters(inputFilters);
        amountInput.setFilters(inputFilters);
        //设置升数监听
        literInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the liters. While liters drive the calculation, it writes unitPrice ×
                // liters into the amount field. That write fires the amount watcher, which is what
                // updates fuelMoney and the summary.
                if (s.length() > 0) {
                    liters = Double.valueOf(s.toString());//更新升数
                } else {
                    liters = 0;
                }
                if (!amountFocused) {
                    amountInput.setText(Arith.sclae2(unitPrice * liters));//更新加油金额
                }
            }
        });
        //设置单价监听
        unitPriceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts in onTextChanged. It also fires when a fuel row sets unitPriceText, so
                // choosing a grade recomputes whichever field follows the current mode.
                if (s.length() > 0) {
                    unitPrice = Double.valueOf(s.toString());//更新单价
                } else {
                    unitPrice = 0;
                }
                // In amount mode the liters are rederived from fuelMoney / unitPrice. This is
                // skipped when the price is 0, to avoid dividing by zero, and when liters already
                // equal the exact quotient, e.g. 200 / 8 = 25 with liters 25. Setting literInput
                // fires its watcher, which in this mode only reparses liters.
                if (amountFocused && unitPrice != 0 && fuelMoney / unitPrice != liters) {
                    literInput.setText(String.valueOf(Arith.sclae2(fuelMoney / unitPrice)));//更新升数
                    // Liters are read back from the field, so they hold the formatted text value
                    // rather than the raw quotient.
                    if (literInput.getText().toString().length() > 0) {
                        liters = Double.valueOf(literInput.getText().toString());
                    } else {
                        liters = 0;
                    }
                } else if (!amountFocused) {
                    amountInput.setText(Arith.sclae2(unitPrice * liters));//更新加油金额
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置加油金额监听
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, which returnResult rejects.
                if (s.length() > 0) {
                    fuelMoney = Double.valueOf(s.toString());//更新加油金额
                } else {
                    fuelMoney = 0;
                }
                // Same guard as the unit price watcher: liters are rederived only in amount mode
                // and with a non-zero price. In liters mode this watcher was triggered by the
                // liter watcher's write and must not write back.
                if (unitPrice != 0 && amountFocused && fuelMoney / unitPrice != liters) {
                    literInput.setText(String.valueOf(Arith.sclae2(fuelMoney / unitPrice)));//更新升数
                    if (literInput.getText().toString().length() > 0) {
                        liters = Double.valueOf(literInput.getText().toString());
                    } else {
                        liters = 0;
                    }
                }
                // Runs on every amount change, so liter and price edits also reach the summary
                // through this watcher.
                refreshSummary();
            }
        });
        // Both requests start after the watchers are attached. Their results arrive in
        // onFuelPricesResult and onFuelRecommendResult.
        executor.loadFuelPrices();
        executor.loadFuelRecommend();
    }

    //点击确认按钮
    private void returnResult() {
        // No fuel type chosen yet: fuelTypeVal is still 0, which no FuelType has.
        if (fuelTypeVal == 0) {
            showTip("请选择油品类型");
            return;
        }
        // A zero or empty amount is refused with a tip, even when products are selected.
        if (fuelMoney != 0) {
            ArrayList<QrFuelProduct.FuelProduct> list = new ArrayList<>();
            // Uses groupedProducts as last rebuilt by refreshSummary. It makes one FuelProduct per
            // distinct product, where num is the number of units added and pid comes from the
            // group's first entry.
            for (List<ProductListDto> products : groupedProducts) {
                QrFuelProduct.FuelProduct fuelProduct = new QrFuelProduct.FuelProduct();
                fuelProduct.setNum(products.size());
                fuelProduct.setPid(products.get(0).getProductId());
                list.add(fuelProduct);
            }
            // Freight is charged once, as the highest single value, and is added to the returned
            // payment; the on-screen total from refreshSummary shows fuel plus products only.
            long yunfei = maxFreight();
            double v = Double.valueOf(Arith.sclae2(fuelMoney + productMoney + Arith.getMoney(yunfei)));//加油+商品+运费总价
            Intent intent = new Intent();
            intent.putExtra("orderList", list);
            intent.putExtra("payment", v);//金额
            intent.putExtra("fuelTypeVal", fuelTypeVal);
            intent.putExtra("fuelId", fuelPricesId);
            // The unit price is converted with Arith.getLongMoney, while liters and fuelMoney are
            // sent as the doubles held in the fields.
            intent.putExtra("unitPrice", Arith.getLongMoney(unitPrice));//单价
            intent.putExtra("ml", liters);//升数
            intent.putExtra("yunfei", Arith.getMoney(yunfei));//运费
            intent.putExtra("fuelMoney", fuelMoney);//加油金额
            intent.putExtra("fuelAddPoint", fuelAddPoint);//加油积分
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showTip("金额输入有误");
        }
    }

    //总价金额修改
    private void refreshSummary() {
        // Rebuilds all derived state from selectedProducts, so any cart change only needs to edit
        // that list and then call this method.
        productMoney = 0;
        groupedProducts.clear();
        selectedMap.clear();
        // Fuel points: liters are truncated to hundredths before multiplying, and the integer
        // division drops any remainder. For example, 12.345 L at 5 points gives 12.345 × 100 →
        // 1234, then 1234 × 5 = 6170, then 6170 / 100 = 61.
        long pointSum = (long) (liters * 100) * fuelAddPoint / 100;
        /*
         * 点击商品列表的时候将商品添加到选中列表中，这里进行判断
         * */
        if (selectedProducts.size() > 0) {
            //将selectedMap中各商品的状态设置为false，并累加商品积分
            for (ProductListDto item : selectedProducts) {
                selectedMap.put(item.getProductId(), false);
                // Product points are added per unit, so a product added three times counts three
                // times.
                pointSum += item.getAddPoint() != null ? item.getAddPoint() : 0;
            }
            countText.setVisibility(View.VISIBLE);
            // The badge shows the number of units, not the number of distinct products.
            countText.setText(String.valueOf(selectedProducts.size()));
            // Grouping pass: for each entry it collects every entry with the same id, but keeps
            // the group only the first time that id is seen. For example, cart [A, B, A] gives
            // groups [[A, A], [B]]. The work grows with the square of the cart size.
            for (ProductListDto item : selectedProducts) {
                productMoney += Arith.getMoney(item.getDiscountPrice());
                List<ProductListDto> products = new ArrayList<>();
                for (int i = 0; i < selectedProducts.size(); i++) {
                    //判断将点击的商品ID与原商品ID进行比较
                    if (Objects.equals(item.getProductId(), selectedProducts.get(i).getProductId())) {
                        products.add(selectedProducts.get(i));
                    }
                }
                // The map entry always exists here because the first loop put every id, so the
                // unboxing of the Boolean is safe.
                if (!selectedMap.get(item.getProductId()))
                    groupedProducts.add(products);
                selectedMap.put(item.getProductId(), true);//记录到map中，避免同一商品重复添加分组
            }
            // The adapter is only notified when the cart is non-empty; clearSelection notifies it
            // on its own before calling here.
            selectedAdapter.notifyDataSetChanged();
        } else {
            countText.setVisibility(View.GONE);
        }
        paymentText.setText("￥" + Arith.sclae2(fuelMoney + productMoney));
        pointsText.setText("总赠积分:  "+pointSum);
    }

    //清除购物车商品
    private void clearSelection() {
        // Empties both cart lists and refreshes the list view; refreshSummary then hides the badge
        // and resets the totals and points.
        selectedProducts.clear();
        groupedProducts.clear();
        selectedAdapter.notifyDataSetChanged();
        refreshSummary();
    }

    //获取运费根据最大运费
    private long maxFreight() {
        // Returns the largest freight among selected units, or 0 for an empty cart. For example,
        // freights 500, 800 and 300 give 800.
        long maxFreight = 0L;
        for (ProductListDto productListDto : selectedProducts) {
            if (maxFreight < productListDto.getFreight()) {
                maxFreight = productListDto.getFreight();
            }
        }
        return maxFreight;
    }

    private void setupProductRecycler() {
        // Two-column vertical staggered grid for the recommended products.
        recommendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        recommendRecyclerView.setAdapter(productAdapter);
    }

    private void setupGroupRecycler() {
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupRecyclerView.setAdapter(groupAdapter);
    }

    private void setupSelectedRecycler() {
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedRecyclerView.setAdapter(selectedAdapter);
    }

    //弹出加油类型弹窗
    private void showFuelPopup(View anchor) {
        // Builds a new popup and FuelPriceAdapter on every open. The adapter reads fuelPrices at
        // bind time, so the list is empty until prices have loaded.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_fuel, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowUtils.dp2px(anchor.getContext(), 350));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottompopwindowstyle);
        int[] array = new int[2];
        anchor.getLocationOnScreen(array);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, -array[1]);
        // Dims the activity window while the popup is open. The dismiss listener restores full
        // alpha and clears anchorView however the popup closes.
        setWindowAlpha(.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                anchorView = null;
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FuelPriceAdapter());
    }

    //控制面板显示效果
    private void toggleFuelPanel() {
        // Shows or hides the cart panel together with the dim overlay, so a tap on the overlay,
        // routed through onClick, closes the panel again.
        if (panelLayout.getVisibility() == View.GONE) {
            panelLayout.setVisibility(View.VISIBLE);
            panelLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
            dimLayout.setVisibility(View.VISIBLE);
        } else {
            panelLayout.setVisibility(View.GONE);
            panelLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out));
            dimLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.layout_withdraw_fuel;
    }

    @Override
    public void onFuelRecommendResult(boolean success, String message, GetFuelRecommendProductResponse data) {
        // On failure only a tip is shown, and the current lists stay as they were.
        if (success) {
            if (data != null) {
                recommendProducts.clear();
                allRecommendProducts.clear();
                // Both lists get the same items: allRecommendProducts stays as the source for
                // group filtering, and recommendProducts is what the grid shows.
                allRecommendProducts.addAll(data.getRecommendProduct());
                recommendProducts.addAll(data.getRecommendProduct());
                productAdapter.notifyDataSetChanged();
                // The group column is hidden when the response has no groups.
                if (data.getRecommendGroupList() != null && data.getRecommendGroupList().size() > 0) {
                    groupRecyclerView.setVisibility(View.VISIBLE);
                    recommendGroups.clear();
                    recommendGroups.addAll(data.getRecommendGroupList());
                    groupAdapter.notifyDataSetChanged();
                } else {
                    groupRecyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            showTip(message);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. It adds FLAG_DIM_BEHIND on every call,
        // including the restore to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cart panel, the same way toggleFuelPanel does, and only leaves
        // the screen when the panel is already closed.
        if (panelLayout.getVisibility() == View.VISIBLE) {
            panelLayout.setVisibility(View.GONE);
            panelLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out));
            dimLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The arrow and the dim overlay share the panel toggle. The clear icon empties only the
        // amount field, which through its watcher resets fuelMoney and the summary.
        switch (v.getId()) {
            case R.id.fuel_price_layout:
                anchorView = v;
                showFuelPopup(v);
                break;
            case R.id.arrow_icon:
            case R.id.dim_layout:
                toggleFuelPanel();
                break;
            case R.id.clear_btn:
                clearSelection();
                break;
            case R.id.confirm:
                returnResult();
                break;
            case R.id.clear_text_icon:
                amountInput.setText("");
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records which field the user touched: unit price or amount switches to amount mode, and
        // liters switches to liters mode. Returning false lets the touch carry on to the view, so
        // it still gets focus and the cursor.
        switch (v.getId()) {
            case R.id.unit_price_text:
            case R.id.money_edit:
                amountFocused = true;
                break;
            case R.id.litre_edit:
                amountFocused = false;
                break;
            default:
                break;
        }
        return false;
    }

    class FuelPriceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RadioButton radioButton;
        public TextView pointsText;

        public FuelPriceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text);
            radioButton = view.findViewById(R.id.radio);
            pointsText = view.findViewById(R.id.points_text);

        }
    }

    /**
     * Lists fuelPrices inside the popup. Picking a row sets the fuel selection fields and closes
     * the popup.
     */
    private class FuelPriceAdapter extends RecyclerView.Adapter<FuelPriceViewHolder> {

        @Override
        public FuelPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuel_price_list, parent, false);
            return new FuelPriceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FuelPriceViewHolder holder, int position) {
            FuelPriceDto fuelPriceDto = fuelPrices.get(position);
            holder.nameText.setText(fuelPriceDto.getFuelType().desc + " (" + Arith.getMoney(fuelPriceDto.getPriceLiters()) + "元/L)");
            holder.pointsText.setText(fuelPriceDto.getAddPoint() != null ? "赠送" + fuelPriceDto.getAddPoint() + "积分" : "赠送0积分");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the fuel id, type code, unit price and points. Setting unitPriceText
                    // fires its watcher, which recalculates the liters or the amount depending on
                    // the mode.
                    fuelPricesId = fuelPriceDto.getStoreFuelPricesId();//获得加油id
                    fuelTypeText.setText(fuelPriceDto.getFuelType().desc);//加油类型
                    fuelTypeVal = fuelPriceDto.getFuelType().val();//选择的加油code
                    unitPrice = Arith.getMoney(fuelPriceDto.getPriceLiters());//选择后改变加油单价
                    unitPriceText.setText(String.valueOf(Arith.getMoney(fuelPriceDto.getPriceLiters())));//改变输入框的单价
                    fuelAddPoint = fuelPriceDto.getAddPoint() != null ? fuelPriceDto.getAddPoint() : 0;//赠送积分
                    // popupWindow is the popup that created this adapter, so it is set whenever
                    // this row can be tapped.
                    popupWindow.dismiss();//关闭弹窗
                    // Rebinds all rows so the radio check follows the new fuelTypeVal.
                    notifyDataSetChanged();//更新radio状态
                }
            });
            // A tap on the radio itself is handled here with the same steps as a row tap.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fuelPricesId = fuelPriceDto.getStoreFuelPricesId();
                    fuelTypeText.setText(fuelPriceDto.getFuelType().desc);
                    fuelTypeVal = fuelPriceDto.getFuelType().val();
                    unitPrice = Arith.getMoney(fuelPriceDto.getPriceLiters());
                    unitPriceText.setText(String.valueOf(Arith.getMoney(fuelPriceDto.getPriceLiters())));
                    fuelAddPoint = fuelPriceDto.getAddPoint() != null ? fuelPriceDto.getAddPoint() : 0;
                    popupWindow.dismiss();
                    notifyDataSetChanged();
                }
            });
            /*
             * 默认的加油类型和回显的加油类型id和默认的id相等状态radio选中
             * */
            holder.radioButton.setChecked(fuelTypeVal == fuelPriceDto.getFuelType().val());
        }

        @Override
        public int getItemCount() {
            return fuelPrices == null ? 0 : fuelPrices.size();
        }
    }

    /*
     * 套餐适配器
     * */
    class RecommendGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private View selectedIndicator;

        public RecommendGroupViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text);
            selectedIndicator = itemView.findViewById(R.id.selected_indecater);
        }
    }

    /**
     * Shows the recommend groups. Tapping one filters recommendProducts to that group's products
     * and highlights the group by name.
     */
    private class RecommendGroupAdapter extends RecyclerView.Adapter<RecommendGroupViewHolder> {
        /**
         * Name of the tapped group, null at first so no row is highlighted. Rows are matched by
         * name, so groups that share a name highlight together.
         */
        private String selectedGroupName;

        @Override
        public RecommendGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_group, parent, false);
            return new RecommendGroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecommendGroupViewHolder holder, int position) {
            final FuelRecommendGroupDto group = recommendGroups.get(position);
            holder.nameText.setText(group.getGroupName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedGroupName = group.getGroupName();
                    //改变推荐商品的数据
                    String productIds = group.getProductIds();
                    Logger.log(selectedGroupName + "onClick: " + productIds);
                    List<Long> ids = new ArrayList<>();
                    if (productIds != null && !"".equals(productIds)) {
                        // productIds is a run of bracketed ids. Splitting on '][' leaves brackets
                        // only on the first and last pieces, which are stripped below, e.g.
                        // "[12][34][56]" → "[12", "34", "56]" → 12, 34, 56. A piece that is not a
                        // number throws NumberFormatException from Long.valueOf.
                        String[] string = productIds.split("\\]\\[");
                        for (String s : string) {
                            if (s.contains("[")) {
                                String[] split = s.split("\\[");
                                for (String s1 : split) {
                                    if (!"".equals(s1))
                                        ids.add(Long.valueOf(s1));
                                }
                            } else if (s.contains("]")) {
                                String[] split = s.split("\\]");
                                for (String s1 : split) {
                                    if (!"".equals(s1))
                                        ids.add(Long.valueOf(s1));
                                }
                            } else {
                                ids.add(Long.valueOf(s));
                            }
                        }
                        Logger.log("string: " + Arrays.toString(string));
                        Logger.log("ids: " + ids.toString());
                        List<ProductListDto> productListDtos = new ArrayList<>();
                        // Walks the full list in its own order and adds a product once for each id
                        // that matches it. Ids with no product in the response are skipped without
                        // notice.
                        for (ProductListDto p : allRecommendProducts) {
                            for (long l : ids) {
                                if (Objects.equals(p.getProductId(), l)) {
                                    productListDtos.add(p);
                                }
                            }
                        }
                        // Replaces the grid contents. With null or empty productIds this step is
                        // skipped, so the grid stays unchanged while the highlight still moves.
                        recommendProducts.clear();
                        recommendProducts.addAll(productListDtos);
                        productAdapter.notifyDataSetChanged();
                    }
                    // Rebinds every group row so the highlight follows selectedGroupName.
                    notifyDataSetChanged();
                }
            });
            if (group.getGroupName().equals(selectedGroupName)) {
                holder.itemView.setBackgroundColor(-1);
                holder.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setBackgroundResource(R.color.color_eeeeeee);
                holder.selectedIndicator.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return recommendGroups.size();
        }
    }

    //商品信息展示适配器
    class RecommendProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView priceText;
        private ImageView addButton;
        private TextView nameText;
        private TextView pointsText;
        ProductListDto product;

        public RecommendProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.title);
            priceText = itemView.findViewById(R.id.price_text);
            addButton = itemView.findViewById(R.id.add_btn);
            pointsText = itemView.findViewById(R.id.points_text);

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedProducts.add(product);
                    refreshSummary();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedProducts.add(product);
                    refreshSummary();
                }
            });
        }

        /**
         * Called on every bind, because holders are recycled and the click listeners set in the
         * constructor read this field.
         */
        public void setProduct(ProductListDto product) {
            this.product = product;
        }
    }

    private class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductViewHolder> {

        @Override
        public RecommendProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fuel_product, parent, false);
            return new RecommendProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecommendProductViewHolder holder, int position) {
            ProductListDto product = recommendProducts.get(position);
            holder.setProduct(product);
            ImageLoaderUtil.loadImageSU(product.getProductMainPic(), holder.imageView, R.mipmap.ic_pic_default);
            holder.nameText.setText(product.getProductName());
            // The price shown is the discount price converted with Arith.getMoney, the same value
            // productMoney sums.
            holder.priceText.setText(String.valueOf(Arith.getMoney(product.getDiscountPrice())));
            holder.pointsText.setText("赠送" + (product.getAddPoint() != null ? product.getAddPoint() : 0) + "积分");
        }

        @Override
        public int getItemCount() {
            return recommendProducts.size();
        }
    }


    /*
     * 已选商品集合适配器
     * */
    class SelectedGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView priceText;
        private TextView countText;
        private ImageView addButton;
        private ImageView removeButton;

        public SelectedGroupViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title);
            countText = itemView.findViewById(R.id.count_text);
            priceText = itemView.findViewById(R.id.price_text);
            addButton = itemView.findViewById(R.id.add_btn);
            removeButton = itemView.findViewById(R.id.remove_btn);
        }
    }

    /**
     * Shows one row per group in groupedProducts with its unit count and summed price. The plus
     * button appends another copy of the group's first item, and the minus button removes one
     * unit.
     */
    private class SelectedGroupAdapter extends RecyclerView.Adapter<SelectedGroupViewHolder> {

        @Override
        public SelectedGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_fuel_product, parent, false);
            return new SelectedGroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelectedGroupViewHolder holder, final int position) {
            final List<ProductListDto> group = groupedProducts.get(position);
            if (group.size() > 0){
                final ProductListDto first = group.get(0);
                holder.titleText.setText(group.get(0).getProductName());
                holder.countText.setText(String.valueOf(group.size()));
                // Row price is the sum over its units of the converted discount price, e.g. three
                // units at 2.5 show 7.5.
                double groupPrice = 0;
                for (ProductListDto p : group) {
                    groupPrice += Arith.getMoney(p.getDiscountPrice());
                }
                holder.priceText.setText(String.valueOf(groupPrice));
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds the same product object again; refreshSummary then regroups it into
                        // this row.
                        selectedProducts.add(group.get(0));
                        refreshSummary();
                    }
                });
                holder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time. The group's last entry is
                        // removed, and List.remove(Object) drops the first element of
                        // selectedProducts equal to first. Because refreshSummary rebuilds
                        // groupedProducts from selectedProducts, the cart list decides the result.
                        if (groupedProducts.size() > 0 && groupedProducts.get(position).size() > 0) {
                            groupedProducts.get(position).remove(group.size() - 1);
                            selectedProducts.remove(first);
                            notifyDataSetChanged();
                            refreshSummary();
                        }
                    }
                });
            } else {
                // Groups built by refreshSummary always contain at least their own item, so this
                // branch runs only for a group emptied before the list is rebuilt.
                notifyItemRemoved(position);
                notifyItemRangeRemoved(position, group.size());
            }
        }

        @Override
        public int getItemCount() {
            return groupedProducts.size();
        }
    }
}
