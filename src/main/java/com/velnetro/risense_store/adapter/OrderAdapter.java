/*
 * Shows YyOrderDto records as RecyclerView rows built from PriceSummaryBinding. Each row shows the
 * order number, the store commission and total price as ¥ amounts, the creation time as a
 * date-time string, and a status label, with 未知 for any null field. The orders sit in one
 * ArrayList owned by the adapter; setData replaces it and addData appends to it. Each notifies
 * RecyclerView so it binds rows by position through onBindViewHolder.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyOrderDto;
import com.velnetro.risense_store.binding.PriceSummaryBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private Context context;
    private List<YyOrderDto> orders;

    public OrderAdapter(Context context) {
        this.context = context;
        this.orders = new ArrayList<>();
    }

    /**
     * 增量添加数据
     */
    public final void addData(List<YyOrderDto> datas) {
        if (datas != null) {
            this.orders.addAll(datas);
            // The range starts at the old size: 20 orders plus 10 new ones gives 30 and inserts
            // positions 20 to 29.
            notifyItemRangeInserted(this.orders.size() - datas.size(), datas.size());
        }
    }

    @Override
    public void onBindViewHolder(OrderAdapter.OrderViewHolder holder, int position) {
        final YyOrderDto model = orders.get(position);
        final String orderNumText = model.getOrderNum() == null ? "未知" : model.getOrderNum();
        holder.getBinding().text1.setText(orderNumText);
        if (model.getCommissionStore() != null) {
            // Both money fields go through Arith.getMoney, are formatted with 2 as the second
            // argument, and get a ¥ prefix.
            final Double money = Arith.getMoney(model.getCommissionStore());
            final String commission ="¥"+ com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForYuan(money.doubleValue(),2);
            holder.getBinding().text4.setText(commission);
        } else {
            holder.getBinding().text4.setText("未知");
        }
        if (model.getTotalPrice() != null) {
            final Double money = Arith.getMoney(model.getTotalPrice());
            final String payPrice = "¥"+com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForYuan(money.doubleValue(),2) ;
            holder.getBinding().text2.setText(payPrice);
        } else {
            holder.getBinding().text2.setText("未知");
        }
        if (model.getCreateTimestamp() != null) {
            // A formatter is built on each bind with the pattern yyyy-MM-dd HH:mm:ss in the
            // device's default locale. DateFormat.format accepts only a Date or a Number of epoch
            // milliseconds, so the timestamp must be one of those.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            holder.getBinding().text5.setText(sdf.format(model.getCreateTimestamp()));
        } else {
            holder.getBinding().text5.setText("未知");
        }
        // Each level tests for null before comparing, so a null status falls through to 未知; codes
        // 1 to 5 map to waiting for commission, issued, manually revoked, refunded and transfer
        // failed. For status 4, the first three tests pass and the fourth fails, which selects
        // 订单已退款. Any other code also ends at 未知.
        if (model.getStatus() == null || model.getStatus() != 1) {
            if (model.getStatus() == null || model.getStatus() != 2) {
                if (model.getStatus() == null || model.getStatus() != 3) {
                    if (model.getStatus() == null || model.getStatus() != 4) {
                        if (model.getStatus() == null || model.getStatus() != 5) {
                            holder.getBinding().text3.setText("未知");
                        } else {
                            holder.getBinding().text3.setText("转账失败");
                        }
                    } else {
                        holder.getBinding().text3.setText("订单已退款");
                    }
                } else {
                    holder.getBinding().text3.setText("手动撤销");
                }
            } else {
                holder.getBinding().text3.setText("已发放");
            }
        } else {
            holder.getBinding().text3.setText("等待分佣中");
        }
    }

    @Override
    public OrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PriceSummaryBinding binding =
                PriceSummaryBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new OrderAdapter.OrderViewHolder(binding);
    }

    @Override
    public int getItemCount() { return orders.size(); }

    public final void setData(List<YyOrderDto> datas) {
        // The rows are replaced by a copy of the given list, so the caller's list is never
        // emptied or appended to.
        if (datas != null) {
           orders.clear();
            this.orders.addAll(datas);
            notifyDataSetChanged();
        }
    }


    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        private final PriceSummaryBinding binding;

        public OrderViewHolder(PriceSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final PriceSummaryBinding getBinding() {
            return this.binding;
        }
    }

}
