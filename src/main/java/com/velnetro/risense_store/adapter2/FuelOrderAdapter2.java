/*
 * Shows fuel orders (FuelOrderPageDTO) in a RecyclerView with time, gun and fuel type, prices,
 * coupon, discount, payment method, user phone and a paid or unpaid status badge. layoutMode,
 * fixed at construction, picks the row layout, so one adapter shows either the unpaid or the paid
 * item layout. addData appends orders and replaceData swaps the whole list; both redraw every row.
 * The adapter is also the long-click listener of every phone view. The order is stored in that
 * view's tag at bind time and read back on a long press to copy the phone number to the clipboard.
 */
package com.velnetro.risense_store.adapter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.cytaza.server.packet.store.dto.v2.FuelOrderPageDTO;
import com.velnetro.risense_store.common.utils.Arith;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class FuelOrderAdapter2 extends RecyclerView.Adapter<FuelOrderAdapter2.FuelOrderViewHolder> implements View.OnLongClickListener {

    private List<FuelOrderPageDTO> orders = new ArrayList<>();
    private Context context;
    /**
     * 1 selects item_fuel_order_unpaid; any other value selects item_fuel_order_paid.
     */
    private int layoutMode;


    public FuelOrderAdapter2(Context context, int layoutMode) {
        this.context = context;
        this.layoutMode = layoutMode;
    }

    /**
     * Appends the orders and redraws every row, not only the new range.
     */
    public void addData(List<FuelOrderPageDTO> dto) {
        this.orders.addAll(dto);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FuelOrderViewHolder holder, int position) {
        holder.timeView.setText(orders.get(position).getCreateTime());
        // The gun name and the fuel type's desc text are joined with a single space.
        holder.gunNameView.setText(orders.get(position).getGunName() + " " + orders.get(position).getFuelType().desc);
        // Money fields go through Arith.getMoney, then to a double, then through
        // Arith.getFormattedMoneyForYuan with 0 as its second argument. The same chain formats the
        // liter price, input amount, fuel fee and discount.
        holder.amountView.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(orders.get(position).getPrice()).doubleValue(), 0));
        holder.userPhoneView.setText(orders.get(position).getUserPhone());
        holder.userPhoneView.setOnLongClickListener(this);
        // onLongClick reads this tag, so it is set on every bind. A reused row would otherwise
        // copy the previous order's phone number.
        holder.userPhoneView.setTag(orders.get(position));
        holder.literPriceView.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(orders.get(position).getPriceLiters()).doubleValue(), 0) + "元/L");
        holder.inputAmountView.setText("输入金额：" + Arith.getFormattedMoneyForYuan(Arith.getMoney(orders.get(position).getUserInputPrice()).doubleValue(), 0));
        Long fuelFeePrice = orders.get(position).getFuelFeePrice();
        // A missing fuel fee is shown as the literal text 0 instead of going through the
        // formatter.
        if (fuelFeePrice == null) {
            holder.fuelFeeView.setText("0");
        } else {
            holder.fuelFeeView.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(fuelFeePrice).doubleValue(), 0));
        }
        // A null or empty coupon name shows the not-used label.
        if (TextUtils.isEmpty(orders.get(position).getCouponName())) {
            holder.couponView.setText("未使用");
        } else {
            // A name that ends in a comma is treated as a list and only its first entry is shown,
            // so "A,B," displays "A". A name with no trailing comma is shown whole, commas
            // included.
            if (orders.get(position).getCouponName().endsWith(",")) {
                String[] split = orders.get(position).getCouponName().split(",");
                holder.couponView.setText(split[0]);
            } else {
                holder.couponView.setText(orders.get(position).getCouponName());
            }
        }

        holder.discountView.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(orders.get(position).getTotalOffPrice()).doubleValue(), 0));
        holder.paymentView.setText(orders.get(position).getPaymentMethodShow());

        // NO_PAY and all three cancel statuses share the unpaid look. PAYED, SHIPPED, FINISHED and
        // RATED show as paid. Any other status gets the unpaid background and colour with an
        // unknown label.
        switch (orders.get(position).getOrderStatus()) {
            case NO_PAY:
            case CANCEL_TIMEOUT:
            case CANCEL_STORE:
            case CANCEL_USER:
                holder.statusView.setBackgroundResource(com.velnetro.risense_store.R.drawable.item_nopay_back);
                holder.statusView.setText("未支付");
                holder.statusView.setTextColor(Color.parseColor("#20cb89"));
                break;
            case PAYED:
            case SHIPPED:
            case FINISHED:
            case RATED:
                holder.statusView.setBackgroundResource(com.velnetro.risense_store.R.drawable.item_pay_back);
                holder.statusView.setTextColor(Color.parseColor("#f4b418"));
                holder.statusView.setText("已支付");
                break;
            default:
                holder.statusView.setBackgroundResource(com.velnetro.risense_store.R.drawable.item_nopay_back);
                holder.statusView.setText("未知");
                holder.statusView.setTextColor(Color.parseColor("#20cb89"));
                break;

        }
    }

    @Override
    public FuelOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // the item layout depends on the layout mode
        if (layoutMode == 1) {
            view = LayoutInflater.from(context).inflate(com.velnetro.risense_store.R.layout.item_fuel_order_unpaid, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(com.velnetro.risense_store.R.layout.item_fuel_order_paid, parent, false);
        }
        return new FuelOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class FuelOrderViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView statusView;
        private TextView gunNameView;
        private TextView couponView;
        private TextView literPriceView;
        private TextView paymentView;
        private TextView amountView;
        private TextView discountView;
        private TextView userPhoneView;
        private TextView inputAmountView;
        private TextView fuelFeeView;

        public FuelOrderViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(com.velnetro.risense_store.R.id.status_view);
            gunNameView = itemView.findViewById(com.velnetro.risense_store.R.id.gun_name_view);
            literPriceView = itemView.findViewById(com.velnetro.risense_store.R.id.liter_price_view);
            paymentView = itemView.findViewById(com.velnetro.risense_store.R.id.payment_view);
            userPhoneView = itemView.findViewById(com.velnetro.risense_store.R.id.user);
            amountView = itemView.findViewById(com.velnetro.risense_store.R.id.actual_pay);
            discountView = itemView.findViewById(com.velnetro.risense_store.R.id.discount_view);
            couponView = itemView.findViewById(com.velnetro.risense_store.R.id.coupon_view);
            inputAmountView = itemView.findViewById(com.velnetro.risense_store.R.id.userinputprice);
            fuelFeeView = itemView.findViewById(com.velnetro.risense_store.R.id.fuel_fee_view);
        }
    }

    /**
     * Copies the text as a plain-text clip labelled "text" and shows a short toast. If anything in
     * the block throws, the exception is dropped and no toast appears.
     */
    public void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces every order with the given list and redraws.
     */
    public void replaceData(List<FuelOrderPageDTO> datas) {
        this.orders.clear();
        this.orders.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returning false does not mark the long press as handled, so the event's other handling still
     * runs after the copy.
     */
    @Override
    public boolean onLongClick(View v) {
        FuelOrderPageDTO order = (FuelOrderPageDTO) v.getTag();
        copyToClipboard(context, order.getUserPhone());
        return false;
    }
}
