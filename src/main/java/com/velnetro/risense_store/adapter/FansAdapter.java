/*
 * Binds a list of YyFansDto records into RecyclerView rows built from ItemYyFansListBinding. Each
 * row shows the record's phone number, creation time, commission sum and order count, with the
 * placeholder 未知 for any null value. The records live in one ArrayList owned by the adapter:
 * setData replaces its contents and addData appends to it. Each then notifies RecyclerView, which
 * calls onCreateViewHolder to inflate rows and onBindViewHolder to fill them by position.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyFansDto;
import com.velnetro.risense_store.binding.ItemYyFansListBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public final class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansViewHolder> {
    private Context context;
    private List<YyFansDto> fans;

    public FansAdapter(Context context) {
        this.context = context;
        this.fans = new ArrayList<>();
    }

    /**
     * 增量添加数据
     */
    public final void addData(List<YyFansDto> datas) {
        // A null batch is ignored; an empty batch adds nothing and reports an empty range.
        if (datas != null) {
            this.fans.addAll(datas);
            // The inserted range starts at the old size: with 10 rows and 5 new ones, the size
            // becomes 15 and the range covers positions 10 to 14, so only the new rows are bound.
            notifyItemRangeInserted(this.fans.size() - datas.size(), datas.size());
        }
    }

    @Override
    public void onBindViewHolder(final FansViewHolder holder, int position) {
        final YyFansDto model = this.fans.get(position);
        holder.getBinding().phoneText.setText(model.getPhoneNum() == null ?  "未知" : model.getPhoneNum());
        holder.getBinding().lockTimeText.setText(model.getCreateTime() == null ? "未知" : model.getCreateTime());
        if (model.getCommissionStoreSum() != null) {
            // The raw sum goes through Arith.getMoney, is formatted with 2 as the second argument,
            // and gets a ¥ prefix.
            final Double money = Arith.getMoney(model.getCommissionStoreSum());
            String str = "¥"+ com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForYuan(money.doubleValue(),2);
            holder.getBinding().commissionText.setText(str);
        } else {
            holder.getBinding().commissionText.setText("未知");
        }
        // The conditional mixes a String and the order sum, so String.valueOf shows either the
        // placeholder or the sum's own text.
        holder.getBinding().orderCountText.setText(String.valueOf(model.getYyOrderSum() == null ? "未知" : model.getYyOrderSum()));
    }

    @Override
    public FansAdapter.FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemYyFansListBinding binding = ItemYyFansListBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new FansAdapter.FansViewHolder(binding);
    }

    @Override
    public int getItemCount() { return this.fans.size(); }

    public final void setData(List<YyFansDto> datas) {
        // The rows are replaced by a copy of the given list, so the caller's list is never
        // emptied or appended to.
        if (datas != null) {
           fans.clear();
            this.fans.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public static final class FansViewHolder extends RecyclerView.ViewHolder {
        private final ItemYyFansListBinding binding;

        public FansViewHolder(ItemYyFansListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemYyFansListBinding getBinding() {
            return this.binding;
        }
    }
}
