/*
 * Shows commission records as RecyclerView rows, one per YyCommissionDto, each inflated from
 * CommissionItemBinding and kept in a CommissionViewHolder. onBindViewHolder fills in the time,
 * phone and order number, then uses the event type to pick the label, the amount's sign and the
 * icon. Tapping a row's order view passes that row's order number to the listener given to the
 * constructor. The adapter keeps its own row list, which setData replaces and addData extends.
 * Each call notifies the RecyclerView so the visible rows match the list.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyCommissionDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.CommissionItemBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public final class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.CommissionViewHolder> {
    /**
     * Created empty by the constructor and only copied into by setData and addData, so it is never
     * null and never shares identity with a caller's list.
     */
    private List<YyCommissionDto> items;
    /**
     * Set only by the constructor and called from every row's order-view click.
     */
    private CommissionClickListener listener;
    private final Context context;

    // 定义点击监听接口
    public interface CommissionClickListener {
        /**
         * Receives the order number exactly as the tapped row's DTO holds it.
         */
        void onOrderClick(String orderNumber);
    }

    public CommissionAdapter(Context context, CommissionClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public CommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        CommissionItemBinding commissionItemBinding = CommissionItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CommissionViewHolder(commissionItemBinding);
    }

    @Override
    public void onBindViewHolder(CommissionViewHolder holder, int position) {
        final YyCommissionDto commission = items.get(position);

        holder.getBinding().timeText.setText(commission.getCreateTime());

        holder.getBinding().phoneText.setText(commission.getStoreFansPhone());

        holder.getBinding().flowNumberText.setText(commission.getOrderNum());

        // Type 1 shows "+amount" with the inflow icon, and types 2 and 3 show "-amount" with the
        // outflow icon. Type 4 shows the amount unsigned with the inflow icon. For null or any
        // other value, eventTypeText is not set either, so a recycled holder keeps the previous
        // row's label. For example, type 3 gives "撤销分佣" and "-" followed by the amount formatted
        // with 2 as the digits argument.
        Integer eventType = commission.getEventType();
        if (eventType == null || eventType.intValue() != 1) {
            if (eventType == null || eventType.intValue() != 2) {
                if (eventType == null || eventType.intValue() != 3) {
                    // unknown event types leave the money and icon untouched
                    if (eventType != null && eventType.intValue() == 4) {
                        holder.getBinding().eventTypeText.setText("执行分佣");
                        String money = Arith.getFormattedMoneyForYuan(Arith.getMoney(commission.getCommissionMoney()), 2);
                        holder.getBinding().moneyText.setText(money);
                        holder.getBinding().iconImage.setImageResource(R.mipmap.flow_icon_in);
                    }
                } else {
                    holder.getBinding().eventTypeText.setText("撤销分佣");
                    // 对支出类型添加负号
                    String money = "-" + Arith.getFormattedMoneyForYuan(Arith.getMoney(commission.getCommissionMoney()), 2);
                    holder.getBinding().moneyText.setText(money);
                    holder.getBinding().iconImage.setImageResource(R.mipmap.flow_icon_out);
                }
            } else {
                holder.getBinding().eventTypeText.setText("退款");
                // 对支出类型添加负号
                String money = "-" + Arith.getFormattedMoneyForYuan(Arith.getMoney(commission.getCommissionMoney()), 2);
                holder.getBinding().moneyText.setText(money);
                holder.getBinding().iconImage.setImageResource(R.mipmap.flow_icon_out);
            }
        } else {
            holder.getBinding().eventTypeText.setText("订单支付");
            // 对收入类型添加正号
            String money = "+" + Arith.getFormattedMoneyForYuan(Arith.getMoney(commission.getCommissionMoney()), 2);
            holder.getBinding().moneyText.setText(money);
            holder.getBinding().iconImage.setImageResource(R.mipmap.flow_icon_in);
        }

        // A fresh listener is set on every bind and captures this bind's DTO, so a tap on a
        // recycled holder reports the row it currently shows.
        holder.getBinding().orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 通过监听接口传递点击事件
                listener.onOrderClick(commission.getOrderNum());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list keeps the current rows. Otherwise the rows are replaced by a copy of the given
     * list, so the caller's list is never emptied or appended to.
     */
    public final void setData(List<YyCommissionDto> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * The insert range is computed after appending. With 10 rows and 5 new ones, the size is 15,
     * so the range starts at 15 - 5 = 10 with a count of 5. An empty list notifies a zero-length
     * range, and null does nothing.
     */
    public final void addData(List<YyCommissionDto> list) {
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    public final CommissionClickListener getListener() {
        return listener;
    }

    /**
     * Holds the inflated binding so each bind reaches the row's views without looking them up.
     */
    public static final class CommissionViewHolder extends RecyclerView.ViewHolder {
        private final CommissionItemBinding binding;

        public CommissionViewHolder(CommissionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final CommissionItemBinding getBinding() {
            return this.binding;
        }
    }
}
