/*
 * Renders car wash orders in a RecyclerView, taking rows from the item list kept by
 * BaseRcAdapterEx and filling one app_item_order_car_wash row per CarWashOrderDto. Missing text
 * fields show as empty strings, the finish flag becomes a done or not-done label, and the cash
 * price is shown with a yuan sign. A long press on the order number hands that number to
 * CopyUtil.savePhoneNumber.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.CarWashOrderDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CopyUtil;

/**
 * 洗车订单数据适配器
 */
public class CarWashOrderAdapter extends BaseRcAdapterEx<CarWashOrderDto, CarWashOrderAdapter.CarWashOrderViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    public CarWashOrderAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(CarWashOrderViewHolder holder, int position) {
        final CarWashOrderDto order = getItems().get(position);
        // The show number is turned into text with String.valueOf only when present, so a null
        // number shows as empty rather than "null".
        holder.orderNoText.setText(order.getOrderShowNum() == null ? "" : String.valueOf(order.getOrderShowNum()));
        // Returning true marks the long press as consumed, so no further handling follows it.
        holder.orderNoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtil.savePhoneNumber(context,order.getOrderShowNum());
                return true;
            }
        });
        // Null and 0 both map to "未完成"; any other value, such as 1, gives "已完成".
        holder.statusText.setText(order.getFinishWash() == null || order.getFinishWash() == 0 ? "未完成" : "已完成");
        holder.createTimeText.setText(TextUtils.isEmpty(order.getCreateTime()) ? "" : order.getCreateTime());
        holder.programNameText.setText(TextUtils.isEmpty(order.getProgramName()) ? "" : order.getProgramName());
        holder.nickNameText.setText(TextUtils.isEmpty(order.getNickName()) ? "" : order.getNickName());
        holder.addressText.setText(TextUtils.isEmpty(order.getAddress()) ? "" : order.getAddress());
        // The cash price passes through Arith.getMoney, then its double value through
        // Arith.sclae2, and gets the "￥" prefix.
        holder.priceText.setText("￥" + Arith.sclae2(Arith.getMoney(order.getPriceCash()).doubleValue()));
        holder.paymentMethodText.setText(order.getPaymentMethodShow());
    }

    @Override
    public CarWashOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_item_order_car_wash, parent, false);
        return new CarWashOrderViewHolder(view);
    }

    public class CarWashOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNoText;
        private TextView statusText;
        private TextView createTimeText;
        private TextView programNameText;
        private TextView priceText;
        private TextView nickNameText;
        private TextView addressText;
        private TextView paymentMethodText;

        public CarWashOrderViewHolder(View itemView) {
            super(itemView);
            orderNoText = (TextView) itemView.findViewById(R.id.wash_order_no);
            statusText = (TextView) itemView.findViewById(R.id.status);
            // The time id is taken from io.rong.imkit.R, not the app's R class, so the item layout
            // must use that id.
            createTimeText = (TextView) itemView.findViewById(io.rong.imkit.R.id.time);
            programNameText = (TextView) itemView.findViewById(R.id.program_info);
            priceText = (TextView) itemView.findViewById(R.id.price);
            nickNameText = (TextView) itemView.findViewById(R.id.car_owner);
            addressText = (TextView) itemView.findViewById(R.id.car_owner_addr);
            paymentMethodText = (TextView) itemView.findViewById(R.id.wash_payment_method);
        }
    }
}
