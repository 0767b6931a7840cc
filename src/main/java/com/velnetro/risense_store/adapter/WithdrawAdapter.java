/*
 * Shows withdrawal records as clickable RecyclerView rows built from TitledImageItemBinding. Each
 * bind fills in the creation time, title and amount, substituting "未知" for missing values, and
 * maps the apply status to a text and icon. Tapping anywhere on a row hands that row's DTO to the
 * listener given at construction. The adapter's own list is replaced by a copy in setData and
 * extended in addData, and each change notifies the RecyclerView.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyWithdrawDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.TitledImageItemBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public final class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawViewHolder> {
    private List<YyWithdrawDto> items;
    /**
     * Set only by the constructor and invoked from each row's root click.
     */
    private WithdrawClickListener listener;
    private Context context;

    // 定义点击监听接口
    public interface WithdrawClickListener {
        /**
         * Receives the whole DTO of the tapped row, not just an id.
         */
        void onItemClick(YyWithdrawDto item);
    }

    public WithdrawAdapter(Context context, WithdrawClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches row views itself.
        TitledImageItemBinding titledImageItemBinding = TitledImageItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new WithdrawViewHolder(titledImageItemBinding);
    }

    @Override
    public void onBindViewHolder(WithdrawViewHolder holder, int position) {
        final YyWithdrawDto item = items.get(position);
        String createTime = item.getCreateTime();
        holder.getBinding().labelThree.setText(createTime == null ? "未知" : createTime);

        String title = item.getTitle();
        holder.getBinding().titleText.setText(title == null ? "未知" : title);

        // Statuses 1 and 2 both show "处理中" with the waiting icon, 3 shows success and 4 shows
        // failure. A null or other status sets neither the text nor the icon, so a recycled holder
        // keeps the previous row's values.
        Integer applyStatus = item.getApplyStatus();
        if (applyStatus != null && applyStatus.intValue() == 2) {
            holder.getBinding().labelTwo.setText("处理中");
            holder.getBinding().iconImage.setImageResource(R.drawable.icon_cash_state_wait);
        } else if (applyStatus != null && applyStatus.intValue() == 1) {
            holder.getBinding().labelTwo.setText("处理中");
            holder.getBinding().iconImage.setImageResource(R.drawable.icon_cash_state_wait);
        } else if (applyStatus != null && applyStatus.intValue() == 3) {
            holder.getBinding().labelTwo.setText("处理成功");
            holder.getBinding().iconImage.setImageResource(R.drawable.icon_cash_state_success);
        } else if (applyStatus != null && applyStatus.intValue() == 4) {
            holder.getBinding().labelTwo.setText("处理失败");
            holder.getBinding().iconImage.setImageResource(R.drawable.icon_cash_state_fail);
        }

        if (item.getAmount() != null) {
            // The amount is formatted with 2 as the digits argument. A null amount shows "未知".
            holder.getBinding().labelOne.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(item.getAmount()), 2));
        } else {
            holder.getBinding().labelOne.setText("未知");
        }

        // The listener is set on the row's root view and captures this bind's DTO, so recycled
        // holders report the item they currently show.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 通过监听接口传递点击事件
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is ignored. Otherwise the rows are replaced by a copy of the passed list, so the
     * caller's list is never emptied or appended to.
     */
    public final void setData(List<YyWithdrawDto> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * The start of the inserted range is the new size minus the added count. For example, 20 rows
     * plus 10 new ones gives a start of 30 - 10 = 20 and a count of 10. Null adds nothing.
     */
    public final void addData(List<YyWithdrawDto> list) {
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    public final WithdrawClickListener getListener() {
        return listener;
    }

    /**
     * Keeps the inflated binding so binds can reach the row views directly.
     */
    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
        private final TitledImageItemBinding binding;

        public WithdrawViewHolder(TitledImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TitledImageItemBinding getBinding() {
            return this.binding;
        }
    }


}
