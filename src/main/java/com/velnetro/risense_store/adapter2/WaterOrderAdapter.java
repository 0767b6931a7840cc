/*
 * Shows water orders from the BaseRcAdapterEx item list, one item_water_order row per
 * WaterOrderPageDTO. Each bind sets the order number, completion state, time, program, customer
 * name, address, total price and payment method. The water output and refund lines are shown only
 * for orders with a nonzero refund. A long press on the order number passes it to
 * CopyUtil.savePhoneNumber.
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

import com.cytaza.server.packet.store.bean.response.WaterOrderPageDTO;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CopyUtil;

public class WaterOrderAdapter extends BaseRcAdapterEx<WaterOrderPageDTO, WaterOrderAdapter.WaterOrderViewHolder> {

    private LayoutInflater inflater;

    public WaterOrderAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public WaterOrderAdapter.WaterOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_water_order, parent, false);
        return new WaterOrderAdapter.WaterOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WaterOrderAdapter.WaterOrderViewHolder holder, int position) {

        // The visibility applied to both refund rows; each branch of the refund check assigns it.
        int goneFlag;

        final WaterOrderPageDTO dto = (WaterOrderPageDTO) this.getItems().get(position);

        holder.orderNo.setText(dto.getOrderShowNum() == null ? "" : String.valueOf(dto.getOrderShowNum()));
        // A new long-click listener is set on each bind, so the copied value belongs to the order
        // now shown. Returning true consumes the long press.
        holder.orderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CopyUtil.savePhoneNumber(context, dto.getOrderShowNum());
                return true;
            }
        });
        // A null or 0 value counts as not finished (未完成); any other value counts as finished
        // (已完成).
        holder.payStatus.setText((dto.isFinish() == null || dto.isFinish() == 0) ? "未完成" : "已完成");
        holder.createTime.setText(TextUtils.isEmpty(dto.getCreateTime()) ? "" : dto.getCreateTime());
        holder.programName.setText(TextUtils.isEmpty(dto.getProgramName()) ? "" : dto.getProgramName());
        holder.nickName.setText(TextUtils.isEmpty(dto.getNickName()) ? "" : dto.getNickName());
        holder.address.setText(TextUtils.isEmpty(dto.getAddress()) ? "" : dto.getAddress());

        //合计金额
        String totalPrice = "￥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(dto.getTotalPriceCash()).doubleValue(), 2);
        holder.totalPrice.setText(totalPrice);

        //退款
        String balanceString;
        // A null or zero refund hides both refund rows. The liters text and refund text are
        // written only when the rows are shown.
        if(dto.getWaterSuccessBalanceBack() == null || 0 == dto.getWaterSuccessBalanceBack()){
            goneFlag = View.GONE;
        }else {
            goneFlag = View.VISIBLE;

            //出水量
            balanceString = dto.getWaterSuccessLiters() == null ? "" : (float)dto.getWaterSuccessLiters()/1000f + "升";
            // The liters value is divided by 1000 and given the suffix 升; for example, 2500
            // becomes 2.5升. A null value leaves the text empty.
            holder.liters.setText(balanceString);
            //退款金额
            balanceString = "￥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(dto.getWaterSuccessBalanceBack()).doubleValue(), 2);
            holder.balanceBack.setText(balanceString);
        }
        ((LinearLayout) holder.liters.getParent()).setVisibility(goneFlag);
        ((LinearLayout) holder.balanceBack.getParent()).setVisibility(goneFlag);

        //支付方式
        String paymentString = dto.getPaymentMethodShow();
        // Shows the payment method text exactly as the DTO builds it.
        holder.paymentMethod.setText(paymentString);
    }

    public class WaterOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNo;
        private TextView payStatus;
        private TextView createTime;
        private TextView programName;
        private TextView totalPrice;
        private TextView nickName;
        private TextView address;
        private TextView liters;
        private TextView paymentMethod;
        private TextView balanceBack;

        /**
         * The refund and liters views are looked up here. Binding shows or hides their parent
         * LinearLayouts.
         */
        public WaterOrderViewHolder(View itemView) {
            super(itemView);
            this.orderNo = (TextView)itemView.findViewById(R.id.order_no);
            this.payStatus = itemView.findViewById(R.id.pay_status);
            this.createTime = itemView.findViewById(R.id.time);
            this.programName = itemView.findViewById(R.id.program_name);
            this.totalPrice = itemView.findViewById(R.id.total_price);
            this.nickName = itemView.findViewById(R.id.nick_name);
            this.address = itemView.findViewById(R.id.address);
            this.paymentMethod = itemView.findViewById(R.id.payment_method);
            this.balanceBack = itemView.findViewById(R.id.balance_back);
            this.liters = itemView.findViewById(R.id.liters);
        }
    }
}
