/*
 * Shows detailed warning orders with their amounts, staff and an optional discount, and lets the
 * user mark each row as notified by tapping its button. Marked entries are kept in selectedItems,
 * which exists only inside this adapter. Every bind checks that list to choose between showing the
 * button and showing the done layout. A tap updates the list first and then asks for that row to
 * be rebound.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.WarningDetailInfo;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class WarningDetailAdapter extends RecyclerView.Adapter<WarningDetailAdapter.WarningDetailViewHolder> {
    /**
     * Replaced as a whole by setData.
     */
    private List<WarningDetailInfo> items = new ArrayList<>();
    /**
     * Entries are matched with contains and indexOf, which means by WarningDetailInfo.equals. The
     * list only grows, and setData does not clear it, so an equal entry in new data still shows as
     * notified.
     */
    private List<WarningDetailInfo> selectedItems = new ArrayList<>(); // 已通知的项目
    private Context context;

    public WarningDetailAdapter( Context context) {
        this.context = context;
    }

    @Override
    public WarningDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_warning_detail, parent, false);
        return new WarningDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarningDetailViewHolder holder, int position) {
        // Declared final so the click listener below can capture it.
        final WarningDetailInfo info = items.get(position);

        // 设置时间
        holder.timeText.setText(info.getCreateTime());

        // 设置订单ID
        holder.orderIdText.setText(info.getOrderIdShow());

        // 设置油品金额
        holder.oilAmountText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(info.getSafeOilAmount()).doubleValue(), 2));

        // 设置订单金额
        holder.originAmountText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(info.getSafeOriginAmont()).doubleValue(), 2));

        // 设置支付信息
        holder.paymentText.setText(info.getPayment());

        // 设置单价
        holder.unitPriceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(info.getSafeOilUnitPirce()).doubleValue(), 2));

        // 设置升数
        holder.litersText.setText(info.getSafeOilLiters() + "L");

        // 设置枪名
        holder.gunNameText.setText(info.getGunName());

        // 设置油品类型
        holder.oilTypeText.setText(info.getOilTypeShow());

        // 设置营业员信息
        holder.staffNameText.setText(info.getStaffName());
        holder.staffPhoneText.setText(info.getStaffPhone());

        // 设置优惠信息 - 根据discount_name决定是否显示
        if (TextUtils.isEmpty(info.getDiscountName())) {
            // 没有优惠信息时隐藏优惠布局
            holder.discountLayout.setVisibility(View.GONE);
        } else {
            // 有优惠信息时显示优惠布局
            holder.discountLayout.setVisibility(View.VISIBLE);
            // Visibility is set in both branches because holders are recycled. A null or empty
            // discount name hides the layout even if a previous row had shown it.
            holder.discountNameText.setText(info.getDiscountName());
        }

        // 设置通知按钮状态
        if (selectedItems.contains(info)) {
            // For a notified entry, the button is hidden and made unclickable, and the done layout
            // is shown.
            holder.selectButton.setVisibility(View.GONE);
            holder.doneLayout.setVisibility(View.VISIBLE);
            holder.selectButton.setClickable(false);
        } else {
            // For an entry not yet notified, all three settings are reset, because this holder may
            // have shown a notified row before.
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.doneLayout.setVisibility(View.GONE);
            holder.selectButton.setClickable(true);
        }

        // 设置通知按钮点击事件
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes repeat taps do nothing. The row to refresh is looked up with
                // indexOf when the tap happens, not taken from the bind position.
                if (!selectedItems.contains(info)) {
                    selectedItems.add(info);
                    int pos = items.indexOf(info);
                    // Rebinding this row makes onBindViewHolder find the entry in selectedItems
                    // and switch to the done layout.
                    notifyItemChanged(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WarningDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;//创建时间
        private TextView orderIdText;//订单号
        private TextView oilAmountText;//油品金额
        private TextView originAmountText;//订单金额
        private TextView paymentText;//支付方式
        private TextView unitPriceText;//油品单价
        private TextView litersText;//油品升数
        private TextView gunNameText;//油枪名称
        private TextView oilTypeText;//油品类型
        private TextView staffNameText;//营业员姓名
        private TextView staffPhoneText;//营业员电话
        private TextView discountNameText;//优惠名称
        private RelativeLayout selectButton;//最右侧通知按钮
        private LinearLayout doneLayout;//已通知状态
        private LinearLayout discountLayout;//折扣布局（包含分割线和优惠信息）

        public WarningDetailViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(io.rong.imkit.R.id.time);
            orderIdText = itemView.findViewById(R.id.orderId);
            oilAmountText = itemView.findViewById(R.id.oilAmount);
            originAmountText = itemView.findViewById(R.id.originAmount);
            paymentText = itemView.findViewById(R.id.payment);
            unitPriceText = itemView.findViewById(R.id.oilUnitPrice);
            litersText = itemView.findViewById(R.id.oilLiters);
            gunNameText = itemView.findViewById(R.id.gun);
            oilTypeText = itemView.findViewById(R.id.oilType);
            staffNameText = itemView.findViewById(R.id.staffName);
            staffPhoneText = itemView.findViewById(R.id.staffPhone);
            discountNameText = itemView.findViewById(R.id.discountName);
            selectButton = itemView.findViewById(R.id.select);
            doneLayout = itemView.findViewById(R.id.done);
            discountLayout = itemView.findViewById(R.id.discount_layout);
        }
    }

    /**
     * A null argument is ignored. Otherwise the entries are copied into the adapter's own list and
     * everything is redrawn.
     */
    public void setData(List<WarningDetailInfo> data) {
        if(data != null){
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }
}
