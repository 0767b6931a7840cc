/*
 * Binds fuel order records (FuelOrderListDto) from the base adapter's item list into rows of the
 * item_fuel_order layout, one view holder per row. Each bind writes every text field and
 * substitutes an empty string or a zero fee when the order lacks a value, so a recycled row never
 * keeps text from an earlier order. A long press on the order number hands that number to
 * CopyUtil.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.FuelOrderListDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CopyUtil;

public class FuelOrderAdapter extends BaseRcAdapterEx<FuelOrderListDto, FuelOrderAdapter.FuelOrderViewHolder>{
    private LayoutInflater inflater;

    public FuelOrderAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(FuelOrderViewHolder productOrderViewHolder, int i) {
        final FuelOrderListDto data = getItems().get(i);
        productOrderViewHolder.orderNumberView.setText(TextUtils.isEmpty(data.getOrderShowNum()) ? "" : data.getOrderShowNum());
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        productOrderViewHolder.orderNumberView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtil.savePhoneNumber(context,data.getOrderShowNum());
                return true;
            }
        });
        // A missing cash price shows as blank; otherwise the amount goes through Arith.getMoney
        // and then Arith.sclae2 for display.
        productOrderViewHolder.priceView.setText(data.getPriceCash() == null ? "" :  Arith.sclae2(Arith.getMoney(data.getPriceCash()).doubleValue()));
        productOrderViewHolder.timeView.setText(TextUtils.isEmpty(data.getCreateTime()) ? "" : data.getCreateTime());
        productOrderViewHolder.litersView.setText(Arith.getFormattedMoneyForYuan(data.getLiters().doubleValue(), 2));

        // A null fuel type, a null description and an empty description all show a blank label,
        // which also clears text left by a recycled row.
        if (data.getFuelType() == null || data.getFuelType().desc == null || "".equals(data.getFuelType().desc)) {

            productOrderViewHolder.typeView.setText("");
        }
        else {
            productOrderViewHolder.typeView.setText(data.getFuelType().desc);
        }

        productOrderViewHolder.amountView.setText(String.valueOf(Arith.getMoney(data.getPriceLiters())));

        Long fuelFeePrice = data.getFuelFeePrice();
        // A missing fee still shows a currency amount, the fixed text ¥0.0, rather than a blank.
        if (fuelFeePrice == null) {
            productOrderViewHolder.feeView.setText("¥0.0");
        }else {
            productOrderViewHolder.feeView.setText("¥"+Arith.getMoney(data.getFuelFeePrice()));
        }
    }

    @Override
    public FuelOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.item_fuel_order, viewGroup, false);
        return new FuelOrderViewHolder(view);
    }

    /**
     * Looks up each view once when the row is created, so binding avoids repeated findViewById
     * calls.
     */
    public class FuelOrderViewHolder extends RecyclerView.ViewHolder{

        private TextView orderNumberView;
        private TextView priceView;
        private TextView timeView;
        private TextView typeView;
        private TextView litersView;
        private TextView amountView;
        private TextView feeView;
        private LinearLayout container;

        public FuelOrderViewHolder(View itemView) {
            super(itemView);
            orderNumberView = itemView.findViewById(R.id.order_number_view);
            priceView = itemView.findViewById(R.id.price_view);
            timeView = itemView.findViewById(R.id.time_view);
            typeView = itemView.findViewById(R.id.type_view);
            litersView = itemView.findViewById(R.id.liter_view);
            amountView = itemView.findViewById(R.id.amount_view);
            feeView = itemView.findViewById(R.id.fee_view);
            container = itemView.findViewById(R.id.my_layout_content);
        }
    }
}
