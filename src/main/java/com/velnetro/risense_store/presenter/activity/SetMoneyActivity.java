/*
 * Builds a fuel purchase, plus optional recommended products, and returns it as the activity
 * result. The fuel type is picked from a popup of ten FuelType values. Picking a type restores the
 * unit price last saved in SPUtils under that type's description. Editing the price or the litres
 * rewrites the amount as price times litres. The product list is a ListView that uses the input
 * form as its header. Checked products feed totalMoney, and updateTotal adds that to the fuel
 * amount for display. loadData requests recommended products. On confirm, submitOrder validates
 * the input and returns the order lines, payment, freight and fuel data through setResult.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.qrcode.QrFuelProduct;
import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.response.fuel.FuelPricesResponse;
import com.cytaza.server.packet.store.response.fuel.GetFuelRecommendProductResponse;
import com.cytaza.server.packet.store.response.product.GetRecommendProductResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ProductRecommendAdapter;
import com.velnetro.risense_store.contract.FuelRecommendCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CashierInputFilter;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.utils.SPUtils;
import com.velnetro.risense_store.presenter.FuelPricePresenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SetMoneyActivity extends BaseActivity<FuelPricePresenter> implements FuelRecommendCallback, View.OnClickListener {
    private EditText amountInput;
    private ImageView clearButton;
    private TextView totalText;
    private TextView confirmButton;
    private ListView productList;
    /**
     * Sum of discountPrice times number over all checked products, in the product price unit. It
     * is converted for display with Arith.getMoney and rebuilt from scratch by both item handlers.
     */
    private Long totalMoney = 0L;
    private EditText priceInput,litreInput;
    private ConstraintLayout inputLayout;
    private TextView fuelTypeText;
    private PopupWindow fuelPopup;
    /**
     * Value of the selected FuelType. 0 means nothing has been picked yet, and submitOrder rejects
     * that.
     */
    private int fuelTypeVal;
    /**
     * unitPrice and litres mirror the price and litre inputs. Either watcher writes their product
     * into amountInput.
     */
    private double unitPrice;
    private double litres;
    /**
     * The input that last received ACTION_DOWN, set by the touch listeners in initView and used by
     * focusInput.
     */
    private EditText focusedInput;
    /**
     * Holds the view that opened the fuel popup; the dismiss listener clears it.
     */
    private View anchorView;
    private ProductRecommendAdapter productAdapter;

    /**
     * An empty fuel amount shows only the products total. Otherwise the amount is added to it: if
     * Arith.getMoney(totalMoney) is 12.5 and s is "30", the text becomes sclae2(42.5).
     */
    private void updateTotal(String s) {
        if (TextUtils.isEmpty(s)) {
            totalText.setText(Arith.sclae2(Arith.getMoney(totalMoney).doubleValue()) + "");
        } else {
            Double fuelMoney = Double.parseDouble(s.toString());
            totalText.setText(Arith.sclae2(Arith.add(Arith.getMoney(totalMoney).doubleValue(), fuelMoney)) + "");
        }
    }

    /**
     * Builds a new popup and adapter on every call. The popup spans the full width and is 350dp
     * tall, and it is focusable with a background drawable so touches outside it dismiss it. It is
     * placed at the bottom-left with a y offset equal to minus the anchor's on-screen top. The
     * window is dimmed to 0.7 while it shows, and the dismiss listener restores it to 1.
     */
    private void showFuelPopup(View v) {
        View view = LayoutInflater.from(SetMoneyActivity.this).inflate(R.layout.pop_fuel_type, null);
        fuelPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.dp2px(v.getContext(), 350));
        fuelPopup.setFocusable(true);
        fuelPopup.setBackgroundDrawable(new BitmapDrawable());
        fuelPopup.setAnimationStyle(R.style.AnimBottom);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y = location[1];
        fuelPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -y);
        setWindowAlpha(0.7f);
        fuelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
                anchorView = null;
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuelPopup.dismiss();
            }
        });
        RecyclerView rvFuelType = view.findViewById(R.id.rv_fuel_type);
        rvFuelType.setLayoutManager(new LinearLayoutManager(SetMoneyActivity.this));
        rvFuelType.setAdapter(new FuelTypeAdapter());
    }

    /**
     * Checks run in order: a fuel type must be chosen, then the amount must be non-empty and
     * non-zero. Each check shows a tip and stops.
     */
    private void submitOrder() {
        if (fuelTypeVal == 0) {
            showTip("请选择油品类型");
            return;
        }
        Editable text = amountInput.getText();
        if (TextUtils.isEmpty(text.toString()) || Double.parseDouble(text.toString()) == 0) {
            showTip("金额输入有误");
            return;
        }
        // The cast relies on the adapter handing back an ArrayList. The same list is also passed
        // to calcPayment and maxFreight.
        ArrayList<ProductRecommendAdapter.ProductRecommendItem> items = (ArrayList<ProductRecommendAdapter.ProductRecommendItem>) productAdapter.getItems();
        ArrayList<QrFuelProduct.FuelProduct> orderItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ProductRecommendAdapter.ProductRecommendItem item = items.get(i);
            // Only checked items with a non-zero number become order lines. calcPayment and
            // maxFreight still look at every checked item.
            if(item.getNumber() ==0 || !item.isChecked()){
                continue;
            }
            QrFuelProduct.FuelProduct orderItem = new QrFuelProduct.FuelProduct();
            orderItem.setNum(item.getNumber());
            orderItem.setPid(item.getProduct().getId());
            orderItems.add(orderItem);
        }

        Double payment = calcPayment(items);
        Long maxFreight = maxFreight(items);
        Intent intent = new Intent();
        intent.putExtra("orderList", orderItems);
        intent.putExtra("payment", payment);
        intent.putExtra("fuelTypeVal", fuelTypeVal);
        // The unit price goes back converted with Arith.getLongMoney, the freight ("yunfei") with
        // Arith.getMoney, and the fuel amount as the parsed input text.
        intent.putExtra("unitPrice",Arith.getLongMoney(unitPrice));
        intent.putExtra("ml",litres);
        intent.putExtra("yunfei", Arith.getMoney(maxFreight));
        intent.putExtra("fuelMoney", Double.parseDouble(text.toString()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adds discountPrice times number for each checked item, then adds one freight charge (the
     * largest) rather than one per item. The sum is converted with Arith.getMoney, and the fuel
     * amount is added on top. Example: A checked 2×500 with freight 300, and B checked 1×1000 with
     * freight 800, give 2000 + 800 = 2800, so the result is getMoney(2800) plus the fuel amount.
     */
    public Double calcPayment(ArrayList<ProductRecommendAdapter.ProductRecommendItem> items){

        Long total = 0L;
        for (int i = 0; i < items.size(); i++) {
            ProductRecommendAdapter.ProductRecommendItem item = items.get(i);
            if(!item.isChecked())
                continue;
            Integer count = item.getNumber();
            Long price = item.getProduct().getDiscountPrice();
            total += (count * price);
        }
        Long maxFreight = maxFreight(items);
        total += maxFreight;
        Double fuelMoney = Double.parseDouble(amountInput.getText().toString());
        Double ttl =Arith.add(Arith.getMoney(total),fuelMoney);
        return ttl;
    }

    /**
     * An alpha below 1 dims the whole activity window. FLAG_DIM_BEHIND is added on every call and
     * is never cleared here.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Returns the highest freight among checked items, or 0 when none is checked.
     */
    public Long maxFreight(List<ProductRecommendAdapter.ProductRecommendItem> items) {
        Long fee = 0L;
        for (int i = 0; i < items.size(); i++) {
            ProductRecommendAdapter.ProductRecommendItem item = items.get(i);
            if(!item.isChecked())
                continue;
            Long freight = item.getProduct().getFreight();
            if (freight > fee) {
                fee = freight;
            }
        }
        return fee;
    }

    /**
     * Both handlers update the changed item and refresh the list. They then recompute totalMoney
     * over all items instead of adjusting it by the difference, and pass the current amount text
     * to updateTotal.
     */
    private ProductRecommendAdapter.OnProductActionListener itemListener = new ProductRecommendAdapter.OnProductActionListener() {

        @Override
        public void onCheckChanged(ProductRecommendAdapter.ProductRecommendItem item, boolean isCheck) {
            totalMoney = 0L;
            item.setChecked(isCheck);
            productAdapter.notifyDataSetChanged();
            for (int index = 0; index < productAdapter.getItems().size(); index++) {
                ProductRecommendAdapter.ProductRecommendItem productRecommendItem = productAdapter.getItem(index);
                if(productRecommendItem.isChecked())
                    totalMoney += productRecommendItem.getProduct().getDiscountPrice() * productRecommendItem.getNumber();
            }
            updateTotal(amountInput.getText().toString());
        }

        @Override
        public void onNumberChanged(ProductRecommendAdapter.ProductRecommendItem item, int count) {
            totalMoney = 0L;
            // The count drives the check state: setting 3 checks the item and setting 0 unchecks
            // it, so a zero count never adds to the total here.
            if(count > 0)
                item.setChecked(true);
            else
                item.setChecked(false);

            item.setNumber(count);
            productAdapter.notifyDataSetChanged();
            for (int index = 0; index < productAdapter.getItems().size(); index++) {
                ProductRecommendAdapter.ProductRecommendItem productRecommendItem = productAdapter.getItem(index);
                if(productRecommendItem.isChecked())
                    totalMoney += productRecommendItem.getProduct().getDiscountPrice() * productRecommendItem.getNumber();
            }
            updateTotal(amountInput.getText().toString());
        }
    };

    @Override
    public FuelPricePresenter initExecutor() {
        return new FuelPricePresenter(this);
    }

    @Override
    public void onFuelRecommendResult(boolean result, String desc, GetFuelRecommendProductResponse data) {
    }

    /**
     * Makes focusedInput focusable and requests focus for it. The priceInput focus listener calls
     * this, after a touch listener has recorded which input was pressed.
     */
    public void focusInput(){

        //获得焦点
        focusedInput.setFocusable(true);
        focusedInput.setFocusableInTouchMode(true);
        focusedInput.requestFocus();
    }

    @Override
    public void onFuelPricesResult(boolean result, String desc, FuelPricesResponse data) {

    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.root));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener((View v) -> {
            finish();
        });
        totalText = findViewById(R.id.total_money);
        confirmButton = findViewById(R.id.confirm_button);
        productList = findViewById(R.id.product_list);
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_header_set_money, null, false);
        amountInput = headerView.findViewById(R.id.et_money);
        clearButton = headerView.findViewById(R.id.clear_button);
        inputLayout = headerView.findViewById(R.id.input_layout);
        fuelTypeText = headerView.findViewById(R.id.fuel_type);
        priceInput = headerView.findViewById(R.id.et_price);
        litreInput = headerView.findViewById(R.id.et_litre);
        // All three inputs share one CashierInputFilter instance.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        priceInput.setFilters(filters);
        litreInput.setFilters(filters);
        amountInput.setFilters(filters);
        inputLayout.setOnClickListener(this);


        // Each touch listener returns false, so the EditText still receives and handles the touch
        // after focusedInput is recorded.
        priceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    focusedInput= priceInput;
                }
                return false;
            }
        });
        litreInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    focusedInput= litreInput;
                }
                return false;
            }
        });
        amountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    focusedInput= amountInput;
                }
                return false;
            }
        });


        priceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus)
                    focusInput();
            }
        });

        // The header is added before setAdapter; older Android versions reject ListView headers
        // added after an adapter is set.
        productList.addHeaderView(headerView);
        productAdapter = new ProductRecommendAdapter(this, itemListener);
        productList.setAdapter(productAdapter);
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Fires for typed text and for the text that the price and litre watchers write, so the
        // displayed total always follows the amount field.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal(s.toString());
            }
        });
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Parses the price and writes sclae2(price × litres) into the amount, which in turn
            // triggers the amount watcher: 7.5 and 40 give sclae2(300.0). A non-zero price is
            // saved under the current fuel type's description, so choosing that type later
            // restores it.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    unitPrice = Double.valueOf(s.toString());
                } else {
                    unitPrice = 0;
                }
                amountInput.setText(Arith.sclae2((unitPrice * litres))+"");
                if (!"".equals(fuelTypeText.getText().toString())&&unitPrice!=0) {
                    SPUtils.put(fuelTypeText.getText().toString(), unitPrice + "");
                }
            }


        });

        litreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same recomputation as the price watcher, but the litre value is not saved.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    litres = Double.valueOf(s.toString());
                } else {
                    litres = 0;
                }
                amountInput.setText(Arith.sclae2((unitPrice * litres))+"");


            }


        });

    }

    /**
     * Each product is wrapped unchecked with number 0 and appended, and then the list is refreshed
     * once. An empty or null list leaves the list untouched. A failure shows the message and
     * closes the activity.
     */
    @Override
    public void onRecommendProductResult(boolean result, String desc, GetRecommendProductResponse data) {
        if(result) {
            if (data.getResList() == null || data.getResList().size() == 0) {
                return;
            }
            for (int i = 0; i < data.getResList().size(); i++) {
                ProductRecommendAdapter.ProductRecommendItem item = new ProductRecommendAdapter.ProductRecommendItem();
                item.setNumber(0);
                item.setChecked(false);
                item.setProduct(data.getResList().get(i));
                productAdapter.addItem(item);
            }
            productAdapter.notifyDataSetChanged();
        }else {
            showTip(desc);
            finish();
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_money;
    }

    @Override
    protected void loadData() {
        executor.loadRecommendProducts();
    }

    /**
     * Shared click handler for the fuel-type row, the confirm button and the clear button.
     * Clearing the amount also refreshes the total through the amount watcher.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_layout:
                anchorView = v;
                showFuelPopup(v);
                break;
            case R.id.confirm_button:
                submitOrder();
                break;
            case R.id.clear_button:
                amountInput.setText("");
                break;
        }
    }

    /**
     * Holds the label and radio button of one fuel-type row.
     */
    class FuelTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public RadioButton radio;

        public FuelTypeViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(com.google.zxing.R.id.text);
            radio = itemView.findViewById(io.rong.imkit.R.id.radio);
        }
    }

    /**
     * Row order of the fuel popup; adapter positions index into this array.
     */
    private FuelType[] fuelTypes = {FuelType.PETROL98, FuelType.PETROL95, FuelType.PETROL92,
            FuelType.PETROL89, FuelType.DIESEL_50, FuelType.DIESEL_35, FuelType.DIESEL_20,
            FuelType.DIESEL_10, FuelType.DIESEL5, FuelType.DIESEL0
    };

    /**
     * Tapping a row and tapping its radio button do the same thing. Each sets the fuel type text
     * and value, restores the saved price (default "0.00"), dismisses the popup and rebinds the
     * rows. A default of "0.00" parses to a unitPrice of 0, so the price watcher does not save it
     * back.
     */
    private class FuelTypeAdapter extends RecyclerView.Adapter<FuelTypeViewHolder> {


        @Override
        public FuelTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FuelTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_fuel_type, parent, false));
        }

        @Override
        public void onBindViewHolder(FuelTypeViewHolder holder, int position) {
            FuelType fuelType = fuelTypes[position];
            holder.label.setText(fuelType.desc);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fuelTypeText.setText(fuelType.desc);
                    fuelTypeVal = fuelType.val();
                    //从SP中获取单价
                    String value = (String) SPUtils.get(fuelType.desc, "0.00");
                    priceInput.setText(value+"");
                    fuelPopup.dismiss();
                    notifyDataSetChanged();
                }
            });
            holder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fuelTypeText.setText(fuelType.desc);
                    fuelTypeVal = fuelType.val();
                    //从SP中获取单价
                    String value = (String) SPUtils.get(fuelType.desc, "0.00");
                    priceInput.setText(value+"");
                    fuelPopup.dismiss();
                    notifyDataSetChanged();
                }
            });
            // The radio reflects fuelTypeVal, so a freshly opened popup marks the type chosen
            // earlier.
            boolean checked = fuelTypeVal == fuelType.val();
            holder.radio.setChecked(checked);
        }

        @Override
        public int getItemCount() {
            return fuelTypes.length;
        }
    }
}
